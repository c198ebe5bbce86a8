package com.norvarel.jinzhu;

import android.app.Activity;

import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a login-gated tab opens the login screen; phone and password log in against the server. */
public class LoginTest extends AppTest {

    private LoginActivity loginFromTheGatedTab() {
        SaveInfo.saveToken(app, "temp");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.message);
        return next(main, LoginActivity.class);
    }

    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity login = loginFromTheGatedTab();
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitFor("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("4", SaveInfo.getUid(app));
        assertFalse(CommonConfig.isLogin(app));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginFromTheGatedTab();
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "000000");
        click(login, R.id.login);
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertTrue(CommonConfig.isLogin(app));
    }
}
