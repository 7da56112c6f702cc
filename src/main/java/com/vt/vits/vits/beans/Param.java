/*
 * A report event that Android can parcel, so it can travel in intents and saved state. The private
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them: four
 * strings, three doubles, then the int. A new field must be added to both in step, or values shift
 * into the wrong fields.
 */
package com.vt.vits.vits.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** One report event of a unit: where, when, how fast, and what the unit reported. */
public class Param implements Parcelable {
	private String message, strDateTime, reportText, route;
	private double longitude, latitude, speed;
	private int unitId;

	public Param() {
	}

	private Param(Parcel in) {
		message = in.readString();
		strDateTime = in.readString();
		reportText = in.readString();
		route = in.readString();
		longitude = in.readDouble();
		latitude = in.readDouble();
		speed = in.readDouble();
		unitId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(message);
		out.writeString(strDateTime);
		out.writeString(reportText);
		out.writeString(route);
		out.writeDouble(longitude);
		out.writeDouble(latitude);
		out.writeDouble(speed);
		out.writeInt(unitId);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Android finds this creator by the static name CREATOR when unparcelling, for example when a
	 * TripEventBean reads its two events.
	 */
	public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
		public Param createFromParcel(Parcel in) {
			return new Param(in);
		}

		public Param[] newArray(int size) {
			return new Param[size];
		}
	};

	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getStrDateTime() { return strDateTime; }
	public void setStrDateTime(String strDateTime) { this.strDateTime = strDateTime; }
	public String getReportText() { return reportText; }
	public void setReportText(String reportText) { this.reportText = reportText; }
	public String getRoute() { return route; }
	public void setRoute(String route) { this.route = route; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getSpeed() { return speed; }
	public void setSpeed(double speed) { this.speed = speed; }
	public int getUnitId() { return unitId; }
	public void setUnitId(int unitId) { this.unitId = unitId; }
}
