package com.belraria.framework.ui.view.image.loader.cache.disk.naming;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names disk-cache files by the MD5 of the image URL (universal-image-loader's generator).
 */
public class DiskFileNameGenerator extends Md5FileNameGenerator {
}
