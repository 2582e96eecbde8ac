/*
 * Drives the lift-record and access-record moves on rows inserted into the source tables, either
 * through their POST endpoints or directly through UpgradeService. It then checks the day tables,
 * access_record_count and boundary_point_person_recent_record that result. Every test starts with
 * ISERROR reset and one area_channel_info row for channel C1, which supplies the area and point of
 * that channel's records. Day-table names and expected ids use the UTC day from DateUtil.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velvara.UpgradeTestBase;
import com.velvara.config.init.InitBeforeSystemStartup;
import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.DateUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Lift records moved into access records, and access records moved from
 * ac_door_access_record_history into day tables with area and point info, event levels, counts
 * and boundary-point recent records.
 */
class AccessRecordTest extends UpgradeTestBase {
    /**
     * One day in milliseconds; the 1000L factor makes the product a long.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Captured once when the class loads, so day(NOW) names the same table in both the setup and
     * the assertion of a test.
     */
    static final long NOW = System.currentTimeMillis();

    @Autowired
    UpgradeService upgradeService;

    @BeforeEach
    void clearError() {
        // ISERROR is static and shared by the whole context, so an error flagged by an earlier
        // test would otherwise fail this test's assertFalse.
        InitBeforeSystemStartup.ISERROR = false;
        // By column order: channel C1, area A1 named Hall, point 7 named Gate, then 2 and 1. The
        // assertions read back point type 2.
        jdbc.update("INSERT INTO area_channel_info VALUES ('C1', 'A1', 'Hall', 7, 'Gate', 2, 1)");
    }

    /**
     * Every history row gets org O1 and first name Ann; only the id, channel, event type, person,
     * direction and swipe time vary.
     */
    void history(long id, String channel, int eventType, String personId, int inOrOut, long swipeTimeUtc) {
        jdbc.update("INSERT INTO ac_door_access_record_history (ID, ORG_CODE, CHANNEL_ID, EVENT_TYPE, PERSON_ID,"
                + " FIRST_NAME, IN_OR_OUT, SWIPE_TIME_UTC) VALUES (?, 'O1', ?, ?, ?, 'Ann', ?, ?)",
                id, channel, eventType, personId, inOrOut, swipeTimeUtc);
    }

    static String day(long timeUtc) {
        return DateUtil.get0TimeZoneDateFormat().format(timeUtc);
    }

    /**
     * Builds the expected moved id: the UTC day's digits followed by the source id padded to 11
     * digits. For id 57, the last 11 digits are 00000000057, giving 19 digits in all.
     */
    static long dayId(long timeUtc, long id) {
        return Long.parseLong(day(timeUtc) + String.format("%011d", id));
    }

    void moveAccessRecord() {
        // Checks both the endpoint's answer text and that no step raised the shared error flag.
        assertEquals("build recent access record complete", post("/upgrade/8.3-to-8.4-move-access-record"));
        assertFalse(InitBeforeSystemStartup.ISERROR);
    }

    List<Map<String, Object>> counts() {
        return jdbc.queryForList("SELECT RECORD_DATE, CHANNEL_ID, AREA_CODE, NORMAL_COUNT, ABNORMAL_COUNT, ALARM_COUNT"
                + " FROM access_record_count ORDER BY RECORD_DATE, CHANNEL_ID");
    }

    List<Map<String, Object>> recent() {
        return jdbc.queryForList("SELECT POINT_ID, PERSON_ID, FIRST_NAME, IN_OR_OUT, SWIPE_TIME_UTC, TYPE"
                + " FROM boundary_point_person_recent_record ORDER BY IN_OR_OUT");
    }

