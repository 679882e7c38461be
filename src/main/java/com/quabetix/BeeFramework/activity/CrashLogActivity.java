/*
 * Debug screen listing saved crash logs. onCreate starts CrashLogLoader, binds CrashLogAdapter to
 * logEntries and hands item taps to CrashLogItemClickListener. loadLogs collects the txt files
 * from the crash log directory and reads each as UTF-8. It turns each file name into a formatted
 * time and sends the resulting CrashLogEntry list to CrashLogHandler as message 0.
 */
package com.quabetix.BeeFramework.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.BeeFramework.R;
import com.quabetix.BeeFramework.adapter.CrashLogAdapter;
import com.quabetix.BeeFramework.entity.CrashLogEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class CrashLogActivity extends BaseActivity {

	TextView titleView;
	XListView listView;
	ArrayList logEntries = new ArrayList();
	CrashLogAdapter adapter;

	private Handler handler = new CrashLogHandler(this);

	ArrayList logFiles = new ArrayList();

	/**
	 * Only direct children are scanned, with no recursion; any regular file whose name contains
	 * "txt" anywhere is added. A missing directory makes listFiles return null, and the loop
	 * throws into loadLogs' outer catch.
	 */
	private void collectLogFiles(ArrayList files, String path) {
		File root = new File(path);

		File[] subs = root.listFiles();

		for (int i = 0; i < subs.length; i++) {
			if (subs[i].isFile()) {
				String name = subs[i].getName();

				if (name.contains("txt")) {
					files.add(subs[i]);
				}

				continue;
			}
		}
	}

	public void loadLogs() {
		// Entries are gathered here and added to logEntries on the UI thread, where the list
		// view reads it.
		ArrayList entries = new ArrayList();
		try {
			String catchPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/insthub/BeeFramework/cachelog";

			collectLogFiles(logFiles, catchPath);

			for (int i = 0; i < logFiles.size(); i++) {
				File file = (File) logFiles.get(i);

				FileInputStream fin = null;
				try {
					fin = new FileInputStream(file);

					int length = fin.available();
					byte[] buffer = new byte[length];
					fin.read(buffer);
					String res = EncodingUtils.getString(buffer, "UTF-8");
					fin.close();
					// split takes a regex, so the dot is escaped: "123.txt" gives ["123", "txt"],
					// and path[0] parses to 123 ms. A non-numeric first part throws
					// NumberFormatException, which only the outer catch handles, so the remaining
					// files are skipped.
					String[] path = file.getName().split("\\.");

					if (path.length > 0) {

						// log files are named after the crash time in milliseconds
						long time = Long.parseLong(path[0]);

						Date date = new Date(time);

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy年MM月dd日 HH:mm:ss");
						String dateString = formatter.format(date);
						CrashLogEntry entry = new CrashLogEntry();
						entry.time = dateString;
						entry.content = res;
						entries.add(entry);
					}

				} catch (FileNotFoundException e) {
					// A file that cannot be opened is skipped and the loop moves on.
					continue;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent from finally so the UI always receives a list, partial or empty, even when
			// collecting or parsing fails.
			handler.sendMessage(handler.obtainMessage(0, entries));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.crash_log_activity);
		listView = (XListView) this.findViewById(R.id.crash_log);
		titleView = (TextView) findViewById(R.id.title_name);

		String title = getBaseContext().getResources().getString(
				R.string.crash_log);

		titleView.setText(title);

		new CrashLogLoader(this).start();

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.hideLoadMore();
		adapter = new CrashLogAdapter(this, logEntries);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CrashLogItemClickListener(this));
	}
}
