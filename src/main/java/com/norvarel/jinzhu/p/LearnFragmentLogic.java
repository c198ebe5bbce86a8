/*
 * Fills the learn tab from four independent requests that getData starts together: banner,
 * categories, hot books and exam-prep books. Each request pushes its own result to
 * LearnFragmentView. Their completion order is not fixed. Both bookhot and booklist call
 * refreshLoad, so it can run twice for one getData. The category list, with an appended "全部"
 * entry, is kept in list, and homeclassOnclick maps positions against it, so category clicks need
 * bookcolumn to have succeeded first. onClick reloads hot books behind a loading dialog or opens
 * book search.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.AllBookSearchActivity;
import com.norvarel.jinzhu.v.activity.AllcategoriesActivity;
import com.norvarel.jinzhu.v.activity.WorkplaceActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.LearnFragmentView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnFragmentLogic {

    Context context;
    LearnFragmentView IView;

    public LearnFragmentLogic(Context context, LearnFragmentView IView) {
        this.context = context;
        this.IView = IView;
    }

    public void getData() {
        bookbanner();//图片
        bookcolumn();//类目
        bookhot();//精品
        booklist();//备考
    }

    public void bookbanner() {
        Map<String, String> map = new HashMap<>();
        // The banner request carries the saved UserToken. Its error callback is empty, so a
        // failure leaves the banner unchanged and shows nothing.
        map.put("UserToken", SaveInfo.getToken(context));

        JsonDataConfig.bookBanner(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<Advertising> list = (List<Advertising>) data;
                IView.setadvertising(list);
            }

            @Override
            public void error(String e) {

            }
        });
    }

    public void bookcolumn() {
        JsonDataConfig.bookcolumn(context, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Kept in the field so homeclassOnclick can resolve clicked positions against the
                // exact list shown.
                list = (List<HomeClassInfo>) data;
                if (list.size() > 3) {
                    i++;
                }
                HomeClassInfo homeClassInfo = new HomeClassInfo();
                homeClassInfo.setName("全部");
                homeClassInfo.setImgId(R.drawable.book_06);
                // The appended "全部" entry is always last, uses a local drawable and has no aid.
                // For example, 5 server entries give a list of size 6 whose index 5 is this entry.
                list.add(homeClassInfo);
                IView.setHomeClassData(list);


            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
            }
        });

    }

    public void bookhot() {
        JsonDataConfig.bookhot(context, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<GoodBook> datas = (List<GoodBook>) data;
                IView.setgoodbook(datas);
                IView.refreshLoad();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
                IView.refreshLoad();
            }
        });
    }


    public void booklist() {
        JsonDataConfig.booklist(context, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<WorkBook> workBooks = (List<WorkBook>) data;
                IView.setwirkbook(workBooks);
                IView.refreshLoad();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
                IView.refreshLoad();
            }
        });
    }

    int i = 3;
    List<HomeClassInfo> list;

    /**
     * Server entries open WorkplaceActivity for that list entry. The appended last entry opens
     * AllcategoriesActivity. Any other position does nothing.
     */
    public void homeclassOnclick(int i) {
        Intent intent;
        // With 5 server entries (size 6), positions 0 to 4 open WorkplaceActivity with that
        // entry's aid and name. Position 5 opens AllcategoriesActivity, and -1 or 6 match neither
        // branch.
        if (i >= 0 && i < list.size() - 1) {
                intent = new Intent(context, WorkplaceActivity.class);
                intent.putExtra("column_id", list.get(i).getAid());
                intent.putExtra("name", list.get(i).getName());
                context.startActivity(intent);


        } else if (i == list.size() - 1) {
                intent = new Intent(context, AllcategoriesActivity.class);
                context.startActivity(intent);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodbookother:
                // The dialog is final so both callbacks can dismiss it. On error a fixed "加载失败"
                // toast replaces the server message, and refreshLoad is not called.
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                JsonDataConfig.bookhot(context, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        List<GoodBook> datas = (List<GoodBook>) data;
                        IView.setgoodbook(datas);
                        IView.refreshLoad();
                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });


                break;
            case R.id.search:
                Intent intent=new Intent(context,AllBookSearchActivity.class);
                context.startActivity(intent);
                break;

        }
    }


}
