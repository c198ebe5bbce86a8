/*
 * Checks the account rules the other account tests rely on, through AccountBase helpers and real
 * screens. A profile update must carry awkward form text and a null field. A failed reply must
 * show as a toast. A stored token the server does not know must clear the saved uid and token and
 * lead to login. The saved user's fields and role must decide what the screens show. The
 * collection row must let through only a token other than "temp".
 */
package com.norvarel.jinzhu.account;

import android.view.View;
import android.widget.EditText;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.v.activity.CollectionActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.PersonActivity;
import com.norvarel.jinzhu.v.activity.ResetActivity;
import com.norvarel.jinzhu.v.activity.SettingActivity;
import com.norvarel.jinzhu.v.fragment.MyFragment;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: requests and replies, the saved user, the login gate. */
public class AccountRulesTest extends AccountBase {

    @Test
    public void formFieldsAndTheTokenReachTheServer() {
        UserInfo me = newUser();
        // A one-slot array lets the listener lambda hand the parsed reply back, since a lambda can
        // only capture effectively final locals.
        final UserInfo[] reply = new UserInfo[1];
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", me.getToken());
        // The nickname mixes a space with &, = and +, which a form body has to escape; reading it
        // back unchanged below shows it survived the round trip.
        map.put("nickname", "王 五&六=七+八");
        // A null value (a getter with nothing set) is left out rather than breaking the request.
        map.put("sex", null);
        JsonDataConfig.updateUserinfo(map, new Listener(v -> reply[0] = (UserInfo) v));
        waitFor("reply", () -> reply[0] != null);
        assertEquals(me.getUser_id(), reply[0].getUser_id());
        assertEquals("王 五&六=七+八", reply[0].getNickname());
        // With sex sent as null, the reply keeps the sex newUser already had, so the missing field
        // overwrote nothing.
        assertEquals(me.getSex(), reply[0].getSex());
    }

    @Test
    public void aFailingReplyShowsTheServersText() {
        ResetActivity reset = open(ResetActivity.class);
        // A five-digit number is rejected, and the format message must appear as a toast once the
        // send request has answered, hence waitToast rather than toast.
        type(reset, R.id.phone, "12345");
        click(reset, R.id.codesend);
        assertEquals("手机号格式不正确", waitToast());
    }

    @Test
    public void anUnknownTokenClearsTheUserAndOpensLogin() {
        newUser();
        // The uid from newUser stays saved while the token is swapped for one the server does not
        // know, so only the token check can fail.
        SaveInfo.saveToken(app, "no-such-token");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.my);
        assertEquals("请先登录", waitToast());
        waitFor("login", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Login must be started for a result with request code 4000, not as a plain start.
        assertEquals(4000, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        next(main, LoginActivity.class);
        // Both the uid and the token are cleared, not just the rejected token.
        assertNull(SaveInfo.getUid(app));
        assertNull(SaveInfo.getToken(app));
    }

    @Test
    public void theSavedUserIsWhatTheScreensShow() {
        // For this account, the test expects a hidden start-live button, the saved nickname as the
        // person screen's hint, and 女 as its sex.
        login("13800000040");
        MainActivity main = open(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.startlive).getVisibility());
        MyFragment my = myTab(main);
        click(my.getView().findViewById(R.id.myll));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.person);
        PersonActivity person = next(setting, PersonActivity.class);
        assertEquals("周小钱", ((EditText) person.findViewById(R.id.nickname)).getHint().toString());
        assertEquals("女", text(person, R.id.sex));

        // Logging in as another account replaces the saved user, and a freshly opened main screen
        // shows the start-live button, so the button follows whichever user was saved last.
        login("13800000002");
        assertEquals(View.VISIBLE, open(MainActivity.class).findViewById(R.id.startlive).getVisibility());
    }

    @Test
    public void theLoginGateLetsOnlyARealTokenThrough() {
        newUser();
        MainActivity main = open(MainActivity.class);
        View collection = myTab(main).getView().findViewById(R.id.collection);
        click(collection);
        // With newUser's real token the collection row opens the collection screen directly.
        next(main, CollectionActivity.class);
        // A session the server refused at start-up keeps the uid but stores "temp" as token.
        SaveInfo.saveToken(app, "temp");
        // The same row now leads to login, so the gate turns away the "temp" token even though a
        // uid is still saved.
        click(collection);
        next(main, LoginActivity.class);
    }
}
