// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): the media chosen to cast.
// The app serves no local files to the renderer, so there is never a local item.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.RemoteItem;

import org.fourthline.cling.support.model.item.Item;

public class ClingManager {
    private static ClingManager instance;
    private RemoteItem remoteItem;

    public static synchronized ClingManager getInstance() {
        if (instance == null) {
            instance = new ClingManager();
        }
        return instance;
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem item) {
        remoteItem = item;
    }

    public Item getLocalItem() {
        return null;
    }
}
