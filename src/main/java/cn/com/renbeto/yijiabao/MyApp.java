/*
 * Application subclass that wires up process-wide services in onCreate: crash reporting, the image
 * loader, logging, a global OkHttp client, Umeng analytics and WeChat keys, JPush debug mode and
 * Picasso. Only in the main or "io.rong.push" process does it also start the RongIM client with
 * its image-text message and replacement extension module. It keeps a static reference to itself
 * set in onCreate, a static start time, an IM-initialized flag that only callers change, and the
 * current XActivity that notifyCurrentActivity asks to show the home plan dialog.
 */
package cn.com.renbeto.yijiabao;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.common.AppImageLoader;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.im.ConversationExtensionModule;
import cn.com.renbeto.yijiabao.ui.im.ImageTextMessageProvider;
import cn.com.renbeto.yijiabao.ui.im.MessageReceiveListener;
import cn.com.renbeto.yijiabao.ui.im.RCImageTextMessage;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.easefun.polyvsdk.live.PolyvApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApp extends PolyvApplication {

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static MyApp instance;
    private boolean imInitialized = false;
    private XActivity currentActivity;
    /**
     * Static and so shared by the whole process, though it is written through the instance method
     * setStartTime.
     */
    private static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    public static MyApp getInstance() {
        return instance;
    }


    /**
     * 初始化腾讯bugly
     */
    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initHttpClient() {
        // The write timeout is 30 minutes while connect and read are 30 seconds; the built client
        // becomes the one OkHttpUtils uses everywhere.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initRongIM() {
        RongIM.init(this);

        RongIM.setOnReceiveMessageListener(new MessageReceiveListener());

        RongIM.registerMessageType(RCImageTextMessage.class);
        RongIM.registerMessageTemplate(new ImageTextMessageProvider());

        replaceExtensionModule();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext.
        MultiDex.install(this);
    }

    public boolean isImInitialized() {
        return imInitialized;
    }

    /**
     * 替换融云 默认的ExtensionModule
     */
    public void replaceExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            // Only the first DefaultExtensionModule found is swapped; with a null list or no
            // default module, ConversationExtensionModule is not registered.
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ConversationExtensionModule());
            }
        }
    }

    public void notifyCurrentActivity() {
        if (null != currentActivity) {
            // Does nothing until setCurrentActivity has supplied an activity.
            currentActivity.showHomePlanDialog();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initCrashReport();
        ImageLoader.getInstance().setLoader(new AppImageLoader());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        LogUtils.getConfig().setGlobalTag("YiJiaBao");
        // Logging follows BuildConfig.DEBUG, which is false in this build, so LogUtils output is
        // off.
        LogUtils.getConfig().setLogSwitch(BuildConfig.DEBUG);

        initHttpClient();

        // Installs another empty VmPolicy, this time on every API level.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        createUploadManager();
        String welChatAppId = "YOUR_WECHAT_APP_ID";
        String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";
        PlatformConfig.setWeixin(welChatAppId, weChatAppSecret);

        //初始化jpush
        JPushInterface.setDebugMode(true);

        String processName = CommonUtils.getProcessName(getApplicationContext());

        // onCreate runs once per process; only the app's main process, whose name equals the
        // package name, and the "io.rong.push" process set up RongIM.
        if ((getApplicationInfo().packageName.equals(processName)) || ("io.rong.push".equals(processName))) {
            initRongIM();
        }

        // Picasso.setSingletonInstance throws IllegalStateException if the singleton already
        // exists, so this depends on no earlier Picasso.get() call in the process.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }

    public void setCurrentActivity(XActivity activity) {
        currentActivity = activity;
    }

    public UploadManager createUploadManager() {
        int chunkSize = 512 * 1024;//分块上传时，每块的大小
        int putThreshold = 1024 * 1024;//启用分块上传阀值
        int connectTimeout = 10;//秒
        int responseTimeout = 60;//秒
        // Qiniu uploads above putThreshold (1 MiB) go in 512 KiB chunks, so a 3 MiB file is sent
        // as 3145728 / 524288 = 6 blocks; every request uses HTTPS and the fixed zone1 region.
        Configuration config = new Configuration.Builder()
                .chunkSize(chunkSize)
                .putThreshhold(putThreshold)
                .connectTimeout(connectTimeout)
                .useHttps(true)
                .responseTimeout(responseTimeout)
                .zone(FixedZone.zone1)
                .build();

        return new UploadManager(config);
    }

    public void setImInitialized(boolean imInitialized) {
        this.imInitialized = imInitialized;
    }
}
