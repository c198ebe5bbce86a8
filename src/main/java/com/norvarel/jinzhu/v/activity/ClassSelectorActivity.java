/*
 * Shows course categories in a three-column grid. The logic is created in init() and delivers the
 * categories through setClassData, which builds a fresh adapter each time. Tapping a category
 * opens ClassQualityActivity with the category's name, its aid as "id", and a fixed type of "1".
 * The back button's clicks are forwarded to the logic.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.p.ClassSelectorActivityLogic;
import com.norvarel.jinzhu.v.adapter.ClassAdapter;
import com.norvarel.jinzhu.v.interfaces.ClassSelectorActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class ClassSelectorActivity extends BaseActivity implements View.OnClickListener, ClassSelectorActivityView {
    LinearLayout back;
    PercentTextView title;
    RecyclerView rcv;
    ClassSelectorActivityLogic logic;
    private List<Classbean> classbeans;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        init();
    }

    @Override
    public void init() {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        rcv=findViewById(R.id.rcv);
        title.setText("分类");
        // The logic is created before listener() runs, because the back click forwards to it.
        logic=new ClassSelectorActivityLogic(ClassSelectorActivity.this,ClassSelectorActivity.this);
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       logic.onClick(view);
    }

    @Override
    public void setClassData(List<Classbean> classBeans) {
        // Kept in a field so the click listener reads the list that was last delivered.
        this.classbeans = classBeans;
        LogUtil.e("token", "111111111" + classBeans.size());
        // Each delivery builds a new three-column layout manager and adapter instead of updating
        // the old ones.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcv.setLayoutManager(gridLayoutManager);
        ClassAdapter classAdapter = new ClassAdapter(classBeans, this);
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int post) {
                Intent intent = new Intent(ClassSelectorActivity.this, ClassQualityActivity.class);
                intent.putExtra("name", classbeans.get(post).getName());
                intent.putExtra("id", classbeans.get(post).getAid());
                // The type is always "1" here, and ClassQualityActivity passes it on to its data
                // requests.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        rcv.setAdapter(classAdapter);
    }

}