    @Test
    void liftRecordsBecomeAccessRecordsAndTheLiftTableIsDropped() {
        jdbc.update("INSERT INTO adm_lift_record_log (ORG_CODE, DEVICE_CODE, CHANNEL_ID, PERSON_ID, FIRST_NAME,"
                + " CARD_NUMBER, EVENT_TYPE, SWIPE_TIME_UTC) VALUES ('O1', 'D1', 'L1', 'P1', 'Ann', 'K1', 1396, 1000),"
                + " ('O1', 'D1', 'L1', 'P2', 'Bob', 'K2', 1396, 2000)");

        assertEquals("move lift record to access complete", post("/upgrade/8.2-to-8.3-move-lift-record-to-access"));

        // Both lift rows appear in ac_door_access_record in ID order, with their person, card,
        // channel and swipe time carried over.
        assertEquals(List.of(Map.of("PERSON_ID", "P1", "CARD_NUMBER", "K1", "CHANNEL_ID", "L1", "SWIPE_TIME_UTC", 1000L),
                Map.of("PERSON_ID", "P2", "CARD_NUMBER", "K2", "CHANNEL_ID", "L1", "SWIPE_TIME_UTC", 2000L)),
                jdbc.queryForList("SELECT PERSON_ID, CARD_NUMBER, CHANNEL_ID, SWIPE_TIME_UTC FROM ac_door_access_record ORDER BY ID"));
        // Looks the lift table up in information_schema to show that the move dropped it.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.TABLES"
                + " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'adm_lift_record_log'", Integer.class));
    }

    @Test
    void accessRecordsGoIntoDayTablesWithCountsAndRecentRecords() {
        long t1 = NOW - 3 * DAY;
        long t2 = NOW - DAY;
        // Swipe t1 carries event type 42 and t2 carries 0x2B; the assertions expect EVENT_LEVEL
        // "1" with a normal count for t1, and "2" with an abnormal count for t2.
        history(57, "C1", 42, "P1", 1, t1);
        history(58, "C1", 0x2B, "P1", 2, t2);

        moveAccessRecord();

        // ORG_CODE O1 is expected back wrapped in colons, and the area and point fields are copied
        // from area_channel_info.
        assertEquals(List.of(Map.of("ID", dayId(t1, 57), "ORG_CODE", ":O1:", "AREA_CODE", "A1", "AREA_NAME", "Hall",
                "POINT_ID", "7", "POINT_NAME", "Gate", "POINT_TYPE", 2, "EVENT_LEVEL", "1")),
                jdbc.queryForList("SELECT ID, ORG_CODE, AREA_CODE, AREA_NAME, POINT_ID, POINT_NAME, POINT_TYPE, EVENT_LEVEL"
                        + " FROM ac_door_access_record_" + day(t1) + "_0"));
        assertEquals(List.of(Map.of("ID", dayId(t2, 58), "EVENT_LEVEL", "2")),
                jdbc.queryForList("SELECT ID, EVENT_LEVEL FROM ac_door_access_record_" + day(t2) + "_0"));
        // Every day from the oldest to the newest swipe gets its table.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ac_door_access_record_" + day(NOW - 2 * DAY) + "_0",
                Integer.class));
        // One count row per day and channel, ordered by date, with each swipe counted under its
        // own day.
        assertEquals(List.of(Map.of("RECORD_DATE", day(t1), "CHANNEL_ID", "C1", "AREA_CODE", "A1", "NORMAL_COUNT", 1,
                "ABNORMAL_COUNT", 0, "ALARM_COUNT", 0), Map.of("RECORD_DATE", day(t2), "CHANNEL_ID", "C1",
                "AREA_CODE", "A1", "NORMAL_COUNT", 0, "ABNORMAL_COUNT", 1, "ALARM_COUNT", 0)), counts());
        // Only the in-out type 42 makes a recent record; 0x2B is not one of them.
        assertEquals(List.of(Map.of("POINT_ID", "7", "PERSON_ID", "P1", "FIRST_NAME", "Ann", "IN_OR_OUT", 1,
                "SWIPE_TIME_UTC", t1, "TYPE", 0)), recent());
    }

    @Test
    void channelWithoutPointInfoGetsSiteAndRecordsWithoutLevelOrSwipeTimeAreNotCounted() {
        // C9 has no area_channel_info row, so its record is expected under area 001, named Site.
        // Row 2's event type 999999 leaves it out of the counts, even though it is still moved.
        history(1, "C9", 0x29, "P1", 1, NOW);
        history(2, "C1", 999999, "P1", 1, NOW);
        // Row 3 has neither person nor swipe time, and the assertions expect it in neither the day
        // table nor the counts.
        jdbc.update("INSERT INTO ac_door_access_record_history (ID, CHANNEL_ID, EVENT_TYPE) VALUES (3, 'C1', 42)");

        moveAccessRecord();

        assertEquals(List.of(Map.of("ID", dayId(NOW, 1), "AREA_CODE", "001", "AREA_NAME", "Site"),
                Map.of("ID", dayId(NOW, 2), "AREA_CODE", "A1", "AREA_NAME", "Hall")),
                jdbc.queryForList("SELECT ID, AREA_CODE, AREA_NAME FROM ac_door_access_record_" + day(NOW) + "_0 ORDER BY ID"));
        // The single count row is C9's event 0x29, counted as an alarm under area 001.
        assertEquals(List.of(Map.of("RECORD_DATE", day(NOW), "CHANNEL_ID", "C9", "AREA_CODE", "001", "NORMAL_COUNT", 0,
                "ABNORMAL_COUNT", 0, "ALARM_COUNT", 1)), counts());
    }

    @Test
    void anOlderSwipeDoesNotOverwriteANewerRecentRecord() {
        // A stored recent record five days old, which the move must replace with a newer swipe.
        jdbc.update("INSERT INTO boundary_point_person_recent_record (POINT_ID, PERSON_ID, FIRST_NAME, IN_OR_OUT,"
                + " SWIPE_TIME_UTC, TYPE) VALUES ('7', 'P1', 'Old', 1, ?, 0)", NOW - 5 * DAY);
        // For direction 1, the one-day-old swipe must beat both the stored record and the
        // later-inserted two-day-old swipe. Direction 2 keeps its only swipe.
        history(1, "C1", 42, "P1", 1, NOW - DAY);
        history(2, "C1", 42, "P1", 1, NOW - 2 * DAY);
        history(3, "C1", 42, "P1", 2, NOW - 2 * DAY);

        moveAccessRecord();

        // FIRST_NAME changing from Old to Ann shows that the stored row was overwritten rather
        // than kept.
        assertEquals(List.of(Map.of("POINT_ID", "7", "PERSON_ID", "P1", "FIRST_NAME", "Ann", "IN_OR_OUT", 1,
                "SWIPE_TIME_UTC", NOW - DAY, "TYPE", 0), Map.of("POINT_ID", "7", "PERSON_ID", "P1", "FIRST_NAME", "Ann",
                "IN_OR_OUT", 2, "SWIPE_TIME_UTC", NOW - 2 * DAY, "TYPE", 0)), recent());
    }

    @Test
    void countsFromTwoPagesForTheSameKeyAddUp() {
        // MariaDB's Sequence-engine table seq_1_to_1001 yields ids 1 to 1001 in one statement. All
        // the rows share a channel, type and time, so they must sum into a single count row of
        // 1001.
        jdbc.update("INSERT INTO ac_door_access_record_history (ID, CHANNEL_ID, EVENT_TYPE, SWIPE_TIME_UTC)"
                + " SELECT seq, 'C1', 42, ? FROM seq_1_to_1001", NOW);

        moveAccessRecord();

        assertEquals(1001, jdbc.queryForObject("SELECT COUNT(*) FROM ac_door_access_record_" + day(NOW) + "_0",
                Integer.class));
        assertEquals(List.of(Map.of("RECORD_DATE", day(NOW), "CHANNEL_ID", "C1", "AREA_CODE", "A1", "NORMAL_COUNT", 1001,
                "ABNORMAL_COUNT", 0, "ALARM_COUNT", 0)), counts());
    }

    @Test
    void withoutSplitTablesTheIdsStayInTheLiveTable() {
        history(57, "C1", 42, "P1", 1, NOW);

        // Calling the service with false leaves the split tables out: the row keeps id 57 in
        // ac_door_access_record, and no dated table is made.
        upgradeService.moveAccessRecord(false);

        assertFalse(InitBeforeSystemStartup.ISERROR);
        assertEquals(List.of(Map.of("ID", 57L, "AREA_CODE", "A1", "EVENT_LEVEL", "1")),
                jdbc.queryForList("SELECT ID, AREA_CODE, EVENT_LEVEL FROM ac_door_access_record"));
        // The underscores are escaped, because a bare _ in LIKE matches any character.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.TABLES"
                + " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME LIKE 'ac\\_door\\_access\\_record\\_2%'", Integer.class));
    }
}
