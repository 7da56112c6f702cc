/*
 * Draws a line chart of the higher speeds in the vehicle's movement report, read from the same
 * "Report" preferences key, "movementReportString", that the movement list uses. onCreateView
 * keeps each entry whose speed exceeds 20 in speedList, storing the entry's 1-based position in
 * the report as its unit id. It also tracks the highest kept speed for the highSpeed text.
 * openChart runs only after the report has parsed. It plots speedList as an AChartEngine series at
 * x = 0, 1, 2 and so on, labels each x with the stored report position, and adds the chart view to
 * the layout's chart container.
 */
package com.vt.vits.vits;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vt.vits.vits.beans.Param;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment4 extends Fragment {
	View view;
	ArrayList<Param> speedList = new ArrayList<Param>();
	int maxSpeedInReport;
	 private View mChart;
	 public static final String DEFAULT = "N/A";
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// speedList outlives the view, so it is emptied before each new inflation to keep entries from
	// being charted twice.
	speedList.clear();
	view = inflater.inflate(R.layout.fragment4, container, false);
	SharedPreferences sp =getActivity().getSharedPreferences("Report", getActivity().MODE_PRIVATE);
	String report=sp.getString("movementReportString", DEFAULT);
	TextView speedText = (TextView) view.findViewById(R.id.highSpeed);
	
	try {
	    JSONObject   jsonobj = new JSONObject(report);
	    JSONArray jsonArray = jsonobj.optJSONArray("movementReport");
	    // Reset to 0, which is also what the text shows when no speed exceeds 20.
	    maxSpeedInReport=0;
	    for (int i = 0; i < jsonArray.length(); i++) {
	        JSONObject jb = jsonArray.getJSONObject(i);
	        Param prm =new Param();
	        // only speeds above 20 are charted
	        if(jb.optDouble("speed")>20){
	        	
		    prm.setSpeed(jb.optDouble("speed"));
		    // The unit id field carries the entry's 1-based position: the third entry (i = 2) is
		    // stored as 3 and later becomes its x-axis label.
		    prm.setUnitId(i+1);
		    
		    // The speed is truncated to int before comparing, so 45.9 counts as 45. Entries
		    // without "speed" give NaN, fail the > 20 test and never reach this line.
		    maxSpeedInReport=(int) jb.optDouble("speed")>maxSpeedInReport?(int) jb.optDouble("speed"):maxSpeedInReport;
	    	speedList.add(prm);
	        }
	    }
        speedText.setText(""+maxSpeedInReport);
        openChart();
	       
	         } catch (JSONException e) {
	           
	    		 Toast.makeText(getActivity(),"Not Found!", Toast.LENGTH_SHORT).show();
	           Log.d("check json", "Json Problem");
	         }
	
	return view;

	}

	   private void openChart(){
		   DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		   // Sizes are given in dp and converted to pixels with the screen density. For density
		   // 1.5, 13 dp gives 19.5 + 0.5 = 20 px, and 18 dp gives 27 + 0.5 = 27.5, truncated to 27
		   // px.
		   float fpixels = metrics.density * 13;
		   final int pixels = (int) (fpixels + 0.5f);
		   float fpixelsPoint = metrics.density * 3;
		   // The point size adds only 0.2 before truncating: 3 × 1.5 = 4.5, plus 0.2 is 4.7, which
		   // truncates to 4 px.
		   final int pixelsPoint = (int) (fpixelsPoint + 0.2f);
		   float fpixelsTitle = metrics.density * 18;
		   final int pixelsTitle = (int) (fpixelsTitle + 0.5f);
		   // Creating an XYSeries for the speeds
		 
		   XYSeries speedSeries = new XYSeries("");
		   // Adding data to the speed series
		   for(int i=0; i < speedList.size(); i++)
		     speedSeries.add(i, speedList.get(i).getSpeed());
		 
		   // Creating a dataset to hold each series
		   XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		   // Adding the speed series to the dataset
		   dataset.addSeries(speedSeries);
		 
		   // Creating XYSeriesRenderer to customize speedSeries
		   XYSeriesRenderer speedRenderer = new XYSeriesRenderer();
		   speedRenderer.setColor(Color.BLUE);
		   speedRenderer.setPointStyle(PointStyle.CIRCLE);
		   speedRenderer.setFillPoints(true);
		   speedRenderer.setLineWidth(3);
		   speedRenderer.setDisplayChartValues(true);
		   speedRenderer.setChartValuesTextSize(pixels);
		 
		   // Creating a XYMultipleSeriesRenderer to customize the whole chart
		   XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		   // Zero numeric x labels leaves only the text labels added in the loop below, so the
		   // axis shows report positions rather than chart indexes.
		   multiRenderer.setXLabels(0);
		   multiRenderer.setChartTitle("Speed Graph");
		   multiRenderer.setXTitle("Serial No.");
		   multiRenderer.setYTitle("");
		   multiRenderer.setZoomButtonsVisible(true);
		   multiRenderer.setChartTitleTextSize(pixelsTitle);
		   multiRenderer.setAxisTitleTextSize(pixels);
		   multiRenderer.setLabelsTextSize(pixels);
		   multiRenderer.setZoomButtonsVisible(true);
		   multiRenderer.setPanEnabled(true, true);
		   multiRenderer.setClickEnabled(false);
		   multiRenderer.setShowGridY(true);
		   multiRenderer.setShowGridX(true);
		   multiRenderer.setFitLegend(true);
		   multiRenderer.setShowGrid(true);
		   multiRenderer.setZoomEnabled(true);
		   multiRenderer.setExternalZoomEnabled(true);
		   multiRenderer.setAntialiasing(true);
		   multiRenderer.setInScroll(true);
		   multiRenderer.setLegendHeight(80);
		   multiRenderer.setXLabelsAlign(Align.CENTER);
		   multiRenderer.setYLabelsAlign(Align.LEFT);
		   multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		   multiRenderer.setYLabels(10);
		   // The initial view spans speeds up to 80 and x from 0 to 20, which covers the first 21
		   // kept entries; the panning and zooming enabled above reach the rest.
		   multiRenderer.setYAxisMax(80.0);
		   multiRenderer.setXAxisMin(0.00);
		   multiRenderer.setXAxisMax(20.00);
		   multiRenderer.setBarSpacing(0.5f);
		   multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		   multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
		   multiRenderer.setApplyBackgroundColor(true);
		   multiRenderer.setScale(50);
		   multiRenderer.setPointSize(pixelsPoint);
		   // AChartEngine reads the margins in the order top, left, bottom, right.
		   multiRenderer.setMargins(new int[] {pixelsTitle, pixelsTitle, pixelsTitle, 50});
		   // For example, if only entries 3 and 7 exceed 20, x = 0 is labeled "3" and x = 1 is
		   // labeled "7".
		   for(int i=0; i < speedList.size(); i++)
		     multiRenderer.addXTextLabel(i, ""+speedList.get(i).getUnitId());
		 
		   // Adding speedRenderer to multiRenderer
		   // Note: The order of adding dataseries to dataset and renderers to multipleRenderer
		   // should be same
		   multiRenderer.addSeriesRenderer(speedRenderer);
		 
		   LinearLayout chartContainer = (LinearLayout) view.findViewById(R.id.chart);
		   // Creating a line chart
		   mChart=ChartFactory.getLineChartView(getActivity(), dataset, multiRenderer);
		   
		   chartContainer.addView(mChart);
		   }

	
}
