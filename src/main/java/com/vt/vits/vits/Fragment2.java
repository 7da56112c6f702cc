/*
 * Shows a vehicle's trip report as a list, parsed from the JSON string stored in the "Report"
 * shared preferences under "tripReportString". Each JSON entry becomes one TripEventBean, which
 * holds the trip's duration, its distance, the report totals, and two Param objects for the trip's
 * start and end events. tripList collects these beans and TripArrayAdapter wraps it. showArrayList
 * attaches the adapter and a click handler that opens TestPolylineMap for the tapped trip, so the
 * handler's positions index tripList directly. The report totals shown above the list come from
 * the first entry.
 */
package com.vt.vits.vits;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vt.vits.vits.beans.Param;
import com.vt.vits.vits.beans.PassMovReportData;
import com.vt.vits.vits.beans.TripEventBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment2 extends Fragment {
	View view;
	ListView list;
	TripArrayAdapter adapter;
	Button btn1;
	
	TextView textMessage,totalDistance,totalDuration;
	ProgressBar progressBar;
	String loginName;
	String password;
	JSONArray tripReport; 
	int unitID;
	private static final String KEY_INDEX2 = "index2";
	ArrayList<TripEventBean> tripList = new ArrayList<TripEventBean>();
	 PassMovReportData pmrd=new PassMovReportData();
	 public static final String DEFAULT = "N/A";
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
    	// With a null parent the layout is inflated without a root, so layout parameters on the
    	// layout's top element are not applied.
    	view = inflater.inflate(R.layout.fragment2, null, false); 
	  	progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
	   	progressBar.setVisibility(View.GONE);
	   	totalDistance = (TextView) view.findViewById(R.id.totalDistance);
    	totalDuration = (TextView) view.findViewById(R.id.totalDuration);
	   	textMessage =(TextView)view.findViewById(R.id.message);
    	list=(ListView)view.findViewById(R.id.listView);
	 	adapter=new TripArrayAdapter(getActivity(), tripList);
	    SharedPreferences sp =getActivity().getSharedPreferences("Report", getActivity().MODE_PRIVATE);
	    String report=sp.getString("tripReportString", DEFAULT);
	   // Only a report containing the text "IGNITION OFF" is parsed. Anything else, including the
	   // "N/A" default, returns the view with an empty list, no adapter attached and no toast.
	   if(report.contains("IGNITION OFF")){
	  
		   progressBar.setVisibility(View.VISIBLE);
    	textMessage.setText("");
        // tripList is a field and outlives the view, so clearing it keeps a re-created view from
        // listing each trip twice.
        tripList.clear();
         try {
              JSONObject   jsonobj = new JSONObject(report);
                JSONArray jsonArray = jsonobj.optJSONArray("tripReport");
                // The bar shown just above is hidden as soon as the report parses as a JSON
                // object, and the catch block hides it on a parse failure.
                progressBar.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                	
                	
                    JSONObject jb = jsonArray.getJSONObject(i);
                    Param prm =new Param();
                    Param prm2=new Param();
                    prm.setMessage(jb.optString("message1").toString());
                    prm.setStrDateTime(jb.optString("dateTime1").toString());
                    prm.setReportText(jb.optString("reportText1").toString());
                    prm2.setMessage(jb.optString("message2").toString());
                    prm2.setStrDateTime(jb.optString("dateTime2").toString());
                    prm2.setReportText(jb.optString("reportText2").toString());
                    TripEventBean teb=new TripEventBean();
                	teb.setDurationStr(jb.optString("duration").toString());
                	// optDouble yields NaN for a missing "distance" or "totalDistance", and
                	// optString yields "" for missing text fields.
                	teb.setDistance(jb.optDouble("distance"));
                	teb.setTotalDistance(jb.optDouble("totalDistance"));
                	teb.setTotalDuration(jb .optString("totalDuration").toString());
                	teb.setParam1(prm);
                    teb.setParam2(prm2);
                    tripList.add(teb);
                }
                
                showArrayList();
                // Every entry carries the report's totals, so they are read from the first. With no
                // trip the get throws, the exception is caught here, and both fields keep their layout text.
                try{
	                	
                	// The double is turned into text by string concatenation, e.g. 12.5 becomes
                	// "12.5", and a missing key shows as "NaN".
                	totalDistance.setText(""+tripList.get(0).getTotalDistance());
                	totalDuration.setText(tripList.get(0).getTotalDuration());
	                }
	                catch(Exception e){
	                		    Log.d("exception in","totalDistance");  }
	                
                if (tripList.size() > 0){
                	Toast.makeText(getActivity(), "Trip Total: "+tripList.size(),Toast.LENGTH_LONG).show();}
                  	else
			     		Toast.makeText(getActivity(),"Not Found!", Toast.LENGTH_SHORT).show();
                 
                
	         } catch (JSONException e) {
	           
	        	  progressBar.setVisibility(View.GONE);
	        	  Toast.makeText(getActivity(),"Not Found!", Toast.LENGTH_SHORT).show();
				 
		           Log.d("check json", "Json Problem");
		         }
	   }
	   return view;

	 }
 
	 @Override
		public void onSaveInstanceState(final Bundle savedInstanceState) {
		    super.onSaveInstanceState(savedInstanceState);
		    // putParcelableArrayList requires TripEventBean to be Parcelable.
		    savedInstanceState.putParcelableArrayList(KEY_INDEX2, tripList);
		 
		  }

	public void showArrayList() {
		  list.setAdapter(adapter);
		  list.setOnItemClickListener(new OnItemClickListener() {
	    		
	    		    
	    		    
	    		    // ViewPropertyAnimator.withEndAction, used below, exists only from API 16
	    		    // (Jelly Bean); the annotation marks the method as targeting that level.
	    		    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
	    	
	    		    public void onItemClick(AdapterView<?> parent, final View view,
	    		        int position, long id) {
	    		    	
	    		    	
	    		  // Declared final so that the end-action Runnable can capture it.
	    		  final Intent i = new Intent(getActivity(), TestPolylineMap.class);
	    		  
	    		  	// dateTime1 and loc1 are the trip's start (Param1), dateTime2 and loc2 its end (Param2).
	    		  	i.putExtra("dateTime1",tripList.get(position).getParam1().getStrDateTime());
	    		  	i.putExtra("dateTime2",tripList.get(position).getParam2().getStrDateTime());
	    		  	i.putExtra("loc1",tripList.get(position).getParam1().getMessage());
	    		  	i.putExtra("loc2",tripList.get(position).getParam2().getMessage());
	    		
	    		  // fade the row out, then open the map
	    		  view.animate().setDuration(500).alpha(0)
	    		      .withEndAction(new Runnable() {
	    		        @Override
	    	
	    		        public void run() {
	    		          // ListView reuses row views, so the alpha is reset to 1 before the map
	    		          // opens; otherwise the faded row would stay invisible when the user
	    		          // comes back.
	    		          view.setAlpha(1);
	    		          startActivity(i);
	    		        }
	    		      });
	    		  } });
	}
	  
	}
