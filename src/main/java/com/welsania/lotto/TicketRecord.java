package com.welsania.lotto;

/**
 * One ticket as four string parts, null until assigned.
 */
public class TicketRecord {

    // prima parte della schedina
    public String part1;

    // seconda parte della schedina
    public String part2;

    // terza parte della schedina
    public String part3;

    // quarta parte della schedina
    public String part4;
}
