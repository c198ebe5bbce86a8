/*
 * Builds a text report of whether a speech-synthesis configuration looks usable, running the
 * checks on a new thread and reporting back through a Handler. Each check appends a line "[OK]
 * name" or "[ERROR] name", such as "[ERROR] appKey/secretKey", and obtainDebugMessage returns the
 * collected lines. The single instance is shared, so report is reset at the start of each check
 * and written under the instance lock.
 */
package com.norvarel.jinzhu.v.baidu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import java.io.File;

/**
 * 检查合成的配置：appId/appKey/secretKey、监听器、权限，离线(MIX)模式下还有模型文件。
 * 在子线程检查，结束后向handler发送what为100、obj为本对象的消息，结果由obtainDebugMessage取得。
 */
public class AutoCheck {
    private static AutoCheck instance;
    private Context context;
    private StringBuilder report = new StringBuilder();
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AutoCheck(Context context) {
        this.context = context;
    }

    public static synchronized AutoCheck getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the shared instance does not keep the caller's
            // activity.
            instance = new AutoCheck(context.getApplicationContext());
        }
        return instance;
    }

    public void check(final InitConfig config, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Two overlapping checks run one after the other here instead of mixing their
                // lines in the shared report.
                synchronized (AutoCheck.this) {
                    report.setLength(0);
                    item("appId", !TextUtils.isEmpty(config.getAppId()));
                    item("appKey/secretKey", !TextUtils.isEmpty(config.getAppKey()) && !TextUtils.isEmpty(config.getSecretKey()));
                    item("listener", config.getListener() != null);
                    for (String permission : PERMISSIONS) {
                        item(permission, ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
                    }
                    if (config.getTtsMode() == TtsMode.MIX) {
                        // Only MIX mode checks the two model file paths from the params; a missing
                        // entry gives the line "[ERROR] model null".
                        modelFile(config.getParams().get(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE));
                        modelFile(config.getParams().get(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE));
                    }
                }
                // Sent from the worker thread after the lock is released; the Handler's looper
                // decides where it is handled.
                handler.sendMessage(handler.obtainMessage(100, AutoCheck.this));
            }
        }).start();
    }

    private void modelFile(String path) {
        item("model " + path, path != null && new File(path).canRead());
    }

    private void item(String name, boolean ok) {
        report.append(ok ? "[OK] " : "[ERROR] ").append(name).append('\n');
    }

    public String obtainDebugMessage() {
        return report.toString();
    }
}
