/*
 * Downloads an APK through the system DownloadManager, or reuses a copy already present, and then
 * launches the package installer on it. startMyself passes a URL and file name in an Intent, and
 * onStartCommand hands them to downloadAPK. downloadAPK either installs the existing file at once
 * or enqueues a download and registers a completion receiver. When the completion broadcast
 * arrives, checkDownloadStatus looks up the stored task id and installs the file once it has
 * succeeded. The receiver stays registered on the application context until onDestroy removes it.
 */
package com.quabetix.deyi.model.UpLoadModel;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.quabetix.deyi.util.format.PriceFormatter;

import java.io.File;

public class DownloadService extends Service {
    /**
     * Handles ACTION_DOWNLOAD_COMPLETE broadcasts by re-querying the stored task rather than
     * reading the broadcast's own download id.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkDownloadStatus(context, intent);
		}
	};
    @Override  
    public void onCreate() {  
    	super.onCreate();  
    }  

    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
    	// The intent is dereferenced directly, so the service relies on being started through
    	// startMyself with both extras set.
    	downloadurl = intent.getStringExtra("downloadurl");
    	appName = intent.getStringExtra("appname");  
        downloadAPK(downloadurl, appName);  
        // START_NOT_STICKY keeps the system from recreating the service after it is killed unless
        // starts are still pending.
        return START_NOT_STICKY;  
    }
    
	/**
	 * Id returned by the most recent enqueue; a later download overwrites it, so only the newest
	 * task is checked.
	 */
	private long mTaskId;
	private DownloadManager downloadManager;
	private String downloadurl;
	private String appName;
	/**
	 * Guards against registering the same receiver twice across repeated start commands and
	 * against unregistering one that was never registered.
	 */
	private boolean receiverRegistered;
	final void checkDownloadStatus(Context context, Intent intent) {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(mTaskId);
		// downloadManager is assigned only in the enqueue branch of downloadAPK, and the receiver
		// is registered only after that assignment.
		Cursor cursor = downloadManager.query(query);
		if (cursor.moveToFirst()) {
			int status = cursor.getInt(cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				Log.i("download", ">>>下载暂停");
			case DownloadManager.STATUS_PENDING:
				Log.i("download", ">>>下载延迟");
			case DownloadManager.STATUS_RUNNING:
				Log.i("download", ">>>正在下载");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.i("download", ">>>下载完成");
				// COLUMN_LOCAL_FILENAME gives the absolute path DownloadManager wrote, which
				// matches the destination chosen in downloadAPK.
				String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME));
                installAPK(new File(imgPath));
				break;
			case DownloadManager.STATUS_FAILED:
				Log.i("download", ">>>下载失败");
				break;
			}
		}
		cursor.close();
	}
    /**
     * The target is the public Downloads folder plus appname, for example appname "app.apk"
     * resolves to <Downloads>/app.apk.
     */
    private void downloadAPK(String url, String appname){  
    	String filename;
    	String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    	filename = path+File.separator+appname;
    	
    	File file = new File(filename);
        // An existing file with that name is installed directly, skipping the network entirely.
        if(file.exists()){              
            installAPK(file);  
            
        }else{    
        	DownloadManager.Request localRequest = new DownloadManager.Request(Uri.parse(url));  
            localRequest.setAllowedOverRoaming(false);
            // The MIME type is derived from the URL's extension, so a URL ending in .apk yields
            // the package-archive type.
            String str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));  
            localRequest.setMimeType(str);
            localRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);  
            localRequest.setVisibleInDownloadsUi(true); 
            
            // Writing to the same Downloads/appname path is what allows the exists check above to
            // find the file on a later start.
            localRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,appname);
            downloadManager = (DownloadManager) getApplicationContext()  
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            mTaskId = downloadManager.enqueue(localRequest); 
            if (!receiverRegistered) {
            	this.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            	receiverRegistered = true;
            }
        } 


    }
    private String makeDefineName(String appName){
		String name = System.currentTimeMillis()+".apk"; 
		return appName+PriceFormatter.format(name);
		
	}
	public static void startMyself(Context context,String downloadurl,String appName){
		// Starts the service only when both the URL and the name are non-empty, so onStartCommand
		// always receives both extras from this path.
		if (!TextUtils.isEmpty(downloadurl) && !TextUtils.isEmpty(appName)) {
			Intent i = new Intent(context, DownloadService.class);
	        i.putExtra("downloadurl", downloadurl);
	        i.putExtra("appname", appName);
	        context.startService(i); 
		}
		
	}

    /**
     * Reads the package name from an archive on disk and only logs it; a null PackageInfo, as for
     * a file that cannot be parsed, is skipped silently.
     */
    public void getPackageName(String filePath) {  
        PackageManager pm = getPackageManager();  
        PackageInfo info = pm.getPackageArchiveInfo(filePath,  
                PackageManager.GET_ACTIVITIES);  
        if (info != null) {  
            ApplicationInfo appInfo = info.applicationInfo;  
            String appName = appInfo.packageName;  
                
            Log.i("checkstate", appName);  
        }  
    }  
	@Override
	public void onDestroy() {
		if (receiverRegistered) {
			getApplicationContext().unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}  

	protected void installAPK(File file) {  
		if (file.exists()) {  
			Intent intent = new Intent();  
			intent.setAction(Intent.ACTION_VIEW);  
			Uri uri = Uri.parse("file://" + file.toString());  
			intent.setDataAndType(uri, "application/vnd.android.package-archive");  
			// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getApplicationContext().startActivity(intent);  
		}  
	}

}
