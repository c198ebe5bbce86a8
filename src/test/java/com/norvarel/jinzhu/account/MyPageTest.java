/*
 * Drives the my page fragment and the screens it opens. These are the user card and the rows each
 * role shows, follows and fans, collected courses, teacher certification with pictures from a fake
 * gallery, and certification results. The help page, customer service and the login screen's terms
 * are covered too. Each test seeds a user through newUser, login or SaveInfo, opens MainActivity
 * and reaches the my fragment. Follows and collections are set up by calling JsonDataConfig
 * directly with a Listener, then the lists are read back with rows. Gallery is a content provider
 * registered under the media authority, which AccountTest also uses for its head picture.
 */
package com.norvarel.jinzhu.account;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.v.activity.CertificationActivity;
import com.norvarel.jinzhu.v.activity.CertificationComapanysActivity;
import com.norvarel.jinzhu.v.activity.CertificationFailActivity;
import com.norvarel.jinzhu.v.activity.CertificationPersonActivity;
import com.norvarel.jinzhu.v.activity.CertificationSuccessfulActivity;
import com.norvarel.jinzhu.v.activity.CollectionActivity;
import com.norvarel.jinzhu.v.activity.FansActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.activity.app.LxkfViewActivity;
import com.norvarel.jinzhu.v.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 85–87, 75–76, 93–95: the my page and what opens from it. */
public class MyPageTest extends AccountBase {

    /**
     * Looks the id up inside the fragment's root view, so the fragment's view must already exist.
     */
    private static View row(MyFragment my, int id) {
        return my.getView().findViewById(id);
    }

    /**
     * Compares the view's text as texts returns it, with outer whitespace trimmed.
     */
    private static String shown(MyFragment my, int id) {
        return texts(row(my, id)).trim();
    }

    /**
     * Saving the user first makes the my page opened next show that user rather than whoever was
     * saved before.
     */
    private MyFragment myPageOf(UserInfo user) {
        SaveInfo.saveUserInfo(app, user);
        return myTab(open(MainActivity.class));
    }

    @Test
    public void myPageShowsTheUserAndTheRowsOfItsRole() {
        UserInfo learner = newUser();
        MyFragment my = myPageOf(learner);
        // A user without a nickname is shown as 用户 plus the phone from index 7 on, the last four
        // digits of an 11-digit number: 13800000040 gives 用户0040.
        assertEquals("用户" + learner.getMobile().substring(7), shown(my, R.id.userName));
        assertEquals("0.00", shown(my, R.id.walletnum));
        assertEquals("立即认证", shown(my, R.id.certification));
        // The course row is hidden for this plain user and shown for the certified account below;
        // the enterprise room row is hidden for that account and shown, with the works row, for
        // the third.
        assertEquals(View.GONE, row(my, R.id.course).getVisibility());
        click(row(my, R.id.mymoney));
        next(my.getActivity(), MymoneyActivity.class);

        my = myPageOf(login("13800000001"));
        assertEquals("王老师", shown(my, R.id.userName));
        assertEquals("已认证", shown(my, R.id.certification));
        assertEquals(View.VISIBLE, row(my, R.id.course).getVisibility());
        assertEquals(View.GONE, row(my, R.id.enterpriseroom).getVisibility());

        my = myPageOf(login("13800000003"));
        assertEquals(View.VISIBLE, row(my, R.id.enterpriseroom).getVisibility());
        assertEquals(View.VISIBLE, row(my, R.id.myworks).getVisibility());
    }

    /**
     * Saves the follower as the current user, sends the follow with its token and waits for the
     * listener, so the server holds the follow before any screen loads.
     */
    private void follow(UserInfo who, String anchor) {
        SaveInfo.saveUserInfo(app, who);
        final boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", who.getToken());
        map.put("anchor_id", anchor);
        JsonDataConfig.attention(app, map, new Listener(v -> done[0] = true));
        waitFor("follow", () -> done[0]);
    }

