/*
 * Collects a text comment and a star rating for an item identified by the id and section extras.
 * The view only gathers input: clicks on back and submit go to CommentActivityLogic, which reads
 * the values back through the CommentActivityView getters getCotent, getid, getsectiond and
 * getSocre. The text box is capped at 200 characters, and the rating is stored as a score on a
 * doubled scale.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.CommentActivityLogic;
import com.norvarel.jinzhu.v.interfaces.CommentActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.RatingBar;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class CommentActivity extends BaseActivity implements View.OnClickListener,CommentActivityView {
    LinearLayout back;
    PercentTextView title;
    EditText content;
    PercentTextView sure;
    private String id;
    private String section;
    CommentActivityLogic logic;
    RatingBar star;
    /**
     * Starts at 10 to match the five full stars set in init, so submitting without touching the
     * stars sends the top score.
     */
    private int score=10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        this.id = getIntent().getStringExtra("id");
        this.section=getIntent().getStringExtra("section");
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.num);
        sure = (PercentTextView) findViewById(R.id.cancel);
        star = (RatingBar) findViewById(R.id.star);
        star.setClickable(true);
        star.setStar(5.0f);
        star.setStepSize(RatingBar.StepSize.Full);
        title.setText("评论");
        listener();
        logic=new CommentActivityLogic(this,this);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole text rather than only the changed range, so both typed and
                // pasted input are caught. For example, pasting up to length 205 with the cursor
                // at 205 keeps the first 200 characters and moves the cursor to 200.
                String editable = content.getText().toString();
                if (editable.length() > 200) {
                    LogUtil.toast(CommentActivity.this,"输入内容超过200字");
                    int selEndIndex = Selection.getSelectionEnd(content.getText());
                    String str = content.getText().toString();
                    //截取新字符串
                    String newStr = str.substring(0, 200);
                    // setText fires this watcher again, but the text is then exactly 200
                    // characters long, so the check fails and no loop occurs.
                    content.setText(newStr);
                    editable = content.getText().toString();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    content.setSelection(selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
               // With full steps the score is twice the star count; for example, three stars
               // stores 6 and five stars stores 10, matching the initial value.
               score=(int)(RatingCount*2);
            }
        });
    }

    @Override
    public void onClick(View view) {
// Every click registered here, back and submit alike, is forwarded with the clicked view to the
// logic object.
logic.onClick(view);
    }

    @Override
    public String getCotent() {
        return content.getText().toString();
    }

    @Override
    public String getid() {
        return id;
    }

    @Override
    public String getsectiond() {
        return section;
    }

    @Override
    public int getSocre() {
        return score;
    }
}
