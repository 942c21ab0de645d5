package com.gardazo.xpos;

/** The state a trade goes back to after the PIN key-map sync: waiting for the host. */
public class EmvStateHolder {
    public static final DoEmvApp.EmvTradeState initialState = DoEmvApp.EmvTradeState.WAITING;
}
