package com.gardazo.xpos;

/** The EMV trade state that DoEmvApp sets and EmvPinHelper reads. */
public class EmvSession {
    public static volatile DoEmvApp.EmvTradeState tradeState = DoEmvApp.EmvTradeState.WAITING;
}
