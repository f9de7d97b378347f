/*
 * Holds a status string that starts at NOK, plus info and detail text joined by toString.
 */
package com.welsania.lotto;

public class ResultStatus {

	public String status = NOK;
	public String info = "";
	public String detail = "";
	public static String NOK = "NOK";
	public static String CRASH = "CRASH";

	@Override
	public String toString() {
		return "stato :" + status + " " + info + " " + detail;
	}

}
