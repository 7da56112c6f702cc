package com.vt.vits.vits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineTest extends TrackingApp {

	@Test
	public void logsInAndListsTheUsersUnits() throws Exception {
		SearchEngine search = login("ravi", "ravi123");
		ListView list = search.list;
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Ravi", ((TextView) row.findViewById(R.id.label1)).getText().toString());
		assertEquals("KA01AB1234", ((TextView) row.findViewById(R.id.label2)).getText().toString());
		assertEquals("101", ((TextView) row.findViewById(R.id.label3)).getText().toString());
	}
}
