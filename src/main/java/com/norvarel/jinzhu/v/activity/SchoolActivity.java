/*
 * Shows one school's page: a clickable ad banner, a horizontal row of teachers and a two-column
 * grid of courses, and each item opens its own detail screen. init binds the views. listener then
 * builds the two RecyclerViews over the empty lists teacherInfos and classinfos, and initbanner
 * sets up the banner over banerlist. Only after that is SchoolActivityLogic created and asked for
 * the school's data, using the id from the intent. The logic answers through the SchooActivityView
 * callbacks, which refill those same lists in place and then refresh the adapters or restart the
 * banner; setSchoolInfo fills in the title and the section headings.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.Schoolbean;
import com.norvarel.jinzhu.p.SchoolActivityLogic;
import com.norvarel.jinzhu.v.adapter.ClassQualityAdapter;
import com.norvarel.jinzhu.v.adapter.SchoolTeacherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.SchooActivityView;
import com.norvarel.jinzhu.v.utils.GridDivider;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity implements SchooActivityView, View.OnClickListener {
    LinearLayout back;
    Banner banner;
    RecyclerView classll;
    RecyclerView teacherrcv;
    PercentTextView title;
    String id;
    SchoolActivityLogic logic;
    RecyclerView classlist;
    private List<Advertising> banerlist;
    private ClassQualityAdapter classadapter;
    private SchoolTeacherAdapter schoolTeacherAdapter;
    private List<ClassAndTeacherInfo> teacherInfos;
    private List<ClassAndTeacherInfo> classinfos;
    LinearLayout teachermore;
    LinearLayout classmore;
    TextView teachertitle;
    TextView classtitle;
    ImageView rightimg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        id = getIntent().getStringExtra("id");
        init();
    }

    @Override
    public void init() {
        teachermore = (LinearLayout) findViewById(R.id.teachermore);
        classmore = (LinearLayout) findViewById(R.id.classmore);
        teachertitle = (TextView) findViewById(R.id.teachertitle);
        classtitle = (TextView) findViewById(R.id.classtitle);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        banner = (Banner) findViewById(R.id.banner);
        classll = (RecyclerView) findViewById(R.id.classll);
        teacherrcv = (RecyclerView) findViewById(R.id.teacherrcv);
        classlist = (RecyclerView) findViewById(R.id.classlist);
        // Order matters here: listener and initbanner create the lists and adapters that the data
        // callbacks write into, so both must run before getData is requested.
        listener();
        initbanner();
        logic = new SchoolActivityLogic(this, this);
        logic.getData(id);
    }

    @Override
    public void listener() {
        teachermore.setOnClickListener(this);
        classmore.setOnClickListener(this);
        back.setOnClickListener(this);
        // On this screen the right-hand image is made visible and opens SearchActivity.
        rightimg.setVisibility(View.VISIBLE);
        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchoolActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // classinfos is created here and handed to the course adapter; setClasslist later refills
        // this same list object rather than replacing it, and the click handler below reads it by
        // adapter position.
        classinfos = new ArrayList<>();
        GridLayoutManager classestmanage = new GridLayoutManager(this, 2);
        classlist.setLayoutManager(classestmanage);
        //设置分割线
        classlist.addItemDecoration(new GridDivider(this, 16, getResources().getColor(R.color.withe)));
        classadapter = new ClassQualityAdapter(classinfos, this);
        classadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A course whose video_type is "2" opens ClassVideoDetailActivity; any other
                // value, including null, opens ClassDetailActivity. Both receive the course's aid
                // as "id".
                if ("2".equals(classinfos.get(pos).getVideo_type())) {
                    Intent intent = new Intent(SchoolActivity.this, ClassVideoDetailActivity.class);
                    intent.putExtra("id", classinfos.get(pos).getAid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SchoolActivity.this, ClassDetailActivity.class);
                    intent.putExtra("id", classinfos.get(pos).getAid());
                    startActivity(intent);
                }
            }
        });
        classlist.setAdapter(classadapter);
        // teacherInfos plays the same role for the horizontal teacher row, which setTeacher
        // refills; a tapped teacher opens TeacherActivity with its teacher_id.
        teacherInfos = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherrcv.setLayoutManager(manager);
        schoolTeacherAdapter = new SchoolTeacherAdapter(teacherInfos, this);
        schoolTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(SchoolActivity.this, TeacherActivity.class);
                intent.putExtra("id", teacherInfos.get(pos).getTeacher_id());
                startActivity(intent);
            }
        });
        teacherrcv.setAdapter(schoolTeacherAdapter);
    }

    public void initbanner() {
        // banerlist is created here, so initbanner must run before setBanner, which fills it.
        banerlist = new ArrayList<>();
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);  //设置banner样式
        banner.setImageLoader(new MyLoader());
        banner.setBannerAnimation(Transformer.Accordion);  //设置banner动画效果
        banner.setDelayTime(3000);  //设置轮播时间
        banner.isAutoPlay(true);  //设置是否自动轮播
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Click positions index into banerlist, which holds the same items that were passed to
        // setImages, so position 0 is the first ad; its title and url are passed to
        // WebViewActivity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(SchoolActivity.this, WebViewActivity.class);
                intent.putExtra("title", banerlist.get(position).getTitle());
                intent.putExtra("url", banerlist.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setBanner(List<Advertising> banner) {
        // Copies the incoming ads into banerlist instead of keeping the argument, because the
        // click listener reads banerlist by position; start is called after setImages so the
        // banner runs with the new images.
        banerlist.clear();
        banerlist.addAll(banner);
        this.banner.setImages(banerlist);
        this.banner.start();
    }

    @Override
    public void setClass(List<Classbean> classbeans) {

    }

    @Override
    public void setTeacher(List<ClassAndTeacherInfo> teacher) {
        teacherInfos.clear();
        teacherInfos.addAll(teacher);
        schoolTeacherAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClasslist(List<ClassAndTeacherInfo> classlist) {
        classinfos.clear();
        classinfos.addAll(classlist);
        classadapter.notifyDataSetChanged();
    }

    @Override
    public void setSchoolInfo(Schoolbean schoolbean) {
        // The keywords string becomes the prefix of both section headings; the course heading text
        // is later sent as "name" when the more-courses link is tapped.
        title.setText(schoolbean.getSchool_name());
        teachertitle.setText(schoolbean.getKeywords() + "讲师");
        classtitle.setText(schoolbean.getKeywords() + "精品课");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.classmore:
                // Sends the course heading as it reads at tap time, the school id and a fixed type
                // of "-102" to ClassQualityActivity.
                Intent intent = new Intent(this, ClassQualityActivity.class);
                intent.putExtra("name", classtitle.getText().toString());
                intent.putExtra("id", id);
                intent.putExtra("type", "-102");
                startActivity(intent);
                break;
            case R.id.teachermore:
                Intent teacherintent = new Intent(this, SuperstarTeacherActivity.class);
                teacherintent.putExtra("id", id);
                startActivity(teacherintent);
                break;

        }
    }

    /**
     * Banner image loader: each item given to the banner is cast to Advertising and its cover is
     * loaded with Glide, so setImages must only receive Advertising objects or the cast throws.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(((Advertising) path).getCover()).into(imageView);
        }
    }
}
