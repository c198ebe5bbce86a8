/*
 * Collects an amount and a count, then asks the server through JsonDataConfig.redCreate to create
 * a red envelope for the stream set by setStream. Tapping send checks both fields, builds the
 * request and starts the call. On success the returned RedInfo is kept for getRedInfo and the
 * dialog closes. On error a toast shows the message and the dialog stays open.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.RedInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RedEnvelopeDialog extends BaseDialog implements View.OnClickListener {

    EditText money;
    EditText count;
    ImageView redsend;
    ImageView close;
    /**
     * Blocks repeat taps on send while a request is pending. A failed field check, a success and
     * an error each clear it.
     */
    private boolean isOpen;
    private String moneys;
    private String counts;
    private String stream;
    public void setStream(String stream){
        this.stream=stream;
    }
    /**
     * Null until a request succeeds, so it is still null after a close tap or a failed request.
     */
    RedInfo redInfo;

    public RedInfo getRedInfo() {
        return redInfo;
    }

    public RedEnvelopeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_redenvelope;
    }

    @Override
    public void init() {
        money = findViewById(R.id.money);
        count = findViewById(R.id.count);
        redsend = findViewById(R.id.redsend);
        close = findViewById(R.id.close);
    }

    @Override
    public void logic() {
        redsend.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redsend: {
                if (isOpen) {
                    return;
                } else {
                    isOpen = true;
                    getdata();
                }
            }
            break;
            case R.id.close: {
                dismiss();
            }
            break;
        }

    }

    public void getdata() {
        // TextUtils.isEmpty rejects only empty text, so a value made of spaces passes. The amount
        // is checked before the count.
        if (TextUtils.isEmpty(money.getText().toString())) {
            LogUtil.toast(context, "请输入红包金额！");
            isOpen = false;
            return;
        }
        if (TextUtils.isEmpty(count.getText().toString())) {
            LogUtil.toast(context, "请输入红包个数！");
            isOpen = false;
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("money", money.getText().toString());
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("number", count.getText().toString());
        map.put("stream", stream);


        JsonDataConfig.redCreate(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object o) {
                dismiss();
                isOpen = false;
                // The reply is cast to RedInfo, then the typed amount and count are written into
                // it through setMoney and setIs_max.
                redInfo = (RedInfo) o;
                redInfo.setMoney(money.getText().toString());
                redInfo.setIs_max(count.getText().toString());
                dismiss();
            }

            @Override
            public void error(String msg) {
                LogUtil.toast(context, msg);
                isOpen = false;
            }
        });

    }
}
