/*
 * Inherits DspLog's static methods unchanged, with no members of its own.
 */
package com.gardazo.xpos;

public class PosLog extends DspLog {
}
