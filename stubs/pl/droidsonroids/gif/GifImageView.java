// Stand-in for android-gif-drawable's GifImageView: the served view decodes through a native library that
// the JVM lacks, so this one is a plain ImageView that shows the first frame as a still image.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
