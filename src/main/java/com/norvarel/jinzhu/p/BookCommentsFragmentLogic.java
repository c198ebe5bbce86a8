/*
 * Requests one page of comments for a book using the user's token. It passes the returned list to
 * the view, or on failure toasts the message and calls onError.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.BookCommentsFragmentView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCommentsFragmentLogic {
    Context context;
    BookCommentsFragmentView IView;
    public BookCommentsFragmentLogic(Context context, BookCommentsFragmentView IView){
        this.context = context;
        this.IView = IView;
    }

    /**
     * pageno becomes the page parameter as a string, and id goes into the map as book_id without
     * any check.
     */
    public void setData(int pageno,String id){
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page",pageno+"");
        map.put("book_id",id);
        JsonDataConfig.bookcommentList(map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
               // A raw List cast: the element type is whatever bookcommentList produced, and the
               // view receives it without conversion.
               List list = (List) bean;
                IView.setdata(list);
            }

            @Override
            public void error(String message) {
                LogUtil.toast(context,message);
                IView.onError();
            }
        });
    }

}
