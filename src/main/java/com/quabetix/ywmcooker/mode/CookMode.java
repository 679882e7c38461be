/*
 * Base for the cooking modes: holds display data, selection state, list index and the listener
 * through which subclasses report results.
 */
package com.quabetix.ywmcooker.mode;

import android.content.Context;

import java.io.Serializable;

public abstract class CookMode implements Serializable{

	public int iconRes;
	public int imageRes;
	public String name;
	public boolean selected;
	public CookModeListener listener;
	
	
	private int index;
	
	/**
	 * Subclasses copy this into CookSettings.modeIndex before forwarding settings.
	 */
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public abstract void startCooking(Context context);
	public void setListener(CookModeListener listener){
		this.listener = listener;
	}
	
	/**
	 * After this, results from a mode still showing its view are no longer forwarded.
	 */
	public void reset(){
		this.selected = false;
		this.listener = null;
	}
	public abstract void stopCooking(Context context); 
}
