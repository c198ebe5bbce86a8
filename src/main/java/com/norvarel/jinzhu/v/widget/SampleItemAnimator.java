package com.norvarel.jinzhu.v.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Default item animations without the change cross-fade, so rows refreshed often (download
 * progress) do not flicker.
 */
public class SampleItemAnimator extends DefaultItemAnimator {
    public SampleItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
