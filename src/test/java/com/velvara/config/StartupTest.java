/*
 * Runs the application as a child JVM with the test's own class path and without OPERATING_MODE,
 * so it takes the start-up branch. The test then checks the upgrade and merge flags that the child
 * leaves in upgrade.ini. Each test first shapes the shared database through jdbc, then calls run,
 * then reads the database again. As the assertions expect, a flag goes from 0 to 1 on success and
 * to 2 on failure.
 */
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
    /**
     * This fixed absolute path is shared by every run, so the tests in this class must not run in
     * parallel, and the machine must allow writes under /opt/dss.
     */
    static final Path UPGRADE_INI = Path.of("/opt/dss/upgrade.ini");

    /**
     * Runs the program with pfv.txt holding the given text (no file for null) and returns the
     * upgrade.ini that it leaves, which starts as "upgrade=0" and "merge=0".
     */
    public static List<String> run(String pfv, String upgradeStatus) throws Exception {
        // A fresh temporary directory per run, so a pfv.txt written by an earlier run never leaks
        // into the next one.
        Path upgradePath = Files.createTempDirectory("upgrade");
        if (pfv != null) {
            Files.writeString(upgradePath.resolve("pfv.txt"), pfv);
        }
        Files.createDirectories(UPGRADE_INI.getParent());
        // upgradeStatus seeds the upgrade flag; passing "1" starts the run as if the upgrade had
        // already finished.
        Files.write(UPGRADE_INI, List.of("upgrade=" + upgradeStatus, "merge=0"));
        // --server.port=0 lets the child pick a free port, so it does not clash with the test
        // server that is already running.
        ProcessBuilder builder = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.velvara.UpgradeApplication",
                "--server.port=0");
        Map<String, String> env = builder.environment();
        // Surefire sets OPERATING_MODE for manual mode, and the child would inherit it if it were
        // not removed here.
        env.remove("OPERATING_MODE");
        env.put("UPGRADE_PATH", upgradePath.toString());
        // Points the child at the same database that the test context uses, so the rows inserted
        // through jdbc are the ones it upgrades.
        env.put("DB_NAME", StubDatabase.NAME);
        // Output goes to a temporary log file rather than a pipe, so a child that writes a lot can
        // never block on a full buffer.
        Process process = builder.redirectErrorStream(true)
                .redirectOutput(Files.createTempFile("upgrade", ".log").toFile()).start();
        assertTrue(process.waitFor(5, TimeUnit.MINUTES), "the program did not exit");
        // Exit code 0 is expected even from runs that mark a failure; the failure shows only in
        // upgrade.ini.
        assertEquals(0, process.exitValue());
        return Files.readAllLines(UPGRADE_INI, StandardCharsets.UTF_8);
    }

    @Test
    void missingOrBlankVersionFails() throws Exception {
        // A missing pfv.txt and an empty version both give upgrade=2 and leave merge at 0.
        assertEquals(List.of("upgrade=2", "merge=0"), run(null, "0"));
        assertEquals(List.of("upgrade=2", "merge=0"), run("version=", "0"));
    }

    @Test
    void unknownVersionFails() throws Exception {
        assertEquals(List.of("upgrade=2", "merge=0"), run("version=x", "0"));
    }

    /**
     * Joins a table's device codes in ID order, for example "d0,d3".
     */
    private String alarmDeviceCodes(String table) {
        return String.join(",", jdbc.queryForList("SELECT DEVICE_CODE FROM " + table + " ORDER BY ID", String.class));
    }

    @Test
    void proRunUpgradesThenMerges() throws Exception {
        // Row 5 starts in the live alarm table; after the run, the assertion below looks for it in
        // the slice-0 day table named there.
        jdbc.update("INSERT INTO adm_log_alarm (ID, ALARM_DATE, DEVICE_CODE) VALUES (5, 1767225600000, 'd5')");
        assertEquals(List.of("upgrade=1", "merge=1"), run("version=p", "0"));
        assertEquals("d5", alarmDeviceCodes("adm_log_alarm_20260101_0"));
    }

    @Test
    void proRunWithUpgradeDoneOnlyMerges() throws Exception {
        jdbc.update("INSERT INTO adm_log_alarm (ID, ALARM_DATE, DEVICE_CODE) VALUES (5, 1767225600000, 'd5')");
        // Slices 0 and 1 of another day already exist, with data only in slice 1, so the run has
        // to fold slice 1 into slice 0.
        jdbc.execute("CREATE TABLE adm_log_alarm_20260102_0 LIKE adm_log_alarm");
        jdbc.execute("CREATE TABLE adm_log_alarm_20260102_1 LIKE adm_log_alarm");
        jdbc.update("INSERT INTO adm_log_alarm_20260102_1 (ID, DEVICE_CODE) VALUES (6, 'd6')");
        // With upgrade already at 1, live row 5 is not moved: the first check finds no day table
        // for it.
        assertEquals(List.of("upgrade=1", "merge=1"), run("version=p", "1"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.TABLES"
                + " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'adm_log_alarm_20260101_0'", Integer.class));
        assertEquals("d6", alarmDeviceCodes("adm_log_alarm_20260102_0"));
    }

    @Test
    void failedStepMarksUpgradeAndMergeFailed() throws Exception {
        // With config emptied, some step of the run fails, so both flags are expected to turn to
        // 2.
        jdbc.update("DELETE FROM config");
        assertEquals(List.of("upgrade=2", "merge=2"), run("version=p", "1"));
    }

    @Test
    void expressRunCopiesHistoryBack() throws Exception {
        // In the version=e run, a row in pos_receipt_history ends up in pos_receipt, and merge
        // stays at 0.
        jdbc.update("INSERT INTO pos_receipt_history (ID) VALUES (9)");
        assertEquals(List.of("upgrade=1", "merge=0"), run("version=e", "0"));
        assertEquals(List.of(9L), jdbc.queryForList("SELECT ID FROM pos_receipt", Long.class));
    }
}
