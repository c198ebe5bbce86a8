// Stand-in for the Baidu TTS SDK offline licence check result (com.baidu.tts, not served by any
// registry): the stand-in holds no licence, so the check always refuses.
package com.baidu.tts.auth;

public class AuthInfo {
    private final TtsError error;

    public AuthInfo(TtsError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public TtsError getTtsError() {
        return error;
    }

    public static class TtsError {
        private final String detailMessage;

        public TtsError(String detailMessage) {
            this.detailMessage = detailMessage;
        }

        public String getDetailMessage() {
            return detailMessage;
        }
    }
}
