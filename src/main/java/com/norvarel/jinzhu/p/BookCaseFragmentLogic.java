/*
 * Fetches pages of the user's book collection for a bookcase fragment. Both request methods send
 * the token and the page number and deliver the returned list to setReadingData. initFinishData
 * differs only by the extra is_end parameter and by how it handles errors. refreshLoad follows
 * each successful load, so the view is told that the load has ended.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.BookCaseFragmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCaseFragmentLogic {
    Context context;
    BookCaseFragmentView IView;
    public BookCaseFragmentLogic(Context context, BookCaseFragmentView IView){
        this.context   = context;
        this.IView = IView;
    }

    /**
     * An alias that forwards the same page to initData.
     */
    public void getData(int page){
        initData(page);
    }

    /**
     * The page is sent as its decimal string, so 2 becomes "2"; no range is checked here.
     */
    public void initData(int page){
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page", page + "");
        JsonDataConfig.bookcollectionList(map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
              List<BookCollection>  list = (List<BookCollection>) bean;
              IView.setReadingData(list);
              IView.refreshLoad();
            }

            @Override
            public void error(String message) {
              // On error the list is left untouched, but refreshLoad still runs, so the view still
              // learns that loading has ended.
              IView.refreshLoad();
            }
        });

    }

    /**
     * Same request as initData plus is_end set to "0". Results also go to setReadingData followed
     * by refreshLoad. Errors are ignored here; initData calls refreshLoad on error.
     */
    public void initFinishData(int page){
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page", page + "");
        map.put("is_end","0");
        JsonDataConfig.bookcollectionList(map, new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                List<BookCollection>  list = (List<BookCollection>) bean;
                IView.setReadingData(list);
                IView.refreshLoad();
            }

            @Override
            public void error(String message) {

            }
        });

    }
}
