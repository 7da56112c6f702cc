/*
 * A class in the beans package with no fields or methods.
 */
package com.vt.vits.vits.beans;

public class PassMovReportData {
}
