/*
 * Shows a timed multiple-choice question and then its results. init fills the option list from
 * questionBean and handles option taps, so setQuestionBean must be called before init runs; stream
 * and isteacher feed the requests and the result logic. logic starts a 10-second countdown, drawn
 * as a number inside the arc. When it ends, answering is locked, a loading dialog appears and
 * answerstatistical fetches the results, which show a right or wrong icon and per-option counts. A
 * student's tap marks an option, stores its index in old and submits it through getdata.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.AnswerBean;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.AnsweritemAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;
import com.norvarel.jinzhu.v.widget.circlprograss.ArcProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerDialog extends BaseDialog {
    ConstraintLayout bg;
    ArcProgress time;
    TextView title;
    RecyclerView rcv;
    QuestionBean questionBean;
    List<AnswerBean> list;
    AnsweritemAdapter answeritemAdapter;
    LoadingDialog loadingDialog;
    ImageView answerlogo;

    /**
     * Set only when a submit succeeds; after that, further taps are ignored.
     */
    private boolean isSelector;
    private boolean isteacher;
    /**
     * Index in list of the option this user marked, or -1 when nothing is chosen;
     * answerstatistical uses it to pick the icon.
     */
    private int old=-1;
    private String stream;
    /**
     * Set when the countdown finishes, closing the question to new taps.
     */
    private boolean isOpen;

    public void setIsteacher(boolean isteacher) {
        this.isteacher = isteacher;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setQuestionBean(QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

    public AnswerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_answer;
    }

    @Override
    public void init() {
        bg= (ConstraintLayout) findViewById(R.id.bg);
        time= (ArcProgress) findViewById(R.id.time);
        title= (TextView) findViewById(R.id.title);
        rcv= (RecyclerView) findViewById(R.id.rcv);
        answerlogo= (ImageView) findViewById(R.id.answerlogo);

        list=new ArrayList<>();
        title.setText(questionBean.getQuestion_title());
        list.addAll(questionBean.getOptions());
        answeritemAdapter=new AnsweritemAdapter(list,context);
        answeritemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Teachers only watch. Taps are refused once a submit has succeeded or time is up.
                // Until a submit succeeds, another tap moves the mark and submits again.
                if(isteacher) {
                    return;
                }
                if(isSelector) {
                    return;
                }
                if(isOpen) {
                    return;
                }
                // Unmark the previous choice so only one option is highlighted, e.g. tapping 2
                // after 0 clears 0 and marks 2.
                if(old!=-1) {
                    list.get(old).setSelector(false);
                }
                list.get(pos).setSelector(true);
                old=pos;
                answeritemAdapter.notifyDataSetChanged();
                getdata();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(answeritemAdapter);
        // The background dismisses the dialog on click, so it stays disabled until the countdown
        // ends and the results are shown.
        bg.setEnabled(false);
    }
    @Override
    public void logic() {
        // 10000 ms total with 1000 ms steps gives a countdown from 10 seconds.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(10000, 1000);
        myCountDownTimer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onStart(long millisUntilFinished) {
                // Converts remaining milliseconds to whole seconds by integer division, e.g. 9500
                // ms shows 9.
                time.setProgress((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                time.setProgress(0);
                bg.setEnabled(true);
                // Lock answering before fetching results so a late tap cannot submit after the
                // statistics are requested.
                isOpen=true;
                // The loading dialog is created here; answerstatistical's callbacks dismiss it, so
                // they rely on this step having run first.
                loadingDialog=new LoadingDialog(context);
                loadingDialog.show();
                answerstatistical();
            }
        });
        //开始倒计时
        myCountDownTimer.start();
        time.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override
            public void draw(Canvas canvas, RectF rect, float centerX, float centerY, float radius, int progress) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(35);
                paint.setTextSize(CommonConfig.sp2px(context,16));
                paint.setColor(context.getResources().getColor(R.color.blue));

                String text = String.valueOf(progress);
                float textWidth = paint.measureText(text);//得到总宽度
                // Moves the baseline so the text's vertical middle sits on centerY: with ascent
                // -30 and descent 8 the baseline is centerY + 11.
                float textBaseY = centerY - (paint.descent() + paint.ascent()) / 2 ;//计算文字baseline

                canvas.drawText(text, centerX - (textWidth / 2), textBaseY, paint);
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Requests the answer statistics for this question and stream, then switches every option row
     * into result mode.
     */
    public void answerstatistical() {
        Map<String, String> map = new HashMap<>();
        map.put("stream", stream);
        map.put("question_id", questionBean.getQuestion_id());
        map.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.answerstatistical(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                answerlogo.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                // A teacher always gets the green icon. A student with no choice (old == -1) gets
                // the blue error icon; otherwise the icon follows whether the chosen option's
                // is_check is "1".
                if(isteacher){
                    answerlogo.setBackgroundResource(R.drawable.sure_green);
                }else {
                    if(old==-1) {
                        answerlogo.setBackgroundResource(R.drawable.error_blue);
                    }else {
                        String is_check=list.get(old).getIs_check();
                        if(is_check.equals("1")) {
                            answerlogo.setBackgroundResource(R.drawable.sure_green);
                        }else {
                            answerlogo.setBackgroundResource(R.drawable.error_blue);
                        }
                    }
                }
                // The response's QuestionBean shadows the field here; only its nums and option
                // entries are read.
                QuestionBean questionBean= (QuestionBean) data;
                // Every local option gets open set and the response's overall nums. It also gets
                // the nums of the response entry with the same option_name; options with no match
                // keep their earlier nums.
                for(int i=0;i<list.size();i++) {
                    list.get(i).setOpen(true);
                    list.get(i).setNum(questionBean.getNums());
                    List<AnswerBean> answerBeans=questionBean.getOption();
                    if(answerBeans!=null) {
                        for(int j = 0; j < answerBeans.size(); j++) {
                            if(list.get(i).getOption_name().equals(answerBeans.get(j).getOption_name())) {
                                list.get(i).setNums(answerBeans.get(j).getNums());
                            }
                        }
                    }
                }
                answeritemAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // On failure only the loading dialog closes; the countdown view stays and no icon
                // or counts appear.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Submits the marked option's name under "abcd"; it must only run after old has been set to a
     * valid index, as the tap handler does.
     */
    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("stream", stream);
        map.put("question_id", questionBean.getQuestion_id());
        map.put("abcd", list.get(old).getOption_name());
        map.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.submittheanswer(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Marking the submit as done here, not at tap time, lets the user retry with
                // another tap if the request fails.
                isSelector=true;
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
                // the loading dialog only exists once the countdown has finished
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Created during construction, so it handles messages on that thread's looper; any message
     * re-runs answerstatistical.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            answerstatistical();
        }
    };
}
