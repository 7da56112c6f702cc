/*
 * Renders trips in a list, one trip_row_layout row per TripEventBean. Each row shows the start and
 * end events' message and time, with the trip's distance and duration. getView reuses recycled
 * rows through a view holder stored as the row's tag, so each row does its findViewById lookups
 * only once.
 */
package com.vt.vits.vits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vt.vits.vits.beans.TripEventBean;

import java.util.ArrayList;

public class TripArrayAdapter extends ArrayAdapter<TripEventBean> {

	private final Context context;
	/**
	 * This is the same list handed to ArrayAdapter, so getView indexes exactly the entries that
	 * the adapter counts.
	 */
	private final ArrayList<TripEventBean> tripList;

	static class MyViewHolder {
		TextView textViewNum, message1, dateTime1, message2, dateTime2, distance, duration;

		MyViewHolder(View v) {
			textViewNum = (TextView) v.findViewById(R.id.srNum);
			message1 = (TextView) v.findViewById(R.id.message1);
			dateTime1 = (TextView) v.findViewById(R.id.dateTime1);
			message2 = (TextView) v.findViewById(R.id.message2);
			dateTime2 = (TextView) v.findViewById(R.id.dateTime2);
			distance = (TextView) v.findViewById(R.id.distance);
			duration = (TextView) v.findViewById(R.id.duration);
		}
	}

	public TripArrayAdapter(Context context, ArrayList<TripEventBean> tripList) {
		super(context, R.layout.trip_row_layout, tripList);
		this.context = context;
		this.tripList = tripList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.trip_row_layout, parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		TripEventBean teb = tripList.get(position);
		// Serial numbers are one-based: position 0 shows 1.
		holder.textViewNum.setText("" + (position + 1));
		holder.message1.setText(teb.getParam1().getMessage());
		holder.dateTime1.setText(teb.getParam1().getStrDateTime());
		holder.message2.setText(teb.getParam2().getMessage());
		holder.dateTime2.setText(teb.getParam2().getStrDateTime());
		// The double is appended without formatting, so 9.28 shows as 9.28 km.
		holder.distance.setText(teb.getDistance() + " km");
		holder.duration.setText(teb.getDurationStr());

		return convertView;
	}
}
