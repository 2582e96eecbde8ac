/*
 * Resolves two base directories: the server path, one level above java.home, and the install path,
 * which is computed once and cached. The install path is fixed on Linux; elsewhere it is the
 * parent of the class-path root. Double-checked locking on the volatile field lets one thread
 * compute it while later readers skip the lock.
 */
package com.velvara.upgrade.util;

import com.sun.jna.Platform;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FilePathUtils {

    private static Logger logger = LogManager.getLogger(EncryptionUtils.class);
    private static volatile String INSTALL_PATH = null;

    public static String getServerPath() {
        String javaHome = System.getProperty("java.home");
        // Example: a java.home of "/srv/app/jre" gives "/srv/app"; a java.home at the filesystem
        // root has no parent and yields null.
        int n = 1; // 向上层级，默认1

        File file = new File(javaHome);
        for (int i = 0; i < n; i++) {
            file = file.getParentFile();
            if (null == file) {
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    public static String getInstallPath() {
        if (INSTALL_PATH == null) {
            synchronized (FilePathUtils.class) {
                if (INSTALL_PATH == null) {
                    if (!Platform.isLinux()) {
                        String classPath = FilePathUtils.class.getResource("/").getPath();
                        logger.info("classPath:" + classPath);
                        int n = 1; // 向上层级，默认1
                        try {
                            // Decoding turns URL escapes such as %20 back into spaces; if it
                            // fails, the raw path is kept.
                            classPath = URLDecoder.decode(classPath, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }

                        File file = new File(classPath);
                        for (int i = 0; i < n; i++) {
                            file = file.getParentFile();
                            if (null == file) {
                                // Returning here leaves INSTALL_PATH null, so the next call
                                // computes it again.
                                return null;
                            }
                        }
                        INSTALL_PATH = file.getAbsolutePath();
                        logger.info("INSTALL_PATH:" + INSTALL_PATH);
                    } else {
                        INSTALL_PATH = "/opt/dss";
                    }
                }
            }
        }
        return INSTALL_PATH;
    }
}
