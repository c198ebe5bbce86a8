/*
 * Application subclass that, when the process starts, sets up the app's SDKs (cloud data, JPush
 * and Umeng push, Umeng analytics and share keys, the X5 web core, live-streaming logs, Aria
 * downloads) and a DaoMaster/DaoSession database, then exposes them through static getters. A
 * tapped Umeng notification carries a JSON payload with a type and an id. The click handler checks
 * running tasks with isRun and either opens the target screen through logic or launches
 * StartActivity with the same extras. Static state also holds one floating music window
 * (FLoatViewUtils plus its inflated view), which setMusicDialog creates once and then only
 * refreshes until a close callback or closeMusic clears it.
 */
package com.norvarel.jinzhu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.AriaManager;
import com.avos.avoscloud.AVOSCloud;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.EnterpriseActivity;
import com.norvarel.jinzhu.v.activity.StartActivity;
import com.norvarel.jinzhu.v.dialog.MusicCourseDialog;
import com.norvarel.jinzhu.v.utils.FLoatViewUtils;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.book.gen.DaoMaster;
import com.norvarel.jinzhu.v.utils.book.gen.DaoSession;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.yanbo.lib_screen.VApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Static fields here live as long as the process, so anything they reference, such as the context
 * passed to setMusicDialog, stays reachable until it is set back to null.
 */
