/*
 * Shows a book's introduction: four strings read from the fragment arguments in onStart are
 * written into text views in init, each defaulting to an empty string when missing.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class BookIntroduceFragment extends BaseFragment {

    private String create_time;
    private String word_number;
    private String book_number;
    private String description;
    private TextView tv_number,tv_time,tv_geshi,tv_data,tv_jieshao;
    @Override
    public void onStart(Bundle savedInstanceState) {
        create_time = getArguments().getString("create_time","");
        word_number = getArguments().getString("word_number","");
        book_number = getArguments().getString("book_number","");
        description = getArguments().getString("description","");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_introduce;
    }

    @Override
    public void init(View view) {
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_geshi = (TextView) view.findViewById(R.id.tv_geshi);
        tv_data = (TextView) view.findViewById(R.id.tv_data);
        tv_jieshao = (TextView) view.findViewById(R.id.tv_jieshao);
        tv_number.setText(word_number);
        tv_time.setText(create_time);
        // book_number is shown in tv_geshi, while tv_data always shows the fixed text "5M" rather
        // than an argument.
        tv_geshi.setText(book_number);
        tv_jieshao.setText(description);
        tv_data.setText("5M");
    }

    @Override
    public void logic() {

    }
}