    @Test
    public void followsAndFansAreListed() {
        UserInfo fan = newUser(), star = newUser();
        follow(fan, star.getUser_id());

        // The saved user is still the fan, so the my page counts one follow.
        MainActivity main = open(MainActivity.class);
        MyFragment my = myTab(main);
        // Counts follow their label after two spaces.
        assertEquals("关注  1", shown(my, R.id.attention));
        click(row(my, R.id.attention));
        FansActivity follows = next(main, FansActivity.class);
        assertEquals("关注", text(follows, R.id.title));
        RecyclerView list = follows.findViewById(R.id.rcv);
        waitFor("follows", () -> rows(list).size() == 1 && rows(list).get(0).contains(star.getNickname()));

        // Switching the saved user to the followed account makes its my page count one fan.
        my = myPageOf(star);
        assertEquals("粉丝  1", shown(my, R.id.fans));
        click(row(my, R.id.fans));
        FansActivity fans = next(my.getActivity(), FansActivity.class);
        assertEquals("粉丝", text(fans, R.id.title));
        RecyclerView fanList = fans.findViewById(R.id.rcv);
        waitFor("fans", () -> rows(fanList).size() == 1 && rows(fanList).get(0).contains(fan.getNickname()));
        // Following a fan back turns the row's button from follow to followed.
        TextView button = fanList.getChildAt(0).findViewById(R.id.cancel);
        assertEquals("关注", button.getText().toString());
        click(button);
        // The list reloads after the tap, so the row is polled until it reads 已关注.
        waitFor("followed back", () -> rows(fanList).get(0).contains("已关注"));
    }

