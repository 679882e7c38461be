/*
 * Home screen that lists the modes in ModuleRegistry as a grid. onCreate sets the layout, wires
 * the navigation bar, then calls initGrid. initGrid attaches HomeItemClickListener and fills the
 * grid with a CookerAdapter over the registry's modules. The adapter field is package-visible
 * because the listener reads clicked items from it. The navigation callback onTick runs
 * prepareFinish and closes the screen.
 */
package com.quabetix.ywmcooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularGridView;
import com.quabetix.deyi.gallery.ModuleRegistry;
import com.quabetix.ywmcooker.adapter.CookerAdapter;

public class YmwHomeActivity extends BaseActivity implements View.OnClickListener,AutoPlayCallback
{
    
    private NavigationBar navigationBar;
    private RegularGridView gridView;
    CookerAdapter adapter;
    private void initGrid()
    {
        gridView = (RegularGridView) findViewById(R.id.grid);
        gridView.setOnItemClickListener(new HomeItemClickListener(this));
        
        // If an adapter is already attached, refreshing it is enough; otherwise a new adapter is
        // built over the registry's current list.
        if ((adapter != null) && (gridView.getAdapter() != null))
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter = new CookerAdapter(this,ModuleRegistry.getInstance().getModules());
            gridView.setAdapter(adapter);
        }
    }
    
    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
    }
    
    @Override
    public void onTick()
    {
    	prepareFinish();
        finish();
    }
    
    @Override
    public void onRightClick()
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903217);
        initNavigation();
        initGrid();
        
    }
    
}
