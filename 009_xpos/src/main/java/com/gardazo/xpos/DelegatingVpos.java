/*
 * Wraps one of the SDK's links. Each older-named method calls the link's matching method, and the
 * setters also update this object's own state, so both sides agree.
 */
package com.gardazo.xpos;

import android.content.Context;

/**
 * A link of the fingerprint SDK that hands every call on to one of the SDK's links, under the
 * older names that DspFingerPrint calls.
 */
abstract class DelegatingVpos extends Vpos {
    protected final Vpos link;

    DelegatingVpos(Vpos link) {
        this.link = link;
    }

    /**
     * Asking to open only reports whether the link is already open; it does not start a
     * connection, which setDevicePath does through connect.
     */
    @Override public boolean open() { return link.isOpen(); }
    @Override public void close() { link.closeConnection(); }
    @Override public void write(byte[] data) { link.writeData(data); }
    @Override public byte[] read() { return link.receiveBytes(); }
    @Override protected void shutdown() { link.disconnect(); }
    @Override protected String getDevicePath() { return link.getAddress(); }
    @Override protected void setDevicePath(String address) { link.connect(address); }
    @Override protected boolean isConnected() { return link.isConnected(); }
    @Override public void setNeedQuit(boolean quit) { super.setNeedQuit(quit); link.setNeedQuit(quit); }

    @Override
    protected boolean setContext(Context context) {
        // The link gets the context first; the value returned is the superclass's result.
        link.setContext(context);
        return super.setContext(context);
    }

    @Override
    public void setFingerPrint(DspFingerPrint fingerPrint) {
        link.setFingerPrint(fingerPrint);
        super.setFingerPrint(fingerPrint);
    }

    @Override
    protected void setBondTime(int seconds) {
        link.setBondTime(seconds);
        super.setBondTime(seconds);
    }

    @Override
    public void setAutoConnect(boolean auto) {
        link.setAutoBond(auto);
        super.setAutoConnect(auto);
    }
}
