/*
 * Lets the user pick a daily water plan from a PickerPopup and saves it to the user profile. The
 * picked index is shown in ml and sent as water_plan through UserModel, and the stored plan fills
 * the text once the local user loads. Leaving by the back key or the navigation tick returns
 * RESULT_OK to the caller.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.IndexCallback;
import com.quabetix.deyi.controller.PickerPopup;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import java.util.HashMap;

public class WaterCup_PlanActivity extends BaseActivity implements IndexCallback,AutoPlayCallback, IUserModelDelegate {

    private NavigationBar navigationBar;// 导航条

    PickerPopup planPresenter;
    View planButton;

    private TextView planView;

    private UserModel userModel;

    // 加载用户
    private void loadUser() {
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        userModel.getLocalUser(this);
    }

    // 初始化
    private void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);

        planButton = findViewById(R.id.drawer_plan);

        planPresenter = new PickerPopup(this);
        planPresenter.setOnPickerSelectedListener(this);

        planView = (TextView) findViewById(R.id.textview_water_plan);

        planButton.setOnClickListener(new ShowPopupClickListener(this));
    }

    @Override
    public void onIndexSelected(int index) {
        // The picked index itself is used as the plan amount in ml. The loading view is shown
        // after the update request is issued, and net4userUpadteSuccess shows the success toast.
        planView.setText(index+"ml");

        HashMap paramas = new HashMap();
        paramas.put("water_plan", index);
        userModel.updateUser(paramas, this);

        showLoading(null);
    }

    /* ***************************
     NavigationBar callbacks
    *************************** */

    @Override
    public void onTick() {
        // Device_WaterCupActivity starts this screen with request 1025 and reloads the user when
        // it returns, so the new plan shows there.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRightClick() {
    }

    /* ***************************
         UserModelDelegate implementation
        *************************** */

    @Override
    public void net4userInfo(USER user) {
        planView.setText(user.getWater_plan()+"ml");
    }

    @Override
    public void net4userUpadteSuccess(USER user) {
        showToast("设置成功");
    }

    /* ***************************
             Activity lifecycle callbacks
            *************************** */

    @Override
    public void onBackPressed() {
        // Sets the same result as the tick, so the system back key also makes the caller reload.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watercup_plan);

        // initViews runs first, so planView exists before loadUser's callback writes to it.
        initViews();
        loadUser();
    }
}
