package com.vt.vits.vits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import trackingserver.TrackingServer;

/** Starts the tracking server stand-in on 127.0.0.1 for each test and points the app at it, in the app's default scheme. */
public abstract class TrackingApp {
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress.
		server = TrackingServer.start(0);
		String address = MainTracking.server(RuntimeEnvironment.getApplication());
		// The regex replaces the first // and the host and port after it, so the scheme and path
		// of the app's address are kept.
		setServer(address.replaceFirst("//[^/]*", "//127.0.0.1:" + server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void setServer(String url) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("server", url).commit();
	}

	/** Runs the main thread until the condition holds, while Volley talks to the server. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Runs up to 1000 rounds of 100 ms looper time and 10 ms real sleep, about 10 seconds of
		// real waiting before failing. The sleep gives Volley's network threads time, and the idle
		// delivers the responses they post to the main thread.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, independent of what the ListView
		// has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Logs in on the launcher screen and waits for the unit list. */
	static SearchEngine login(String loginName, String password) throws Exception {
		final SearchEngine search = Robolectric.setupActivity(SearchEngine.class);
		((EditText) search.findViewById(R.id.loginName)).setText(loginName);
		((EditText) search.findViewById(R.id.password)).setText(password);
		search.findViewById(R.id.search).performClick();
		waitFor(() -> search.list.getAdapter() != null);
		return search;
	}

	/** Taps a unit in the list and opens the MainTracking screen it starts. */
	static MainTracking openUnit(SearchEngine search, int position) {
		search.list.performItemClick(row(search.list, position), position, position);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(MainTracking.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainTracking.class, intent).setup().get();
	}

	/** Downloads the movement report of the open unit and gives the intent that opens MovementReport. */
	static Intent downloadReport(final MainTracking main) throws Exception {
		main.findViewById(R.id.btnMovementReport).performClick();
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the intent is kept in the
		// array, which the lambda can assign.
		waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(MovementReport.class.getName(), started[0].getComponent().getClassName());
		return started[0];
	}
}
