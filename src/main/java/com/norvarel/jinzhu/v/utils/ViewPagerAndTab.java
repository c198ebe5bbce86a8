/*
 * Drives a four-tab bottom bar, where each tab is a layout, an icon and a label, and keeps it in
 * step with a ViewPager. All twelve views click through onClick, which turns the view id into a
 * tab number 1 to 4 via selector, paints the new tab as selected and the previous tab (oldid) as
 * unselected, then passes the zero-based index to the listener and the pager. The constructor
 * looks the views up by id, so it must run after the activity's layout is set.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class ViewPagerAndTab implements View.OnClickListener {
    private Activity activity;
    private ViewPager vp;
    //选择,未选择
    private int[] selectorLogoID ={R.drawable.home,R.drawable.study,R.drawable.buy,R.drawable.min};
    /**
     * Unselected icons, in the same tab order as selectorLogoID; the index is the tab number minus
     * one.
     */
    private int[] selectorLogoIDno ={R.drawable.homeno,R.drawable.study_no,R.drawable.buy_no,R.drawable.minno};
    /**
     * textcolor paints unselected labels and textcolotselector the selected one.
     */
    private int textcolor= R.color.textcolor_hint;
    private int textcolotselector= R.color.textcolor;
    private LinearLayout homel,datal,messagel,myl;
    private ImageView homelogo,datalogo,msglogo,mylogo;
    private PercentTextView homen,datan,msgn,myn;
    /**
     * oldid is the selected tab, 1 to 4. newID is written by both selector and onClick, so it also
     * keeps the last tab resolved even when no switch followed.
     */
    private int oldid=0,newID=0;

    /**
     * Receives the zero-based index of a newly chosen tab; it is not called when the shown tab is
     * tapped again or when the message tab opens the login screen.
     */
    public interface OnItemSelectoin{
        public void onItemSelection(int position);
    }

    private OnItemSelectoin onItemSelectoinListener;
    public void setOnItemSelectoinListener(OnItemSelectoin onItemSelectoinListener) {
        this.onItemSelectoinListener = onItemSelectoinListener;
    }

    public ViewPagerAndTab(Activity activity, ViewPager vp) {
        this.activity = activity;
        this.vp=vp;
        homel=(LinearLayout)activity.findViewById(R.id.home);
        homelogo=(ImageView)activity.findViewById(R.id.home_logo);
        homen=(PercentTextView) activity.findViewById(R.id.homename);
        datal=(LinearLayout)activity.findViewById(R.id.data);
        datalogo=(ImageView)activity.findViewById(R.id.datalogo);
        datan=(PercentTextView) activity.findViewById(R.id.dataname);
        messagel=(LinearLayout)activity.findViewById(R.id.message);
        msglogo=(ImageView)activity.findViewById(R.id.msglogo);
        msgn=(PercentTextView) activity.findViewById(R.id.msgname);
        myl=(LinearLayout)activity.findViewById(R.id.my);
        mylogo=(ImageView)activity.findViewById(R.id.mylogo);
        myn=(PercentTextView) activity.findViewById(R.id.myname);
        homel.setOnClickListener(this);
        homelogo.setOnClickListener(this);
        homen.setOnClickListener(this);
        datal.setOnClickListener(this);
        datalogo.setOnClickListener(this);
        datan.setOnClickListener(this);
        messagel.setOnClickListener(this);
        msglogo.setOnClickListener(this);
        msgn.setOnClickListener(this);
        myl.setOnClickListener(this);
        mylogo.setOnClickListener(this);
        myn.setOnClickListener(this);
        // Marks home as selected: its label gets the selected colour and the pager shows page 0,
        // while its icon keeps whatever the layout set.
        oldid=1;
        homen.setTextColor(activity.getResources().getColor(textcolotselector));
        vp.setCurrentItem(0);
    }
    @Override
    public void onClick(View v) {
        // selector turns any of a tab's three views into its tab number, and tapping the tab
        // already shown does nothing. Example: with oldid 1, tapping datalogo resolves to 2,
        // paints data as selected, resets home, sets oldid to 2 and sends index 1 to the listener
        // and the pager.
        if (oldid != ViewPagerAndTab.this.selector(v.getId())) {
            switch (v.getId()) {
                case R.id.home:
                case R.id.home_logo:
                case R.id.homename:
                    homelogo.setBackgroundResource(selectorLogoID[0]);
                    homen.setTextColor(activity.getResources().getColor(textcolotselector));
                    newID = 1;
                    break;
                case R.id.data:
                case R.id.datalogo:
                case R.id.dataname:
                    datalogo.setBackgroundResource(selectorLogoID[1]);
                    datan.setTextColor(activity.getResources().getColor(textcolotselector));
                    newID = 2;
                    break;
                case R.id.message:
                case R.id.msglogo:
                case R.id.msgname:
                    // When CommonConfig.isLogin returns true, the login screen opens and the
                    // method returns before the colours, oldid or the pager change, so the
                    // previous tab stays selected.
                    if(CommonConfig.isLogin(activity)) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    msglogo.setBackgroundResource(selectorLogoID[2]);
                    msgn.setTextColor(activity.getResources().getColor(textcolotselector));
                    newID = 3;
                    break;
                case R.id.my:
                case R.id.mylogo:
                case R.id.myname:
                    mylogo.setBackgroundResource(selectorLogoID[3]);
                    myn.setTextColor(activity.getResources().getColor(textcolotselector));
                    newID = 4;
                    break;
            }
            // Resets the previously selected tab by its old number, which is why oldid is only
            // overwritten after this switch.
            switch (oldid) {
                case 1:
                    homelogo.setBackgroundResource(selectorLogoIDno[0]);
                    homen.setTextColor(activity.getResources().getColor(textcolor));
                    break;
                case 2:
                    datalogo.setBackgroundResource(selectorLogoIDno[1]);
                    datan.setTextColor(activity.getResources().getColor(textcolor));
                    break;
                case 3:
                    msglogo.setBackgroundResource(selectorLogoIDno[2]);
                    msgn.setTextColor(activity.getResources().getColor(textcolor));
                    break;
                case 4:
                    mylogo.setBackgroundResource(selectorLogoIDno[3]);
                    myn.setTextColor(activity.getResources().getColor(textcolor));
                    break;
            }
            oldid = newID;
            if (onItemSelectoinListener != null)
                onItemSelectoinListener.onItemSelection(oldid-1);
            if(vp!=null)
                vp.setCurrentItem(oldid-1);
        }
    }
    /**
     * Maps a view id to its tab number by writing newID; an id outside the twelve tab views leaves
     * newID at its previous value and returns that.
     */
    private int selector(int id) {
        switch (id) {
            case R.id.home:
            case R.id.home_logo:
            case R.id.homename:
                newID = 1;
                break;
            case R.id.data:
            case R.id.datalogo:
            case R.id.dataname:
                newID = 2;
                break;
            case R.id.message:
            case R.id.msglogo:
            case R.id.msgname:
                newID = 3;
                break;
            case R.id.my:
            case R.id.mylogo:
            case R.id.myname:
                newID = 4;
                break;
        }
        return newID;
    }
}
