/*
 * Shows a purchase screen for one class passed in as a serialized ClassDetailInfo, with its logo,
 * title, teacher and price, and hands the payment work to BuyClassActivityLogic through the
 * BuyClassActivityView callbacks. init binds the views and gives the logic the class and its
 * price. listener then wires the clicks, all routed to logic.onclick, and starts logic.setdata.
 * The logic calls back setData with the user, which chooses between balance payment and the
 * insufficient-balance path, and setdata with the usable coupons. It reads price, class aid, the
 * chosen coupon id and the ispay flag through the getters, and onActivityResult updates the coupon
 * choice and balance when the screens it opens return.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.p.BuyClassActivityLogic;
import com.norvarel.jinzhu.v.interfaces.BuyClassActivityView;
import com.norvarel.jinzhu.v.utils.StringSettingUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.List;

public class BuyClassActivity extends BaseActivity implements View.OnClickListener,BuyClassActivityView {
     LinearLayout back;
     PercentTextView title;
     ClassDetailInfo classDetailInfo;
    ImageView classlogo;
    PercentTextView classname;
    PercentTextView classauchor;
    PercentTextView classprice;
    BuyClassActivityLogic logic;
    PercentTextView lottery;
    PercentTextView balancestate;   //余额支付显示框
    PercentTextView balance;    //余额
    Button pay1;  //余额不足的支付提示框
    ImageView selector;  //选择框
    PercentTextView allmoney;//总付款金额
    PercentTextView paytv;  //支付按钮
    LinearLayout   lotterll;//底部检点卷

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyclass);
        // The "class" extra must be present, and it is read before init because init uses
        // classDetailInfo right away.
        classDetailInfo= (ClassDetailInfo) getIntent().getExtras().getSerializable("class");
        init();
    }

    /**
     * Stays empty until a coupon is picked, either by default in setdata or from the request 1000
     * result; getlotteryid returns it unchanged.
     */
    private String  lotteryid="";


    @Override
    @SuppressLint("WrongViewCast")
    public void init() {
        back=findViewById(R.id.back);
        lotterll=findViewById(R.id.lotterll);
        title=findViewById(R.id.title);
        classlogo=findViewById(R.id.classlogo);
        classname=findViewById(R.id.num);
        classauchor=findViewById(R.id.classauchor);
        classprice=findViewById(R.id.classprice);
        lottery=findViewById(R.id.lottery);
        balancestate=findViewById(R.id.balancestate);
        balance=findViewById(R.id.balance);
        pay1=findViewById(R.id.pay1);
        selector=findViewById(R.id.selector);
        allmoney=findViewById(R.id.allmoney);
        paytv=findViewById(R.id.paytv);

        title.setText("购买课程");
        logic =new BuyClassActivityLogic(this,this);
        // The logic gets the class before any call below that may call back into this view.
        logic.setClassDetailInfo(classDetailInfo);
        Glide.with(this).load(classDetailInfo.getThumb()).into(classlogo);
        classname.setText(classDetailInfo.getTitle());
        classauchor.setText(classDetailInfo.getTeacher_name());

        String cuurprice=classDetailInfo.getPrice()+ CommonConfig.moneyname;
        // Size 24 is applied to the last two characters of the price-plus-currency text; for a
        // five-character string the span covers indices 3 to 5.
        classprice.setText(StringSettingUtils.getInstance().setString(cuurprice).
                setStringSize(this,24,cuurprice.length()-2,cuurprice.length())
                .builder());

        // Left blank until setdata reports the coupon state.
        lottery.setText("");
        allmoney.setText("应付 "+classDetailInfo.getPrice()+CommonConfig.moneyname);
        // Called with 1 and the undiscounted price; the same call runs again when request 2000
        // returns.
        logic.setdatas(1,classDetailInfo.getPrice());
        listener();

    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        paytv.setOnClickListener(this);
        pay1.setOnClickListener(this);
        lotterll.setOnClickListener(this);
        // Runs after the click handlers are set, so the first data fetch starts only once the
        // screen can react to taps.
        logic.setdata();

    }

    @Override
    public void onClick(View v) {
        // Every registered view, the back button included, goes to the logic, which decides by
        // view.
        logic.onclick(v);
    }


    //设置用户信息
    private     boolean    ispay=false;  //判断是选择支付方式还是其他方式
    /**
     * Both values are parsed as floats from strings, so the stored balance and the price must be
     * numeric. A balance below the price (30.5 against 50) shows the insufficient suffix, swaps
     * selector for pay1 and sets ispay true. An equal or higher balance (50 against 50) takes the
     * else branch and sets ispay false.
     */
    @Override
    public void setData(UserInfo   buyInfo) {
        balance.setText("剩余余额："+SaveInfo.getMoney(this));
        if (Float.parseFloat(SaveInfo.getMoney(this))<Float.parseFloat(classDetailInfo.getPrice())){
            //如果用户余额少于价格
            String s1="余额支付";
            String s2=s1+"(余额不足)";
            // The colour runs from the end of the plain label to the end of the text, so only the
            // appended suffix turns blue.
            balancestate.setText(StringSettingUtils.getInstance().setString(s2).setStringColor(this,s1.length(),s2.length(),R.color.blue).builder());
            pay1.setVisibility(View.VISIBLE);
            selector.setVisibility(View.GONE);
            ispay=true;
        }else{
            balancestate.setText("余额支付");
            pay1.setVisibility(View.GONE);
            selector.setVisibility(View.VISIBLE);
            ispay=false;
        }
    }

    /**
     * Always the list price, not the coupon-adjusted amount shown in allmoney.
     */
    @Override
    public String getMoney() {
        return classDetailInfo.getPrice();
    }

    @Override
    public String getcid() {
        //获取课程id(aid)
        return classDetailInfo.getAid();
    }
    @Override
    public   String   getlotteryid(){
       // 获取检点卷id
        return  lotteryid;
    }

    @Override
    public boolean ispay() {//判断是余额支付还是余额不足的支付
        return ispay;
    }

    /**
     * An empty list keeps lotteryid at its current value and replaces the coupon label with the
     * purchase text.
     */
    @Override
    public void setdata(List<LotteryInfo> lotteryInfos) {  //返回一些购买限制信息和当前可使用检点卷的信息
        if (lotteryInfos.size()>0){
            //当用户有可用检点卷的信息后，默认选择第一个
            lottery.setText(lotteryInfos.get(0).getCoupon_money()+CommonConfig.moneyname);
            allmoney.setText("应付 "+lotteryInfos.get(0).getActually_money()+CommonConfig.moneyname);
            lotteryid=lotteryInfos.get(0).getAid();
        }else{
            lottery.setText("购买");
        }
    }

    /**
     * The three checks are independent. 1000 needs RESULT_OK and a "data" extra, while 2000 and
     * 1001 react whatever the resultCode is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000&&resultCode==RESULT_OK){
            //则是选择检下拉卷的返回操作
            LotteryInfo lotteryInfo= (LotteryInfo) data.getExtras().getSerializable("data");
            lottery.setText(lotteryInfo.getCoupon_money()+CommonConfig.moneyname);
            allmoney.setText("应付 "+lotteryInfo.getActually_money()+CommonConfig.moneyname);
            lotteryid=lotteryInfo.getAid();
        }
        if (requestCode==2000){
            //重新充值更新余额
            logic.setdatas(1, classDetailInfo.getPrice());
        }
        if (requestCode==1001){
            //点击选择支付购买时刷新一次余额
            balance.setText("剩余余额："+SaveInfo.getMoney(this));
            // Same comparison and view toggling as setData, with the balance read again from
            // SaveInfo.
            if (Float.parseFloat(SaveInfo.getMoney(this))<Float.parseFloat(classDetailInfo.getPrice())){
                //如果用户余额少于价格
                String s1="余额支付";
                String s2=s1+"(余额不足)";
                balancestate.setText(StringSettingUtils.getInstance().setString(s2).setStringColor(this,s1.length(),s2.length(),R.color.blue).builder());
                pay1.setVisibility(View.VISIBLE);
                selector.setVisibility(View.GONE);
                ispay=true;
            }else{
                balancestate.setText("余额支付");
                pay1.setVisibility(View.GONE);
                selector.setVisibility(View.VISIBLE);
                ispay=false;
            }
        }
    }
}
