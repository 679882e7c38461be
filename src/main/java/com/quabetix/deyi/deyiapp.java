/*
 * Application subclass that sets up global services at startup: it registers the application
 * holder, push registration, the sharing SDK, the image loader, AppService and the ActiveAndroid
 * database, then records the app's versionName. When push registration succeeds, onSuccess stores
 * the device token and passes it with os 0 to UserModel.updateUser. The delegate callbacks for
 * that request do nothing.
 */
package com.quabetix.deyi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.ShareSDK;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.activeandroid.ActiveAndroid;
import com.belraria.framework.activeandroid.util.Log;
import com.belraria.framework.ui.view.image.loader.cache.disk.naming.DiskFileNameGenerator;
import com.belraria.framework.ui.view.image.loader.core.ImageLoader;
import com.belraria.framework.ui.view.image.loader.core.ImageLoaderConfigBuilder;
import com.belraria.framework.ui.view.image.loader.core.assist.QueueProcessingType;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.quabetix.BeeFramework.DebugApplication;
import com.quabetix.deyi.util.service.AppService;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import java.util.HashMap;

import org.json.JSONObject;

public class deyiapp  extends DebugApplication implements XGIOperateCallback,IUserModelDelegate{

    /**
     * Static and null until push registration reports success.
     */
    public static String deviceToken;
    /**
     * Stays null if any earlier step in onCreate throws.
     */
    public static String appVersion;
    private UserModel userModel;

    @Override
    public void onCreate() {
        // One try wraps every step, so an exception in any of them skips all later steps and is
        // only printed.
        try {
            super.onCreate();
            // ApplicationHolder.getApplication(), which InputPopup and the cooker popups use,
            // depends on this being set.
            ApplicationHolder.setApplication(this);
            // The registration result arrives later, through onSuccess or onFail on this same
            // object.
            XGPushManager.registerPush(this,this);
            ShareSDK.initSDK(this);
            initImageLoader(getApplicationContext());

            AppService.init(this);
            // init must come before getInstance, so these two calls must keep this order.
            AppService.getInstance().start();
            ActiveAndroid.initialize(this);

            // 获取本地Apk版本
            PackageManager manager = getPackageManager();

            // This reads the app's own package info; a NameNotFoundException falls into the catch
            // below.
            PackageInfo packageInfo = manager
                    .getPackageInfo("com.quabetix.deyi", 0);
            appVersion = packageInfo.versionName;


        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initImageLoader(Context context) {
        // Memory cache is one eighth of the maximum heap, for example 256 MB gives 32 MB.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        ImageLoaderConfigBuilder config = new ImageLoaderConfigBuilder(context);
        config.memoryCacheSize(memoryCacheSize);
        config.threadPoolSize(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new DiskFileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MB
        // LIFO processes the most recently queued image requests first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.memoryCacheExtraOptions(480, 800);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();

    }

    @Override
    public void onSuccess(Object target, int flag) {
        // The push token is assumed to be a String, so any other type would throw
        // ClassCastException here.
        deviceToken = (String) target;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("devicetoken", deviceToken);
        params.put("os", 0);
        // userModel is looked up only here, so it stays null until a successful registration.
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        // This object is passed as the delegate, so the response arrives at the empty callbacks
        // below.
        userModel.updateUser(params, this);
    }

    @Override
    public void onFail(Object msg, int errCode, String errStr) {
        Log.d("faiure",msg.toString());
    }

    @Override
    public void net4userInfo(USER user) {

    }

    @Override
    public void net4userUpadteSuccess(USER user) {

    }

    @Override
    public void onTextResponse(String url, String errMsg, int taskStatus) {

    }

    @Override
    public void onJsonResponse(String strJson, JSONObject jsonStr) {

    }
}
