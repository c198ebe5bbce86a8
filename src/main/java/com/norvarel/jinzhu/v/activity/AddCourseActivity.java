/*
 * Shows seven text fields for a course and sends them to courseCreate. When a course id came in,
 * the fields are first filled from courseDetail. The fields and keys arrays are parallel, so index
 * i names the same value in both the load and the save. type picks the title and the video_type
 * sent; courseid switches the title and whether course_id is sent. init must run before getDetail,
 * since the detail callback writes into fields.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.CourseBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加/编辑课程. "type" is the course list tab (0 live, 1 video); "courseid" is set when editing.
 * On save the caller gets RESULT_OK and reloads its list.
 */
public class AddCourseActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title, right;
    /**
     * Filled and sent in the order of keys.
     */
    EditText[] fields;
    /**
     * Must keep the same length and order as fields, since save pairs them by index: fields[1]
     * (et_price) is sent as "price".
     */
    private final String[] keys = {"title", "price", "description", "intro", "outline", "crowd", "notice"};
    private int type;
    private String courseid;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcourse);
        // Defaults to 0, so a missing extra is treated as the live course tab.
        type = getIntent().getIntExtra("type", 0);
        courseid = getIntent().getStringExtra("courseid");
        init();
        getDetail();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        // The order here fixes which key each field is sent under and which bean value fills it.
        fields = new EditText[]{findViewById(R.id.et_title), findViewById(R.id.et_price), findViewById(R.id.et_description),
                findViewById(R.id.et_intro), findViewById(R.id.et_outline), findViewById(R.id.et_crowd), findViewById(R.id.et_notice)};
        loadingDialog = new LoadingDialog(this);
        if (TextUtils.isEmpty(courseid)) {
            title.setText(type == 0 ? "添加直播课程" : "添加视频课程");
        } else {
            title.setText("编辑课程");
        }
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                save();
                break;
        }
    }

    /**
     * Nothing to load when adding; when editing, the course's current values are written into the
     * fields in the same order as keys.
     */
    private void getDetail() {
        if (TextUtils.isEmpty(courseid)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseid);
        map.put("UserToken", SaveInfo.getToken(this));
        JsonDataConfig.courseDetail(this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                CourseBean bean = (CourseBean) data;
                String[] values = {bean.getTitle(), bean.getPrice(), bean.getDescription(), bean.getIntro(),
                        bean.getOutline(), bean.getCrowd(), bean.getNotice()};
                for (int i = 0; i < fields.length; i++) {
                    fields[i].setText(values[i]);
                }
            }

            @Override
            public void error(String e) {
                LogUtil.toast(AddCourseActivity.this, e);
            }
        });
    }

    /**
     * Sends video_type "1" for a live course and "2" for a video course, and course_id when editing.
     */
    private void save() {
        // Only the title is required; the other fields are sent even when empty.
        if (TextUtils.isEmpty(fields[0].getText().toString())) {
            LogUtil.toast(this, "请填写课程名称！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            // Empty fields are sent as empty strings rather than left out.
            map.put(keys[i], fields[i].getText().toString());
        }
        map.put("video_type", type == 0 ? "1" : "2");
        if (!TextUtils.isEmpty(courseid)) {
            map.put("course_id", courseid);
        }
        map.put("UserToken", SaveInfo.getToken(this));
        loadingDialog.show();
        // The returned data is not read: any success closes the screen with RESULT_OK, while on
        // error the dialog closes and the input stays in place for another try.
        JsonDataConfig.courseCreate(this, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(AddCourseActivity.this, e);
            }
        });
    }
}
