/*
 * Gives the asset path of the font that screens load with Typeface.createFromAsset.
 */
package com.welsania.lotto;

public class FontPaths {
    public static String getFontPath(){
        return "fonts/PassionOne-Regular.otf";
    }
}
