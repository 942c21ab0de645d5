package com.gardazo.xpos.utils;

/** The same pool under the name the links use. */
public class ThreadExecutor extends ThreadPoolManager {
}
