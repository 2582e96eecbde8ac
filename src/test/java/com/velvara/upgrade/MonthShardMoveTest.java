/*
 * Checks the month-sharded moves one record kind at a time. Each test seeds source rows through
 * the shared jdbc, posts the move's upgrade endpoint and compares the reply text. It then reads
 * the target table, named after the yyyyMM of the row's time, where each new id is yyyyMM followed
 * by the source id zero-padded to 12 digits. Some tests also read the resume cursor that the move
 * writes to tmpFile.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvara.UpgradeTestBase;
import com.velvara.upgrade.util.PropertyUtil;

import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The month-sharded moves: rows land in <prefix>_<yyyyMM> with the id yyyyMM + 12-digit id.
 */
class MonthShardMoveTest extends UpgradeTestBase {

    /**
     * Turns an ISO-8601 UTC instant into epoch milliseconds, the unit the *_UTC columns are seeded
     * in.
     */
    static long ms(String utc) {
        return Instant.parse(utc).toEpochMilli();
    }

    /**
     * Ordering by ID keeps the list comparison stable when a shard holds several rows.
     */
    List<Long> ids(String table) {
        return jdbc.queryForList("SELECT ID FROM " + table + " ORDER BY ID", Long.class);
    }

    /**
     * Reads tmpFile again on every call, so it sees the value the most recent move wrote under
     * that key.
     */
    String cursor(String key) {
        return PropertyUtil.read(new File("tmpFile")).getProperty(key);
    }

    /**
     * A row without a create time is left out, and the cursor still passes it.
     */
    @Test
    void moveLogRecordSkipsRowsWithoutTime() {
        // Row 5 falls in March 2023, and row 6 has a NULL time, which is the case that must be
        // skipped.
        jdbc.update("INSERT INTO adm_log_oper (ID, USER_NAME, CREATE_TIME_UTC) VALUES (5, 'admin', ?), (6, 'x', NULL)",
                ms("2023-03-15T10:00:00Z"));
        jdbc.update("INSERT INTO adm_log_system (ID, LOG_CONTENT, CREATE_TIME_UTC) VALUES (7, 'boot', ?)",
                ms("2023-02-28T23:59:59Z"));
        assertEquals("build recent log record complete", post("/upgrade/8.3-to-8.4-move-log-record"));
        // The new id is the month times 10^12 plus the old id: 202303 * 1000000000000 + 5 =
        // 202303000000000005.
        assertEquals(List.of(202303000000000005L), ids("adm_log_oper_202303"));
        assertEquals("admin", jdbc.queryForObject("SELECT USER_NAME FROM adm_log_oper_202303", String.class));
        // The cursor reads 6 even though row 6 was never copied, so a rerun does not keep stopping
        // at the same timeless row.
        assertEquals("6", cursor("operLogId"));
        // One second before March, in UTC, still lands in the February shard.
        assertEquals(List.of(202302000000000007L), ids("adm_log_system_202302"));
    }

    /**
     * Call times in milliseconds are stored as seconds; the device row follows its call's new id.
     */
    @Test
    void moveVtalkRecordRewritesCallId() {
        // This is late on April 30 in UTC, so the call belongs to the 202304 shard.
        long callTime = ms("2023-04-30T22:00:00Z");
        jdbc.update("INSERT INTO vtalk_call_record (ID, CALLING_PARTY, CALL_TIME_UTC) VALUES (3, '1001', ?)", callTime);
        // The device row's own time is on May 1, so it lands in 202305 even though its call is in
        // April.
        jdbc.update("INSERT INTO vtalk_device_call_record_history (ID, DEVICE_CODE, CALL_ID, CREATE_DATE_UTC) "
                + "VALUES (9, 'dev1', 3, ?)", ms("2023-05-01T01:00:00Z"));
        assertEquals("build recent vtalk call record complete", post("/upgrade/8.3-to-8.4-move-vtalk-call-record"));
        Map<String, Object> call = jdbc.queryForMap("SELECT ID, CALL_TIME_UTC FROM vtalk_call_record_202304");
        assertEquals(202304000000000003L, call.get("ID"));
        // The call time is stored as whole seconds after the move: the milliseconds divided by
        // 1000.
        assertEquals(callTime / 1000, call.get("CALL_TIME_UTC"));
        Map<String, Object> device = jdbc.queryForMap("SELECT ID, CALL_ID FROM vtalk_device_call_record_202305");
        assertEquals(202305000000000009L, device.get("ID"));
        // CALL_ID now holds the call's new April id, not an id built from the device row's own
        // month.
        assertEquals(202304000000000003L, device.get("CALL_ID"));
    }

    @Test
    void moveVisitorHistoryRecordByTextTime() {
        // This source has only a text CREATE_TIME and no UTC milliseconds, so the month comes from
        // the text.
        jdbc.update("INSERT INTO adm_visitor_history_record (ID, VISITOR_NAME, CREATE_TIME) "
                + "VALUES (4, 'Li', '2023-06-07 08:00:00')");
        assertEquals("build recent visitor history record complete",
                post("/upgrade/8.3-to-8.4-move-visitor-history-record"));
        assertEquals(List.of(202306000000000004L), ids("adm_visitor_history_record_202306"));
    }

    @Test
    void movePosRecordFromHistory() {
        // The source is the history table, and the target shard is named pos_receipt without the
        // _history suffix.
        jdbc.update("INSERT INTO pos_receipt_history (ID, RECEIPT_CODE, RECEIPT_AMOUNT, POS_TIME_UTC) "
                + "VALUES (2, 'R1', 12.5, ?)", ms("2023-07-20T12:00:00Z"));
        assertEquals("build recent pos record complete", post("/upgrade/8.3-to-8.4-move-pos-record"));
        assertEquals(List.of(202307000000000002L), ids("pos_receipt_202307"));
        // The decimal amount survives the copy unchanged.
        assertEquals(12.5, jdbc.queryForObject("SELECT RECEIPT_AMOUNT FROM pos_receipt_202307", Double.class));
    }

    /**
     * A rerun starts after the cursor that the first run stored in tmpFile.
     */
    @Test
    void moveMptRecordResumesFromCursor() {
        // The same statement seeds both runs, with a different id and time each time.
        String insert = "INSERT INTO adm_mpt_file_record (ID, FILE_NAME, FILE_START_TIME) VALUES (?, 'a.mp4', ?)";
        jdbc.update(insert, 10, ms("2023-08-01T00:00:00Z"));
        assertEquals("build recent mpt record complete", post("/upgrade/8.3-to-8.4-move-mpt-record"));
        assertEquals(List.of(202308000000000010L), ids("adm_mpt_file_record_202308"));
        // Emptying the shard lets the second check show only what the rerun moved. If the rerun
        // started again from the beginning, row 10 would reappear next to row 11.
        jdbc.update("DELETE FROM adm_mpt_file_record_202308");
        // The last second of August still shards into 202308.
        jdbc.update(insert, 11, ms("2023-08-31T23:59:59Z"));
        post("/upgrade/8.3-to-8.4-move-mpt-record");
        assertEquals(List.of(202308000000000011L), ids("adm_mpt_file_record_202308"));
    }
}
