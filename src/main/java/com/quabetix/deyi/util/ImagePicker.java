/*
 * Lets an Activity get a square cropped photo from the camera or the gallery, and separately
 * shrinks, rotates and saves images as JPEGs. takePhoto or pickFromGallery starts a request, and
 * the Activity passes each result to handleActivityResult. That method resolves the picked file,
 * starts the system crop on it and, when the crop result comes back, returns the cropped file's
 * path. The path travels through the shared currentPath field, so one instance must serve the
 * whole sequence. compressImage decodes at reduced size, applies the EXIF rotation and writes a
 * new file under imageDir.
 */
package com.quabetix.deyi.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePicker {
	
	/**
	 * Used to launch every request and to reach resources and the content resolver.
	 */
	public Activity activity;
	
    /**
     * Folders under external storage: camera output and saved bitmaps go to imageDir, crop output
     * goes to cropDir.
     */
    public static String imageDir = Environment.getExternalStorageDirectory() + "/deyi/image/";
    public static String cropDir = Environment.getExternalStorageDirectory() + "/deyi/image/crop";
    /**
     * Path of the file the current request works on. createOutputUri and getPathFromResult set it,
     * and handleActivityResult returns it once the crop finishes.
     */
    public String currentPath = null;
    
	public ImagePicker(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 获取图片文件缩放比例
	 * 
	 * @param options
	 * @param reqWidth
	 *            指定的宽度
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
		// Only the width is considered, and it is rounded to the nearest ratio: width 3000 with
		// reqWidth 640 gives 3000/640 = 4.69, rounded to 5. Widths at or below reqWidth keep 1.
		int inSampleSize = 1;
		int width = options.outWidth;
		if (width > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

	/**
	 * 按照degress旋转图片
	 * 
	 * @param b
	 * @param degress
	 *            角度
	 * @param reqWidth
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap b, int degress, int reqWidth) {
		if (b != null) {
			// The matrix rotates the pixels, so a 90 or 270 degree turn swaps width and height. A
			// null bitmap is returned as is.
			Matrix m = new Matrix();
			if (degress != 0)
				m.postRotate(degress);
			int width = b.getWidth();
			int reqHeight = b.getHeight() * reqWidth / width;

			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
					m, true);
		}
		return b;
	}
	
	/**
	 * 保存文件
	 * @param bm
	 * @return
	 */
	public static String saveBitmap(Bitmap bm){
		String filePath = null;
		File dir = new File(imageDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File fileName = new File(dir,generateFileName());
	    BufferedOutputStream bos = null;
	    FileOutputStream fos = null;
	    ByteArrayOutputStream baos = null;
	    try {
	    	baos = new ByteArrayOutputStream();
	    	// The bitmap is compressed to JPEG at quality 90 in memory first. Any exception, such
	    	// as one from a null bitmap, leaves filePath null, so the caller gets null.
	    	bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
	    	byte[] m = baos.toByteArray();		    	
	        fos = new FileOutputStream(fileName);
	        bos = new BufferedOutputStream(fos);
	        bos.write(m);
	        filePath = fileName.getAbsolutePath();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally{
	    	
	    	if(baos != null){
	        	try {
	    			baos.close();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	        }
	        // bos is closed before fos so its buffered bytes are flushed into the file before the
	        // underlying stream closes.
	        if(bos != null){
	        	try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	        if(fos != null){
	        	try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    }
	    return filePath;
	}
	 
	
	public static String compressImage(String filePath){
		if(filePath != null ){
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass reads only the dimensions into opt without allocating pixels, which
			// is what calculateInSampleSize needs.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, opt);
			opt.inSampleSize = calculateInSampleSize(opt, 640);
			opt.inJustDecodeBounds = false;// 此时才是真正加载图片，否则只加载图片的外部信息
			opt.inScaled = true;
			Bitmap bm = BitmapFactory.decodeFile(filePath, opt);
			// BitmapFactory does not apply the EXIF orientation, so the rotation is applied to the
			// pixels here. A failed decode yields null, which rotateBitmap and saveBitmap pass on
			// as a null result.
			int degress = readExifRotation(filePath);
			bm = rotateBitmap(bm, degress, 640);
			return saveBitmap(bm);
		}
		return null;
	}
	
	 /**
	  * 调用系统图片裁剪功能
	  * @param uri
	  * @param outputX
	  * @param outputY
	  * @param requestCode
	  * @param fromCamera
	  */
	private void startCrop(Uri uri, int outputX, int outputY,
			  int requestCode, boolean fromCamera) {

		Intent intent = null;
		// The camera crop action edits the given image, while the other branch asks a content
		// picker for an image with the same crop extras.
		if (fromCamera) {
			intent = new Intent("com.android.camera.action.CROP");
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// The crop is written to a new file under cropDir rather than returned in the intent.
		// createOutputUri records that file in currentPath, which handleActivityResult returns for
		// request code 3.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri(cropDir));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 3);
	}
	
	/**
	 * 读取图片文件的真实角度
	 * 
	 * @param filePath
	 * @return
	 */
	public static int readExifRotation(String filePath) {
		// Orientations other than the three plain rotations, including flips, and files that
		// cannot be read all give 0.
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}
	
	private Uri createOutputUri(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		// File names are timestamps at one-second resolution, so two outputs created in the same
		// second share a name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		File file = new File(dir, sdf.format(new Date()) + ".jpg");
		currentPath = file.getAbsolutePath();
		return Uri.fromFile(file);
	}
	
	public static String generateFileName() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		String full = sdf.format(new Date());
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(full.getBytes());
			byte[] md5 = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < md5.length; i++) {
				// Bytes below 0x10 give a single hex digit (0x0a gives "a"), so the name has 16 to
				// 32 hex characters before .jpg. Because the hash input is the timestamp, calls
				// within one second repeat a name.
				sb.append(Integer.toHexString(0xFF & md5[i]));
			}
			return sb.toString() + ".jpg";
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// The timestamp is all digits, so this replacement leaves it unchanged.
			return full.replaceAll("[^A-Za-z0-9]", "#") + ".jpg";
		}
	}

	public Bitmap loadScaledBitmap(String filePath, int dimensionId) {
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists()) {
				BitmapFactory.Options optsForDecode = new BitmapFactory.Options();
				optsForDecode.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, optsForDecode);
				int width = optsForDecode.outWidth;
				int height = optsForDecode.outHeight;

				int dimension = activity.getResources().getDimensionPixelSize(
						dimensionId);
				optsForDecode.outHeight = dimension * height / width;
				optsForDecode.outWidth = dimension;
				optsForDecode.inJustDecodeBounds = false;
				// Integer ratio of the width to the target: 1200 / 300 gives 4. A width below the
				// target gives 0, which the decoder treats like 1.
				optsForDecode.inSampleSize = width / dimension;
				return BitmapFactory.decodeFile(filePath, optsForDecode);
			} 
		}
		return null;
	}
	
	public String handleActivityResult(int requestCode, int resultCode,
			Intent activityData) {
		Activity activity = this.activity;
		if (resultCode == Activity.RESULT_OK) {
			// Request code 3 is the crop started below; its output path was stored in currentPath
			// when the crop intent was built.
			if (requestCode == 3) {
				return currentPath;
			} else if (requestCode == 2
					|| requestCode == 1) {
				// Camera and gallery results are resolved into currentPath and sent to a 250x250
				// system crop. This call then returns null, so the caller waits for the crop
				// result.
				getPathFromResult(requestCode, resultCode, activityData);
				if(this.currentPath != null){
					startCrop(Uri.fromFile(new File(this.currentPath)), 250, 250, 3, true);
				}	
			}
		}
		return null;
	}

	public void pickFromGallery() {
		Intent intent;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		activity.startActivityForResult(intent, 2);
	}

	@SuppressWarnings("deprecation")
	public String getPathFromResult(int requestCode, int resultCode,
			Intent activityData) {

		if (requestCode == 2
				&& activityData != null) {
			// The file path is looked up in the MediaStore DATA column for the returned URI. The
			// cursor is closed in finally even if getColumnIndexOrThrow throws.
			String[] proj = { MediaStore.Images.Media.DATA };
			Uri uri = activityData.getData();
			if (uri != null) {
				Cursor cursor = activity.getContentResolver().query(uri, proj, null,
						null, null);
				if (cursor != null) {
					try {
						int column_index = cursor.getColumnIndexOrThrow(proj[0]);
						// If the cursor has no row, currentPath keeps its earlier value.
						if (cursor.moveToFirst()) {
							currentPath = cursor.getString(column_index);
							return currentPath;
						}
					} finally {
						cursor.close();
					}
				}
			}
		} else if (requestCode == 1) {
			// For a camera result, takePhoto already set the path through createOutputUri.
			return currentPath;
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the photo to this file, and currentPath is set before launch so the
		// result handler can find it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				createOutputUri(imageDir));
		activity.startActivityForResult(intent, 1);
	}

}
