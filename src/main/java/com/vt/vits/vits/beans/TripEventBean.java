/*
 * A parcelable trip that nests two Param events. writeToParcel and the private constructor must
 * keep the same order: two strings, two doubles, then param1 and param2.
 */
package com.vt.vits.vits.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** One trip: its start event (param1), its end event (param2), and the report's totals. */
public class TripEventBean implements Parcelable {
	/**
	 * durationStr and distance belong to this trip; totalDuration and totalDistance belong to the
	 * whole report.
	 */
	private String durationStr, totalDuration;
	private double distance, totalDistance;
	private Param param1, param2;

	public TripEventBean() {
	}

	private TripEventBean(Parcel in) {
		durationStr = in.readString();
		totalDuration = in.readString();
		distance = in.readDouble();
		totalDistance = in.readDouble();
		// Param's class loader lets readParcelable find Param's CREATOR from the class name that
		// writeParcelable stored. An event written as null reads back as null.
		param1 = in.readParcelable(Param.class.getClassLoader());
		param2 = in.readParcelable(Param.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(durationStr);
		out.writeString(totalDuration);
		out.writeDouble(distance);
		out.writeDouble(totalDistance);
		// writeParcelable records the class name ahead of the Param's own fields and passes the
		// flags on to it.
		out.writeParcelable(param1, flags);
		out.writeParcelable(param2, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this creator by the static name CREATOR.
	 */
	public static final Parcelable.Creator<TripEventBean> CREATOR = new Parcelable.Creator<TripEventBean>() {
		public TripEventBean createFromParcel(Parcel in) {
			return new TripEventBean(in);
		}

		public TripEventBean[] newArray(int size) {
			return new TripEventBean[size];
		}
	};

	public String getDurationStr() { return durationStr; }
	public void setDurationStr(String durationStr) { this.durationStr = durationStr; }
	public double getDistance() { return distance; }
	public void setDistance(double distance) { this.distance = distance; }
	public double getTotalDistance() { return totalDistance; }
	public void setTotalDistance(double totalDistance) { this.totalDistance = totalDistance; }
	public String getTotalDuration() { return totalDuration; }
	public void setTotalDuration(String totalDuration) { this.totalDuration = totalDuration; }
	public Param getParam1() { return param1; }
	public void setParam1(Param param1) { this.param1 = param1; }
	public Param getParam2() { return param2; }
	public void setParam2(Param param2) { this.param2 = param2; }
}
