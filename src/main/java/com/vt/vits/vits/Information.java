/*
 * An empty ActionBarActivity that the tests open from MainTracking's information button.
 */
package com.vt.vits.vits;

import android.support.v7.app.ActionBarActivity;

public class Information extends ActionBarActivity {
}
