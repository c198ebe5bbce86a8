/*
 * Runs a screen for editing one chapter: it loads a chapter's title and video, lets the user
 * record a video, pick one or choose an audio file, uploads that file, plays the result in the
 * Tencent player and saves the chapter. An upload runs in up to three steps: upload asks uploadsso
 * for a bean; code "304" plays that bean's path at once, and any other code leads to
 * uploodingVideo posting the file to the bean's host and then getUploadResult fetching the media
 * bean with the saveToken. The fields url, updatSSOBean, upload and chapterBean carry state from
 * one step to the next. Player callbacks pass through handler messages 2, 4 and 5 to the view, and
 * saveChapterInfo sends whichever video id is current.
 */
package com.norvarel.jinzhu.p;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChapterBean;
import com.norvarel.jinzhu.m.bean.UpdatSSOBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.HeadSelectorDialog;
import com.norvarel.jinzhu.v.dialog.MusicDialog;
import com.norvarel.jinzhu.v.interfaces.ChapterDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.utils.Formatter;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MD5;
import com.norvarel.jinzhu.v.utils.SearchMsicutils;
import com.norvarel.jinzhu.v.utils.TencentMediaPlayer;
import com.norvarel.jinzhu.v.utils.UriandFilePathutils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChapterDetailActivityLogic implements TencentPlayerListener {

    ChapterDetailActivityView IView;
    Activity activity;
    TencentMediaPlayer tencentMediaPlayer;
    /**
     * Remembered play state, set on every start or toggle; onResme reads it so a video the user
     * paused stays paused.
     */
    private boolean isPlay;
    /**
     * Local path of the chosen file, set by the dialogs or onActivityResult and read by the upload
     * button and uploodingVideo.
     */
    private String url;
    /**
     * Last total length in seconds reported by prograss; used to spot a change in length and, at
     * the end, to fill the bar.
     */
    private int time;
    private String courseid;
    private ChapterBean chapterBean;
    /**
     * Response from uploadsso; uploodingVideo reads its form fields and host, and getUploadResult
     * reads its saveToken.
     */
    UpdatSSOBean updatSSOBean;
    /**
     * Final media bean with path and id; when not null, saveChapterInfo uses its id instead of the
     * loaded chapter's video id.
     */
    UpdatSSOBean upload;

    /**
     * Must be set before saveChapterInfo, or course_id goes into the request as null.
     */
    public void setCourseid(String courseid) {
        this.courseid = courseid;

    }

    public ChapterDetailActivityLogic(ChapterDetailActivityView IView, Activity activity) {
        this.IView = IView;
        this.activity = activity;
        tencentMediaPlayer = new TencentMediaPlayer(activity);
    }

    /**
     * Call before any playback; registering this object as listener is what makes prograss and
     * playend reach the view.
     */
    public void initMediaPlayer(TXCloudVideoView surfaceView) {
        tencentMediaPlayer.init(surfaceView);
        tencentMediaPlayer.setTencentPlayerListener(this);
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            // The toggle follows the player's real state, not the isPlay field, and then stores
            // the new state.
            case R.id.playe:
                if (tencentMediaPlayer.isPlay()) {
                    isPlay = false;
                    tencentMediaPlayer.onPause();
                } else {
                    isPlay = true;
                    tencentMediaPlayer.onResume();
                }
                if (IView != null)
                    IView.setPlayers(isPlay);
                break;

            case R.id.selectorvido:
                final HeadSelectorDialog headSelectorDialog = new HeadSelectorDialog(activity);
                headSelectorDialog.setType(1);
                headSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        // Positions 3, 4 and 5 pick record, choose video or choose audio; case 5
                        // falls into default, which only breaks.
                        switch (headSelectorDialog.getPostion()) {
                            case 3:

                                recordVideo();
                                break;
                            case 4:
                                createVideoItent();
                                break;
                            case 5:
                                createAudio();

                            default:
                                break;
                        }
                    }
                });
                headSelectorDialog.show();
                break;
            // Nothing happens until a file path has been chosen.
            case R.id.upload:
                if (url != null)
                    upload(url);
                break;
            case R.id.right:
            case R.id.sure:
                saveChapterInfo();
                break;
            default:
                break;
        }

    }

    /**
     * Progress is in the seek bar's units, and message 4 sets the bar's max to the total length in
     * seconds.
     */
    public void onStopTrackingTouch(int progress) {
        IView.setPlayers(true);
        tencentMediaPlayer.seek(progress);

    }


    /**
     * Created on the thread that builds this object; message 2 fills the bar to the total, 4 sets
     * the bar max from arg1, and 5 sets buffer from arg1 and position from arg2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                IView.setProgressBar(time);
            }
            if (msg.what == 4) {
                IView.setSeekbarMax(msg.arg1);

            }
            if (msg.what == 5) {
                IView.setProgressBuffer(msg.arg1);
                IView.setProgressBar(msg.arg2);

            }

        }
    };


    @Override
    public void playfirst() {

    }

    @Override
    public void playstart() {


    }

    @Override
    public void playend() {
        // Fills the progress bar to the full length when playback ends.
        handler.sendEmptyMessage(2);

    }

    @Override
    public void playLoading() {

    }

    @Override
    public void netdisconnect() {

    }

    @Override
    public void waringreconnect() {

    }

    @Override
    public void playerror() {

    }

    /**
     * The total comes in seconds, so it is multiplied by 1000 for formatTime. For example, a first
     * call with alltime 90 stores 90, shows the time for 90000 ms and sets the bar max to 90; a
     * later call with prograss 30 sends message 5 with 30 as position and duration as buffer. When
     * prograss reaches alltime no message is sent, and playend fills the bar.
     */
    @Override
    public void prograss(int prograss, int duration, int alltime) {
        if (alltime != time) {
            time = alltime;
            IView.setAlltime(Formatter.formatTime(alltime * 1000));
            LogUtil.e("sssss11111", alltime + "");

            Message message = new Message();
            message.arg1 = alltime;
            message.what = 4;
            handler.sendMessage(message);
        }
        if (prograss < alltime) {
            Message message = new Message();
            message.arg1 = duration;
            message.arg2 = prograss;
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    /**
     * Asks the camera for high quality (1) and a limit of 300 seconds; the result comes back with
     * request code 7000.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5 * 60);

        activity.startActivityForResult(intent, 7000);
    }

    /**
     * The picked video comes back with request code 8000.
     */
    private void createVideoItent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");

        Intent wrapperIntent = Intent.createChooser(intent, "选择视频");
        activity.startActivityForResult(wrapperIntent, 8000);
    }

    /**
     * On dismiss, a chosen song's path is turned into a media Uri and back into a file path, which
     * becomes url; the upload still waits for the upload button.
     */
    private void createAudio() {
        final MusicDialog musicDialog = new MusicDialog(activity);
        musicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (musicDialog.getSong() != null) {
                    url = null;
                    url = UriandFilePathutils.getPathFromUri(activity, SearchMsicutils.getMediaUriFromPath(activity, musicDialog.getSong().path));
                    File file = new File(url);
                    IView.setFilename(file.getName());

                }
            }
        });
        musicDialog.show();
    }

    /**
     * The activity must forward its results here; data is read only when the result is OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            result = data.getData();
        }
        if (requestCode == 7000
                && resultCode == Activity.RESULT_OK && result != null) {
            url = null;
            url = UriandFilePathutils.getPathFromUri(activity, result);
            File file = new File(url);
            IView.setFilename(file.getName());
        }
        // For 8000 the filename is shown again even on cancel, so an earlier url stays visible.
        if (requestCode == 8000) {

            if (resultCode == Activity.RESULT_OK && result != null) {
                url = null;
                url = UriandFilePathutils.getPathFromUri(activity, result);
            }
            if (url != null) {
                File file = new File(url);
                IView.setFilename(file.getName());
            }
        }
    }

    /**
     * Sends file metadata: name, size in bytes, MD5, a content type guessed from the name, and
     * length in whole seconds. For example, a MediaPlayer duration of 125400 ms gives filetime
     * "125"; if prepare throws, filetime is left out. The player is released in finally on both
     * paths.
     */
    @SuppressLint("NewApi")
    public void upload(String uri) {
        File file = new File(uri);
        Map<String, String> map = new HashMap<String, String>();
        LogUtil.e("file22", file.getName());
        if (!TextUtils.isEmpty(file.getName()))
            map.put("filename", file.getName());
        map.put("filesize", file.length() + "");
        map.put("filemd5", MD5.md5sum(file));

        MimeTypeMap.getFileExtensionFromUrl(uri);
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(uri);
        LogUtil.e("file22", type + "");
        if (!TextUtils.isEmpty(type))
            map.put("filetype", type);

        MediaPlayer meidaPlayer = new MediaPlayer();
        try {
            meidaPlayer.setDataSource(file.getPath());
            meidaPlayer.prepare();
            long time = meidaPlayer.getDuration();
            LogUtil.e("ccccc", time + "");
            map.put("filetime", time / 1000 + "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            meidaPlayer.release();
        }


        JsonDataConfig.uploadsso(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {

                        updatSSOBean = (UpdatSSOBean) o;
                        // With code "304" the returned bean is used as the finished upload, so it
                        // is played at once and no file is sent.
                        if ("304".equals(updatSSOBean.getCode())) {
                            upload = (UpdatSSOBean) o;
                            // Stops current playback first so the new path starts fresh.
                            if (tencentMediaPlayer.isPlay())
                                tencentMediaPlayer.stop();
                            tencentMediaPlayer.start(upload.getPath());
                            isPlay = true;
                            IView.setPlayers(true);
                            IView.setVideoShow(0);


                        } else
                            uploodingVideo();
                    }

                    @Override
                    public void error(String s) {
                        LogUtil.toast(activity, "上传失败");
                    }
                }

        );
    }

    /**
     * Depends on updatSSOBean from upload and on url, so it must only run after that response
     * arrives. It posts the file with the signed form fields to the returned host.
     */
    public void uploodingVideo() {
        IView.setFilename("上传中....");
        File file = new File(url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", updatSSOBean.getKey());

        map.put("policy", updatSSOBean.getPolicy());
        map.put("OSSAccessKeyId", updatSSOBean.getOSSAccessKeyId());
        map.put("success_action_status", updatSSOBean.getSuccess_action_status() + "");

        map.put("signature", updatSSOBean.getSignature());

        HttpUtils.postHttpUploadFile("videoupload", updatSSOBean.getHost(), map, file.getName(), file, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.toast(activity, "上传失败");
                IView.setFilename("上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("uploadsso", response + "    " + id);
                // The file post alone does not give a playable bean; the saveToken step does.
                getUploadResult();

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // The fraction is rounded up to two places and parsed back with the same default
                // locale, so grouping and decimal marks round-trip before scaling to a percent.
                LogUtil.e("aaaaaa", progress + "    " + formatDouble3(progress));
                try {
                    IView.setFilename("上传进度" + NumberFormat.getNumberInstance().parse(formatDouble3(progress)).doubleValue() * 100 + "%");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * At most two decimals, always rounded up, with the default locale's marks; for example 0.121
     * becomes "0.13".
     */
    public static String formatDouble3(double d) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留两位小数
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.UP);
        return nf.format(d);
    }

    /**
     * Trades the saveToken from updatSSOBean for the media bean, stores it in upload and starts
     * playing its path.
     */
    public void getUploadResult() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("saveToken", updatSSOBean.getSaveToken());
        JsonDataConfig.uploadmedia(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {

                        IView.setFilename("上传成功");
                        upload = (UpdatSSOBean) o;

                        if (tencentMediaPlayer.isPlay())
                            tencentMediaPlayer.stop();
                        tencentMediaPlayer.start(upload.getPath());
                        isPlay = true;
                        IView.setPlayers(true);
                        IView.setVideoShow(0);

                    }

                    @Override
                    public void error(String s) {
                        LogUtil.toast(activity, "上传失败");
                        IView.setFilename("上传失败");
                    }
                }

        );
    }

    /**
     * onPuse does not clear isPlay, so a video that was playing resumes here.
     */
    public void onResme() {
        if (isPlay)
            tencentMediaPlayer.onResume();
    }

    public void onDestory() {
        tencentMediaPlayer.onDestroy();
        // Drops pending progress messages so none reach the view after the screen closes.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void onPuse() {

        tencentMediaPlayer.onPause();
    }

    /**
     * Does nothing for an empty aid. The video is prepared and shown only when the chapter has a
     * video URL, and failures are ignored.
     */
    public void getDeatail(String aid) {
        if (TextUtils.isEmpty(aid))
            return;
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", aid);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.chapterDetail(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object o) {
                chapterBean = (ChapterBean) o;
                if (!TextUtils.isEmpty(chapterBean.getVideo_url())) {
                    tencentMediaPlayer.prepare(chapterBean.getVideo_url());
                    isPlay = true;
                    IView.setPlayers(true);
                    IView.setVideoShow(0);
                }
                if (!TextUtils.isEmpty(chapterBean.getTitle())) {
                    IView.settitle(chapterBean.getTitle());
                }
            }

            @Override
            public void error(String s) {

            }
        });


    }

    /**
     * Needs a chapter name and a video, either a new upload or a loaded chapter, and checks them
     * in that order. A new upload's id wins over the loaded chapter's video id, and aid is sent
     * only when a chapter was loaded. On success the activity closes with RESULT_OK; on error
     * nothing happens.
     */
    public void saveChapterInfo() {
        if (TextUtils.isEmpty(IView.getChaptername())) {
            LogUtil.toast(activity, "请填写章节名称！");
            return;
        }
        if (upload == null && chapterBean == null) {
            LogUtil.toast(activity, "请上传视频！");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseid);
        map.put("title", IView.getChaptername());
        map.put("UserToken", SaveInfo.getToken(activity));
        if (upload != null)
            map.put("video_id", upload.getId());
        else
            map.put("video_id", chapterBean.getVideo_id());
        if (chapterBean != null)
            map.put("aid", chapterBean.getAid());

        JsonDataConfig.saveChapter(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object o) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void error(String s) {

            }
        });
    }
}
