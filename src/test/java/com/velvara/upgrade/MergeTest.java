/*
 * Builds day-table slices _0 and _3, posts /upgrade/merge5To1, and checks that slice 0 ends with
 * device codes d0,d3, leaving out the row whose code is empty. One test runs the merge in a second
 * database on the same server, reached through config type 301 rows that hold a host and port plus
 * RSA-encrypted values, with the key pair stored in config_rsa_key. Another test holds a table
 * lock past ten seconds. The last covers the vtalk month-table step.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvara.UpgradeTestBase;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

/**
 * merge5To1, locally and in an outside database, and megerVtalkRecord.
 */
class MergeTest extends UpgradeTestBase {
    /**
     * Name of the second database; the test that creates it drops it again in finally, so later
     * tests start without it.
     */
    static final String OUTSIDE = "externalindependentdb";

    /**
     * Slice 0 and slice 3 of one day; of slice 3's rows only the one with a device code merges.
     */
    private void slices(String prefix, String template) {
        // Only slices 0 and 3 are made, so the merge has to cope with slices 1, 2 and 4 being
        // absent.
        for (int slice : new int[]{0, 3}) {
            // The template parameter lets the outside database use one plain table for all its
            // prefixes.
            jdbc.execute("CREATE TABLE " + prefix + "_20260101_" + slice + " LIKE " + template);
        }
        jdbc.update("INSERT INTO " + prefix + "_20260101_0 (ID, DEVICE_CODE) VALUES (1, 'd0')");
        // Row 3's empty device code is the one that the assertions expect to be left out.
        jdbc.update("INSERT INTO " + prefix + "_20260101_3 (ID, DEVICE_CODE) VALUES (2, 'd3'), (3, '')");
    }

    private String deviceCodes(String table) {
        return String.join(",", jdbc.queryForList("SELECT DEVICE_CODE FROM " + table + " ORDER BY ID", String.class));
    }

    @Test
    void mergesSlicesIntoSliceZeroLocally() {
        slices("adm_log_alarm", "adm_log_alarm");
        slices("adm_face_detection_record", "adm_face_detection_record");
        slices("adm_face_recognition_record", "adm_face_recognition_record");
        assertEquals("merge5To1 complete", post("/upgrade/merge5To1"));
        assertEquals("d0,d3", deviceCodes("adm_log_alarm_20260101_0"));
        assertEquals("d0,d3", deviceCodes("adm_face_detection_record_20260101_0"));
        assertEquals("d0,d3", deviceCodes("adm_face_recognition_record_20260101_0"));
    }

