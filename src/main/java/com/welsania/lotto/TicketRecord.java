package com.welsania.lotto;

/**
 * The details of one smorfia word: id, name, description and number, null until assigned.
 */
public class TicketRecord {

    public String id;

    public String nome;

    public String descrizione;

    public String numero;
}
