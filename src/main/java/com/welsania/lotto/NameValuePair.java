/*
 * Holds a single key string paired with a value string.
 */
package com.welsania.lotto;

public class NameValuePair {
	
	public String key;
	public String value;

}
