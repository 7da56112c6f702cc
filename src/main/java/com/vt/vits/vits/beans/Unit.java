/*
 * Holds a unit's numeric id, filled from the unit list reply.
 */
package com.vt.vits.vits.beans;

public class Unit {
	private int unitId;

	public int getUnitId() { return unitId; }
	public void setUnitId(int unitId) { this.unitId = unitId; }
}
