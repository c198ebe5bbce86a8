// Stand-in for the Baidu TTS SDK engine (com.baidu.tts, not served by any registry): it makes no sound.
// batchSpeak reports, for each piece in turn, onSpeechStart, onSpeechProgressChanged for every character
// (at a fixed nominal rate of 4 characters a second, the stand-in's choice) and onSpeechFinish, posted
// on the main looper. stop and release drop what is left. The offline licence check (auth) always
// refuses: the stand-in holds no licence.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayDeque;
import java.util.List;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    private static final int CHAR_MS = 250;
    private static SpeechSynthesizer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private SpeechSynthesizeBag current;
    private int progress;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            String id = current.getUtteranceId();
            if (progress < current.getText().length()) {
                listener.onSpeechProgressChanged(id, ++progress);
                handler.postDelayed(this, CHAR_MS);
            } else {
                listener.onSpeechFinish(id);
                next();
            }
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new AuthInfo.TtsError("no offline licence for " + mode));
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (listener == null) {
            return -1;
        }
        queue.addAll(bags);
        if (current == null) {
            next();
        }
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        return 0;
    }

    public int release() {
        stop();
        listener = null;
        return 0;
    }

    private void next() {
        current = queue.poll();
        progress = 0;
        if (current != null) {
            handler.post(() -> {
                listener.onSpeechStart(current.getUtteranceId());
                handler.postDelayed(tick, CHAR_MS);
            });
        }
    }
}
