/*
 * Lists the tracked units a login may see and hands one of them to MainTracking. search posts the
 * typed login to the server's UnitListJson servlet through a Volley queue. The reply's unitList
 * becomes Object[] rows of Unit, Vehicle and Customer, shown by MySimpleArrayAdapter. Tapping a
 * row starts MainTracking with the unit id, the registration number and the login. The queue lives
 * from onCreate to onDestroy.
 */
package com.vt.vits.vits;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vt.vits.vits.beans.Customer;
import com.vt.vits.vits.beans.Unit;
import com.vt.vits.vits.beans.Vehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: lists the units of a login from the server, and opens one in MainTracking. An
 * intent with EXIT=true closes the app.
 */
public class SearchEngine extends ActionBarActivity {
	EditText loginNameText, passwordText;
	ListView list;
	/**
	 * Taken from the text fields each time search runs. getParams reads them when Volley sends the
	 * request, and a row tap passes them on to MainTracking.
	 */
	String loginName, password;
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is checked before any view or queue is set up, so a closing instance leaves queue
		// null, and onDestroy allows for that.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_search_engine);
		queue = Volley.newRequestQueue(getApplicationContext());
		loginNameText = (EditText) findViewById(R.id.loginName);
		passwordText = (EditText) findViewById(R.id.password);
		list = (ListView) findViewById(R.id.listView);

		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are the Object[] built in search: index 0 holds the Unit, 1 the Vehicle and
				// 2 the Customer.
				Object obj[] = (Object[]) parent.getItemAtPosition(position);
				Intent intent = new Intent(SearchEngine.this, MainTracking.class);
				intent.putExtra("unitID", ((Unit) obj[0]).getUnitId());
				intent.putExtra("loginName", loginName);
				intent.putExtra("password", password);
				intent.putExtra("regNo", ((Vehicle) obj[1]).getRegNo());
				startActivity(intent);
			}
		});

		// Opened from MainTracking's Search: the login is known, so the units are listed at once.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("loginName") != null) {
			loginNameText.setText(extras.getString("loginName"));
			passwordText.setText(extras.getString("password"));
			search();
		}
	}

	private void search() {
		loginName = loginNameText.getText().toString();
		password = passwordText.getText().toString();
		String url = MainTracking.server(this) + "/BTS_APIs/servlet/UnitListJson";
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonobj = new JSONObject(response);
					// A reply without unitList throws JSONException and ends in the same toast as
					// a network error.
					JSONArray jsonArray = jsonobj.getJSONArray("unitList");
					ArrayList<Object[]> unitList = new ArrayList<Object[]>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jb = jsonArray.getJSONObject(i);
						Unit unt = new Unit();
						// unitId must be present and numeric, or the whole list fails. The opt
						// calls give an empty string or false for missing fields instead.
						unt.setUnitId(jb.getInt("unitId"));
						Vehicle veh = new Vehicle();
						veh.setRegNo(jb.optString("regNo"));
						veh.setNr(jb.optBoolean("nr"));
						veh.setContractCancel(jb.optString("contractCancel"));
						Customer customer = new Customer();
						customer.setFirstName(jb.optString("firstName"));
						unitList.add(new Object[] { unt, veh, customer });
					}
					// Each successful search replaces the previous adapter. A missing userRole is
					// passed on as an empty string.
					list.setAdapter(new MySimpleArrayAdapter(SearchEngine.this, unitList, jsonobj.optString("userRole")));
				} catch (JSONException e) {
					Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("loginName", loginName);
				params.put("password", password);
				return params;
			}
		};
		queue.add(sr);
	}

	@Override
	protected void onDestroy() {
		if (queue != null)
			queue.stop();
		super.onDestroy();
	}
}
