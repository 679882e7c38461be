package com.evdalix.uskitchen;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import com.quabetix.deyi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The kitchen screens find every resource by name through MResource, reflecting on the generated R.
@RunWith(RobolectricTestRunner.class)
public class MResourceTest {

	@Test
	public void findsResourceByNameInGeneratedR() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(R.string.app_name, MResource.getIdByName(app, "string", "app_name"));
		assertEquals(0, MResource.getIdByName(app, "string", "no_such_name"));
	}
}
