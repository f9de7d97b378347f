package com.welsania.lotto;

/**
 * Status strings "OK" and "ERROR"; they are not final, so any code can reassign them.
 */
public class ResultCode {

    public static String statusOk = "OK";

    public static String statusError = "ERROR";
}
