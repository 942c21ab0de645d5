/*
 * Static calls made through this name resolve to DspLog's methods.
 */
package com.gardazo.xpos;

public class DebugLog extends DspLog {
}
