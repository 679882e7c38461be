package com.quabetix.BeeFramework.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes each uncaught exception into logDir as "<crash time in ms>.txt" (CrashLogActivity reads
 * them), then hands the exception on to the handler given, or to the one installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private String logDir;
	private Thread.UncaughtExceptionHandler next;

	public CrashHandler(String logDir, Thread.UncaughtExceptionHandler next) {
		this.logDir = logDir;
		this.next = next != null ? next : Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter text = new StringWriter();
		PrintWriter writer = new PrintWriter(text);
		writer.println("Thread: " + thread.getName());
		ex.printStackTrace(writer);
		writer.close();
		try {
			File dir = new File(logDir);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"));
			out.write(text.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (next != null) {
			next.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}
}
