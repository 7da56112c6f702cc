/*
 * Drives MainTracking through Robolectric after a real login against the local test server from
 * TrackingApp. It covers opening a unit, the call confirmation dialog, the navigation buttons, the
 * up and exit menu items, and a movement report with no entries. Every test starts from login and
 * openUnit, so each depends on the server's unit order: positions 0 and 1 hold ids 101 and 102.
 */
package com.vt.vits.vits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTrackingTest extends TrackingApp {

	@Test
	public void opensTheChosenUnit() throws Exception {
		MainTracking main = openUnit(login("ravi", "ravi123"), 1);
		assertEquals("Main Tracking", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
		// Position 1 of the list is expected to be unit 102, and the registration number travels
		// in the intent as regNo.
		assertEquals(102, main.unitID);
		assertEquals("KA02CD5678", main.getIntent().getStringExtra("regNo"));
	}

	@Test
	public void callAsksThenCallsTheHelplineOnSim1() throws Exception {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Marks SIM slot 0 ready in the shadow telephony manager, so the call can be placed on
		// slot 0.
		shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
		MainTracking main = openUnit(login("ravi", "ravi123"), 0);
		main.findViewById(R.id.btnCall).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Alert!", shadowOf(dialog).getTitle());
		// Cancelling the dialog must start nothing; the looper is idled so that any posted start
		// would already have run.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.btnCall).performClick();
		// The second attempt confirms and must start ACTION_CALL with the helpline number and a
		// simSlot extra of 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:05550100000", call.getDataString());
		assertEquals(0, call.getIntExtra("simSlot", -1));
	}

	@Test
	public void buttonsOpenTheirScreensWithTheUnit() throws Exception {
		MainTracking main = openUnit(login("ravi", "ravi123"), 0);
		int[] buttons = { R.id.btnFindMyVehicle, R.id.btnGetPosition, R.id.btnInformation, R.id.searchBtn };
		Class<?>[] screens = { FindYouVehicle.class, GetPosition.class, Information.class, SearchEngine.class };
		Intent opened = null;
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// One second of looper time lets any delayed start run before the started intent is
			// taken from the queue.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			opened = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(101, opened.getIntExtra("unitID", 0));
		}
		// Search comes back to the unit list with the login, and lists at once.
		final SearchEngine search = Robolectric.buildActivity(SearchEngine.class, opened).setup().get();
		// The intent opened by the search button carries the login, which makes SearchEngine
		// search in onCreate; the test waits for that reply.
		waitFor(() -> search.list.getAdapter() != null);
		assertEquals(3, search.list.getAdapter().getCount());
	}

	@Test
	public void upLeavesAndExitClosesTheApp() throws Exception {
		SearchEngine search = login("ravi", "ravi123");
		MainTracking main = openUnit(search, 0);
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertTrue(main.isFinishing());
		main = openUnit(search, 0);
		shadowOf(main).clickMenuItem(R.id.exit);
		Intent exit = shadowOf(main).getNextStartedActivity();
		// The exit intent must clear the back stack, and a SearchEngine created from it must
		// finish at once.
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(Robolectric.buildActivity(SearchEngine.class, exit).create().get().isFinishing());
	}

	@Test
	public void aReportWithoutTripsStillOpensMovementReport() throws Exception {
		MainTracking main = openUnit(login("ravi", "ravi123"), 0);
		// Registers a handler under a /bare prefix that returns an empty movementReport array.
		// Pointing the server preference at that prefix makes the report request reach it.
		server.createContext("/bare/BTS_APIs/servlet/MovementReportJson", exchange -> {
			byte[] body = "{\"movementReport\":[]}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		setServer("https://127.0.0.1:" + server.getAddress().getPort() + "/bare");
		downloadReport(main);
		assertTrue(ShadowToast.showedToast("MovementReport is empty"));
	}
}
