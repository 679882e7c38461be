/*
 * Presents one finished moisture measurement passed in the intent under skinwater. The value, the
 * change since the previous measurement, the before/after label and the icons are shown at once.
 * The user's age, gender and skin type, and the advice for that body part, arrive later through
 * UserModel and SkinwaterModel callbacks. The navigation bar's right button opens a confirm popup
 * with share text built from the measurement. Confirming posts the same text through
 * InteractModel, which reports success with a toast.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.controller.ConfirmPopup;
import com.quabetix.deyi.controller.OnConfirmListener;
import com.quabetix.deyi.model.InteractModel.IInteractModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;
import com.quabetix.deyi.model.SkinwaterModel.ISkinAdviceDelegate;
import com.quabetix.deyi.model.SkinwaterModel.SkinwaterModel;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.SKINADVICE;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.ShareMessages;

import java.util.ArrayList;

public class SkinWater_ResultActivity extends BaseActivity implements View.OnClickListener, OnConfirmListener, NavigationBarListener, IInteractModelDelegate, ISkinAdviceDelegate, IUserModelDelegate {

    private TextView titleText;

    private ImageView resultIcon;
    private NavigationBar navigationBar;

    private TextView ageText;
    private TextView genderText;
    private TextView skinText;

    private TextView waterText;
    private TextView skinCareText;
    private TextView waterSubtractText;
    private ImageView waterIcon;

    private TextView adviceText;

    private SKINWATER skinWater;

    private UserModel userModel;
    private SkinwaterModel skinwaterModel;
    private ConfirmPopup confirmPopup;
    private InteractModel interactModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_skinwater_result);

        // The title, the result texts and the advice request all read this measurement.
        skinWater = (SKINWATER) getIntent().getSerializableExtra("skinwater");

        // Order matters: findTextViews must run before initViews, whose showResult writes
        // titleText, and initModels must run before the two model requests below.
        initNavigation();
        findTextViews();
        initViews();
        initModels();

        userModel.getLocalUser(this);
        skinwaterModel.getSkinAdvice(skinWater.getBody_part(),this);
    }

    private void initViews() {
        confirmPopup = new ConfirmPopup(this);
        confirmPopup.setOnConfirmListener(this);

        waterText = (TextView) findViewById(R.id.device_skinwater_resultValue);
        skinCareText = (TextView) findViewById(R.id.device_skinwaterresult_skinCareText);
        waterSubtractText = (TextView) findViewById(R.id.device_skinwater_resultShow);
        adviceText = (TextView) findViewById(R.id.device_skinwaterresult_adviceText);
        resultIcon = (ImageView) findViewById(R.id.device_skinwaterresult_resultIcon);
        waterIcon = (ImageView) findViewById(R.id.device_skinwater_showDown);
        showResult();
    }

    private void showResult() {
        titleText.setText(skinWater.getBody_part_desc());
        // For example, a water value of 38.46 shows as 38.5%, and a change of -2.04 shows as
        // 相比上一次:-2.0.
        waterText.setText(String.format("%.1f%s", skinWater.getWater(), "%"));
        waterSubtractText.setText( String.format("%s%.1f", "相比上一次:",skinWater.getWater_subtract()));
        waterIcon.setImageResource(skinWater.getWaterIcon());
        skinCareText.setText(skinWater.getSkin_care_desc());
        resultIcon.setImageResource(skinWater.getResultIcon());
    }

    private void findTextViews() {
        titleText = (TextView) findViewById(R.id.device_skinwaterdetect_bodyparttext);
        ageText = (TextView) findViewById(R.id.device_skinwaterresult_ageText);
        genderText = (TextView) findViewById(R.id.device_skinwaterresult_genderText);
        skinText = (TextView) findViewById(R.id.device_skinwater_skintype);
    }

    private void initModels() {
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        skinwaterModel = LogicManagerFactory.getLogicManager(SkinwaterModel.class);
        // InteractModel is created directly, while the other two models come from
        // LogicManagerFactory.
        interactModel = new InteractModel();
    }

    private void showUser(USER user){
        // Adding the empty string turns the age into text before it reaches setText.
        ageText.setText(user.getAge() + "");
        genderText.setText(user.getGender());
        skinText.setText(user.getSkin());
    }
    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showBackButton();
        navigationBar.setNaviTitle(skinWater.getBody_part_desc());
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRightClick() {
        // The message is built from skinWater here, and onConfirm builds it again instead of
        // keeping this one.
        confirmPopup.showMessage(ShareMessages.skinWaterMessage(skinWater));
    }

    @Override
    public void onConfirm() {
        interactModel.sendInteract(ShareMessages.skinWaterMessage(skinWater), this);
    }

    @Override
    public void net4DelInterctSuccess() {

    }

    @Override
    public void net4SendInteractSuccess() {
        showToast("动态发布成功");
    }

    @Override
    public void net4InterctListSuccess(ArrayList arrayList) {

    }

    @Override
    public void net4WaterAdvice(SKINADVICE advice) {
        adviceText.setText(advice.getAdvice());
    }

    @Override
    public void net4userInfo(USER user) {
        showUser(user);
    }

    @Override
    public void net4userUpadteSuccess(USER user) {

    }
}
