/*
 * Adapts engine callbacks to Handler messages so the UI can react on the Handler's thread.
 */
package com.norvarel.jinzhu.v.baidu;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 合成回调转发给界面的Handler：播放进度为UI_CHANGE_SYNTHES_TEXT_SELECTION，arg1是当前片段已读的字数，
 * obj是片段的utteranceId；开始和结束为PRINT，obj是说明文字。
 */
public class UiMessageListener implements SpeechSynthesizerListener, MainHandlerConstant {
    private Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage(PRINT, 0, "播放开始, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        sendMessage(UI_CHANGE_SYNTHES_TEXT_SELECTION, progress, utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage(PRINT, 0, "播放结束, 序列号:" + utteranceId);
    }

    private void sendMessage(int what, int arg1, Object obj) {
        // arg2 is always 0; the message is queued, so the engine callback returns without waiting
        // for the UI.
        mainHandler.sendMessage(mainHandler.obtainMessage(what, arg1, 0, obj));
    }
}
