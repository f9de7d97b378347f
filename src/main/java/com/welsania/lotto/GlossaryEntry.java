package com.welsania.lotto;

/**
 * Plain holder for a glossary term's title and description, both public and mutable.
 */
public class GlossaryEntry {
	
	public String title;
	public String description;
}
