/*
 * Main menu screen for one tracked unit. It reads the unit ID, login name and password from the
 * launching intent and forwards that same bundle to every screen it opens. Four buttons open their
 * screen after a short fade, and the call button asks for confirmation before dialing. The
 * movement-report button posts the credentials to the server with Volley, splits the reply into a
 * movement part and a trip part, stores both in the "Report" preferences, then opens the report
 * screen, which reads them from there. The Volley queue lives from onCreate until onDestroy stops
 * it.
 */
package com.vt.vits.vits;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vt.vits.vits.beans.PassMovReportData;

import java.util.HashMap;
import java.util.Map;

public class MainTracking extends ActionBarActivity {
	private ImageButton findYourVehicle, getPositionBtn, searchBtn, call, information, btnMovementReport;
	ProgressBar progressBar;
	
	String loginName, password;
	int unitID;
	private String imsiSIM1, imsiSIM2;
	private boolean isSIM1Ready, isSIM2Ready;
	Intent intent;
	Bundle extras;
	PassMovReportData passMovReportData;
	RequestQueue queue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Kept in a field because the Up navigation in onOptionsItemSelected passes this launching
		// intent to NavUtils.navigateUpTo.
		intent =getIntent();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tracking);
		// One queue for the whole activity, built on the application context and stopped in
		// onDestroy.
		queue = Volley.newRequestQueue(getApplicationContext());
		
		
		getPositionBtn = (ImageButton) findViewById(R.id.btnGetPosition);
		searchBtn =  (ImageButton) findViewById(R.id.searchBtn);
		call = (ImageButton) findViewById(R.id.btnCall);
		btnMovementReport = (ImageButton)findViewById(R.id.btnMovementReport);
		information =  (ImageButton) findViewById(R.id.btnInformation);
		findYourVehicle =  (ImageButton) findViewById(R.id.btnFindMyVehicle);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		
	    TextView toolbarText = (TextView) findViewById(R.id.toolbarTitle);
		toolbarText.setText("Main Tracking");
		
		TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

	      String imsiSIM1 = telephonyInfo.getImsiSIM1();
	      String imsiSIM2 = telephonyInfo.getImsiSIM2();

	      // Made final so the call listener below can capture them; readiness is read only once
	      // here, so a later change is not seen until the activity is recreated.
	      final boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
	      final boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

	      boolean isDualSIM = telephonyInfo.isDualSIM();

	      
	      System.out.print(" IME1 : " + imsiSIM1 +
	        "\n IME2 : " + imsiSIM2 +
	        "\n IS DUAL SIM : " + isDualSIM +
	        "\n IS SIM1 READY : " + isSIM1Ready +
	        "\n IS SIM2 READY : " + isSIM2Ready + "\n");
				
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      // Read once and shared: every button forwards this same bundle, so the next screen
	      // receives unitID, loginName and password as they arrived here.
	      extras = getIntent().getExtras();
			
			// Without extras the credentials stay null and unitID stays 0, and those are the
			// values getParams would send.
			if(extras !=null){
				unitID = extras.getInt("unitID");
				loginName = extras.getString("loginName");
				password = extras.getString("password");
			}
			
			
			
			progressBar = (ProgressBar)findViewById(R.id.progressBar1);
			progressBar.setVisibility(View.GONE);
			
			findYourVehicle.setOnClickListener(new View.OnClickListener() {
				
				
				 @Override
				    public void onClick(View v) {
					 Intent i = new Intent(MainTracking.this, FindYouVehicle.class);
					 
					 i.putExtras(extras);
					 MainTracking.this.startActivity(i);
			         
				 }

				 
			 });
			
			call.setOnClickListener(new View.OnClickListener() {

				@Override
				 public void onClick(View v) {
					if(isSIM1Ready){
						call();
					}
					else if(isSIM2Ready){
						
					}
				 }

							 
			});
			
			getPositionBtn.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(MainTracking.this, GetPosition.class);
					intent.putExtras(extras);
					// Fades the button out over 300 ms and starts the next screen only when the
					// fade ends. The alpha is restored first so the button is visible again on
					// return. The search and information buttons follow the same pattern.
					v.animate().setDuration(300).alpha(0.0f).withEndAction(new Runnable() {
			                @Override
			                public void run() {
			                   
			                    v.setAlpha(1f);
			                    
			                    MainTracking.this.startActivity(intent);
			                    
			                    
			                }
			            });
			         
				}
			});
			
			searchBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(MainTracking.this, SearchEngine.class);
					intent.putExtras(extras);
					v.animate().setDuration(300).alpha(0.0f).withEndAction(new Runnable() {
		                @Override
		                public void run() {
		                   
		                    v.setAlpha(1f);
		                    
		                    MainTracking.this.startActivity(intent);
		                    
		                    
		                }
		            });
			         
				}
			});
			
			information.setOnClickListener(new View.OnClickListener() {

				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				 public void onClick(View v) {
					final Intent intent = new Intent(MainTracking.this, Information.class);
					intent.putExtras(extras);
					v.animate().setDuration(300).alpha(0.0f).withEndAction(new Runnable() {
		                @Override
		                public void run() {
		                   
		                    v.setAlpha(1f);
		                    
		                    MainTracking.this.startActivity(intent);
		                    
		                    
		                }
		            });
					
				 }

							 
			});

			btnMovementReport.setOnClickListener(new View.OnClickListener() {

				@Override
				 public void onClick(View v) {
					progressBar.setVisibility(View.VISIBLE);
					v.animate().setDuration(300).alpha(0.0f).withEndAction(new Runnable() {
		                @Override
		                public void run() {
		                   
		                    v.setAlpha(1f);
		                    
		                    
		                }
		            });
					Toast.makeText(getApplicationContext(), "Please wait...", Toast.LENGTH_SHORT).show();
					// Clears both stored reports before asking. A reply that cannot be split then
					// leaves the report screen with empty data rather than an earlier report. The
					// cleared trip entry holds only the prefix that saveReport adds.
					saveReport("","");
					
					String url =server(MainTracking.this)+"/BTS_APIs/servlet/MovementReportJson";
	                StringRequest sr = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
	                   
						  @Override
						  public void onResponse(String response) {
							try{
							  // the response holds the movement report followed by the trip report
							  String [] arrOfStr = response.split("\\{\"tripReport");
							  
							  // split removes the marker, so for a reply [m]{"tripReport":[t]}
							  // part 0 is [m] and part 1 is ":[t]}, and saveReport puts the marker
							  // back. A reply without the marker gives one part, reading index 1
							  // throws, and the catch reports an empty report. Text after a second
							  // marker is dropped.
							  String movementReportString = arrOfStr[0];
							  String tripReportString=arrOfStr[1];
							  
							  	
							  
							  	progressBar.setVisibility(View.GONE);
							  
							  	saveReport(movementReportString,tripReportString);
							  }
							  catch (Exception e) {
								  progressBar.setVisibility(View.GONE);
								  Toast.makeText(getApplicationContext(), "MovementReport is empty", Toast.LENGTH_SHORT).show();
								}
							  // Reached after a good split and a failed one alike, so the report
							  // screen opens whenever a reply arrives; only the error listener
							  // keeps the user here.
							  Intent intent = new Intent(MainTracking.this, MovementReport.class);
							  intent.putExtras(extras);
							  MainTracking.this.startActivity(intent);
							  
								
						  }
	                           
						  }, new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                    	// On a timeout or HTTP failure the spinner is hidden and no screen is
	                    	// opened, and the preferences keep the cleared values.
	                    	progressBar.setVisibility(View.GONE);
	                        Toast.makeText(getApplicationContext(), "Network Problem",      
	                                Toast.LENGTH_SHORT).show();

	                    }
	                }) {
	                   
	                    @Override  
	                    protected Map<String, String> getParams() {
	                    	// Sent as form fields of the POST body, with unitID as decimal text.
	                    	Map<String, String> params = new HashMap<String, String>(); 
	                    	params.put("loginName", loginName);
	                        params.put("password", password );
	                        params.put("unitID", unitID+""); 
	                        
	                        return params;
	                    }
	                   
	                };  
	               
	                // Allows 12 seconds per attempt and retries with Volley's default count and
	                // backoff multiplier.
	                sr.setRetryPolicy(new DefaultRetryPolicy(12000,       
	                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	                queue.add(sr); 
	                Log.d("check3", "check");
			         
				 }

							 
			});
	}
	
	
	/**
	 * Shows a confirmation dialog before dialing the fixed number. Cancel only dismisses it, and
	 * Call starts the call intent, which Android allows only with the call-phone permission.
	 */
	private void call() {
		
        final Intent callIntent  = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainTracking.this);
        alertDialog.setTitle("Alert!");
        alertDialog
                .setMessage("Are you sure to call Roadwise helpline...!");
        try{
            callIntent.setData(Uri.parse("tel:05550100000"));

     		alertDialog.setNegativeButton("Cancel",
     				new DialogInterface.OnClickListener() {
     					public void onClick(DialogInterface dialog, int which) {
     					}
     				});
              
        
     		alertDialog.setPositiveButton("Call",
     				new DialogInterface.OnClickListener() {

     					public void onClick(DialogInterface dialog, int which) {
     						// Slot 0 matches the first-SIM check that led to this dialog.
     						callIntent.putExtra("simSlot", 0);
     						startActivity(callIntent);
     					}
     				});
     		alertDialog.show();
        }
        catch(Exception e){
        	Toast.makeText(this, "Call failed, please try again.", Toast.LENGTH_LONG).show();
        	e.printStackTrace();
        }
        
	}
	

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so queued requests are not processed after the screen is
		// gone.
		queue.stop();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_tracking, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		boolean res= true;
		switch (id) {
        //for the back button top left we need R.id.home
        case android.R.id.home:
        	Log.d("check_navigation home", "check");
        	// Goes up to the parent resolved from the launching intent, then finishes this screen
        	// so it does not stay on the back stack.
        	NavUtils.navigateUpTo(this, intent);
	        finish();
        break;
        case R.id.exit:
        	Log.d("check_navigation logout", "check");
            // CLEAR_TOP removes the activities above an existing SearchEngine instance in the
            // task, this one included, and hands it the EXIT extra.
            Intent intent = new Intent(this, SearchEngine.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
        break;

        default:
        	res =  super.onOptionsItemSelected(item);
	}
		
	return res;
	}
	
	
	// The tracking server's address, from the "server" setting.
	static String server(Context context) {
		// Static, so code holding any Context can build request URLs. A missing key falls back to
		// the built-in default. The servlet path is appended directly, so a stored value ending in
		// a slash gives a double slash.
		return context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("server", "https://203.0.113.10:8080");
	}

	// Saves the movement report and the trip report in the "Report" preferences.
	public void saveReport(String movementReportString, String tripReportString){
		SharedPreferences shares = getSharedPreferences("Report", MODE_PRIVATE); 
		SharedPreferences.Editor editor = shares.edit();
		editor.putString("movementReportString", movementReportString);
		// Puts back the marker that the split in the response listener removed, so the stored trip
		// report again starts with {"tripReport. With an empty argument it stores only that
		// prefix.
		editor.putString("tripReportString", "{\"tripReport"+tripReportString);
		// commit finishes writing before it returns, so the values are stored before the report
		// screen is started right after.
		editor.commit();

	}
	
}
