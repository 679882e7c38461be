/*
 * Lists the user's moisture records. onCreate asks SkinwaterModel for the list with this screen as
 * delegate, and net4WaterRecordSuccess shows the result in a ListView through a SkinWaterAdapter.
 * Item taps go to a RecordItemClickListener that receives both this activity and the adapter. The
 * list stays empty until that callback arrives, and the other delegate and click callbacks do
 * nothing.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.SkinWaterAdapter;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.model.SkinwaterModel.IWaterRecordModelDelegate;
import com.quabetix.deyi.model.SkinwaterModel.SkinwaterModel;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.SKINWATERRECORD;

import java.util.ArrayList;

public class SkinWater_RecordActivity extends BaseActivity implements View.OnClickListener, NavigationBarListener, IWaterRecordModelDelegate {

    private NavigationBar navigationBar;

    private ListView recordList;

    private SkinwaterModel skinwaterModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skinwater_record);

        skinwaterModel = LogicManagerFactory.getLogicManager(SkinwaterModel.class);

        initNavigation();
        initList();

        // Requested after initList, so the list view exists by the time the callback fills it.
        skinwaterModel.getWaterRecordList(this);
    }

    private void initList() {
        recordList = (ListView) findViewById(R.id.skinwater_record_list);
    }

    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showBackButton();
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

    }

    @Override
    public void net4WaterRecordSuccess(ArrayList arrayList) {
        showRecords(arrayList);
    }

    @Override
    public void net4WaterDetail(SKINWATERRECORD skinWaterRecord, int avgType) {

    }

    @Override
    public void net4AddWaterRecordSuccess(SKINWATER skinWater) {

    }

    @Override
    public void net4AddWaterRecordFail() {

    }

    /**
     * The raw list from the callback is used as SKINWATER entries. Each successful load replaces
     * both the adapter and the item click listener.
     */
    private void showRecords(ArrayList<SKINWATER> records) {
        SkinWaterAdapter adapter = new SkinWaterAdapter(this, records);
        recordList.setAdapter(adapter);
        recordList.setOnItemClickListener(new RecordItemClickListener(this, adapter));
    }
}
