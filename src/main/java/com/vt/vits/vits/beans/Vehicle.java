/*
 * Holds a vehicle's registration number, nr flag and contract-cancel text from the unit list.
 */
package com.vt.vits.vits.beans;

public class Vehicle {
	private String regNo, contractCancel;
	/**
	 * false when the reply omits nr.
	 */
	private boolean nr;

	public String getRegNo() { return regNo; }
	public void setRegNo(String regNo) { this.regNo = regNo; }
	public boolean isNr() { return nr; }
	public void setNr(boolean nr) { this.nr = nr; }
	public String getContractCancel() { return contractCancel; }
	public void setContractCancel(String contractCancel) { this.contractCancel = contractCancel; }
}
