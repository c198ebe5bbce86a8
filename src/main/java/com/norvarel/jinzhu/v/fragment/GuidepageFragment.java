/*
 * Shows one of three guide images chosen by the "type" argument, which is used as an index 0, 1 or
 * 2 into id. Only the last image (type 2) is clickable: it opens MainActivity, stores "1" under
 * the "frist" key and finishes the host activity.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.v.activity.MainActivity;

public class GuidepageFragment extends BaseFragment{

    ImageView vp;
    /**
     * A type outside 0..2 makes id[type] in init throw ArrayIndexOutOfBoundsException.
     */
    int[] id=new int[]{R.drawable.guide,R.drawable.guide1,R.drawable.guide2};
    private int type=0;

    @Override
    public void onStart(Bundle savedInstanceState) {
        type=getArguments().getInt("type",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guidepage;
    }

    @Override
    public void init(View view) {
        vp=(ImageView)view.findViewById(R.id.vp);
        vp.setImageResource(id[type]);

        if(type==2){
            vp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the host relies on getContext() being an Activity; the cast below
                    // fails otherwise.
                    Intent intent=new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    SharedPreUtil.put(getContext(),"frist","1");
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    @Override
    public void logic() {

    }
}
