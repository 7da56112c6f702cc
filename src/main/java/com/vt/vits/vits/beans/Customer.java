/*
 * Holds a customer's first name, filled from the unit list reply.
 */
package com.vt.vits.vits.beans;

public class Customer {
	private String firstName;

	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }
}
