/*
 * Hosts three pages, a LearnFragment, a BookCaseFragment and a HelpMeReadFragment, in a
 * CustomViewPager whose tab titles and indicator views are driven by ViewPagerAndTabUtls.
 * Selecting a page sets up the tv_edit button for that page. The field i records which action a
 * tap on tv_edit performs: toggling the bookcase between edit and normal modes, or forwarding the
 * tap to HelpMeReadFragment. For pages 1 and 2, when CommonConfig.isLogin returns true,
 * LoginActivity is opened and this activity finishes instead.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.fragment.BookCaseFragment;
import com.norvarel.jinzhu.v.fragment.HelpMeReadFragment;
import com.norvarel.jinzhu.v.fragment.LearnFragment;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookActivityActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tabl;
    CustomViewPager custom;
    ImageView iv_back;
    TextView tv_bookcase;
    TextView tv_books;
    TextView tv_help;
    View viewbooks;
    View viewbookcase;
    View viewhelp;
    TextView tv_edit;
    /**
     * Mode of tv_edit: 0 and 1 are the two bookcase states and 2 is the HelpMeReadFragment action.
     * It starts at 1 and is reset to 0 or 2 whenever page 1 or 2 is selected.
     */
    int i = 1;

    LearnFragment learnFragment;
    BookCaseFragment bookCaseFragment;
    HelpMeReadFragment helpMeReadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_activity);
        // init is called here because BaseActivity.onCreate does not call it, and it must follow
        // setContentView so that findViewById finds the layout's views.
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        tabl = findViewById(R.id.tabl);
        custom = findViewById(R.id.custom);
        iv_back = findViewById(R.id.iv_back);
        tv_edit = findViewById(R.id.tv_edit);
        tv_bookcase = findViewById(R.id.tv_bookcase);
        tv_books = findViewById(R.id.tv_books);
        tv_help = findViewById(R.id.tv_help);
        viewbookcase = findViewById(R.id.viewbookcase);
        viewbooks = findViewById(R.id.viewbooks);
        viewhelp = findViewById(R.id.viewhelp);
        iv_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);


        // These two color resources are handed to ViewPagerAndTabUtls together with the view lists
        // built below.
        int[] colors = {R.color.blue, R.color.textcolor};
        // views, tabs and titls are index-aligned with the fragment list (index 0 books, 1
        // bookcase, 2 help), so the same index must name the same page in every list.
        List<View> views = new ArrayList<>();
        views.add(viewbooks);
        views.add(viewbookcase);
        views.add(viewhelp);
        List<View> tabs = new ArrayList<>();
        List<TextView> titls = new ArrayList<>();
        titls.add(tv_books);
        titls.add(tv_bookcase);
        titls.add(tv_help);
        tabs.add(tv_books);
        tabs.add(tv_bookcase);
        tabs.add(tv_help);

        List<Fragment> list = new ArrayList<Fragment>();

        learnFragment = new LearnFragment();
        bookCaseFragment = new BookCaseFragment();
        helpMeReadFragment = new HelpMeReadFragment();

        list.add(learnFragment);
        list.add(bookCaseFragment);
        list.add(helpMeReadFragment);

        // The adapter receives the fragments in the same order, so pager position 0 is
        // LearnFragment, 1 is BookCaseFragment and 2 is HelpMeReadFragment.
        custom.setAdapter(new ViewPagerAdapter(getSupportFragmentManager() , list));


        ViewPagerAndTabUtls viewPagerAndTab = new ViewPagerAndTabUtls(colors, views, custom, tabs, titls, this);
        viewPagerAndTab.initView();
        viewPagerAndTab.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // position is the tab index: 0 hides tv_edit, while 1 and 2 show it with a
                // page-specific label and refresh that fragment.
                switch (position){
                    case 0:
                        tv_edit.setVisibility(View.GONE);
                        break;
                    case 1:
                        if(CommonConfig.isLogin(BookActivityActivity.this)){
                            Intent intent1 = new Intent(BookActivityActivity.this , LoginActivity.class);
                            startActivity(intent1);
                            finish();
                        }else{
                            // Setting i to 0 makes the next tv_edit tap enter edit mode on the
                            // bookcase, whatever state it had before the user switched away.
                            i = 0;
                            tv_edit.setVisibility(View.VISIBLE);
                            tv_edit.setText("编辑");
                            bookCaseFragment.initRefresh();
                        }
                        break;
                    case 2:
                        if(CommonConfig.isLogin(BookActivityActivity.this)){
                            Intent intent1 = new Intent(BookActivityActivity.this , LoginActivity.class);
                            startActivity(intent1);
                            finish();
                        }else{
                            // Setting i to 2 sends every tv_edit tap on this page to
                            // helpMeReadFragment.initClick.
                            i = 2;
                            tv_edit.setVisibility(View.VISIBLE);
                            tv_edit.setText("新建");
                            helpMeReadFragment.initRefresh();
                        }
                        break;
                }

            }
        });
    }

    /**
     * This is required by BaseActivity, but all listeners here are set in init.
     */
    @Override
    public void listener() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Trace from page 1: i is 0, so a tap calls initShow and sets i to 1; the next tap
                // calls initCancle and sets i back to 0, and the label flips each time.
                if (i == 0) {
                    tv_edit.setText("取消");
                    bookCaseFragment.initShow();
                    i = 1;
                } else if (i == 1) {
                    tv_edit.setText("编辑");
                    bookCaseFragment.initCancle();
                    i = 0;
                } else if (i == 2) {
                    helpMeReadFragment.initClick();
                }
                break;
        }
    }
}
