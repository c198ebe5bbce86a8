// Stand-in for the app's API server (not available): wallet endpoints. Recharge orders are created but payment is a
// billing stand-in: the pay requests it answers are never settled, so no coins are ever credited by a top-up.
package server;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.HttpurlConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Store.copy;
import static server.Store.dec;
import static server.Store.obj;
import static server.Store.str;

class Wallet extends ApiServer.Area {
    Wallet(Store s) {
        super(s);
    }

    @Override
    void routes(ApiServer a) {
        a.on(HttpurlConfig.lottery, this::lottery);
        a.on(HttpurlConfig.buy, this::buy);
        a.on(HttpurlConfig.payinfo, this::payinfo);
        a.on(HttpurlConfig.topup, this::topup);
        // The reply carries the field set of WeChat Pay's app payment request, but in this stub
        // appid and partnerid are the fixed value "local", prepayid is made up from the order
        // number, and sign is an MD5 of only the order number and price. WeChat Pay instead issues
        // the prepay id from its own order API and checks a signature made with the merchant key
        // over the sorted request fields, so this reply does not open a payment.
        a.on(HttpurlConfig.wxpay, r -> {
            JSONObject o = order(r);
            return obj("order_no", o.getString("order_no"), "appid", "local", "partnerid", "local", "prepayid", "prepay" + o.getString("order_no"),
                    "package", "Sign=WXPay", "noncestr", Store.token(), "timestamp", Store.now(), "sign", ApiServer.md5(o.getString("order_no") + o.getString("pay_price")));
        });
        // In this stub orderinfo is a bare query string with only the order number, amount and
        // subject, and no app id or signature. An order string for Alipay's app SDK has to carry
        // the merchant's app id and a signature, so this string does not start an Alipay payment.
        a.on(HttpurlConfig.alipaypay, r -> {
            JSONObject o = order(r);
            return obj("order_no", o.getString("order_no"), "orderinfo", "out_trade_no=" + o.getString("order_no") + "&total_amount=" + o.getString("pay_price") + "&subject=" + o.getString("name"));
        });
        a.on(HttpurlConfig.comeindetail, r -> bill(r, s.where("moneyLogs", "user_id", r.uid())));
        a.on(HttpurlConfig.topupdetail, this::topupdetail);
        a.on(HttpurlConfig.withdrawallist, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : s.where("accounts", "user_id", r.uid())) out.add(copy(w, "aid", "account_type", "account_id", "true_name"));
            return out;
        });
        a.on(HttpurlConfig.updatawithdrawal, this::updatawithdrawal);
        a.on(HttpurlConfig.withdrawal, this::withdrawal);
    }

    /** The user's unused coupons usable on the total. */
    private List<JSONObject> coupons(String uid, BigDecimal total) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.where("coupons", "user_id", uid))
            if (!"1".equals(c.getString("used")) && dec(str(c, "min_money")).compareTo(total) <= 0) out.add(c);
        return out;
    }

    private Object lottery(ApiServer.Req r) {
        BigDecimal total = dec(r.need("total_price"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : coupons(r.uid(), total))
            out.add(copy(c, "aid", "name", "type", "coupon_money", "min_money", "indate", "content", "shorttitle", "texture")
                    .fluentPut("actually_money", total.subtract(dec(c.getString("coupon_money"))).max(BigDecimal.ZERO).toPlainString()));
        return r.page(out);
    }

    private Object buy(ApiServer.Req r) {
        JSONObject u = r.user(), c = s.find("courses", "course_id", r.need("course_id"), "status", "1");
        if (c == null) throw fail("课程不存在或已下架");
        String uid = u.getString("user_id"), id = c.getString("course_id");
        if (s.has("buys", "user_id", uid, "course_id", id)) throw fail("您已购买过该课程");
        BigDecimal price = dec(str(c, "price"));
        JSONObject coupon = null;
        if (!r.get("user_coupon_id").isEmpty()) {
            for (JSONObject k : coupons(uid, price)) if (k.getString("aid").equals(r.get("user_coupon_id"))) coupon = k;
            if (coupon == null) throw fail("优惠券不可用");
            price = price.subtract(dec(coupon.getString("coupon_money"))).max(BigDecimal.ZERO);
        }
        if (s.money(u).compareTo(price) < 0) throw fail("余额不足，请先充值");
        s.setMoney(u, s.money(u).subtract(price));
        if (coupon != null) coupon.put("used", "1");
        s.add("buys", obj("user_id", uid, "course_id", id, "price", price.toPlainString(), "create_time", Store.time()));
        s.log(uid, "购买课程", "购买课程《" + c.getString("title") + "》", price.negate(), BigDecimal.ZERO);
        JSONObject t = s.user(c.getString("teacher_id"));
        t.put("votes", dec(str(t, "votes")).add(price).toPlainString());
        t.put("votes_total", dec(str(t, "votes_total")).add(price).toPlainString());
        s.message(uid, "4", "您已成功购买课程《" + c.getString("title") + "》");
        r.info = "购买成功";
        return obj("after_money", s.money(u).toPlainString());
    }

    private Object payinfo(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : s.rows("products")) out.add(copy(p, "aid", "name", "money"));
        r.top.put("user", obj("money", s.money(u).toPlainString(), "votes", str(u, "votes")));
        return out;
    }

    private Object topup(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject p = s.find("products", "aid", r.need("product_id"));
        if (p == null) throw fail("充值套餐不存在");
        String no = "R" + Store.now() + s.id();
        s.add("orders", obj("order_no", no, "user_id", uid, "order_type", r.get("order_type"), "product_id", p.getString("aid"), "name", p.getString("name"),
                "pay_price", dec(p.getString("money")).toPlainString(), "status", "0", "create_time", Store.time()));
        return obj("order_no", no, "pay_price", dec(p.getString("money")).toPlainString());
    }

    /** The caller's unpaid order named by order_no. */
    private JSONObject order(ApiServer.Req r) {
        JSONObject o = s.find("orders", "order_no", r.need("order_no"), "user_id", r.uid());
        if (o == null) throw fail("订单不存在");
        if (!"0".equals(o.getString("status"))) throw fail("订单已支付");
        return o;
    }

    /** A page of money-log rows (newest first) with the user's totals beside data. */
    private Object bill(ApiServer.Req r, List<JSONObject> rows) {
        JSONObject u = r.user();
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject l : s.where("moneyLogs", "user_id", u.getString("user_id"))) spent = spent.add(dec(l.getString("change_money")).min(BigDecimal.ZERO));
        r.top.put("user", obj("consumption", spent.negate().toPlainString(), "votes_totals", str(u, "votes_total")));
        List<JSONObject> list = new ArrayList<>(rows), out = new ArrayList<>();
        Collections.reverse(list);
        for (JSONObject l : r.page(list)) {
            JSONObject row = copy(l, "change_type", "remark", "create_time", "change_money", "change_votes");
            // A row shows its votes when they are set, else its money: the side that did not change is left empty.
            for (String k : new String[]{"change_money", "change_votes"}) if (dec(row.getString(k)).signum() == 0) row.put(k, "");
            out.add(row);
        }
        return out;
    }

    private Object topupdetail(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.where("orders", "user_id", r.uid()))
            rows.add(obj("change_type", "充值", "remark", o.getString("name") + ("1".equals(o.getString("status")) ? "（已支付）" : "（未支付）"),
                    "create_time", o.getString("create_time"), "change_money", o.getString("pay_price"), "change_votes", "0"));
        return bill(r, rows);
    }

    private Object updatawithdrawal(ApiServer.Req r) {
        String uid = r.uid(), type = r.need("account_type");
        if (!type.equals("1") && !type.equals("2")) throw fail("账户类型错误");
        JSONObject w = s.find("accounts", "user_id", uid, "account_type", type);
        if (w == null) w = s.add("accounts", obj("aid", s.id(), "user_id", uid, "account_type", type));
        w.put("true_name", r.need("true_name"));
        w.put("account_id", r.need("account_id"));
        r.info = "绑定成功";
        return obj("aid", w.getString("aid"));
    }

    /** Pays out from the income balance (votes) when the pay password matches and the balance covers it. */
    private Object withdrawal(ApiServer.Req r) {
        JSONObject u = r.user();
        if (s.find("accounts", "aid", r.need("account_aid"), "user_id", u.getString("user_id")) == null) throw fail("提现账户不存在");
        if (str(u, "pay_pass").isEmpty()) throw fail("请先设置支付密码");
        if (!u.getString("pay_pass").equals(r.get("pay_pass"))) throw fail("支付密码错误");
        BigDecimal cash = dec(r.need("cash_money")), votes = dec(str(u, "votes"));
        if (cash.signum() <= 0) throw fail("请输入提现金额");
        if (votes.compareTo(cash) < 0) throw fail("可提现余额不足");
        u.put("votes", votes.subtract(cash).toPlainString());
        s.log(u.getString("user_id"), "提现", "提现", BigDecimal.ZERO, cash.negate());
        return done(r, "提现申请已提交");
    }
}
