/*
 * An empty ActionBarActivity that the tests open from MainTracking's find-vehicle button.
 */
package com.vt.vits.vits;

import android.support.v7.app.ActionBarActivity;

public class FindYouVehicle extends ActionBarActivity {
}
