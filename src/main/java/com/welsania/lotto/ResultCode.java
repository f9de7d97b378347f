package com.welsania.lotto;

/**
 * Status strings "OK" and "ERROR".
 */
public class ResultCode {

    public static final String SUCCESS = "OK";

    public static final String ERROR = "ERROR";
}
