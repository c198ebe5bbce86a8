// Stand-in for the anthonycr Grant library's PermissionsManager (com.anthonycr.grant, not served): asks
// the activity for the missing permissions and answers the pending actions from the activity's
// onRequestPermissionsResult (forwarded to notifyPermissionsChange).
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static PermissionsManager instance;
    private final Map<PermissionsResultAction, Set<String>> pending = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) instance = new PermissionsManager();
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.put(action, new HashSet<>(missing));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        for (PermissionsResultAction action : new ArrayList<>(pending.keySet())) {
            Set<String> waiting = pending.get(action);
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!waiting.contains(permissions[i])) continue;
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    pending.remove(action);
                    action.onDenied(permissions[i]);
                    break;
                }
                waiting.remove(permissions[i]);
            }
            if (waiting.isEmpty() && pending.remove(action) != null) action.onGranted();
        }
    }
}
