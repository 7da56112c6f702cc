/*
 * Shows a vehicle's movement report as a list. The registration number comes from the host
 * activity's intent, and the rows are parsed from a JSON string kept in the "Report" shared
 * preferences under "movementReportString". onCreateView fills movementList, which the
 * MovementArrayAdapter wraps, and showArrayList attaches that adapter to the ListView.
 * onSaveInstanceState writes movementList to the saved-state bundle, and the start of onCreateView
 * reads it back.
 */
package com.vt.vits.vits;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vt.vits.vits.beans.Param;
import com.vt.vits.vits.beans.PassMovReportData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends Fragment {
    View view;
    TextView vehicleRegNo;
    private String regNo;
    ListView list;
    MovementArrayAdapter adapter;
    Button btn1;
  
    ProgressBar progressBar;
    String loginName;
    String password;
    PassMovReportData tripReport;
    ArrayList<Param> movementList = new ArrayList();
    int unitID;
    private static final String KEY_INDEX = "index";
 
   public static final String DEFAULT = "N/A";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // A restored list replaces the field before the adapter is built, so the adapter below
       // wraps the restored object. That object is still cleared and refilled from preferences
       // further down.
       if(savedInstanceState!=null)
    	   movementList = savedInstanceState.getParcelableArrayList(KEY_INDEX);
 	
    	
    	view = inflater.inflate(R.layout.fragment1, container, false); 
    	vehicleRegNo =(TextView)view.findViewById(R.id.vehicleRegNo);
    	Intent intent = getActivity().getIntent();
    	Bundle extras = intent.getExtras();
    	if (extras != null)
    	{ 
    			regNo = extras.getString("regNo");   
    		
    	}

    	list=(ListView)view.findViewById(R.id.listView);
    	tripReport =new PassMovReportData();
        // The adapter wraps the movementList object itself, so the clear and refill below reach the
        // list without a new adapter.
        adapter=new MovementArrayAdapter(getActivity(), movementList);
        if (movementList.size() > 0){
			 showArrayList();
		   } 
        
        // When the key is absent, the "N/A" default is not a JSON object, so the JSONObject
        // constructor throws and the catch block shows "Not Found!".
        SharedPreferences sp =getActivity().getSharedPreferences("Report", getActivity().MODE_PRIVATE);
		String report=sp.getString("movementReportString", DEFAULT);
		movementList.clear();
		 try {
	          JSONObject   jsonobj = new JSONObject(report);
	            JSONArray jsonArray = jsonobj.optJSONArray("movementReport");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jb = jsonArray.getJSONObject(i);
	                // optString gives "" and optDouble gives NaN for a missing key, so an entry
	                // without, say, "speed" still becomes a row, with a NaN speed.
	                Param prm =new Param();
	                prm.setMessage(jb.optString("message").toString());
	                prm.setLongitude(jb.optDouble("longitude"));
	                prm.setLatitude(jb.optDouble("latitude"));
	                prm.setStrDateTime(jb.optString("dateTime").toString());
	                prm.setSpeed(jb.optDouble("speed"));
	                prm.setReportText(jb.optString("reportText").toString());
	                prm.setRoute(jb.optString("route").toString());
	               
	                movementList.add(prm);
				}
	            vehicleRegNo.setText(" "+regNo);
                showArrayList();
                if (movementList.size() > 0){
                Toast.makeText(getActivity(), "Total:"+movementList.size(),Toast.LENGTH_SHORT).show();
				 }
		     	else
		     		Toast.makeText(getActivity(),"Not Found!", Toast.LENGTH_SHORT).show();

	         } catch (JSONException e) {
	           
	    		 Toast.makeText(getActivity(),"Not Found!", Toast.LENGTH_SHORT).show();
	    		 if (progressBar != null)
	    			 progressBar.setVisibility(View.GONE);
	           Log.d("check json", "Json Problem");
	         }

    	return view;

    	}
    	  @Override
    	public void onSaveInstanceState(final Bundle savedInstanceState) {
    	    super.onSaveInstanceState(savedInstanceState);
    	    // putParcelableArrayList requires Param to be Parcelable; the list is read back under
    	    // the same key at the top of onCreateView.
    	    savedInstanceState.putParcelableArrayList(KEY_INDEX, movementList);
    	 
    	  }
	
	/**
	 * Setting the same adapter again makes the ListView rebuild its rows from the current contents
	 * of movementList.
	 */
	public void showArrayList() {
		
	  list.setAdapter(adapter);
	}
	  

}
