/*
 * Controls a book detail screen. addBookInfo loads the book behind a loading dialog, stores it and
 * shows it in the view. It then calls addFragment, which builds the directory, introduction and
 * comments fragments from that book and hands them to the view's pager. Clicks open the reader for
 * the stored book, close the screen, or open the VIP page in a web view. When CommonConfig.isLogin
 * returns true, that last click opens the login screen instead.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.ReadingActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.fragment.BookCommentsFragment;
import com.norvarel.jinzhu.v.fragment.BookDirectoryFragment;
import com.norvarel.jinzhu.v.fragment.BookIntroduceFragment;
import com.norvarel.jinzhu.v.interfaces.BookInfoActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookInfoActivityLogic {
      Activity activity;
    BookInfoActivityView IView;
    /**
     * Null until addBookInfo succeeds. addFragment dereferences it, and the reading buttons are
     * ignored while it is null.
     */
    private BookInfo bookInfo;
    private BookDirectoryFragment directoryFragment;
    private BookIntroduceFragment introduceFragment;
    private BookCommentsFragment  commentsFragment;
    /**
     * Created on the first addBookInfo call and reused, so repeated loads show the same dialog
     * instance.
     */
    LoadingDialog loadingDialog;
public BookInfoActivityLogic(Activity activity, BookInfoActivityView IView){
    this.activity=activity;
    this.IView=IView;
}
    int bs=0;
    public void getdata(int tag){
        switch (tag){
            case 1:

              break;
        }
    }

    /**
     * Must run only after bookInfo is set, because every bundle reads from it; addBookInfo calls
     * it from its success callback. The directory and comments fragments both receive the book's
     * aid under "id". The introduction receives create_time, word_number, book_number and
     * description.
     */
    public void addFragment() {
        directoryFragment = new BookDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", bookInfo.getAid());
       directoryFragment.setArguments(bundle);

        introduceFragment = new BookIntroduceFragment();
        // Each fragment gets a fresh Bundle, so no arguments are shared between fragments.
        bundle = new Bundle();
        bundle.putString("create_time",bookInfo.getCreate_time());
        bundle.putString("word_number",bookInfo.getWord_number());
        bundle.putString("book_number",bookInfo.getBook_number());
        bundle.putString("description",bookInfo.getDescription());
       introduceFragment.setArguments(bundle);
        commentsFragment = new BookCommentsFragment();
        bundle = new Bundle();
         bundle.putString("id", bookInfo.getAid());
       commentsFragment.setArguments(bundle);

        // The list order sets the pager order: directory first, then introduction, then comments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(directoryFragment);
        fragments.add(introduceFragment);
        fragments.add(commentsFragment);
        IView.setViewPager(fragments);
    }

    public void addBookInfo(String id){
    if(loadingDialog==null){
        loadingDialog=new LoadingDialog(activity);
    }
        loadingDialog.show();
    Map<String, String> map = new HashMap<>();
    map.put("book_id",id);
    map.put("UserToken", SaveInfo.getToken(activity));
    JsonDataConfig.bookinfo(map, new OnDataStateListener() {
        @Override
        public void getData(Object bean) {
            // On success the book is stored before the view and the fragments use it. On error
            // only the dialog is dismissed and a toast is shown, so bookInfo keeps any earlier
            // value.
            loadingDialog.dismiss();
            bookInfo= (BookInfo) bean;
            IView.setBookInfoData(bookInfo);
            addFragment();
        }

        @Override
        public void error(String message) {
            loadingDialog.dismiss();
            LogUtil.toast(activity,message);
        }
    });

}

public void onClick(View v){
    switch (v.getId()){
        // Both reading buttons open the same reader with identical extras.
        case R.id.ll_yuedu:
        case R.id.ll_shidu:
            if (bookInfo == null) {
                break;
            }
            Intent intent =new Intent(activity, ReadingActivity.class);
            // The book's aid goes to the reader as chapter_id, alongside the fixed extras bs "1"
            // and mark "0". The aid is also saved through SaveInfo.saveBookId just before the
            // reader starts.
            intent.putExtra("chapter_id",bookInfo.getAid());
            intent.putExtra("bs","1");
            intent.putExtra("jianjie",bookInfo.getShort_title());
            intent.putExtra("imageurl",bookInfo.getThumb());
            intent.putExtra("mark","0");
            LogUtil.e("###id",bookInfo.getAid());
            SaveInfo.saveBookId(activity,bookInfo.getAid());
            activity.startActivity(intent);
            break;
        case R.id.back:
            activity.finish();
            break;
        case R.id.right:
            // Opens LoginActivity when isLogin returns true, and the VIP web page otherwise.
            if (CommonConfig.isLogin(activity)) {
                Intent intent1 = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent1);
            } else {

                Intent intent1 = new Intent(activity, WebViewActivity.class);
                intent1.putExtra("title", "我的VIP");
                Map<String, String> map = new HashMap<>();
                // Builds the VIP page URL with an empty map of extra parameters and passes it to
                // the web view as "url".
                String url = JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, map, true);
                intent1.putExtra("url", url);
                activity.startActivity(intent1);
            }
            break;
    }
}
}
