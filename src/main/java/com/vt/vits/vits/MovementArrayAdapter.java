/*
 * Binds a list of Param movement records to rows of movement_row_layout, reusing recycled rows
 * through a holder kept in each row's tag.
 */
package com.vt.vits.vits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vt.vits.vits.beans.Param;

import java.util.ArrayList;

public class MovementArrayAdapter extends ArrayAdapter<String> {
	
    private final Context context;
    private final ArrayList<Param> movementList;
 
    /**
     * Caches a row's text views so a recycled row is refilled without repeating findViewById.
     */
    static class MyViewHolder{		
		TextView textViewNum;
		TextView geoFence;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		int position;
		
		MyViewHolder(View v){
			textViewNum = (TextView) v.findViewById(R.id.srNum);
			textView1 = (TextView) v.findViewById(R.id.label1);
			textView2 = (TextView) v.findViewById(R.id.label2);
			textView3 = (TextView) v.findViewById(R.id.label3);
			textView4 = (TextView) v.findViewById(R.id.label4);
			textView5 = (TextView) v.findViewById(R.id.label5);
		}
	}
    @SuppressWarnings("unchecked")
	public MovementArrayAdapter(Context context, @SuppressWarnings("rawtypes") ArrayList movementList) {
        super(context, R.layout.movement_row_layout, movementList);
        this.context = context;
        this.movementList =  movementList;
    	
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
    	
    	MyViewHolder holder;
				
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.movement_row_layout, parent, false);
			
			holder = new MyViewHolder(convertView);
			
			convertView.setTag(holder);
		}else {
            holder = (MyViewHolder) convertView.getTag();
            
        }
		
		
		// With an empty list the row is returned as inflated or recycled, without being filled.
		if (movementList.size() >0) {
			Param p = movementList.get(position);
			
			
			// Numbers rows from 1, so position 0 shows 1.
			holder.textViewNum.setText(""+(position+1));
			holder.textView3.setText(p.getStrDateTime());
			holder.textView2.setText(p.getSpeed()+"");
			holder.textView4.setText(p.getReportText());
			// A null route shows as a dash rather than a blank cell.
			holder.textView5.setText(p.getRoute() != null ? p.getRoute() : "  -");
			holder.textView1.setText(p.getMessage());
			
		}

        return convertView;
    }
}
