/*
 * Single-line chat input that pops the soft keyboard when shown. The send action passes non-empty
 * text to SendMsgListener and closes the dialog. Tapping the background closes it without sending.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.utils.LogUtil;

public class ChatDialog extends BaseDialog {
    EditText edit;
    ConstraintLayout bg;


    public void setSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    /**
     * May stay null; then the send action does nothing and the dialog stays open.
     */
    SendMsgListener sendMsgListener;

    public ChatDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_chat;
    }

    @Override
    public void init() {
        edit= (EditText) findViewById(R.id.edit);
        bg= (ConstraintLayout) findViewById(R.id.bg);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focus must land on the field before showing so the keyboard opened in onShow types into
        // it.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Waits for the show event because the dialog window must exist before the
                // keyboard can be toggled for it.
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 强制开启键盘
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    public void logic() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_NULL:
                        // IME_NULL and IME_ACTION_DONE only print the text to standard output;
                        // only IME_ACTION_SEND reaches the listener.
                        System.out.println("Done_content: " + v.getText());
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        System.out.println("action done for number_content: " + v.getText());
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        if (sendMsgListener!=null){
                            // Empty text shows a toast and keeps the dialog open so the user can
                            // keep typing.
                            if (TextUtils.isEmpty(edit.getText().toString())){
                                LogUtil.toast(context,"内容不能为空！");
                            }else {
                                sendMsgListener.sendMsg(edit.getText().toString());
                                dismiss();
                            }
                        }
                        break;
                }
                // Always consumes the action, so the keyboard's default behaviour is skipped for
                // every action.
                return true;
            }
        });


    }

    public interface SendMsgListener{
        void sendMsg(String msg);
    }
}