    @Test
    public void aCollectedCourseIsListedAndCanBeRemoved() {
        newUser();
        final boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        map.put("course_id", "2");
        JsonDataConfig.collection(app, map, new Listener(v -> done[0] = true));
        waitFor("collect", () -> done[0]);

        MainActivity main = open(MainActivity.class);
        MyFragment my = myTab(main);
        assertEquals("1", shown(my, R.id.likecount));
        click(row(my, R.id.collection));
        CollectionActivity collection = next(main, CollectionActivity.class);
        // The list lives in the collection screen's first fragment, not in the activity's own
        // layout.
        RecyclerView list = collection.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcv);
        waitFor("collections", () -> rows(list).size() == 1 && rows(list).get(0).contains("Python 零基础"));
        click(list.getChildAt(0).findViewById(R.id.cancelCollection));
        // Removing the only collected course must leave the list empty.
        waitFor("removed", () -> rows(list).isEmpty());
    }

    /** The gallery's side of a pick: a media content URI whose _data column names the picture's file. */
    public static class Gallery extends ContentProvider {
        /**
         * Maps each picture name to its temp file path; it is static so the provider instance
         * Robolectric creates and the tests see the same map.
         */
        static final Map<String, String> files = new HashMap<>();

        /**
         * Writes a small temp file whose content includes nanoTime, so each picture's bytes
         * differ, records its path, and returns a media images URI whose last segment is the name.
         */
        static Uri add(String name) throws IOException {
            File f = File.createTempFile("card" + name, ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("picture " + name + System.nanoTime()).getBytes());
            }
            files.put(name, f.getPath());
            return Uri.parse("content://media/external/images/media/" + name);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers any query with one row holding only the _data column, the path stored for
            // the URI's last segment; an unknown name gives a null path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{files.get(uri.getLastPathSegment())});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG, matching the .png suffix add gives its files.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The tests write nothing through the provider: insert returns null, and delete and
            // update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Clicks the view, checks it started an ACTION_PICK for a result, and feeds that same intent
     * back with RESULT_OK and the given URI as data, as a gallery would.
     */
    private static void pick(Activity a, int id, Uri uri) {
        click(a, id);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void applyForTeacherCertification() throws IOException {
        newUser();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.my);
        // The qualification row shows until the profile has loaded; the user has never applied.
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().get(3);
        click(row(my, R.id.qualification));
        // The screen to open is chosen only after the certification status answers, so the test
        // waits for any started activity.
        waitFor("certification screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        CertificationActivity choose = next(main, CertificationActivity.class);
        click(choose, R.id.person);
        CertificationPersonActivity form = next(choose, CertificationPersonActivity.class);
        click(form, R.id.right);
        // The form checks in order: the name first, then the two card pictures, each with its own
        // toast.
        assertEquals("请输入真实姓名", toast());
        type(form, R.id.name, "张三");
        type(form, R.id.cardid, "110101199003071234");
        click(form, R.id.right);
        assertEquals("请上传身份证正反面照片", toast());
        // Registers Gallery under the media authority so the URIs from add resolve in this test.
        Robolectric.setupContentProvider(Gallery.class, "media");
        pick(form, R.id.cardup, Gallery.add("up"));
        pick(form, R.id.carddown, Gallery.add("down"));
        click(form, R.id.right);
        waitFor("submitted", form::isFinishing);
        assertEquals("提交成功，请等待审核", toast());

        // With an application now pending, the same row answers with an under-review toast.
        click(row(my, R.id.qualification));
        waitFor("status", () -> "资料审核中".equals(toast()));
    }

    @Test
    public void certificationResultOpensFromTheQualificationRow() {
        // One account's certification passed and another's was rejected, and the row opens a
        // different result screen for each.
        MyFragment my = myPageOf(login("13800000001"));
        click(row(my, R.id.qualification));
        waitFor("result", () -> shadowOf(my.getActivity()).peekNextStartedActivity() != null);
        CertificationSuccessfulActivity passed = next(my.getActivity(), CertificationSuccessfulActivity.class);
        assertEquals("--认证讲师--", text(passed, R.id.results));
        // From a pass the level button opens the company form; from a rejection it reopens the
        // personal form.
        click(passed, R.id.levelenterprise);
        next(passed, CertificationComapanysActivity.class);

        MyFragment rejected = myPageOf(login("13800000040"));
        click(row(rejected, R.id.qualification));
        waitFor("result", () -> shadowOf(rejected.getActivity()).peekNextStartedActivity() != null);
        CertificationFailActivity failed = next(rejected.getActivity(), CertificationFailActivity.class);
        assertEquals("证件照片不清晰", text(failed, R.id.results));
        click(failed, R.id.levelenterprise);
        next(failed, CertificationPersonActivity.class);
    }

    /**
     * Reads the URL that the com.tencent.smtt.sdk web view was asked to load.
     */
    private static String loadedUrl(WebViewActivity web) {
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.webview);
        return view.getUrl();
    }

    @Test
    public void helpCentreOpensTheHelpPage() {
        newUser();
        MainActivity main = open(MainActivity.class);
        click(row(myTab(main), R.id.helpell));
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("帮助中心", text(web, R.id.title));
        // The help page must load exactly HttpurlConfig.helpe, with nothing appended.
        assertEquals(HttpurlConfig.helpe, loadedUrl(web));
    }

    @Test
    public void customerServiceDialsTheHotlineAndTellsQqIsMissing() {
        newUser();
        MainActivity main = open(MainActivity.class);
        click(row(myTab(main), R.id.phone));
        LxkfViewActivity service = next(main, LxkfViewActivity.class);
        assertEquals("联系客服", text(service, R.id.title));
        click(service, R.id.kfdh);
        // started gives the intent the service screen launched, here a direct ACTION_CALL with the
        // hotline number.
        Intent call = started(service);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01055501234", call.getDataString());
        click(service, R.id.qqkf);
        // With no QQ app the QQ row only toasts.
        assertEquals("本机未安装QQ应用", toast());
    }

    @Test
    public void termsOpenFromTheLoginScreen() {
        // The "temp" token makes the message tab lead to login, the same way AccountTest's
        // loginScreen reaches it.
        SaveInfo.saveToken(app, "temp");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.message);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.service);
        WebViewActivity web = next(login, WebViewActivity.class);
        assertEquals("金猪服务条款", text(web, R.id.title));
        assertEquals(HttpurlConfig.webloginservice, loadedUrl(web));
    }
}
