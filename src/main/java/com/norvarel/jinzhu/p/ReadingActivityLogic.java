/*
 * Drives the reading screen: it loads a chapter for the view, adds bookmarks, and runs a popup
 * menu for writing a review, searching and removing the book from the shelf. getData either loads
 * a chapter directly or first fetches the book's directory and opens its first entry; bookcontent
 * then fetches the chapter and hands it to ReadingActivityView.setData. The shared loadingDialog
 * is opened in getData and closed in bookcontent's callbacks, so getData has to run first. inShelf
 * starts at 1 and drops to 0 after a successful removal, which then blocks any further removal.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookDirectory;
import com.norvarel.jinzhu.m.bean.Bookchapterinfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.BookReviewActivity;
import com.norvarel.jinzhu.v.activity.BookSearchActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.ReadingActivityView;
import com.norvarel.jinzhu.v.utils.CommonPopupWindow;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadingActivityLogic {
    private boolean isopen = false;

    Activity activity;
    ReadingActivityView IView;
    TextView tv_add;
    private CommonPopupWindow.LayoutGravity layoutGravity;

    private CommonPopupWindow window;
    Bookchapterinfo bookchapterinfo;
    LoadingDialog loadingDialog;
    /**
     * Shelf state for the current book: 1 until a removal succeeds, then 0; the remove menu entry
     * checks it before asking the server.
     */
    int inShelf = 1;

    public ReadingActivityLogic(Activity activity, ReadingActivityView IView) {
        this.activity = activity;
        this.IView = IView;

    }


    /**
     * Starts a chapter load behind a loading dialog; bs picks whether id is a book id (resolved
     * through the directory) or already a chapter id.
     */
    public void getData(String id, String bs) {
        // The dialog is created once and reused by later calls, and bookcontent dismisses this
        // same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        // bs must be non-null; with "1" the id goes out as book_id, and any other value sends it
        // straight on as chapter_id.
        if (bs.equals("1")) {
            Map<String, String> map = new HashMap<>();
            map.put("book_id", id);
            map.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.bookdirectory(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    // Expects at least one directory entry; the first entry's aid becomes the
                    // chapter id, and the dialog stays up until bookcontent's callback closes it.
                    String id = ((List<BookDirectory>) data).get(0).getAid();

                    bookcontent(id);
                }

                @Override
                public void error(String e) {
                    loadingDialog.dismiss();
                    LogUtil.toast(activity, e);
                }
            });

        } else {
            bookcontent(id);
        }

    }

    /**
     * Requests one chapter by chapter_id plus the user token; both outcomes close loadingDialog,
     * so the dialog must already exist from getData.
     */
    public void bookcontent(String id) {

        Map<String, String> map = new HashMap<>();

        map.put("chapter_id", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.bookchapterinfo(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                // Kept in a field as well as passed to the view, so the latest loaded chapter is
                // available to this object.
                bookchapterinfo = (Bookchapterinfo) data;
                IView.setData(bookchapterinfo);
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(activity, e);

            }
        });

    }

    /**
     * Dispatches the reading screen's toolbar clicks: bookmark, back, and the menu anchor.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_mark:
                // When CommonConfig.isLogin returns true the user is sent to LoginActivity and no
                // bookmark dialog appears.
                if (CommonConfig.isLogin(activity)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }

                CloseSelectorDialog selectorDialog = new CloseSelectorDialog(activity);
                selectorDialog.setContent("确定添加书签吗？");
                // The choice is read only once the dialog closes, so the bookmark request goes out
                // only after a confirmed dismissal.
                selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (selectorDialog.isSure()) {
                            booksetmark();
                        }
                    }
                });
                selectorDialog.show();
                break;
            case R.id.ll_back:
                activity.finish();
                break;

            case R.id.ll_right:

                showPopupWindow(v);
                break;
        }

    }

    /**
     * Builds a fresh popup on every call and stores it in window; the item listeners dismiss
     * through that field, so they act on the most recently shown popup.
     */
    public void showPopupWindow(View view) {
        window = new CommonPopupWindow(activity, R.layout.bookpopupwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                LinearLayout ll_write = (LinearLayout) view.findViewById(R.id.ll_write);
                LinearLayout ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
                LinearLayout ll_delect = (LinearLayout) view.findViewById(R.id.ll_delect);


                ll_write.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each menu item repeats the same gate: if isLogin returns true it opens
                        // LoginActivity and leaves the popup open.
                        if (CommonConfig.isLogin(context)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(activity, BookReviewActivity.class);
                        // The review screen gets the book id saved in SaveInfo, not the chapter id
                        // used for reading.
                        intent.putExtra("id", SaveInfo.getBookId(activity));
                        activity.startActivity(intent);
                        window.getPopupWindow().dismiss();
                    }
                });


                ll_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CommonConfig.isLogin(context)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(activity, BookSearchActivity.class);
                        activity.startActivity(intent);

                        window.getPopupWindow().dismiss();
                    }
                });

                ll_delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CommonConfig.isLogin(context)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        // After one successful removal inShelf is 0, so a second attempt only
                        // shows a toast and sends no request.
                        if (inShelf == 0) {
                            LogUtil.toast(activity, "已经移除过书架了");

                            return;

                        }
                        CloseSelectorDialog selectorDialog = new CloseSelectorDialog(activity);
                        selectorDialog.setContent("确定移除书架吗？");
                        selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (selectorDialog.isSure()) {
                                    bookmove();
                                    // The popup closes only on a confirmed removal; cancelling
                                    // leaves it open.
                                    window.getPopupWindow().dismiss();
                                }
                            }
                        });
                        selectorDialog.show();


                    }
                });

            }

            @Override
            protected void initEvent() {

            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(132);

        window.showBashOfAnchor(view, layoutGravity, 0, 0);

    }


    /*
     *移除书籍
     */
    private void bookmove() {
        // A local dialog, separate from the loadingDialog field, so a removal does not interfere
        // with the dialog used for chapter loading.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("book_id", SaveInfo.getBookId(activity));
        JsonDataConfig.bookadd(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                CloseDialog dialog = new CloseDialog(activity);
                dialog.setContent("移除成功");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                        // inShelf changes only when the success dialog is dismissed, not when the
                        // server answers.
                        inShelf = 0;

                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(activity, e);
            }
        });

    }


    /**
     * Sends a bookmark for the chapter id and description stored in the "title" preferences;
     * missing keys become empty strings.
     */
    private void booksetmark() {

        SharedPreferences spf = activity.getSharedPreferences("title", Context.MODE_PRIVATE);
        String id = spf.getString("chapter_id", "");
        spf.getString("page", "");


        String desc = spf.getString("desc", "");
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("chapter_id", id);
        // page is always sent as "0" and is_user and is_end as fixed values, whatever the
        // preferences hold.
        map.put("page", "0");
        map.put("is_user", "1");
        map.put("desc", desc);
        map.put("is_end", "0");
        JsonDataConfig.booksetmark(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                Toast.makeText(activity, "书签添加成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity, e);
            }
        });
    }
}
