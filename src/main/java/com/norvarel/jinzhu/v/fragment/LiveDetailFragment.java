/*
 * Shows one course's details from a ClassDetailInfo passed in the fragment arguments under "data":
 * booking count, course, audience and teacher texts, a notice and an outline image. Tapping the
 * bigimage view opens a full-screen preview of that outline image.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.hymane.expandtextview.ExpandTextView;

public class LiveDetailFragment extends BaseFragment implements View.OnClickListener {
    ClassDetailInfo classDetailInfo;

    ExpandTextView introduced;//课程介绍
    ExpandTextView introducedcontent;//讲师介绍
    TextView ordernum;
    TextView bigimage;
    TextView appointment;
    ExpandTextView suitable;//适合人群
    ImageView outline;

    @Override
    public void onStart(Bundle savedInstanceState) {
        // The arguments must hold a ClassDetailInfo under "data"; logic() reads its fields without
        // a null check.
        classDetailInfo = (ClassDetailInfo) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_livedetail;
    }

    @Override
    public void init(View view) {
        introducedcontent = view.findViewById(R.id.introducedcontent);
        ordernum = view.findViewById(R.id.ordernum);
        bigimage = view.findViewById(R.id.bigimage);
        appointment = view.findViewById(R.id.appointment);
        introduced = view.findViewById(R.id.introduced);
        suitable = view.findViewById(R.id.suitable);
        outline = view.findViewById(R.id.outline);
    }

    @Override
    public void logic() {
        // Shows the collection count followed by the "people booked" suffix.
        ordernum.setText(classDetailInfo.getCollection_count()+"人预约");
        introduced.setContent(classDetailInfo.getIntro());
        suitable.setContent(classDetailInfo.getCrowd());
        appointment.setText(classDetailInfo.getNotice());
        introducedcontent.setContent(classDetailInfo.getTeacher_intro());
        // The outline value is used both as the Glide source here and as the preview image below.
        Glide.with(getContext()).load(classDetailInfo.getOutline()).into(outline);
        bigimage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bigimage){
            // The preview holds only the outline, so the start index is 0.
            ImagePreview
                    .getInstance()
                    .setContext(getContext())
                    .setIndex(0) //当前预览图片的索引
                    .setImage(classDetailInfo.getOutline()) //添加当前要预览的图片
                    .start();
        }
    }
}
