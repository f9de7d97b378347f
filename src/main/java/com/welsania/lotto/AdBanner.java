/*
 * A plain holder with public fields and no logic. Flags such as isLink and enabled stay as text,
 * so any check on them is a string comparison.
 */
package com.welsania.lotto;

/**
 * Banner metadata as AdBannerTask reads it from the banner JSON. All fields are strings.
 */
public class AdBanner {
    public String id;
    public String source;
    public String image;
    public String isLink;
    public String enabled;
    public String app;
    public String available;
}
