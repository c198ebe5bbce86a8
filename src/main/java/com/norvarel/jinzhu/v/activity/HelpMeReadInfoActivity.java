/*
 * Shows one "help me read" article, fetched by the id passed in the intent, and reads its text
 * aloud with the speech SDK. onCreate first builds the views and requests the article, then sets
 * up the synthesizer, then asks for runtime permissions. When the article arrives, the data
 * callback stores its text and calls speak, which cuts the text into 100-character pieces and
 * queues them as one batch. The listen icon toggles between stopping and speaking again, tracked
 * in state. Synthesizer events reach mainHandler through UiMessageListener, and onDestroy stops
 * and releases the engine.
 */
package com.norvarel.jinzhu.v.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.baidu.AutoCheck;
import com.norvarel.jinzhu.v.baidu.InitConfig;
import com.norvarel.jinzhu.v.baidu.UiMessageListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpMeReadInfoActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout back;
    PercentTextView title, right;
    TextView tv_time, tv_content;
    ImageView iv_listen;
    String id, content;
    /**
     * The same three credentials go both to the synthesizer setters and to InitConfig for the auto
     * check, so they have to match each other.
     */
    protected String appId = "YOUR_APP_ID";
    protected String appKey = "YOUR_API_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";
    /**
     * With ONLINE, isMix in initTTs is false, so the offline file check, the auth call and the
     * model file parameters are all skipped.
     */
    private TtsMode ttsMode = TtsMode.ONLINE;
    protected SpeechSynthesizer mSpeechSynthesizer;
    protected Handler mainHandler;
    /**
     * These paths are read only when ttsMode is MIX.
     */
    private static final String TEMP_DIR = "/sdcard/baiduTTS"; // 离线资源文件所在目录
    private static final String TEXT_FILENAME = TEMP_DIR + "/" + "bd_etts_text.dat";
    private static final String MODEL_FILENAME =
            TEMP_DIR + "/" + "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";

    /**
     * 1 means speaking and 0 means stopped; it starts at 1 because speak runs as soon as the
     * article loads.
     */
    int state = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_me_read_info);
        id = getIntent().getStringExtra("id");
        // init must run before initTTs, because init creates mainHandler and initTTs hands it to
        // UiMessageListener.
        init();
        initTTs();
        initPermission();
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void init() {
        back = findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        right = (PercentTextView) findViewById(R.id.right);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_listen = (ImageView) findViewById(R.id.iv_listen);
        title.setText("帮我读");
        initData();
        listener();

        // Receives the events that UiMessageListener forwards; for what 2 it logs arg1, and every
        // other message is ignored.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    LogUtil.e("ccccc", msg.arg1 + "");
                    int arg1 = msg.arg1;
                }
            }
        };
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        iv_listen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_listen:
                // In state 1 a tap stops playback and shows bwd022x; in state 0 it shows bwd032x
                // and speaks again with speaker "0".
                if (state == 1) {
                    iv_listen.setImageResource(R.drawable.bwd022x);
                    stop();
                    state = 0;
                } else {
                    iv_listen.setImageResource(R.drawable.bwd032x);
                    // speak rebuilds the whole batch from content, so playback restarts at the
                    // first piece rather than resuming.
                    speak("0");
                    state = 1;
                }
                break;
        }

    }

    /**
     * Sends the user token and the article id as "aid"; success fills the time and text and starts
     * speech, while an error leaves the views empty.
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("aid", id);
        JsonDataConfig.helpmereadinfo(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                HelpMeReaad helpMeReaad = (HelpMeReaad) data;
                content = helpMeReaad.getContent();
                tv_time.setText(helpMeReaad.getCreate_time());
                tv_content.setText(helpMeReaad.getContent());
                speak("0");
            }

            @Override
            public void error(String errorMsg) {
            }
        });
    }

    /**
     * 合成的初始化的方法，对应着TTs的流程
     */
    private void initTTs() {
        LoggerProxy.printable(true); // 日志打印在logcat中
        boolean isMix = ttsMode.equals(TtsMode.MIX);
        if (isMix) {
            boolean isSuccess = checkOfflineResources();
            if (!isSuccess) {
                return;
            } else {
                LogUtil.e("##", "离线资源存在并且可读, 目录：" + TEMP_DIR);
            }
        }

        // The same listener goes to the synthesizer and to InitConfig, so both report through
        // mainHandler.
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler); // 监听器

        // 1. 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);

        // 2. 设置appId，appKey.secretKey
        int result = mSpeechSynthesizer.setAppId(appId);
        checkResult(result, "setAppId");
        result = mSpeechSynthesizer.setApiKey(appKey, secretKey);
        checkResult(result, "setApiKey");

        // 3. 设置参数
        if (isMix) {
            boolean isSuccess = checkAuth();
            if (!isSuccess) {
                return;
            }
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
        }

        // 设置音频流类型
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        Map<String, String> params = new HashMap<String, String>();

        if (isMix) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
        }

        // 4. 创建InitConfig,自动初始化引擎
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);

        // The handler expects what 100 with the AutoCheck in obj, and it reads the debug message
        // while holding that object's lock.
        AutoCheck.getInstance(getApplicationContext()).check(initConfig, new Handler() { // 如果在子线程，设置为你线程的looper
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainDebugMessage();
                        LogUtil.e("AutoCheckMessage", message);
                    }
                }
            }

        });

        // 5. 初始化合成引擎
        result = mSpeechSynthesizer.initTts(ttsMode);
        checkResult(result, "initTts");
        LogUtil.e("###3", result + "");
    }

    /**
     * Called only in MIX mode; a failed auth makes initTTs return before the model files and
     * initTts are set up.
     */
    private boolean checkAuth() {
        AuthInfo authInfo = mSpeechSynthesizer.auth(ttsMode);
        if (!authInfo.isSuccess()) {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            LogUtil.e("##", "【error】鉴权失败 errorMsg=" + errorMsg);
            return false;
        } else {
            LogUtil.e("##", "验证通过，离线正式授权文件存在。");
            return true;
        }
    }

    /**
     * 检查离线资源文件是否存在并且可读
     */
    private boolean checkOfflineResources() {
        // Returns false at the first path that cannot be read, so both files must be readable.
        String[] filenames = {TEXT_FILENAME, MODEL_FILENAME};
        for (String path : filenames) {
            File f = new File(path);
            if (!f.canRead()) {
                LogUtil.e("##", "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path);
                LogUtil.e("##", "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }

    /**
     * i is the speaker value; every call in this class passes "0".
     */
    private void speak(String i) {
        if (mSpeechSynthesizer == null) {
            LogUtil.e("##error", "初始化失败");

            return;

        }
        // content stays null until the article arrives, so a tap on the listen icon before then
        // does nothing.
        if (content == null) {
            return;
        }

        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, i); // 设置发声的人声音，在线生效

        // Volume, speed and pitch are all fixed at "5" on every call.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5"); // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5"); // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调

        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        // 按每100个字符分段合成
        List<SpeechSynthesizeBag> mSpeechSynthesizeBags = new ArrayList<>();
        // For a length of 250 the loop yields pieces 0–100 and 100–200 from the first branch, then
        // 200–250 from the else branch because 300 > 250, with utterance ids "0", "100" and "200".
        // An empty text yields no pieces.
        for (int num = 0; num < content.length(); num += 100) {
            LogUtil.e("#####", num + 100 + "$$$" + content.length());
            if ((num + 100) <= content.length()) {
                SpeechSynthesizeBag speechSynthesizeBag1 = new SpeechSynthesizeBag();
                speechSynthesizeBag1.setText(content.substring(num, num + 100));
                speechSynthesizeBag1.setUtteranceId(num + "");
                mSpeechSynthesizeBags.add(speechSynthesizeBag1);
                LogUtil.e("####长度", content.length() + "");
            } else {
                SpeechSynthesizeBag speechSynthesizeBag1 = new SpeechSynthesizeBag();
                speechSynthesizeBag1.setText(content.substring(num));
                speechSynthesizeBag1.setUtteranceId(num + "");
                mSpeechSynthesizeBags.add(speechSynthesizeBag1);
            }
        }
        // Queues the pieces in order, so they are spoken one after another.
        mSpeechSynthesizer.batchSpeak(mSpeechSynthesizeBags);
    }

    /**
     * Halts the current batch; the result code is only logged.
     */
    private void stop() {
        int result = mSpeechSynthesizer.stop();
        checkResult(result, "stop");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Releases the engine before the default back handling; the field keeps its value, so
        // onDestroy still reaches stop and release on the same instance.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mSpeechSynthesizer.release();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Nulling the field makes any later speak call return early instead of using a released
        // engine.
        if (mSpeechSynthesizer != null) { //在线合成引擎释放
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;

        }
        super.onDestroy();
    }

    /**
     * Zero means success; any other code is logged with the step name and never thrown.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            LogUtil.e("##result", "error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,

        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            // Only permissions that are not yet granted are collected, so an empty list means no
            // dialog is shown.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            // Request code 123; the callback below does nothing, so granting or denying changes
            // nothing here.
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // android 6.0以上动态授权的回调
    }

}
