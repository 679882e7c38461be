/*
 * Offers a fixed list of five skin types and passes the chosen one on after the user record has
 * been updated. Taps go to SkinTypeClickListener, and the update result arrives in
 * net4userUpadteSuccess, which reads skinTypes[selectedIndex]. When opened with the isFrist extra
 * set, the screen starts the measurement screen with the type and closes. Otherwise it returns the
 * type to its caller with RESULT_OK, which the measurement screen reads under request code 1013.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.StringArrayAdapter;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

public class SkinWater_SkinTypeActivity extends BaseActivity implements NavigationBarListener, IUserModelDelegate {

    private NavigationBar navigationBar;

    private ListView skinTypeList;

    private StringArrayAdapter skinTypeAdapter;

    /**
     * These fields are package-visible, together with selectedIndex and userModel, so classes in
     * this package can reach them. selectedIndex must stay between 0 and 4 to index this array.
     */
    String[] skinTypes;
    int selectedIndex;

    UserModel userModel;

    private boolean fromFirstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skinwater_skintype);

        skinTypes = new String[] { "中性肌肤", "油性肌肤", "干性肌肤", "混合型肌肤", "敏感型肌肤" };
        // A missing extra reads as false, which means the screen was opened for a result.
        fromFirstRun = getIntent().getBooleanExtra("isFrist",false);

        initViews();

        initModel();
    }

    private void initModel() {
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
    }

    private void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);

        skinTypeList = (ListView) findViewById(R.id.skinwater_skintype_list);
        skinTypeAdapter = new StringArrayAdapter(this, skinTypes);
        skinTypeList.setAdapter(skinTypeAdapter);
        skinTypeList.setOnItemClickListener(new SkinTypeClickListener(this));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void net4userInfo(USER user) {

    }

    @Override
    public void net4userUpadteSuccess(USER user) {
        if (fromFirstRun) {
            // Cleared so that a later update callback takes the result path instead of starting
            // the measurement screen again.
            fromFirstRun = false;
            Intent intent = new Intent(this, Device_SkinWaterActivity.class);
            intent.putExtra("skintype", skinTypes[selectedIndex]);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("skintype", skinTypes[selectedIndex]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
