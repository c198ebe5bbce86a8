/*
 * Walks the account jobs end to end through the app's own screens. The jobs are password and
 * WeChat login, registering an unknown phone by SMS, and changing the phone with codes for both
 * numbers. They also cover resetting a forgotten password, logging out, editing nickname, sex and
 * head picture, binding WeChat and the about screen. Most tests start from newUser, open
 * MainActivity, click views by id and follow each started screen with next. SMS codes are read
 * back through server.lastCode. Toasts, finishing screens, result codes and SaveInfo values are
 * what each test asserts, and the missing-app messages show the tests expect no WeChat client.
 */
package com.norvarel.jinzhu.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.OldPhoneActivity;
import com.norvarel.jinzhu.v.activity.PersonActivity;
import com.norvarel.jinzhu.v.activity.ResetActivity;
import com.norvarel.jinzhu.v.activity.ResetPasswordActivity;
import com.norvarel.jinzhu.v.activity.SettingActivity;
import com.norvarel.jinzhu.v.activity.UpdatePhoneActivity;
import com.norvarel.jinzhu.v.activity.app.GywmViewActivity;
import com.norvarel.jinzhu.v.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–9: signing in and up, the phone, the password, logging out, the profile, WeChat. */
public class AccountTest extends AccountBase {

    /**
     * Storing the "temp" token makes the session count as logged out, so tapping the message tab
     * opens the login screen, which is returned for the test to fill in.
     */
    private LoginActivity loginScreen() {
        SaveInfo.saveToken(app, "temp");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.message);
        return next(main, LoginActivity.class);
    }

    @Test
    public void weChatLoginTellsTheAppIsMissingAndThePasswordStillLogsIn() {
        LoginActivity login = loginScreen();
        // With no WeChat client the authorisation fails with a toast and the login screen stays
        // open, so the password path can still be used.
        click(login, R.id.wxlogin);
        assertEquals("授权失败", waitToast());
        assertFalse(login.isFinishing());
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // A successful password login finishes the login screen; no other outcome is checked.
        waitFor("login", login::isFinishing);
    }

    @Test
    public void anUnknownPhoneRegistersWithAnSmsCode() {
        // newPhone gives a number with no account, so the login attempt must turn into
        // registration.
        String phone = newPhone();
        LoginActivity login = loginScreen();
        type(login, R.id.phone, phone);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // The register screen is started for a result only after the login request answers, so the
        // test waits before calling next.
        waitFor("register screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        UpdatePhoneActivity register = next(login, UpdatePhoneActivity.class);
        // UpdatePhoneActivity serves both registration here and the new-number step of a phone
        // change; only its title differs.
        assertEquals("绑定手机号", text(register, R.id.redsendname));
        type(register, R.id.phone, phone);
        click(register, R.id.codesend);
        // The code is read from what the server recorded for this phone once the send has landed.
        waitFor("sms", () -> server.lastCode(phone) != null);
        type(register, R.id.code, server.lastCode(phone));
        submitCode(register);
        waitFor("registered", register::isFinishing);
        // Registration hands RESULT_OK back and leaves the new phone and a uid saved.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(phone, SaveInfo.getPhone(app));
        assertTrue(SaveInfo.getUid(app) != null);
    }

    /** The settings screen from the my page's setting row. */
    private SettingActivity settings(MainActivity main) {
        MyFragment my = myTab(main);
        click(my.getView().findViewById(R.id.setting));
        return next(main, SettingActivity.class);
    }

    @Test
    public void changePhoneVerifiesBothNumbers() {
        // old is the number newUser registered; phone is a fresh one to move to.
        String old = newUser().getMobile(), phone = newPhone();
        MainActivity main = open(MainActivity.class);
        SettingActivity setting = settings(main);
        click(setting, R.id.phone);
        OldPhoneActivity verify = next(setting, OldPhoneActivity.class);
        assertEquals("旧机号", text(verify, R.id.redsendname));
        type(verify, R.id.phone, old);
        // newUser already left a code for the old number, so the test remembers it and waits for a
        // different one; otherwise the stale code would end the wait at once.
        String registered = server.lastCode(old);
        click(verify, R.id.codesend);
        waitFor("sms", () -> !server.lastCode(old).equals(registered));
        type(verify, R.id.code, server.lastCode(old));
        submitCode(verify);
        UpdatePhoneActivity update = next(verify, UpdatePhoneActivity.class);
        assertEquals("新手机号", text(update, R.id.redsendname));
        type(update, R.id.phone, phone);
        click(update, R.id.codesend);
        // A made-up code must be refused with the wrong-or-expired toast before the real one is
        // tried.
        type(update, R.id.code, "000000");
        submitCode(update);
        assertEquals("验证码错误或已过期", waitToast());
        type(update, R.id.code, server.lastCode(phone));
        click(update, R.id.login);
        waitFor("changed", update::isFinishing);
        assertEquals("修改成功", toast());
        // Back on the my page, the profile reloads with the new number.
        back(main, setting);
        // The new number reaches SaveInfo only once the my page has reloaded, so this waits
        // instead of asserting at once.
        waitFor("reload", () -> phone.equals(SaveInfo.getPhone(app)));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = newUser().getMobile();
        // Clearing the saved preferences lets the reset run with no signed-in user, while the
        // account itself remains on the server.
        SharedPreUtil.clear(app);
        // Only the login screen's hidden "forget" link opens this screen, so the test opens it itself.
        ResetActivity reset = open(ResetActivity.class);
        type(reset, R.id.phone, phone);
        // Submitting before any code was sent is refused at once, which is why toast is read
        // without waiting.
        click(reset, R.id.login);
        assertEquals("请发送验证码！", toast());
        click(reset, R.id.codesend);
        type(reset, R.id.code, "000000");
        submitCode(reset);
        assertEquals("验证码错误或已过期", waitToast());
        type(reset, R.id.code, server.lastCode(phone));
        click(reset, R.id.login);
        waitFor("next step", reset::isFinishing);
        ResetPasswordActivity password = next(reset, ResetPasswordActivity.class);
        // An empty password is refused before any request.
        click(password, R.id.login);
        assertEquals("请输入密码", toast());
        // On this screen the new password goes into the field whose id is phone.
        type(password, R.id.phone, "654321");
        click(password, R.id.login);
        waitFor("reset", password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());

        LoginActivity login = loginScreen();
        type(login, R.id.phone, phone);
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitFor("login", login::isFinishing);
        // The test expects isLogin to be false after this successful login, while the logout test
        // expects it true after logging out.
        assertFalse(CommonConfig.isLogin(app));
    }

    @Test
    public void logOutClearsTheUserAndTheMyPageAsksToLogIn() {
        newUser();
        MainActivity main = open(MainActivity.class);
        SettingActivity setting = settings(main);
        click(setting, R.id.logout);
        // Logout finishes the settings screen straight away, without waiting for a server answer.
        assertTrue(setting.isFinishing());
        assertTrue(CommonConfig.isLogin(app));
        back(main, setting);
        // Only when the my page is shown again does it find the user gone and start login.
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertNull(SaveInfo.getUid(app));
    }

    @Test
    public void profileNicknameSexAndHeadAreSavedAndShownOnTheMyPage() throws Exception {
        newUser();
        MainActivity main = open(MainActivity.class);
        SettingActivity setting = settings(main);
        click(setting, R.id.person);
        PersonActivity person = next(setting, PersonActivity.class);
        // The profile's change-phone entry leads to the same old-number check that settings opens.
        click(person, R.id.updatephone);
        assertEquals("旧机号", text(next(person, OldPhoneActivity.class), R.id.redsendname));
        click(person, R.id.right);
        // Saving with nothing changed is refused with a toast.
        assertEquals("没有需要保存的修改", toast());
        type(person, R.id.nickname, "新名字");
        // The sex picker opens from the setpsw row, and its woman button sets the shown sex; after
        // saving, SaveInfo holds "2" for it.
        click(person, R.id.setpsw);
        click(dialog().findViewById(R.id.woman));
        assertEquals("女", text(person, R.id.sex));
        // 头像 → 从相册选择: the picked picture is uploaded on save.
        Robolectric.setupContentProvider(MyPageTest.Gallery.class, "media");
        click(person, R.id.headll);
        // On the head dialog the view with id woman is the pick-from-gallery choice.
        click(dialog().findViewById(R.id.woman));
        // The gallery pick is answered by hand: the started intent is taken and given a result
        // whose data is a Gallery content URI, resolvable because Gallery was registered under the
        // media authority just above.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MyPageTest.Gallery.add("head")));
        click(person, R.id.right);
        waitFor("saved", person::isFinishing);
        assertEquals("保存成功", toast());
        back(main, setting);
        // Index 3 of the main screen's fragments is the my page, as the cast requires.
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().get(3);
        waitFor("reload", () -> "新名字".equals(((TextView) my.getView().findViewById(R.id.userName)).getText().toString()));
        assertEquals("2", SaveInfo.getSex(app));
        String avatar = SaveInfo.getHead(app);
        // The head image view's tag has a field named model that must equal the saved avatar URL.
        assertEquals(avatar, ReflectionHelpers.getField(my.getView().findViewById(R.id.userhead).getTag(), "model"));
        // Fetching the avatar URL with OkHttp must return exactly the bytes of the picked file, so
        // the upload sent the picture's content.
        byte[] held = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(Paths.get(MyPageTest.Gallery.files.get("head"))), held);
    }

    @Test
    public void bindWeChatTellsTheAppIsMissing() {
        newUser();
        SettingActivity setting = settings(open(MainActivity.class));
        // Without a WeChat client binding only toasts, and the row keeps its unbound text before
        // and after.
        assertEquals("绑定微信", text(setting, R.id.wx));
        click(setting, R.id.wx);
        assertEquals("未安装微信客户端", waitToast());
        assertEquals("绑定微信", text(setting, R.id.wx));
    }

    @Test
    public void settingsOpenFromTheMyPageAndShowAbout() {
        newUser();
        SettingActivity setting = settings(open(MainActivity.class));
        assertEquals("设置", text(setting, R.id.title));
        click(setting, R.id.about);
        assertEquals("关于我们", text(next(setting, GywmViewActivity.class), R.id.title));
    }
}
