/*
 * Checks the three MovementReport pages against a report downloaded from the local test server. It
 * covers the movement list and its total toast, the trip list with its totals and the map it
 * opens, the speed graph, the empty case and restoring from saved state. The helpers chain login,
 * openUnit and downloadReport, then reach each page's fragment through the pager.
 */
package com.vt.vits.vits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovementReportTest extends TrackingApp {

	/** Logs in, opens the unit at the position, downloads its report and opens MovementReport. */
	static ActivityController<MovementReport> report(int unit) throws Exception {
		Intent intent = downloadReport(openUnit(login("ravi", "ravi123"), unit));
		// setup runs create, start, resume and visible, so the pager has attached its first
		// fragments before the test looks at them.
		return Robolectric.buildActivity(MovementReport.class, intent).setup();
	}

	/** Swipes to the page and gives its view. */
	static View page(MovementReport report, int position) {
		((ViewPager) report.findViewById(R.id.pager)).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so a
		// page's fragment can be found only after the swipe has let the adapter create it.
		return report.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	static ListView list(View page) {
		return (ListView) page.findViewById(R.id.listView);
	}

	@Test
	public void movementPageListsTheReports() throws Exception {
		View page = page(report(0).get(), 0);
		assertEquals(" KA01AB1234", text(page, R.id.vehicleRegNo));
		// Seven reports are expected for unit 0. Serial numbers start at 1, so row 1 shows 2.
		assertEquals(7, list(page).getCount());
		View row = row(list(page), 1);
		assertEquals("2", text(row, R.id.srNum));
		assertEquals("Yeshwanthpur", text(row, R.id.label1));
		assertEquals("42.5", text(row, R.id.label2));
		assertEquals("2026-12-01 08:20:00", text(row, R.id.label3));
		assertEquals("MOVING", text(row, R.id.label4));
		assertEquals("Route 1", text(row, R.id.label5));
		assertTrue(ShadowToast.showedToast("Total:7"));
	}

	@Test
	public void tripPageListsTripsAndOpensOneOnTheMap() throws Exception {
		MovementReport report = report(0).get();
		View page = page(report, 1);
		// The trip totals come from the report: 26.95 km and two hours over two trips.
		assertEquals("26.95", text(page, R.id.totalDistance));
		assertEquals("02:00:00", text(page, R.id.totalDuration));
		assertTrue(ShadowToast.showedToast("Trip Total: 2"));
		View row = list(page).getChildAt(0);
		assertEquals("Peenya Depot", text(row, R.id.message1));
		assertEquals("Majestic", text(row, R.id.message2));
		assertEquals("9.28 km", text(row, R.id.distance));
		// Clicking the first trip must start TestPolylineMap with the start and end place names
		// and times as the loc and dateTime extras.
		list(page).performItemClick(row, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent map = shadowOf(report).getNextStartedActivity();
		assertEquals(TestPolylineMap.class.getName(), map.getComponent().getClassName());
		assertEquals("Peenya Depot", map.getStringExtra("loc1"));
		assertEquals("2026-12-01 08:00:00", map.getStringExtra("dateTime1"));
		assertEquals("Majestic", map.getStringExtra("loc2"));
		assertEquals("2026-12-01 09:00:00", map.getStringExtra("dateTime2"));
	}

	@Test
	public void aOneTripReportShowsItsTotals() throws Exception {
		View page = page(report(1).get(), 1);
		assertEquals(1, list(page).getCount());
		assertEquals("12.32", text(page, R.id.totalDistance));
		assertEquals("01:15:00", text(page, R.id.totalDuration));
	}

	@Test
	public void speedGraphChartsSpeedsAbove20ByTheirSerialNumbers() throws Exception {
		MovementReport report = report(0).get();
		View page = page(report, 2);
		assertEquals("55", text(page, R.id.highSpeed));
		Fragment4 graph = (Fragment4) report.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		// Only the two speeds above 20 are charted. The test reads each entry's getUnitId as that
		// row's serial number, 2 and 6.
		assertEquals(2, graph.speedList.size());
		assertEquals(42.5, graph.speedList.get(0).getSpeed(), 0);
		assertEquals(2, graph.speedList.get(0).getUnitId());
		assertEquals(6, graph.speedList.get(1).getUnitId());
		assertEquals(1, ((ViewGroup) page.findViewById(R.id.chart)).getChildCount());
	}

	@Test
	public void withNoSavedReportTheMovementPageSaysNotFound() {
		// Clearing the Report preferences leaves nothing for the movement page to show, and
		// MovementReport is opened with no intent extras.
		RuntimeEnvironment.getApplication().getSharedPreferences("Report", Context.MODE_PRIVATE).edit().clear().commit();
		assertEquals(0, list(page(Robolectric.setupActivity(MovementReport.class), 0)).getCount());
		assertTrue(ShadowToast.showedToast("Not Found!"));
	}

	@Test
	public void theListsComeBackFromSavedState() throws Exception {
		ActivityController<MovementReport> first = report(0);
		Bundle saved = new Bundle();
		first.saveInstanceState(saved).pause().stop().destroy();
		// Parcelled as Android does when it kills the app in the background.
		Parcel parcel = Parcel.obtain();
		// Writing the bundle to a Parcel and reading it back forces every Parcelable in the saved
		// state through its own writeToParcel and CREATOR.
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
		// The custom Parcelables in the restored Bundle can be created only with the app's class
		// loader.
		restored.setClassLoader(MovementReport.class.getClassLoader());
		MovementReport again = Robolectric.buildActivity(MovementReport.class, first.getIntent()).setup(restored).get();
		// The first movement row must come back from the restored state.
		assertEquals("Peenya Depot", text(row(list(page(again, 0)), 0), R.id.label1));
	}
}
