package com.norvarel.jinzhu;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.fragment.StudyAndBuyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a login-gated tab opens the login screen; phone and password log in against the server. */
public class LoginTest extends AppTest {

    private LoginActivity loginFromTheGatedTab() {
        // The token is saved before MainActivity opens, so the tab is still gated when it is
        // tapped.
        SaveInfo.saveToken(app, "temp");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.message);
        return next(main, LoginActivity.class);
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheGatedTab() {
        SaveInfo.saveToken(app, "temp");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.message);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitFor("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Phone 13800000004 is the seed user, whose uid the server returns as "4".
        assertEquals("4", SaveInfo.getUid(app));
        assertFalse(CommonConfig.isLogin(app));

        // Now the tab opens, and its page loads the user's courses.
        click(main, R.id.message);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        // Item 2 of the pager adapter is the study tab; both waits poll because the page and its
        // courses arrive over HTTP.
        waitFor("the study page", () -> pages.getItem(2) instanceof StudyAndBuyFragment && pages.getItem(2).getView() != null);
        waitFor("its courses", () -> ((RecyclerView) pages.getItem(2).getView().findViewById(R.id.rcv)).getAdapter().getItemCount() > 0);
        // The logged-out launch loaded nothing behind the gate, so no refusal was shown.
        assertFalse(ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginFromTheGatedTab();
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "000000");
        click(login, R.id.login);
        waitToast("密码错误");
        // The refusal keeps the login screen open, and a login is still needed.
        assertFalse(login.isFinishing());
        assertTrue(CommonConfig.isLogin(app));
    }
}
