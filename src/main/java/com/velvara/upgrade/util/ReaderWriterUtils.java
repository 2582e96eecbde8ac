package com.velvara.upgrade.util;

import java.io.Closeable;

/**
 * close stream util
 *
 */
public class ReaderWriterUtils {
    /**
     * close all given readers or writers, skipping null ones
     */
    public static void close(Closeable... readerOrWriters) {
        // Closes in argument order. A failure is printed and the remaining items are still closed.
        if (readerOrWriters == null) {
            return;
        }
        for (Closeable readerOrWriter : readerOrWriters) {
            if (readerOrWriter != null) {
                try {
                    readerOrWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
