/*
 * Shows a trip's start and end as text in a TextView built in code, reading loc1, dateTime1, loc2
 * and dateTime2 from the intent extras.
 */
package com.vt.vits.vits;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/** Shows the trip it is handed: from loc1 at dateTime1 to loc2 at dateTime2. */
public class TestPolylineMap extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		TextView trip = new TextView(this);
		// A blank line separates the start block from the end block.
		trip.setText("From: " + extras.getString("loc1") + "\n" + extras.getString("dateTime1")
				+ "\n\nTo: " + extras.getString("loc2") + "\n" + extras.getString("dateTime2"));
		setContentView(trip);
	}
}
