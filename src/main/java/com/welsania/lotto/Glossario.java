/*
 * Supplies the fixed Italian lotto glossary one letter at a time. entriesFor switches on the
 * letter and returns a newly built list of term and description pairs, kept in the order they are
 * added. The texts are literals, so any payout, count or date they mention is plain text and
 * nothing here computes it. A letter without a case gets an empty list.
 */
package com.welsania.lotto;

import java.util.ArrayList;

public class Glossario {

	/**
	 * Matching is exact and case-sensitive: "a" or "B" fall to default and yield an empty list,
	 * and a null letter makes the String switch throw NullPointerException before any list is
	 * returned. Every call allocates a new list, so a caller may sort or change it without
	 * affecting later calls.
	 */
	public static ArrayList<NameValuePair2> entriesFor(String lettera){
		
		// Stays empty unless one of the cases below adds to it.
		ArrayList<NameValuePair2> datas = new ArrayList<NameValuePair2>();
		
		// The sixteen cases (A, C, D, E, F, G, I, L, N, P, Q, R, S, T, V, Z) match the letters
		// GlossarioFragment asks for one to one, so its calls never reach default.
		switch (lettera) {
			// Six entries, listed in insertion order rather than alphabetically, so "Ambo" appears
			// after its three variants.
			case "A":
				// GlossarioFragment shows each pair's key upper-cased as the title and its value
				// as the description beneath.
				datas.add(new NameValuePair2("Ambata", "Sinonimo di estratto."));
				datas.add(new NameValuePair2("Ambetto", "Formazione numerica composta 2 numeri, compresi fra l’1 e il 90: uno dei numeri giocati + il numero precedente o il numero successivo di uno dei restanti numeri giocati (solo se i numeri precedenti e i numeri successivi non coincidono con i numeri giocati). L’ambetto su una singola ruota paga 260 volte la posta. E’ possibile pronosticare l’Ambetto giocando da 2 a 10 numeri."));
				// This entry and "Diametrale" under D describe the same pairs; each is a separate
				// literal, so editing one leaves the other unchanged. Quotes inside the texts are
				// escaped as \" so they display as plain quote marks.
				datas.add(new NameValuePair2("Ambo a divisore comune", "Ambo formato da numeri distanti tra loro 45 unità (1-46, 2-47, 3-48 e così via fino a 43-88, 44-89, 45-90). Con 90 numeri sono possibili 45 ambi a divisore comune. E’ sinonimo di \"diametrale\"."));
				datas.add(new NameValuePair2("Ambo complementare", "Ambo formato da numeri la cui somma dà 90 (1-89, 2-88, 3-87 e così via fino a 43-47 e 44-46; non si utilizzano ovviamente i numeri 45 e 90). Con i 90 numeri del Gioco del Lotto sono possibili 44 ambi complementari."));
				datas.add(new NameValuePair2("Ambo simmetrico", "Ambo formato da numeri la cui somma è 91."));
				datas.add(new NameValuePair2("Ambo", "Formazione numerica composta da due numeri. Un ambo su singola ruota paga 250 volte la posta."));
				break;
				
			// Ten entries, the largest group of any letter.
			case "C":
				datas.add(new NameValuePair2("Cadenza o finale", "Combinazione di 9 estratti aventi in comune la stessa cifra finale. Ad esempio, la cadenza 5 formata dai numeri 5-15-25-35-45-55-65-75-85."));
				datas.add(new NameValuePair2("Capogioco", "Numero fisso che si abbina ad altri numeri e che dunque è presente in tutte le combinazioni numeriche messe in gioco. Solitamente, come capogioco si utilizza un numero che presenta un ritardo molto elevato. Spesso è addirittura usato come sinonimo di \"massimo ritardatario\" di una ruota."));
				datas.add(new NameValuePair2("Centenari", "Numeri che hanno superato le 100 estrazioni di ritardo."));
				datas.add(new NameValuePair2("Complementare", "Numero che indica la differenza tra due estratti. Ad esempio il complementare a 90 del 71 sarà il 19 (infatti 90-71=19)."));
				datas.add(new NameValuePair2("Ciclo teorico", "Numero di estrazioni entro le quali è prevista statisticamente l'uscita di una determinata combinazione. Per esempio: il ciclo teorico di un estratto su una determinata ruota è di 18 estrazioni perché, essendo i numeri 90 e venendone estratti 5 ogni volta, ogni numero dovrebbe uscire in media ogni 18 estrazioni."));
				datas.add(new NameValuePair2("Ciclometria", "Metodologia di gioco basata sulla distanza geometrica e sulla suddivisione dei 90 numeri in gruppi, composto ciascuno da elementi equidistanti, che si possono iscrivere in una circonferenza detta cerchio ciclometrico."));
				datas.add(new NameValuePair2("Cifra", "Serie di 18 numeri aventi in comune una cifra. La cifra 6, ad esempio, composta dai numeri 6-16-26-36-46-56-60-61-62-63-64-65-66-67-68-69-76-86."));
				datas.add(new NameValuePair2("Cinquina", "Formazione numerica composta da 5 numeri. Una cinquina su singola ruota paga 6.000.000 di volte la posta."));
				datas.add(new NameValuePair2("Cinquine pentagonali", "Gruppo di 18 cinquine ognuna delle quali è composta da 5 estratti distanti tra loro di 18 unità (1-19-38-57-76, 2-20-39-58-77 e così via)."));
				datas.add(new NameValuePair2("Controfigura", "Serie di 9 numeri distanti tra loto di 11 unità. La controfigura 1 è la seguente: 1-12-23-34-45-56-67-78-89. A partire dalla controfigura 3 si considera come ultimo elemento l'estratto gemello corrispondente al numero naturale. Ovvero il numero 91 sarà sostituito dall'11, il 92 dal 22 e così via."));
				break;
				
			// Three entries; "Diametrale" restates A's "Ambo a divisore comune" in its own words.
			case "D":
				datas.add(new NameValuePair2("Decina", "Serie di 10 estratti aventi in comune la cifra iniziale. Ad esempio, la decina 30-39 sarà composta dai numeri 30-31-32-33-34-35-36-37-38-39. Ai numeri che vanno da 1 a 9 viene aggiunto il 90 per completare la decina."));
				datas.add(new NameValuePair2("Diametrale", "Coppia di numeri distanti tra loro di 45 unità (1-46, 2-47, 3-48 e così via fino a 43-88, 44-89, 45-90). Con 90 numeri sono possibili 45 ambi diametrali. E’ sinonimo di \"ambi a divisore comune\"."));
				datas.add(new NameValuePair2("Diametrali in decina", "Coppia di numeri, appartenenti alla stessa decina, distanti tra loro di 5 unità (ad esempio 20-25 o 53-58). Al 90 viene abbinato il numero 5."));
				break;
				
			// Three entries; "Estrazioni infrasettimanali" is the term that I's "Infrasettimanali"
			// points to.
			case "E":
				datas.add(new NameValuePair2("Estratto", "Ognuno dei 55 numeri estratti sulle undici ruote del Lotto ad ogni estrazione. Un estratto indovinato paga 11,232 volte la posta."));
				datas.add(new NameValuePair2("Estratto determinato", "L'estratto determinato è la nuova sorte del Lotto per centrare la quale è necessario prevedere l’esatta posizione di uscita di un dato numero sulla data ruota, e cioè se come primo, secondo, terzo, quarto o quinto estratto tra i cinque numeri sortiti. L’estratto determinato paga 55 volte la posta."));
				datas.add(new NameValuePair2("Estrazioni infrasettimanali", "Con tale espressione si intendono le estrazioni effettuate dal martedì al giovedì, e cioè tutte tranne quelle del sabato. Fino all’8 marzo 1997 le estrazioni del Lotto avvenivano infatti soltanto il sabato alle 12: da tale data si è aggiunta una nuova estrazione il mercoledì e l’orario si è spostato alle 20. Dall 21 giugno 2005 si è passati a tre estrazioni: il martedì, il giovedì e il sabato."));
				break;
				
			// Three entries; "Fuori novanta" only describes the rule in words (for example 60 + 50
			// = 110, minus 90, gives 20), and no code here applies it.
			case "F":
				datas.add(new NameValuePair2("Figura", "Serie di 10 estratti distanti tra loro di 9 unità. La figura 4, ad esempio, è composta dai numeri 4-13-22-31-40-49-58-67-76-85."));
				datas.add(new NameValuePair2("Frequenza", "La frequenza di un numero è data dal numero delle volte che tale numero è uscito diviso il numero delle estrazioni esaminate."));
				datas.add(new NameValuePair2("Fuori novanta", "Regola per la quale ogni volta che la somma di due numeri è superiore a 90, il giocatore sottrae al totale 90 per individuare un numero valido da giocare al Lotto."));
				break;
				
			// A single entry, yet the fragment still gives G its own header.
			case "G":
				datas.add(new NameValuePair2("Gemelli", "Serie di 8 numeri formata da estratti composti da due cifre uguali. Questa la serie completa: 11-22-33-44-55-66-77-88. Con gli otto numeri gemelli si possono formare 28 ambi diversi."));
				break;
				
			// Six entries; "Infrasettimanali" and "Istantaneo" refer to "Estrazioni
			// infrasettimanali" under E and "Lotto Istantaneo" under L by text alone, with no link
			// between the pairs in code.
			case "I":
				datas.add(new NameValuePair2("Indice di convenienza", "L’indice di convenienza è dato dal rapporto tra ritardo cronologico attuale di un numero e la sua frequenza media."));
				datas.add(new NameValuePair2("Indice di uscita", "Coefficiente numerico risultante dalla divisione tra il ritardo attuale e il ciclo teorico di un dato numero. Un indice al di sopra di 1 indica che un numero è in ritardo."));
				datas.add(new NameValuePair2("Infrasettimanali", "Vedi Estrazioni infrasettimanali."));
				datas.add(new NameValuePair2("Isocroni", "Con questo termine si identificano numeri o combinazioni uscite nella stessa estrazione su ruote diverse; i numeri usciti nella stessa estrazione sulla stessa ruota sono invece detti \"sincroni\"."));
				datas.add(new NameValuePair2("Isotopi", "Con questo termine si identificano due o più numeri estratti nella stessa posizione (ad esempio il primo estratto di Genova ed il primo estratto di Milano)."));
				datas.add(new NameValuePair2("Istantaneo", "Vedi Lotto Istantaneo."));
				break;
				
			// Two entries; "Lotto Istantaneo" is the target of I's "Istantaneo" cross-reference.
			case "L":
				datas.add(new NameValuePair2("Lotto Istantaneo", "Modalità opzionale di gioco che permette al giocatore di concorrere con la stessa giocata effettuata per il Lotto tradizionale (numeri e sorti) a un’estrazione istantanea e personale. Si può giocare al Lotto Istantaneo solo in combinazione a una giocata tradizionale, puntando una somma che va da un minimo di 0,50 € a un massimo coincidente con la somma puntata sulla giocata tradizionale, con incrementi pari a multipli di 0,50 €. Per le vincite e le riscossioni dei premi valgono le stesse regole del Lotto t radizionale."));
				datas.add(new NameValuePair2("Lunghetta", "Serie di numeri."));
				break;
				
			// Four entries; "Numeri simpatici" and "Numeri spia" refer to each other only inside
			// their texts.
			case "N":
				datas.add(new NameValuePair2("Numerologia", "Scienza che studia e analizza il significato dei numeri, siano essi appartenenti a date o derivanti da interpretazioni di eventi."));
				datas.add(new NameValuePair2("Numeretti", "Con questo termine si identificano i numeri composti da una sola cifra e precisamente 1-2-3-4-5-6-7-8-9."));
				datas.add(new NameValuePair2("Numeri simpatici", "Sono quei numeri che vengono maggiormente estratti a seguito della sortita nella precedente estrazione di un dato numero (detto \"numero spia\")."));
				datas.add(new NameValuePair2("Numeri spia","Sono quei numeri che, su base statistica, annunciano l'uscita di altri numeri (detti numeri simpatici) nelle estrazioni successive. Ad esempio, la sortita del numero 82 sulla ruota di Bari preannuncia - dunque fa la spia - nell'estrazione successiva l'uscita dei numeri 65-87-55-19-22, ovvero i suoi numeri simpatici."));
				break;
				
			// Three entries, each a short definition.
			case "P":
				datas.add(new NameValuePair2("Pentambo", "Gruppo di cinque ambi."));
				datas.add(new NameValuePair2("Piramide", "Tecnica con la quale si sommano le cifre che compongono un numero, al fine di ottenere un altro numero ad una sola cifra. Ad esempio, dal 2005 si ricava il numero 7."));
				datas.add(new NameValuePair2("Posta", "Somma che si punta su una determinata sorte del Lotto."));
				break;
				
			// Three entries; "Quartine radicali" covers the same groups as R's "Radicali".
			case "Q":
				datas.add(new NameValuePair2("Quadrato magico", "Tabella suddivisa in caselle contenti numeri in modo tale che la somma delle caselle orizzontali, verticali e diagonali dia sempre la stessa somma, detta costante."));
				datas.add(new NameValuePair2("Quartine radicali", "Sono 8 quartine ognuna delle quali composta da un numero in cadenza 9, uno in cadenza 0, un numeretto ed un gemello. Ad esempio la quartina radicale del 2 è la seguente: 2-20-22-29 quella del 7 sarà 7-70-77-79."));
				datas.add(new NameValuePair2("Quaterna", "Formazione numerica composta da quattro numeri. Una quaterna su singola ruota paga 120.000 volte la posta."));
				break;
				
			// Three entries; "Radicali" overlaps Q's "Quartine radicali", as two independent
			// literals.
			case "R":
				datas.add(new NameValuePair2("Radicali", "Quartina formata da un numeretto, un numero in cadenza 0, un gemello e un numero in cadenza 9 (ad esempio 1-10-11-19)."));
				datas.add(new NameValuePair2("Ritardatario", "Numero o combinazione che non si presenta da un determinato numero di estrazioni, su una data ruota o su tutte."));
				datas.add(new NameValuePair2("Ruota nazionale", "Ruota introdotta il 2 maggio 2005 nel Gioco del Lotto, in aggiunta alle 10 tradizionali. Chi sceglie l'opzione \"Tutte le ruote\" gioca su queste ultime ma non sulla ruota nazionale."));
				break;
				
			// Five entries; "Segnalimiti" names "numero spia", which is defined under N.
			case "S":
				datas.add(new NameValuePair2("Segnalimiti", "Estratti che escono con particolare frequenza prima di un determinato numero. Termine sinonimo di numero spia."));
				datas.add(new NameValuePair2("Serie classiche", "Tutte le formazioni più conosciute dai teorici del Lotto, ovvero decine, cadenze, figure, radicali etc."));
				datas.add(new NameValuePair2("Serie di Fibonacci", "Serie numerica in cui ciascun numero è la somma dei due che lo precedono (0,1,1,2,3,5,8,13,21,34,55,89,144,233 ecc.)."));
				datas.add(new NameValuePair2("Sestine esagonali", "Gruppo di 15 sestine ognuna delle quali è composta da 6 estratti distanti tra loro di 15 unità (1-16-31-46-61-76, 2-17-32-47-62-77 e così via)."));
				datas.add(new NameValuePair2("Sincroni", "Con questo termine si identificano numeri usciti nella stessa estrazione sulla stessa ruota, o anche combinazioni formate da numeri che hanno lo stesso ritardo."));
				break;
				
			// Seven entries, the second largest group; "Terna" only points to "Terno", added right
			// after it.
			case "T":
				datas.add(new NameValuePair2("Teorema di Bernoulli", "\"Con l'aumentare del numero degli eventi (estrazioni) si ha una probabilità crescente che il rapporto tra quantità di eventi favorevoli e contrari non si allontani dal rapporto delle rispettive probabilità entro un certo limite\"."));
				datas.add(new NameValuePair2("Terna", "Sinonimo di \"terno\"."));
				datas.add(new NameValuePair2("Terno", "Formazione numerica composta da tre numeri. Un terno su singola ruota paga 4.500 volte la posta."));
				datas.add(new NameValuePair2("Terno consecutivo", "Formazione numerica composta da tre numeri consecutivi (ad esempio 1-2-3 oppure 45-46-47)."));
				datas.add(new NameValuePair2("Terzina dispari", "Formazione numerica composta da tre numeri dispari consecutivi (ad esempio 1-3-5 oppure 45-47-49)."));
				datas.add(new NameValuePair2("Terzina pari", "Formazione numerica composta da tre numeri pari consecutivi (ad esempio 2-4-6 oppure 46-48-50)."));
				datas.add(new NameValuePair2("Terzine simmetriche", "Gruppo di trenta terzine ognuna delle quali composta da tre numeri distanti tra loro di 30 unità (1-31-61, 2-32-62, 3-33-63 e così via)."));
				break;
				
			// A single entry for V.
			case "V":
				datas.add(new NameValuePair2("Vertibili", "Serie di 28 ambi. Ogni coppia si compone di due numeri aventi le cifre invertite (es. 14-41, 56-65, 78-87)."));
				break;
				
			// A single entry for Z.
			case "Z":
				datas.add(new NameValuePair2("Zerati", "I nove numeri che terminano con la cifra 0, e cioè 10, 20, 30, 40, 50, 60, 70, 80 e 90."));
				break;
				
	
		// Reached by any other string, such as letters with no terms (B, H, M, O, U and others),
		// lowercase letters or longer strings; the list is then returned empty.
		default:
			break;
		}
		

		// Holds between zero and ten pairs: ten for "C", none for an unmatched letter.
		return datas;
	}
	
	
}
