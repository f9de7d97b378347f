/*
 * Pairs a key string with a value string, both set in the constructor.
 */
package com.welsania.lotto;

public class NameValuePair2 {
    public NameValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
    String key;
    String value;
}
