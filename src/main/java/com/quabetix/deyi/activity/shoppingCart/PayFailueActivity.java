/*
 * Shows an order's pay amount and lets the user choose one of three pay types, then starts that
 * payment. onCreate reads the order and an is_pay_again flag from the intent, builds the views,
 * then asks UserModel for the server user info; the reply, through net4userInfo, fills the
 * integral text and the amount and preselects a type. The chosen type lives in order.pay_id, which
 * the buttons, confirmPay and showUserInfo all read or write. Types 1 and 2 ask PayModel for a pay
 * string and launch a pay screen for a result, while type 3 goes through a confirm dialog to an
 * integral payment. Each successful path ends in OrderDetailActivity.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.ALiPayActivity;
import com.quabetix.deyi.activity.order.OrderDetailActivity;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_PayClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.PayModel.IPayModelDelegate;
import com.quabetix.deyi.model.PayModel.PayModel;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.ORDER;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.wxapi.WXPayEntryActivity;

public class PayFailueActivity extends BaseActivity implements View.OnClickListener,ConfirmListener, AutoPlayCallback, IPayModelDelegate,IUserModelDelegate{

    private NavigationBar navigationBar;
    /**
     * Comes from the intent extra "order"; its pay_id holds the current pay type and is shared by
     * the click handler, confirmPay and showUserInfo.
     */
    private ORDER order;
    /**
     * True for a second payment attempt: the failure header is hidden, the bar is titled as plain
     * payment, and back or tick closes the screen without opening the order detail.
     */
    private boolean isPayAgain;
    private Button confirmButton;
    private TextView amountText;
    private View payHeaderView;
    private Custom_PayClickBtn weixinPayButton,alipayButton,integralPayButton;
    private PayModel payModel;
    private UserModel userModel;

    /**
     * Asks the user to confirm before an integral payment; its onConfirm callback comes back to
     * this activity.
     */
    private TextConfirmDialog confirmDialog;
    private void initNavigation(){
        navigationBar = (NavigationBar)findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);
    }

    private void initViews(){

        confirmDialog=new TextConfirmDialog(this);
        confirmDialog.setListener(this);
        confirmDialog.setTitle("确认使用积分兑换吗？");

        amountText=(TextView)findViewById(R.id.payfailure_text);
        weixinPayButton=(Custom_PayClickBtn)findViewById(R.id.payfailure_weixinBtn);
        alipayButton=(Custom_PayClickBtn)findViewById(R.id.payfailure_alipayBtn);
        integralPayButton=(Custom_PayClickBtn)findViewById(R.id.payfailure_integralBtn);
        confirmButton=(Button)findViewById(R.id.payfailure_confirmBtn);
        payHeaderView=findViewById(R.id.payfailde_topView);

        weixinPayButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        integralPayButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The header and title depend on isPayAgain, so the flag must be read from the intent
        // before initViews runs, as onCreate does.
        if(isPayAgain){
            payHeaderView.setVisibility(View.GONE);
            navigationBar.setNaviTitle("支付");
        }else{
            payHeaderView.setVisibility(View.VISIBLE);
            navigationBar.setNaviTitle("支付失败");
        }
    }

    private void initModels(){
        payModel=new PayModel(this);
        // The user model comes from the shared logic manager factory, and its info request answers
        // through net4userInfo.
        userModel=LogicManagerFactory.getLogicManager(UserModel.class);
        userModel.getSvrUserInfo(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.payfailure_weixinBtn:
                // Each pay button only records its type on the order and updates the highlight;
                // nothing is sent until the confirm button is pressed.
                order.pay_id=1;
                selectPayType(order.pay_id);
                break;
            case R.id.payfailure_alipayBtn:
                order.pay_id=2;
                selectPayType(order.pay_id);
                break;
            case R.id.payfailure_integralBtn:
                order.pay_id=3;
                selectPayType(order.pay_id);
                break;
            case R.id.payfailure_confirmBtn:
                // Pays with the pay_id the order arrived with or was last set to; a value outside
                // 1 to 3 matches no case and does nothing.
                confirmPay(order.pay_id);
                break;
        }
    }

    /**
     * 重置支付按钮状态
     */
    private void resetSelection() {
        weixinPayButton.setSelect(false);
        integralPayButton.setSelect(false);
        alipayButton.setSelect(false);
    }

    /**
     * 更新支付按钮状态
     */
    private void selectPayType(int payType) {
        // Clearing all three buttons first leaves exactly one selected, or none when payType is
        // outside 1 to 3.
        resetSelection();
        switch (payType) {
            case 1:
                weixinPayButton.setSelect(true);
                break;
            case 2:
                alipayButton.setSelect(true);
                break;
            case 3:
                integralPayButton.setSelect(true);
                break;
        }
    }

    private void confirmPay(int payType) {
        //支付类型（1：微信 2:支付宝 3：积分）
        switch (payType) {
            case 1:
                payModel.getWeiXinPayString(this, order.order_id);
                break;
            case 2:
                payModel.getSignedPayString(this, order.order_id);
                break;
            case 3:
                //弹出对话框进行确认
                confirmDialog.show2();
                break;
        }
    }

    private void showUserInfo(USER user) {
        // Leaves the screen unchanged when the intent carried no order or the server returned no
        // user.
        if (order == null || user == null) {
            return;
        }
        integralPayButton.setCustomDesc("可抵用积分:" + user.getIntegral());
        amountText.setText(PriceFormatter.format(order.pay_amount));

        // A zero amount forces integral payment: the other two buttons are disabled and pay_id
        // becomes 3, so a later confirm opens the dialog.
        if (order.pay_amount == 0) {
            //当支付费用为0时，禁用其他支付方式，只显示积分
            alipayButton.setEnabled(false);
            weixinPayButton.setEnabled(false);
            integralPayButton.setVisibility(View.VISIBLE);

            resetSelection();
            //选中积分按钮
            integralPayButton.setSelect(true);
            order.pay_id=3;
        }
        // For a nonzero amount this highlights the type the order arrived with; for zero it
        // repeats the integral selection made above.
        selectPayType(order.pay_id);
    }


    @Override
    public void onConfirm() {
        // Sends the order's order_amount and order_id to PayModel; success comes back through
        // net4UseIntegralSuccess.
        payModel.useIntegralForGoods(this,order.order_amount,order.order_id);
    }

    @Override
    public void onTick() {
        // The navigation bar's tick: after a first-time failure it goes on to the order detail,
        // while a repeat payment only closes.
        if(!isPayAgain){
            goToOrderDetail();
        }else{
            finish();
        }
    }

    @Override
    public void onRightClick() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payfailure_activity);

        order=(ORDER)getIntent().getSerializableExtra("order");
        isPayAgain=getIntent().getBooleanExtra("is_pay_again",false);//是否为二次支付

        initNavigation();
        initViews();
        initModels();
    }

    public void goToOrderDetail(){
        Intent intent=new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id",order.order_id);
        intent.putExtra("is_create_order",true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 1019 is the request code used when launching ALiPayActivity and 1020 the one used
            // for WXPayEntryActivity; either returning RESULT_OK opens the order detail marked
            // is_create_order and closes this screen, and any other result leaves the user here to
            // choose again.
            case 1019:
            case 1020:
                if(resultCode== Activity.RESULT_OK){
                    Intent intent=new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("order_id",order.order_id);
                    intent.putExtra("is_create_order",true);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first; after a first-time failure the order detail is
        // still started afterwards.
        super.onBackPressed();
        if(!isPayAgain){
            goToOrderDetail();
        }
    }

    @Override
    public void net4userInfo(USER user) {
        showUserInfo(user);
    }

    @Override
    public void net4userUpadteSuccess(USER u) {

    }

    @Override
    public void net4AlipaySuccess() {
        // Called once PayModel has fetched the signed string, which is passed on from
        // payInfo.info; the result comes back under 1019.
        Intent intent=new Intent(this, ALiPayActivity.class);
        intent.putExtra("signedstr",payModel.payInfo.info);
        this.startActivityForResult(intent, 1019);
    }

    @Override
    public void net4WXPaySuccess() {
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        // Passes on the request object PayModel built; the result returns to onActivityResult
        // under 1020.
        intent.putExtra("weixinreq", payModel.weixinreq);
        PayFailueActivity.this.startActivityForResult(intent, 1020);
    }

    @Override
    public void net4PayFailure() {

    }

    @Override
    public void net4UseIntegralSuccess() {//积分支付成功
        showToast("积分抵换成功");

        Intent intent=new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id",order.order_id);
        intent.putExtra("is_create_order",true);
        startActivity(intent);
        // The result is set on the same intent that started OrderDetailActivity, so whoever opened
        // this screen gets RESULT_OK together with the order id.
        setResult(Activity.RESULT_OK,intent);
        this.finish();
    }
}