    /**
     * A merge that must wait on a locked day table past the pool's 10 s default socket timeout
     * still finishes.
     */
    @Test
    void mergeWaitingPastTenSecondsCompletes() throws Exception {
        slices("adm_log_alarm", "adm_log_alarm");
        // A second pooled connection; its LOCK TABLES makes the merge's access to slice 0 wait
        // until UNLOCK.
        try (Connection locker = jdbc.getDataSource().getConnection();
                Statement statement = locker.createStatement()) {
            statement.execute("LOCK TABLES adm_log_alarm_20260101_0 WRITE");
            // The request runs on the common pool, so the test thread stays free to watch the
            // processlist and release the lock.
            CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> post("/upgrade/merge5To1"));
            // Polls every 200 ms until some statement has waited on a table lock for more than
            // 11000 ms in TIME_MS, or the request ends first.
            while (!answer.isDone() && jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.PROCESSLIST"
                    + " WHERE STATE LIKE 'Waiting for table%' AND TIME_MS > 11000", Integer.class) == 0) {
                Thread.sleep(200);
            }
            // Releasing the lock lets the waiting merge go on; it must answer within 60 s.
            statement.execute("UNLOCK TABLES");
            assertEquals("merge5To1 complete", answer.get(60, TimeUnit.SECONDS));
        }
        assertEquals("d0,d3", deviceCodes("adm_log_alarm_20260101_0"));
    }

    /**
     * Encrypts with the public key and renders the ciphertext as lowercase hex, two digits per
     * byte, which is the form written into the config rows below.
     */
    private static String encrypt(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    void mergesSlicesInTheOutsideDatabase() throws Exception {
        jdbc.execute("DROP DATABASE IF EXISTS " + OUTSIDE);
        jdbc.execute("CREATE DATABASE " + OUTSIDE);
        jdbc.execute("CREATE TABLE " + OUTSIDE + ".template (ID BIGINT PRIMARY KEY, DEVICE_CODE VARCHAR(64))");
        // In the outside database the face prefixes are shorter than the local ones; every prefix
        // gets the same slices and rows.
        for (String prefix : new String[]{"adm_log_alarm", "adm_face_detec_rec", "adm_face_recog_rec"}) {
            slices(OUTSIDE + "." + prefix, OUTSIDE + ".template");
        }
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Both keys are stored as Base64 of their standard encodings: X.509 for the public key and
        // PKCS#8 for the private one.
        jdbc.update("INSERT INTO config_rsa_key (TYPE, PUBLIC_KEY, PRIVATE_KEY) VALUES (4, ?, ?)",
                Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()),
                Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        // Rows 2 and 3 of type 301 hold this server's host and port in plain text, then user root
        // and the password encrypted with the public key.
        jdbc.update("UPDATE config SET CONFIG_PAR1 = '1' WHERE CONFIG_TYPE = 301 AND CONFIG_SEQ = 1");
        jdbc.update("INSERT INTO config (CONFIG_TYPE, CONFIG_SEQ, CONFIG_PAR1, CONFIG_PAR2, STAT) VALUES"
                + " (301, 2, '127.0.0.1', '3306', 1), (301, 3, ?, ?, 1)",
                encrypt(keys.getPublic(), "root"), encrypt(keys.getPublic(), ""));
        try {
            assertEquals("merge5To1 complete", post("/upgrade/merge5To1"));
            assertEquals("d0,d3", deviceCodes(OUTSIDE + ".adm_log_alarm_20260101_0"));
            assertEquals("d0,d3", deviceCodes(OUTSIDE + ".adm_face_detec_rec_20260101_0"));
            assertEquals("d0,d3", deviceCodes(OUTSIDE + ".adm_face_recog_rec_20260101_0"));
        } finally {
            // Runs in finally, so the second database is dropped even when an assertion fails.
            jdbc.execute("DROP DATABASE " + OUTSIDE);
        }
    }

    @Test
    void noConfigRowAnswersException() {
        // With config emptied, the endpoint is expected to answer "exception" as its body.
        jdbc.update("DELETE FROM config");
        assertEquals("exception", post("/upgrade/merge5To1"));
    }

    @Test
    void megerVtalkRecordFillsTheMonthTablesCallColumns() {
        // Month tables for one month, each made LIKE its template.
        jdbc.execute("CREATE TABLE vtalk_call_record_202601 LIKE vtalk_call_record");
        jdbc.execute("CREATE TABLE vtalk_device_call_record_202601 LIKE vtalk_device_call_record");
        // This call record's ID is the device record's CALL_ID below, which links the two rows.
        jdbc.update("INSERT INTO vtalk_call_record_202601 (ID, CALLING_PARTY, CALLED_PARTY, END_STATE, TALK_TIME, RECORD_ID)"
                + " VALUES (202601000000000007, 'a', 'b', 1, 30, 'r7')");
        jdbc.update("INSERT INTO vtalk_device_call_record_202601 (ID, CALL_ID) VALUES (1, 202601000000000007)");
        assertEquals("build meger vtalk call record complete", post("/upgrade/8.4-to-8.5-meger-vtalk-call-record"));
        // CONCAT_WS joins the five copied columns, so one comparison checks them all.
        assertEquals("a,b,1,30,r7", jdbc.queryForObject("SELECT CONCAT_WS(',', CALLING_PARTY, CALLED_PARTY, END_STATE,"
                + " TALK_TIME, RECORD_ID) FROM vtalk_device_call_record_202601", String.class));
    }
}
