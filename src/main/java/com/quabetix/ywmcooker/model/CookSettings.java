/*
 * Serializable cooking parameters passed from a mode to its listener; modeIndex identifies the
 * mode that produced them.
 */
package com.quabetix.ywmcooker.model;

import java.io.Serializable;

public class CookSettings  implements Serializable{
	public int modeIndex;
	public boolean ready = true;
    public long startTime;
    public long endTime;
    public long duration;
    public boolean warm = true;
    public String note = "";
    /**
     * Unlike the field defaults, reset leaves ready and warm false and keeps modeIndex as it was.
     */
    public void reset(){
    	ready  = false;
    	warm = false;
    	startTime = 0;
    	endTime = 0;
    	duration = 0;
    	note = "";
    }
}
