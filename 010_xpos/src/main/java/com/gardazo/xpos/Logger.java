/*
 * Adds nothing to DspLog, so DspLog.enabled silences this name too.
 */
package com.gardazo.xpos;

public class Logger extends DspLog {
}
