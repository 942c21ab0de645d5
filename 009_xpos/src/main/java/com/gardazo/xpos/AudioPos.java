package com.gardazo.xpos;

/** an audio-jack link, as the fingerprint SDK tells them apart. */
public abstract class AudioPos extends Vpos {
}
