package com.norvarel.jinzhu.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.jinzhu.AppTest;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.StartActivity;
import com.norvarel.jinzhu.v.fragment.MyFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: a new user of their own (the server's state lives for the whole run), the "my" tab, lists. */
abstract class AccountBase extends AppTest {
    private static final Random RANDOM = new Random();

    static String newPhone() {
        return "139" + (10000000 + RANDOM.nextInt(89999999));
    }

    /** Asks the server for an SMS code as the app does and returns its code id. */
    static String sendCode(String phone) {
        final String[] id = new String[1];
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        JsonDataConfig.code(map, new Listener(v -> id[0] = ((Code) v).getCodeid()));
        waitFor("code", () -> id[0] != null);
        return id[0];
    }

    /** Registers a new phone with an SMS code (the app's login call) and saves the user as the app does. */
    UserInfo newUser() {
        String phone = newPhone();
        final UserInfo[] user = new UserInfo[1];
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code_id", sendCode(phone));
        map.put("code", server.lastCode(phone));
        JsonDataConfig.login(map, new Listener(v -> user[0] = (UserInfo) v));
        waitFor("register", () -> user[0] != null);
        SaveInfo.saveUserInfo(app, user[0]);
        return user[0];
    }

    /** The main screen on its "my" tab, the profile loaded. */
    MyFragment myTab(MainActivity main) {
        click(main, R.id.my);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().get(3);
        waitFor("profile", () -> ((TextView) my.getView().findViewById(R.id.userName)).length() > 0);
        return my;
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finishes the child screen and hands its result to the screen that started it, as Android does. */
    static void back(Activity parent, Activity child) {
        child.finish();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's submit button once the SMS request has answered: until the app has the code id, a tap only asks to send a code. */
    static void submitCode(Activity a) {
        waitFor("code id", () -> {
            clearToasts();
            click(a, R.id.login);
            return !"请发送验证码！".equals(toast());
        });
    }

    /** Forgets the toasts shown so far, so that waitToast sees the next one. */
    static void clearToasts() {
        ShadowToast.reset();
    }

    /** Waits for a toast and returns it. */
    static String waitToast() {
        waitFor("toast", () -> toast() != null);
        return toast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the list's rows, laid out as on a screen. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen started, skipping the splash BaseActivity.onCheck opens when the run's first screen starts. */
    static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(StartActivity.class.getName()))
            i = shadowOf(from).getNextStartedActivity();
        return i;
    }

    interface Data {
        void on(Object v);
    }

    /** A listener that fails the test on an error reply. */
    static class Listener implements OnDataStateListener {
        final Data data;

        Listener(Data data) {
            this.data = data;
        }

        @Override
        public void getData(Object bean) {
            data.on(bean);
        }

        @Override
        public void error(String message) {
            fail(message);
        }
    }
}
