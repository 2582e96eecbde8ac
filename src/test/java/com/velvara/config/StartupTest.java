package com.velvara.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.StubDatabase;
import com.velvara.UpgradeTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The start-up run: the program started as its own process, without OPERATING_MODE, reads
 * pfv.txt under UPGRADE_PATH, writes its status into /opt/dss/upgrade.ini and exits 0.
 */
class StartupTest extends UpgradeTestBase {
    static final Path UPGRADE_INI = Path.of("/opt/dss/upgrade.ini");

    /**
     * Runs the program with pfv.txt holding the given text (no file for null) and returns the
     * upgrade.ini that it leaves, which starts as "upgrade=0" and "merge=0".
     */
    public static List<String> run(String pfv, String upgradeStatus) throws Exception {
        Path upgradePath = Files.createTempDirectory("upgrade");
        if (pfv != null) {
            Files.writeString(upgradePath.resolve("pfv.txt"), pfv);
        }
        Files.createDirectories(UPGRADE_INI.getParent());
        Files.write(UPGRADE_INI, List.of("upgrade=" + upgradeStatus, "merge=0"));
        ProcessBuilder builder = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.velvara.UpgradeApplication",
                "--server.port=0");
        Map<String, String> env = builder.environment();
        env.remove("OPERATING_MODE");
        env.put("UPGRADE_PATH", upgradePath.toString());
        env.put("DB_NAME", StubDatabase.NAME);
        Process process = builder.redirectErrorStream(true)
                .redirectOutput(Files.createTempFile("upgrade", ".log").toFile()).start();
        assertTrue(process.waitFor(5, TimeUnit.MINUTES), "the program did not exit");
        assertEquals(0, process.exitValue());
        return Files.readAllLines(UPGRADE_INI, StandardCharsets.UTF_8);
    }

    @Test
    void missingOrBlankVersionFails() throws Exception {
        assertEquals(List.of("upgrade=2", "merge=0"), run(null, "0"));
        assertEquals(List.of("upgrade=2", "merge=0"), run("version=", "0"));
    }

    @Test
    void unknownVersionFails() throws Exception {
        assertEquals(List.of("upgrade=2", "merge=0"), run("version=x", "0"));
    }
}
