// Stand-in for the shinichi BigImageViewPager ImagePreview (cc.shinichi.library, not served): shows the
// given images in a full-screen dialog, one page each (loaded with Glide), starting at the index;
// tapping an image closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class ImagePreview {
    private static ImagePreview instance;
    private Context context;
    private List<String> images = Collections.emptyList();
    private int index;

    public static synchronized ImagePreview getInstance() {
        if (instance == null) instance = new ImagePreview();
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        images = Collections.singletonList(image);
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = images;
        return this;
    }

    /**
     * The library's start() launches its own preview activity; this stub starts no activity and
     * shows the pager in a Dialog on the given context, with plain ImageViews that cannot zoom.
     */
    public void start() {
        final List<String> list = images;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(container.getContext()).load(list.get(position)).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setCurrentItem(index);
        index = 0;
        dialog.setContentView(pager);
        dialog.show();
    }
}
