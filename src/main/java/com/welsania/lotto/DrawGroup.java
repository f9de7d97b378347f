/*
 * Holds a titled group of glossary rows; rows starts empty, never null.
 */
package com.welsania.lotto;

import java.util.ArrayList;

public class DrawGroup {

	public String title;
	ArrayList<GlossaryEntry> rows = new ArrayList<GlossaryEntry>();
}
