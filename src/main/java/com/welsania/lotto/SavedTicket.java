/*
 * Holds one saved ticket: its wheels, its numbers, a description and a label. It also carries an
 * id and a creation text, both set from the clock when the object is built. Equality depends on
 * the id alone.
 */
package com.welsania.lotto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class SavedTicket {
	public SavedTicket() {
		Calendar cal = Calendar.getInstance();
		
		int giorno = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, hence the increment.
		int mese = cal.get(Calendar.MONTH); 
		mese++;
		int  anno      = cal.get(Calendar.YEAR);
		int  ora       = cal.get(Calendar.HOUR_OF_DAY);
		int  minuti    = cal.get(Calendar.MINUTE);
		
		// Only the minutes are zero-padded, so minute 7 at hour 9 prints as "9:07". Day, month and
		// hour carry no padding.
		String minutiStr = minuti<10?"0"+minuti :String.valueOf(minuti);
		creationDate  ="Salvata il " + giorno+"-"+mese+"-"+anno+"  "+ora+":"+minutiStr;  
		  
	}
	List<String> ruote  = new ArrayList<String>();
	List<Integer> numeri =  new ArrayList<Integer>();
	/**
	 * Taken from the current time in milliseconds when the object is built. Two tickets built in
	 * the same millisecond get the same id and compare equal.
	 */
	public long   id  = new GregorianCalendar().getTimeInMillis();
	public String description;
	public String creationDate;
	public String label;
	
	public List<Integer> getNumeri() {
		// Returns the stored list itself, so changes made through it alter the ticket.
		return numeri;
	}
	public void addNumero(String numero) {
		// Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
		numeri.add(Integer.valueOf(numero));
	}

	

	public List<String> getRuote() {
		return ruote;
	}
	public void addRuota(String ruota) {
		this.ruote.add(ruota);
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		
		if (SavedTicket.class != obj.getClass())
			return false;
		SavedTicket  other = (SavedTicket) obj   ;
		
		return  ((id == other.id) ) ;
	}
	@Override
	public String toString() {
		String result ="id ->"+id +" ";
		 
			for (int i=0; i<ruote.size();i++){
				result +=" "+ruote.get(i);
				
			}
			for (int i=0; i<numeri.size();i++){
			 
				result +=" "+numeri.get(i);
			}
		
		return result +" data_creazione:"+creationDate +" ";
	}
  
}
