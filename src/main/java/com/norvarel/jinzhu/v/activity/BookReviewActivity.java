/*
 * Lets the user write a review for the book whose id arrives as the "id" extra. The rating bar
 * moves in whole stars; each change sets score to twice the star count and shows it. The text box
 * reports its current length. Tapping the publish view checks that text and a score exist, then
 * initReview posts book_id, score, content and the saved token through
 * JsonDataConfig.bookaddComment. A success dialog closes the screen once it is confirmed; a
 * failure shows a fixed message.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.RatingBar;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 书评Activity
 */

public class BookReviewActivity extends BaseActivity implements View.OnClickListener {
    PercentTextView title;
    PercentTextView right;
    RatingBar star;
    TextView tv_score;
    TextView tv_number;
    EditText et_putin;
    LinearLayout back;
    CloseDialog dialog;
    private String id = "";
    /**
     * Stays 0 until a star is chosen, and a score of 0 stops publishing in onClick.
     */
    int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_review);
        id = getIntent().getStringExtra("id");
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_number = (TextView) findViewById(R.id.tv_number);
        et_putin = (EditText) findViewById(R.id.et_putin);
        back = (LinearLayout) findViewById(R.id.back);
        star = (RatingBar) findViewById(R.id.star);
        title.setText("写书评");
        right.setText("发布");
        right.setTextColor(getResources().getColor(R.color.blue));
        star.setClickable(true);
        // Starts with no stars and the label at "0分", matching the initial score of 0.
        star.setStar(0f);
        star.setStepSize(RatingBar.StepSize.Full);
        tv_score.setText("0分");
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);//返回按钮
        right.setOnClickListener(this);
        star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // RatingCount is a float, so 3 stars shows "6.0分" and sets score to 6.
                tv_score.setText(RatingCount * 2 + "分");
                score = (int) (RatingCount * 2);
            }
        });
        et_putin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the chars of the whole text. Past 200 it only shows a toast: the text is
                // neither cut nor stopped from publishing.
                int lenght = et_putin.getText().toString().length();
                tv_number.setText("" + lenght);
                if (lenght > 200) {
                    Toast.makeText(BookReviewActivity.this, "输入的内容过长", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Only a fully empty text is rejected, so spaces alone pass. Each check returns
                // early, so initReview is not reached.
                if (et_putin.getText().toString().equals("")) {
                    LogUtil.toast(this,"请填写评论内容");
                    return;
                } else if (score == 0) {
                    LogUtil.toast(this,"请打评分");
                    return;
                }
                initReview();
                break;
            default:
        }
    }

    /**
     * 发布书评
     */
    private void initReview() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("book_id", id);
        // Sent as the doubled star count, so the value is always even.
        map.put("score", score + "");
        map.put("content", et_putin.getText().toString());
        map.put("UserToken", SaveInfo.getToken(this));
        JsonDataConfig.bookaddComment(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                dialog = new CloseDialog(BookReviewActivity.this);
                dialog.setExitname("确定");
                dialog.setContent("发布成功");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        // The screen closes only when the dialog was confirmed; closing it any
                        // other way leaves the activity open.
                        if (dialog.isSure()) {
                            dialog.dismiss();
                            BookReviewActivity.this.finish();
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.e("######",e);
                // The server's error text is only logged; the user always sees the same "too
                // frequent" message.
                LogUtil.toast(BookReviewActivity.this,"评论过于频繁，请稍后");
            }
        });
    }
}
