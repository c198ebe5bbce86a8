// Stand-in for the youth Banner's BannerConfig (com.youth.banner, not served): style/gravity values.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
