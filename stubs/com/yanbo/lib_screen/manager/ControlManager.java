// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): sends the cast commands to
// the one stand-in TV renderer, which keeps a UPnP AVTransport state (NO_MEDIA_PRESENT, TRANSITIONING,
// PLAYING, PAUSED_PLAYBACK, STOPPED) and shows nothing. Each command answers its ControlCallback on the
// main looper: onError when no device is chosen or the renderer has no media for it. While the cast
// callback is registered (initScreenCastCallback, which first reports the current state) each state
// change is posted on EventBus as a ControlEvent. The CastState here is the app's own view of the cast.
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.ControlEvent;

import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.EventBus;

import java.util.function.Supplier;

public class ControlManager {
    public enum CastState {STOPED, TRANSITIONING, PLAYING, PAUSED}

    private static ControlManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CastState state = CastState.STOPED;
    private String transport = "NO_MEDIA_PRESENT";
    private String uri;
    private boolean subscribed;

    public static synchronized ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        cast(item.getUrl(), callback);
    }

    public void newPlayCast(Item item, ControlCallback callback) {
        cast(item.getFirstResource().getValue(), callback);
    }

    public void playCast(ControlCallback callback) {
        command(callback, () -> {
            if (uri == null) {
                return "no media";
            }
            transport("PLAYING");
            return null;
        });
    }

    public void pauseCast(ControlCallback callback) {
        command(callback, () -> {
            if (!"PLAYING".equals(transport)) {
                return "not playing";
            }
            transport("PAUSED_PLAYBACK");
            return null;
        });
    }

    public void stopCast(ControlCallback callback) {
        command(callback, () -> {
            if (uri == null) {
                return "no media";
            }
            transport("STOPPED");
            return null;
        });
    }

    public void seekCast(String target, ControlCallback callback) {
        command(callback, () -> uri == null || "STOPPED".equals(transport) ? "cannot seek in state " + transport : null);
    }

    public void initScreenCastCallback() {
        subscribed = true;
        handler.post(() -> transport(transport));
    }

    public void unInitScreenCastCallback() {
        subscribed = false;
    }

    private void cast(String url, ControlCallback callback) {
        command(callback, () -> {
            if (TextUtils.isEmpty(url)) {
                return "no media url";
            }
            uri = url;
            transport("TRANSITIONING");
            transport("PLAYING");
            return null;
        });
    }

    private void command(ControlCallback callback, Supplier<String> action) {
        handler.post(() -> {
            String error = DeviceManager.getInstance().getCurrClingDevice() == null ? "no device chosen" : action.get();
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(-1, error);
            }
        });
    }

    private void transport(String newState) {
        transport = newState;
        if (subscribed) {
            EventBus.getDefault().post(new ControlEvent(new AVTransportInfo(newState)));
        }
    }
}
