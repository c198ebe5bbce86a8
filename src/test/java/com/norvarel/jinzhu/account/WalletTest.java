/*
 * Exercises the wallet reached from the my page through five jobs. A top-up is chosen and then not
 * paid. The money records list an unpaid top-up order. A withdrawal needs the pay password typed
 * on a keypad dialog. An Alipay account is bound and chosen as the withdrawal way, and a coupon is
 * picked for a course purchase. wallet opens MymoneyActivity and waits for its three top-up
 * options, and withdraw fills an amount and taps the password digits. The coupon test drives the
 * SmartRefreshLayout with synthetic touch events to load a second page.
 */
package com.norvarel.jinzhu.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.v.activity.AlibindActivity;
import com.norvarel.jinzhu.v.activity.BuyClassActivity;
import com.norvarel.jinzhu.v.activity.LotteryActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.MoneyDetailActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.activity.PayActivity;
import com.norvarel.jinzhu.v.activity.WithdrawalActivity;
import com.norvarel.jinzhu.v.activity.WithdrawalBindActivity;
import com.norvarel.jinzhu.v.fragment.MyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 70–74: top up, money records, withdraw, the withdrawal account, coupons. */
public class WalletTest extends AccountBase {

    /** The wallet from the my page's wallet row, its top-up options loaded. */
    private MymoneyActivity wallet(MainActivity main) {
        MyFragment my = myTab(main);
        click(my.getView().findViewById(R.id.wallet));
        MymoneyActivity wallet = next(main, MymoneyActivity.class);
        RecyclerView items = wallet.findViewById(R.id.rcv);
        // The wait ends only once all three options are listed, so later clicks on row 0 find a
        // view.
        waitFor("top-up options", () -> rows(items).size() == 3);
        return wallet;
    }

    @Test
    public void topUpIsNotPaidAndTheBalanceStays() {
        newUser();
        MainActivity main = open(MainActivity.class);
        MymoneyActivity wallet = wallet(main);
        assertEquals("0.00", text(wallet, R.id.redsendname));
        RecyclerView items = wallet.findViewById(R.id.rcv);
        // The first option is 60 coins and the pay screen shows it as 6.00; the 300-coin order
        // shows as 30.00 in the records, so ten coins make one unit in this data.
        assertTrue(rows(items).get(0).contains("60金猪币"));
        click(wallet, R.id.cancel);
        // Ordering with no option chosen is refused at once.
        assertEquals("请先选择充值金额！", toast());
        click(items.getChildAt(0).findViewById(R.id.bg));
        click(wallet, R.id.cancel);
        // Ordering finishes the wallet and opens the pay screen for the order.
        waitFor("order", wallet::isFinishing);
        PayActivity pay = next(wallet, PayActivity.class);
        assertEquals("6.00", text(pay, R.id.money));
        // Toasts are cleared so the WeChat message is read fresh from the pay attempt.
        clearToasts();
        click(pay, R.id.cancel);
        // WeChat is the way used before Alipay is tapped; with no client it toasts.
        assertEquals("请先安装微信！", waitToast());
        click(pay, R.id.alipay);
        click(pay, R.id.cancel);
        // After switching to Alipay the payment is reported as cancelled, so the order stays
        // unpaid.
        waitFor("alipay", () -> "取消支付！".equals(toast()));

        back(main, wallet);
        // Reopening the wallet after the failed payment shows the balance still at 0.00.
        assertEquals("0.00", text(wallet(main), R.id.redsendname));
    }

