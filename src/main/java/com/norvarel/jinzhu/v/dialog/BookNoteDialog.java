/*
 * Note dialog with a title field and a content field that share one editor-action handler. The
 * send action shows a short toast.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.jinzhu.R;

public class BookNoteDialog extends BaseDialog implements TextView.OnEditorActionListener {
    EditText et_content;
    EditText et_title;

    public BookNoteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_booknote;
    }

    @Override
    public void init() {
        et_content= (EditText) findViewById(R.id.et_content);
        et_title= (EditText) findViewById(R.id.et_title);
    }

    @Override
    public void logic() {
        et_content.setOnEditorActionListener(this);
        et_title.setOnEditorActionListener(this);
    }

    /**
     * Returns true for every action, so the keyboard's default handling never runs for either
     * field; IME_NULL does nothing.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if(i== EditorInfo.IME_NULL){
        }
        else if(i==EditorInfo.IME_ACTION_SEND){
            Toast.makeText(context, "发送", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
