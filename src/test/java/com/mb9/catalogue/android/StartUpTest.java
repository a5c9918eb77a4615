package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.dataaccess.CategoryDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		TestApp.startServer();
	}

	@After
	public void tearDown() {
		TestApp.stopServer();
	}

	@Test
	public void startUpSyncFillsTablesAndOpensHome() {
		AppStoreMainActivity home = TestApp.startApp();
		assertEquals(10, new CategoryDBAccess(DatabaseManager.getInstance()).getAllCategory().size());
		assertTrue(home != null);
	}
}
