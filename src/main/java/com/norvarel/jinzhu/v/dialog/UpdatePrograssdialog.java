/*
 * Downloads a file from url into the root of external storage under a fixed file name, using
 * OkHttpUtils, and shows percent progress in a numbered bar and a text label. logic starts the
 * download, so setUrl must be called before it runs. Progress reaches the views through a Handler.
 * On success the downloaded File goes to the ProgressListener, if one is set, and the dialog stays
 * open. On failure the dialog closes and the error message is shown as a toast.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.utils.HorizontalProgressBarWithNumber;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class UpdatePrograssdialog extends BaseDialog {
    HorizontalProgressBarWithNumber progress;
    TextView progresstv;
    String url;
    ProgressListener progressListener;
    /**
     * The Handler is built with no Looper argument, so it binds to the thread that creates the
     * dialog, and its view updates run there. msg.what carries the percent as a whole number.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progress.setProgress(msg.what);
            progresstv.setText("正在下载更新，已完成"+msg.what+"%");
        }
    };
    public UpdatePrograssdialog(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_prograss;
    }

    @Override
    public void init() {
        progress=findViewById(R.id.progress);
        progresstv=findViewById(R.id.progresstv);
        progress.setMax(100);
    }

    @Override
    public void logic() {
        upload(url);
    }

    private void upload(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(),"xingshuo.apk" ) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        LogUtil.toast(context, e.getMessage());
                    }

                    @Override
                    public void inProgress(float progres, long total, int id) {
                        LogUtil.e("aaaaa",progres+"");
                        handler.sendEmptyMessage((int)(progres*100));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (progressListener!=null){
                            progressListener.success(response);
                        }
                    }
                });
    }

    public interface ProgressListener{
        void success(File file);
    }
}
