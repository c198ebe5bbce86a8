package com.norvarel.jinzhu.m;

import android.content.Context;

/**
 * Download module held by the caching list. The list itself starts, stops and resumes each Aria
 * task by its URL, so this only keeps the context it was made with.
 */
public class AnyRunnModule {
    private Context context;

    public AnyRunnModule(Context context) {
        this.context = context;
    }
}
