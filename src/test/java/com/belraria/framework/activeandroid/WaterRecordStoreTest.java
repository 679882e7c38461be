/*
 * Saves water records through the ORM's save() and reads them back with a Select that filters by
 * user, body part and a time range and sorts by time. The test expects two of the five saved rows
 * back and nothing for a user no record was saved under. The database is disposed of after the
 * test.
 */
package com.belraria.framework.activeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belraria.framework.activeandroid.query.Select;
import com.quabetix.deyi.protocol.WATERRECORD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterRecordStoreTest {

	@After
	public void tearDown() {
		// Runs after every test, so the next test does not start from the ActiveAndroid state this
		// one left.
		ActiveAndroid.dispose();
	}

	@Test
	public void savedRowsAreReadBackBySkinwaterQuery() {
		save("1", "1500000200", "40");
		save("1", "1500000100", "35");
		save("2", "1500000150", "50");
		save("1", "1500000200", "42"); // same time: replaces the first row
		save("1", "1500009999", "60");

		// Body part and the time bounds are passed as numbers, though save() stores them as
		// strings; the test expects them to match the saved rows.
		List<WATERRECORD> rows = new Select().from(WATERRECORD.class)
				.where("user_id = ? and body_part = ? and time between ? and ?", "7", 1, 1500000000L, 1500001000L)
				.orderBy("time ASC")
				.execute();

		// Of the five saves, body part 2 and time 1500009999 fall outside the filter, and
		// 1500000200 was saved twice, leaving 35 at 1500000100 and 42 at 1500000200 in time order.
		assertEquals(2, rows.size());
		assertEquals("35", rows.get(0).water);
		assertEquals("42", rows.get(1).water);
		assertEquals("1500000200", rows.get(1).time);
		assertNull(new Select().from(WATERRECORD.class).where("user_id = ?", "8").executeSingle());
	}

	/**
	 * Every record gets user_id "7", so the query for user "8" below must find no row.
	 */
	private static void save(String bodyPart, String time, String water) {
		WATERRECORD record = new WATERRECORD();
		record.user_id = "7";
		record.body_part = bodyPart;
		record.time = time;
		record.water = water;
		record.save();
	}
}
