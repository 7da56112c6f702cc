/*
 * Checks the unit list built from the local server's reply. It covers each row's texts and status
 * icons, the unit id shown only for some user roles, and the toast and empty list after a refused
 * login.
 */
package com.vt.vits.vits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineTest extends TrackingApp {

	static int icon(View row) {
		// Gives the resource id that the row's icon drawable was created from, so the tests
		// compare drawables by id.
		return shadowOf(((ImageView) row.findViewById(R.id.iconImage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void logsInAndListsTheUsersUnitsWithTheirStatus() throws Exception {
		SearchEngine search = login("ravi", "ravi123");
		assertEquals(3, search.list.getAdapter().getCount());
		View row = row(search.list, 0);
		assertEquals("Ravi", text(row, R.id.label1));
		assertEquals("KA01AB1234", text(row, R.id.label2));
		assertEquals("101", text(row, R.id.label3));
		assertEquals(R.drawable.nr_vehicle, icon(row));
		// The three units are expected to show the nr, res and cancel icons in that order.
		assertEquals(R.drawable.res_vehicle, icon(row(search.list, 1)));
		assertEquals(R.drawable.cancel_vehicle, icon(row(search.list, 2)));
	}

	@Test
	public void onlyTheNamedRolesSeeTheUnitId() throws Exception {
		View row = row(login("sam", "sam123").list, 0);
		assertEquals("KA04GH3456", text(row, R.id.label2));
		// Another login's role gets an empty unit id column.
		assertEquals("", text(row, R.id.label3));
	}

	@Test
	public void aRefusedLoginShowsNetworkProblem() throws Exception {
		final SearchEngine search = Robolectric.setupActivity(SearchEngine.class);
		((EditText) search.findViewById(R.id.loginName)).setText("ravi");
		((EditText) search.findViewById(R.id.password)).setText("wrong");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> ShadowToast.showedToast("Network Problem"));
		// The adapter is set only after a reply parses, so a failed login leaves it null.
		assertTrue(search.list.getAdapter() == null);
	}
}
