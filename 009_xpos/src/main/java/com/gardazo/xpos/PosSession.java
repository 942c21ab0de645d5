package com.gardazo.xpos;

/** The link session of the fingerprint SDK; it holds nothing yet. */
public class PosSession {
}
