package com.quabetix.BeeFramework.entity;

/**
 * One crash log file: its time (from the file name) and its text.
 */
public class CrashLogEntry {

	public String time;
	public String content;
}
