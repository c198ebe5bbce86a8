// Stand-in for the Umeng push SDK message (com.umeng.message, served only as a native build): the fields
// the app reads from a pushed message. The stand-in channel delivers none (see PushAgent).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String after_open, alias, bar_image, custom, display_type, icon, img, title, text;
    public boolean isAction;
    public Map<String, String> extra = new HashMap<>();
}
