/*
 * Opens the ShareSDK one-key share panel filled with the app name as title and site, a fixed
 * download link, a logo image URL and a default comment.
 */
package com.quabetix.deyi.util;

import android.content.Context;

import com.quabetix.deyi.R;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareHelper {

	 private static String text = null;
	 
	 public static void share(Context context, String text) {
		 OnekeyShare keyShare = new OnekeyShare();
		 keyShare.disableSSOWhenAuthorize();
		 // title标题
		 keyShare.setTitle(context.getString(R.string.app_name));
		 // titleUrl是标题的网络链接
		 keyShare.setTitleUrl("http://share.example/index.php/api/index/app_downloads");
		 // text是分享文本
		 keyShare.setText(text+"http://share.example/index.php/api/index/app_downloads");
		 // imageUrl是图片的网络路径
		 keyShare.setImageUrl("http://share.example/app_downloads/logo.png");
		 // url是分享内容的链接
		 keyShare.setUrl("http://share.example/index.php/api/index/app_downloads");
		 // comment是我对这条分享的评论
		 keyShare.setComment("评论一番吧");
		 // site是分享此内容的网站名称
		 keyShare.setSite(context.getString(R.string.app_name));
		 // siteUrl是分享此内容的网站地址
		 keyShare.setSiteUrl("http://share.example/index.php/api/index/app_downloads");
		 keyShare.show(context);
	 }
}