public class AppAplication extends Application {
    /**
     * Assigned in onCreate from Aria.init and null before that.
     */
    public static AriaManager ariaManager;
    public static int SumVid = 0;
    static MusicCourseDialog musicCourseDialog;
    /**
     * Non-null exactly while a floating music window exists; setMusicDialog uses this to choose
     * between creating the window and updating it.
     */
    static FLoatViewUtils fLoatViewUtils;
    /**
     * Inflated layout reused by the floating window; the close callback clears it together with
     * fLoatViewUtils.
     */
    static View musicview;
    public String Shpid;
    /**
     * Built once by setupDatabase during onCreate; getDaoInstant returns null if called before
     * that.
     */
    private static DaoSession daoSession;
    /**
     * Assigned in onCreate, and addLable and deletLable dereference it, so those two may only run
     * after Application.onCreate.
     */
    private static PushAgent mPushAgent;
    static{
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Because this is registered in a static initializer, it applies to every
            // SmartRefreshLayout in the process that has no header of its own, even before
            // onCreate runs.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    /**
     * Process-lifetime lists that this class neither fills nor reads.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> exitactivities = new ArrayList<>();
    public static List<Activity> allctivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other initialization so getAppContext is non-null for any static helper
        // or SDK callback reached during the rest of onCreate.
        app = this;
        VApplication.init(this);
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        JPushInterface.setDebugMode(true);  //将该方法的参数设置为true即调用JPushInterface.setDebugMode(true);那么极光将会在控制台输出日志，

        JPushInterface.init(this);
        // The third argument is the channel name reported to analytics, and the keys come from
        // CommonConfig.
        UMConfigure.init(this, CommonConfig.UMKEY
                , "umeng", UMConfigure.DEVICE_TYPE_PHONE, CommonConfig.UMSecret);
//      友盟设置平台
        PlatformConfig.setWeixin(CommonConfig.WXAPPID, CommonConfig.WXAPPSelector);
        PlatformConfig.setQQZone(CommonConfig.QQAPPID, CommonConfig.QQAPPKey);
        // The null argument is the Weibo redirect URL.
        PlatformConfig.setSinaWeibo(CommonConfig.SinaAPPID, CommonConfig.SinaAPPKey, null);

        //获取消息推送代理示例
        mPushAgent = PushAgent.getInstance(this);
//注册推送服务，每次调用register方法都会回调该接口
       mPushAgent.register(new IUmengRegisterCallback() {
            // The device token is only logged here and not stored.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.e("UMaa", "注册推送成功"+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("UMaa", "注册推送成功"+s1);
            }
        });
        // Both handlers are instance fields, and field initializers run during construction before
        // onCreate, so they are non-null here.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setMessageHandler(messageHandler);
        // Limits how many of this app's Umeng notifications are shown at once to 2.
        mPushAgent.setDisplayNotificationNumber(2);
        mPushAgent.setPushCheck(true);
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);
        // The database must be open before anything calls getDaoInstant.
        setupDatabase();
        // Kept static so download code can reach the Aria manager without a context.
        ariaManager = Aria.init(getApplicationContext());
        //7.0及以上版本设置空的VmPolicy
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
    }

    /**
     * There is one Application per process, so this is effectively a singleton once onCreate has
     * run.
     */
    private static AppAplication app;

    /**
     * Returns null if called before onCreate, for example from code that runs during
     * attachBaseContext.
     */
    public static Context getAppContext() {
        return app;
    }

    /**
     * Appends a fixed subfolder with a trailing slash, so callers can add a file name directly; a
     * root of "/x" gives "/x/ygxmhh/".
     */
    public static String getDownLoadLocation(Context context) {
        return FileUtils.createRootPath(context) + "/ygxmhh/";
    }

    private void setupDatabase() {

        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so records in MyDownLoads.db do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "MyDownLoads.db");

        // Opens or creates the database synchronously on the main thread during onCreate.
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster daoMaster = new DaoMaster(db);

        // A single session is shared by every caller of getDaoInstant, and so is its entity
        // identity cache.
        daoSession = daoMaster.newSession();
    }

    private boolean isDebugARouter = true;

    /**
     * @return The entry of DaoSession
     */
    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /**
     * Only adds logging; super still builds and shows the notification before the fields are
     * printed.
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithNotificationMessage(Context context, UMessage msg) {
            super.dealWithNotificationMessage(context, msg);
            LogUtil.e("UMaa", "msg" + "    " + msg.after_open);
            LogUtil.e("UMaa", "msg" + "    " + msg.alias);
            LogUtil.e("UMaa", "msg" + "    " + msg.bar_image);
            LogUtil.e("UMaa", "msg" + "    " + msg.custom);
            LogUtil.e("UMaa", "msg" + "    " + msg.display_type);
            LogUtil.e("UMaa", "msg" + "    " + msg.icon);
            LogUtil.e("UMaa", "msg" + "    " + msg.img);
            LogUtil.e("UMaa", "msg" + "    " + msg.isAction);
            LogUtil.e("UMaa", "msg" + "    " + msg.title);
            LogUtil.e("UMaa", "msg" + "    " + msg.text);
            LogUtil.e("UMaa", "msg" + "    " + msg.extra.toString());
        }
    };

    //类型为1时打开课程详情，类型为2时打开企业页
    public void logic(String type, String id) {
        // A type other than "1" or "2" starts nothing; comparing against the literal first keeps a
        // null type from throwing.
        if ("1".equals(type)) {
            Intent intent = new Intent(getApplicationContext(), ClassDetailActivity.class);
            // NEW_TASK is required because startActivity is called on the Application context and
            // not on an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", id);
            startActivity(intent);
        }
        if ("2".equals(type)) {
            LogUtil.e("UMAA", type);
            Intent intent = new Intent(getApplicationContext(), EnterpriseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Handles only custom-action clicks; msg.custom must be a JSON object string with "type" and
     * "id".
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(final Context context, UMessage msg) {

            try {
                LogUtil.e("aaaaa", msg.custom.toString());
                // A null or non-JSON payload throws into the catch below, and the click then does
                // nothing beyond printing the stack trace.
                JSONObject jsonObject = new JSONObject(msg.custom);
                LogUtil.e("UMAA", jsonObject.optString("type") + " = " + jsonObject.optString("id") + isRun(AppAplication.this.getApplicationContext()));
                // If the app has a task, the target screen opens directly; otherwise StartActivity
                // receives the same type and id as extras.
                if (isRun(AppAplication.this.getApplicationContext())) {
                    // getString throws JSONException when a key is missing, while optString in the
                    // other branch returns a default instead.
                    logic(jsonObject.getString("type"), jsonObject.getString("id"));
                } else {
                    LogUtil.e("UMAA", "wwwww" + "   " + AppAplication.this.getApplicationContext() + "     " + AppAplication.this.getBaseContext() + "  " + AppAplication.getAppContext());
                    Intent intent = new Intent(AppAplication.this.getApplicationContext(), StartActivity.class);
                    intent.putExtra("type", jsonObject.optString("type"));
                    intent.putExtra("id", jsonObject.optString("id"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Scans up to 100 running tasks, logging each base activity, and returns true at the first
     * task whose top activity belongs to this package; getRunningTasks has been deprecated since
     * API 21, and from then on it returns mostly the caller's own tasks.
     */
    public boolean isAppOpen() {
        boolean isOpen = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : taskList) {
            Log.e("run", info.baseActivity.getClassName());
            if (getPackageName().equals(info.topActivity.getPackageName())) {
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }

    /**
     * Unlike isAppOpen, this also matches on the base activity, so a task rooted in this app
     * counts even when another app's activity is on top of it.
     */
    public boolean isRun(Context context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        // A literal rather than getPackageName(), so it matches only while the applicationId stays
        // com.norvarel.jinzhu.
        String MY_PKG_NAME = "com.norvarel.jinzhu";
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                Log.i("ActivityService isRun()", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }
        Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......"+ isAppRunning);

        return isAppRunning;
    }

    /**
     * Binds the stored uid as a Umeng alias of type "user"; the result arrives asynchronously in
     * onMessage and is only logged.
     */
    public static void addLable(Context context) {
        mPushAgent.addAlias(SaveInfo.getUid(context), "user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtil.e("UMaa", b + "    " + s);
            }
        });
    }

    /**
     * Removes the alias that addLable set, using the same alias type, so SaveInfo.getUid must
     * still return the same uid when this is called.
     */
    public static void deletLable(Context context) {
        mPushAgent.deleteAlias(SaveInfo.getUid(context), "user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtil.e("UMdd", b + "    " + s);
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    /**
     * The first call inflates the layout and builds and shows the window; later calls made while
     * the window exists only pass the new data to setData and ignore context, isOpenAll and
     * floatListenr.
     */
    public static void setMusicDialog(List<Dynamic> dynamic, int selector, Context context, int height, boolean isOpenAll, FLoatViewUtils.FloatListenr floatListenr) {
        if (musicview == null) {
            // Inflated with a null parent, so the layout_* attributes on the XML root are not
            // applied.
            musicview = LayoutInflater.from(context).inflate(R.layout.dialog_musiccourse, null);
        }
        if (fLoatViewUtils == null) {
            LogUtil.e("vvvvvv", "ssss" + "---");
            fLoatViewUtils = new FLoatViewUtils(context, musicview);
            fLoatViewUtils.setData(height, dynamic, selector);
            fLoatViewUtils.showFloatView(height);
            fLoatViewUtils.setOpenAll(isOpenAll);
            fLoatViewUtils.setFloatListenr(floatListenr);
            // When the window closes itself, both statics are reset so the next setMusicDialog
            // builds a fresh window, and then the caller's listener is notified.
            fLoatViewUtils.setCloseListener(new FLoatViewUtils.CloseListener() {
                @Override
                public void close() {
                    fLoatViewUtils = null;
                    musicview = null;
                    if (floatListenr != null) {
                        floatListenr.close();
                    }
                }
            });
        } else {
            LogUtil.e("vvvvvv", "ssss" + "+++");
            fLoatViewUtils.setData(height, dynamic, selector);
        }

    }

    /**
     * Removes the view but keeps fLoatViewUtils, so ishowWindow still returns true and the next
     * setMusicDialog only updates data.
     */
    public static void removeMusic() {
        if (fLoatViewUtils != null) {
            fLoatViewUtils.removeFloatView();
        }
    }

    /**
     * Nulls the helper after close(), so ishowWindow returns false whether or not close() fires
     * the close listener.
     */
    public static void closeMusic() {
        if (fLoatViewUtils != null) {
            fLoatViewUtils.close();
            fLoatViewUtils = null;
        }
    }

    /**
     * Does nothing when no window exists; the flag is not kept for a window created later.
     */
    public static void setOpenAll(boolean openAll) {
        if (fLoatViewUtils != null) {
            fLoatViewUtils.setOpenAll(openAll);
        }
    }

    /**
     * True from the first setMusicDialog call until the close listener or closeMusic clears the
     * helper; removeMusic does not change it.
     */
    public static boolean ishowWindow() {
        return fLoatViewUtils != null;
    }
}
