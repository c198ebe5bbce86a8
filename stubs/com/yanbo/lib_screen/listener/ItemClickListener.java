// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): a list row click.
package com.yanbo.lib_screen.listener;

public interface ItemClickListener {
    void onItemAction(int action, Object object);
}
