/*
 * Starts a socat process that joins two raw, echo-free pseudo-terminals and exposes them as the
 * links sdk and reader in a new temp directory. The constructor returns once the links appear, and
 * close ends the process.
 */
package com.gardazo.xpos;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Two linked pseudo-terminals made by socat: one end for the SDK's serial port, one for the reader. */
final class PtyPair implements AutoCloseable {
    final File sdkEnd;
    final File readerEnd;
    private final Process socat;

    PtyPair() throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("pty").toFile();
        sdkEnd = new File(dir, "sdk");
        readerEnd = new File(dir, "reader");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + sdkEnd, "pty,raw,echo=0,link=" + readerEnd)
                .redirectErrorStream(true).start();
        // Polls up to 200 times at 20 ms, about four seconds in all, because socat creates the
        // links only after it has started.
        for (int i = 0; i < 200 && !(sdkEnd.exists() && readerEnd.exists()); i++) {
            Thread.sleep(20);
        }
        if (!sdkEnd.exists()) {
            throw new IOException("socat made no pty");
        }
    }

    @Override
    public void close() {
        socat.destroy();
    }
}