    @Test
    public void moneyRecordsListTheTopUpOrders() {
        newUser();
        final boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        // An order for product 2 is placed directly and never paid, so the records hold one unpaid
        // top-up.
        map.put("order_type", "recharge");
        map.put("product_id", "2");
        map.put("UserToken", SaveInfo.getToken(app));
        JsonDataConfig.topup(app, map, new Listener(v -> done[0] = true));
        waitFor("order", () -> done[0]);

        MymoneyActivity wallet = wallet(open(MainActivity.class));
        click(wallet, R.id.right);
        MoneyDetailActivity records = next(wallet, MoneyDetailActivity.class);
        assertEquals("收入总额", text(records, R.id.redsendname));
        // The out tab changes the heading from income total to spending total.
        click(records, R.id.outll);
        assertEquals("支出总额", text(records, R.id.redsendname));
        // Fragment 0 holds the bills and fragment 1 the top-up orders; only the second is expected
        // to list the order.
        RecyclerView bills = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcv);
        RecyclerView topups = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rcv);
        waitFor("records", () -> rows(topups).size() == 1);
        // Product 2 is the 300-coin option, marked unpaid and priced 30.00.
        assertTrue(rows(topups).get(0), rows(topups).get(0).contains("300金猪币（未支付）"));
        assertTrue(rows(topups).get(0), rows(topups).get(0).contains("30.00"));
        // The bills list stays empty for an unpaid order.
        assertEquals(0, rows(bills).size());
    }

    private static BigDecimal income(MymoneyActivity wallet) {
        return new BigDecimal(text(wallet, R.id.income));
    }

    /** Asks to withdraw the amount with the pay password typed on the dialog's keypad. */
    private static WithdrawalActivity withdraw(MymoneyActivity wallet, String amount, String password) {
        click(wallet, R.id.withdrawal);
        WithdrawalActivity withdrawal = next(wallet, WithdrawalActivity.class);
        // The amount is typed only after the default way, WeChat, has loaded.
        waitFor("account", () -> "微信".equals(text(withdrawal, R.id.wayname)));
        type(withdrawal, R.id.editText, amount);
        click(withdrawal, R.id.cancel);
        // keys[d] is the view id of digit d, so '1' - '0' = 1 picks tv1; a non-digit character
        // would index outside the array.
        int[] keys = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        // The keypad sits in the dialog's window, so its keys are searched from that decor view,
        // not the activity.
        View keypad = dialog().getWindow().getDecorView();
        for (char c : password.toCharArray()) click(keypad.findViewById(keys[c - '0']));
        // No submit tap follows the digits; the tests expect the request to go out once the
        // password is complete.
        return withdrawal;
    }

    @Test
    public void withdrawalNeedsThePayPasswordAndLowersTheIncome() {
        login("13800000040");
        MainActivity main = open(MainActivity.class);
        MymoneyActivity wallet = wallet(main);
        // Income is read once the wallet has loaded, to compare after the withdrawal.
        BigDecimal before = income(wallet);

        // A wrong pay password gives an error toast and keeps the withdrawal screen open.
        WithdrawalActivity wrong = withdraw(wallet, "50", "123456");
        assertEquals("支付密码错误", waitToast());
        assertFalse(wrong.isFinishing());

        WithdrawalActivity right = withdraw(wallet, "50", "112233");
        waitFor("withdrawn", right::isFinishing);
        assertEquals("申请成功！", toast());
        back(main, wallet);
        // equals on BigDecimal also compares scale: 150.00 minus 50 gives 100.00, which matches a
        // shown 100.00 but would not match 100.0.
        assertEquals(before.subtract(new BigDecimal("50")), income(wallet(main)));
    }

    @Test
    public void bindAnAlipayAccountAndChooseIt() {
        newUser();
        MymoneyActivity wallet = wallet(open(MainActivity.class));
        click(wallet, R.id.withdrawal);
        WithdrawalActivity withdrawal = next(wallet, WithdrawalActivity.class);
        // The way picker opens once the account list has answered.
        waitFor("account picker", () -> {
            // Each check taps again, since a tap before the account list answers starts nothing.
            click(withdrawal, R.id.withdrawal);
            return shadowOf(withdrawal).peekNextStartedActivity() != null;
        });
        WithdrawalBindActivity accounts = next(withdrawal, WithdrawalBindActivity.class);
        click(accounts, R.id.wxlogo);
        // With no WeChat client, binding WeChat only toasts.
        assertEquals("未安装微信客户端", waitToast());
        click(accounts, R.id.alipaylogo);
        AlibindActivity alipay = next(accounts, AlibindActivity.class);
        click(alipay, R.id.cancel);
        // An empty account is refused before any request.
        assertEquals("请输入支付宝账号！", toast());
        type(alipay, R.id.num, "zhang@example.com");
        // The psw field takes the account holder's name on this screen.
        type(alipay, R.id.psw, "张三");
        click(alipay, R.id.cancel);
        waitFor("bound", alipay::isFinishing);
        back(accounts, alipay);
        // The bound account is now chosen with one tap and returned to the withdrawal screen.
        click(accounts, R.id.alipaylogo);
        // Once Alipay is bound, tapping it finishes the picker at once with the choice.
        assertTrue(accounts.isFinishing());
        back(withdrawal, accounts);
        // The withdrawal screen shows Alipay as the way once the picker's result is back.
        waitFor("alipay chosen", () -> "支付宝".equals(text(withdrawal, R.id.wayname)));
    }

    @Test
    public void couponsAreListedAndOneIsChosenForTheCourse() {
        login("13800000040");
        // The course is fetched with the user's token so the buy screen gets the same
        // ClassDetailInfo the course page passes in.
        final ClassDetailInfo[] course = new ClassDetailInfo[1];
        Map<String, String> map = new HashMap<>();
        map.put("aid", "1");
        map.put("UserToken", SaveInfo.getToken(app));
        JsonDataConfig.classDetail(map, new Listener(v -> course[0] = (ClassDetailInfo) v));
        waitFor("course", () -> course[0] != null);
        // The buy screen as the course page opens it.
        Intent intent = new Intent(app, BuyClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("class", course[0]);
        intent.putExtras(bundle);
        BuyClassActivity buy = open(BuyClassActivity.class, intent);
        // The coupon line fills in after its request answers; any text there means coupons have
        // loaded.
        waitFor("coupons", () -> text(buy, R.id.lottery).length() > 0);
        click(buy, R.id.lotterll);
        LotteryActivity coupons = next(buy, LotteryActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rcv);
        waitFor("list", () -> rows(list).size() == 1);
        List<String> shown = rows(list);
        assertTrue(shown.get(0), shown.get(0).contains("满20减8"));
        // A pull past the end asks for page 2, which holds no coupon, so none is shown twice.
        View pull = coupons.findViewById(R.id.refreshlayout);
        // A synthetic drag: down at 80% of the height, ten moves 10 ms apart each 1/15 of the
        // height higher, then up 1/1.5 of the height above the start, leaving y near 13%; the test
        // expects that to start a load.
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f, y = pull.getHeight() * 0.8f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * pull.getHeight() / 15f, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - pull.getHeight() / 1.5f, 0));
        assertTrue(((SmartRefreshLayout) pull).isLoading());
        waitFor("page 2", () -> !((SmartRefreshLayout) pull).isLoading());
        assertEquals(1, rows(list).size());
        // Tapping use marks the coupon and right confirms, finishing the list so the buy screen
        // gets the choice.
        click(list.getChildAt(0).findViewById(R.id.use));
        click(coupons, R.id.right);
        assertTrue(coupons.isFinishing());
        back(buy, coupons);
        assertEquals("8金猪币", text(buy, R.id.lottery));
        // 22.00 payable after the 20-off-8 coupon means a 30-coin price less the coupon's 8.
        assertEquals("应付 22.00金猪币", text(buy, R.id.allmoney));
    }
}
