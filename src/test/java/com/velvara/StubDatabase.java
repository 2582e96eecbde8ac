package com.velvara;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Loads the stand-in platform database (stubs/platform.sql) afresh into the tests' database, the
 * way the README loads it, and removes the steps' resume file.
 */
public class StubDatabase {
    /**
     * The tests' database, as surefire hands it to the program (property test.db.name).
     */
    public static final String NAME = System.getenv().getOrDefault("DB_NAME", "upgrade_test");

    public static void reload() throws Exception {
        // Runs with -e and no database argument, because the named database may not exist yet.
        mariadb(null, "DROP DATABASE IF EXISTS " + NAME + "; CREATE DATABASE " + NAME);
        mariadb(new File("stubs/platform.sql"), null);
        // The result of delete is ignored, so a missing tmpFile is not an error.
        new File("tmpFile").delete();
    }

    private static void mariadb(File input, String sql) throws Exception {
        ProcessBuilder builder = sql != null
                ? new ProcessBuilder("mariadb", "-h127.0.0.1", "-uroot", "-e", sql)
                : new ProcessBuilder("mariadb", "-h127.0.0.1", "-uroot", NAME);
        if (input != null) {
            builder.redirectInput(input);
        }
        Process process = builder.redirectErrorStream(true).start();
        // The output is read to its end before waiting, so the client never blocks on a full pipe.
        // stderr is merged into this output, so any error text ends up in the exception.
        String output = new String(process.getInputStream().readAllBytes());
        // A client still running after 60 s, or one that exits non-zero, fails the reload; the
        // short-circuit skips exitValue when the wait timed out.
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IllegalStateException("mariadb failed: " + output);
        }
    }
}
