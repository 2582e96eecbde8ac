/*
 * Exercises the man-stay and people-flow upgrade steps, both through their HTTP endpoints and by
 * calling UpgradeService directly. Rows are seeded with helpers that fix the values the assertions
 * rely on. Device-local times come from device_timezone rows, or from the JVM zone when a device
 * has none. The month moves derive their target shards from device-local or text times rather than
 * from UTC. Each step leaves a resume cursor in tmpFile, which the tests read back after the run.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.UpgradeTestBase;
import com.velvara.config.init.InitBeforeSystemStartup;
import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.PropertyUtil;

import java.io.File;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Man stay and people flow: the month moves, the device-local hour and day counts and the
 * device-local man-stay times.
 */
class PeopleFlowTest extends UpgradeTestBase {
    /** 2023-05-01 20:30 UTC, 2023-05-02 04:30 at +08:00. */
    static final long UTC_MS = Instant.parse("2023-05-01T20:30:00Z").toEpochMilli();

    /**
     * Used for steps that are driven here without going through an endpoint.
     */
    @Autowired
    UpgradeService upgradeService;

    /**
     * RECORD_TIME is always the same text, whatever the UTC time. Exited is twice and passed three
     * times the entered count, so day sums are easy to check: entered 11 gives 22 and 33.
     */
    void hour(long id, String device, String ruleCode, long recordTimeUtc, int entered) {
        jdbc.update("INSERT INTO adm_people_flow_by_hour (ID, DEVICE_CODE, CHANNEL_SEQ, DEVICE_RULE_CODE, RECORD_TIME,"
                + " RECORD_TIME_UTC, ENTERED_SUBTOTAL, EXITED_SUBTOTAL, PASSED_SUBTOTAL) VALUES (?, ?, 1, ?, ?, ?, ?, ?, ?)",
                id, device, ruleCode, "2023-05-02 08:00:00", recordTimeUtc, entered, 2 * entered, 3 * entered);
    }

    /**
     * STAY_TIME is always 90, and the expected exit times sit 90 seconds after entry (04:30:01
     * becomes 04:31:31).
     */
    void manStay(long id, String device, long enterTimeUtc, String enterTimeDev) {
        jdbc.update("INSERT INTO adm_man_stay_history (ID, DEVICE_CODE, ENTER_TIME_UTC, STAY_TIME, ENTER_TIME_DEV)"
                + " VALUES (?, ?, ?, 90, ?)", id, device, enterTimeUtc, enterTimeDev);
    }

    /**
     * The varargs are bound as the query's parameters, in order.
     */
    String text(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    String cursor(String key) {
        return PropertyUtil.read(new File("tmpFile")).getProperty(key);
    }

    /** The wall-clock time of an instant in the JVM's zone, the zone of a device without a time-zone row. */
    static String jvmLocal(long utcMs, ChronoUnit unit) {
        // Truncating to HOURS or DAYS gives the key the hour and day rows use for a device without
        // a zone row.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(utcMs), ZoneId.systemDefault()).truncatedTo(unit)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    void movesManStayByDeviceEnterTimeSkippingRowsWithoutOne() {
        // The shard follows ENTER_TIME_DEV (March), not UTC_MS (May). Row 9 has no device time, so
        // it is left out.
        manStay(5, "D1", UTC_MS, "2023-03-31 23:30:00");
        manStay(9, "D1", UTC_MS, null);
        assertEquals("build recent manStay record complete", post("/upgrade/8.3-to-8.4-move-manStay-record"));
        assertEquals("D1", text("SELECT DEVICE_CODE FROM adm_man_stay_202303 WHERE ID = 202303000000000005"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM adm_man_stay_202303", Integer.class));
        // The cursor passes the skipped row 9.
        assertEquals("9", cursor("manStayId"));
    }

    @Test
    void movesPeopleFlowTablesByRecordTime() {
        hour(3, "D1", "r1", UTC_MS, 1);
        // The hour_dev and day tables shard by their text RECORD_TIME: June and July here.
        jdbc.update("INSERT INTO adm_people_flow_by_hour_dev (ID, DEVICE_CODE, RECORD_TIME) VALUES (4, 'D1', '2023-06-01 01:00:00')");
        jdbc.update("INSERT INTO adm_people_flow_by_day (ID, DEVICE_CODE, RECORD_TIME) VALUES (6, 'D1', '2023-07-09 00:00:00')");
        // All three rows fall in August, across two devices and two days, so one shard holds them
        // all and the entered counts sum to 1 + 2 + 4 = 7.
        jdbc.update("INSERT INTO adm_people_flow_by_day_dev (DEVICE_CODE, RECORD_TIME, ENTERED_SUBTOTAL) VALUES"
                + " ('D1', '2023-08-10 00:00:00', 1), ('D2', '2023-08-10 00:00:00', 2), ('D1', '2023-08-11 00:00:00', 4)");
        assertEquals("build recent people flow record complete", post("/upgrade/8.3-to-8.4-move-people-flow-record"));
        assertEquals("D1", text("SELECT DEVICE_CODE FROM adm_people_flow_by_hour_202305 WHERE ID = 202305000000000003"));
        assertEquals("D1", text("SELECT DEVICE_CODE FROM adm_people_flow_by_hour_dev_202306 WHERE ID = 202306000000000004"));
        assertEquals("D1", text("SELECT DEVICE_CODE FROM adm_people_flow_by_day_202307 WHERE ID = 202307000000000006"));
        assertEquals("7", text("SELECT SUM(ENTERED_SUBTOTAL) FROM adm_people_flow_by_day_dev_202308"));
        // Cursors are checked only for the three tables seeded with an ID; the day_dev rows have
        // none.
        assertEquals(List.of("3", "4", "6"),
                List.of(cursor("peopleFlowByHourId"), cursor("peopleFlowByHourDevId"), cursor("peopleFlowByDayId")));
    }

    /**
     * Hour rows become device-local hour and day rows: a second hour of the same day adds into the
     * day row, and an hour row whose device-local hour exists already is left out. D9 keeps summer
     * time from 2023-03-12 until a December rule at 00:00 that moves its end to January 1.
     */
    @Test
    void countsPeopleInDeviceLocalHoursAndDays() {
        // D8 has a fixed +08:00 offset with no summer time, so 20:30 UTC becomes 04:30 the next
        // day.
        jdbc.update("INSERT INTO device_timezone (DEVICE_CODE, TIMEZONE_OFFSET) VALUES ('D8', '+08:00')");
        // With summer time in force, D9 is at +02:00, so 20:30 UTC becomes 22:30 on May 1 and
        // falls in hour 22:00.
        jdbc.update("INSERT INTO device_timezone (DEVICE_CODE, TIMEZONE_OFFSET, ENABLE_DST, DST_TYPE, DST_BEGIN_DATE,"
                + " DST_BEGIN_TIME, DST_END_DATE, DST_END_TIME) VALUES ('D9', '+01:00', 1, 2, '3/2/0', '02:00', '12/5/1', '00:00')");
        hour(1, "D8", "r1", UTC_MS, 1);
        // 150 minutes later is 23:00 UTC, which is 07:00 on the same D8 day, so the day row sums
        // to 1 + 10 = 11, with 22 exited and 33 passed.
        hour(2, "D8", "r1", UTC_MS + 150 * 60_000, 10);
        // 20:45 UTC is 04:45 at +08:00, and the 04:00 hour already exists from row 1, so the 100
        // appears in neither the hour rows nor the day total.
        hour(3, "D8", "r1", UTC_MS + 15 * 60_000, 100);
        // DX has no device_timezone row, so its local hour and day come from the JVM zone.
        hour(4, "DX", "r1", UTC_MS, 1000);
        hour(5, "D9", "r1", UTC_MS, 5);
        upgradeService.upgradePeopleCount();
        assertEquals(List.of("D8 2023-05-02 04:00:00 1", "D8 2023-05-02 07:00:00 10", "D9 2023-05-01 22:00:00 5",
                        "DX " + jvmLocal(UTC_MS, ChronoUnit.HOURS) + " 1000"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', DEVICE_CODE, RECORD_TIME, ENTERED_SUBTOTAL)"
                        + " FROM adm_people_flow_by_hour_dev ORDER BY DEVICE_CODE, RECORD_TIME", String.class));
        assertEquals(List.of("D8 2023-05-02 00:00:00 11 22 33", "D9 2023-05-01 00:00:00 5 10 15",
                        "DX " + jvmLocal(UTC_MS, ChronoUnit.DAYS) + " 1000 2000 3000"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', DEVICE_CODE, RECORD_TIME, ENTERED_SUBTOTAL, EXITED_SUBTOTAL,"
                        + " PASSED_SUBTOTAL) FROM adm_people_flow_by_day_dev ORDER BY DEVICE_CODE", String.class));
        // The cursor is the id of the last hour row processed.
        assertEquals("5", cursor("peopleCountId"));
    }

    /**
     * Rows without a device enter time get device-local enter and exit times; the cursor is the
     * last enter time in enter-time order.
     */
    @Test
    void setsDeviceLocalManStayTimes() {
        // Only D8 gets a zone row here; DX falls back to the JVM zone.
        jdbc.update("INSERT INTO device_timezone (DEVICE_CODE, TIMEZONE_OFFSET) VALUES ('D8', '+08:00')");
        // 20:30:01 UTC is 04:30:01 at +08:00, and the exit time is 90 seconds later.
        manStay(1, "D8", UTC_MS + 1000, null);
        manStay(2, "DX", UTC_MS, null);
        // This row already has a device time, so it is left alone. Its exit time stays NULL, which
        // CONCAT_WS drops, leaving only the enter time.
        manStay(3, "D8", UTC_MS - 1000, "2020-01-01 00:00:00");
        upgradeService.upgradeAreaPeopleCountTimeFormats();
        assertEquals(List.of("2023-05-02 04:30:01 2023-05-02 04:31:31",
                        jvmLocal(UTC_MS, ChronoUnit.SECONDS) + " " + jvmLocal(UTC_MS + 90_000, ChronoUnit.SECONDS),
                        "2020-01-01 00:00:00"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', ENTER_TIME_DEV, EXIT_TIME_DEV) FROM adm_man_stay_history ORDER BY ID",
                        String.class));
        // The cursor is an enter time, not an id: the largest one, UTC_MS + 1000, which comes last
        // in enter-time order.
        assertEquals(String.valueOf(UTC_MS + 1000), cursor("areaPeopleCountId"));
    }

    /**
     * An hour row without a time and a man-stay row without a stay time fail their people counting
     * steps alone: upgrade() marks the run failed and still runs the later steps.
     */
    @Test
    void failingPeopleCountingStepsLetUpgradeGoOn() {
        // ISERROR is static and shared across tests, so it is reset before the failure is looked
        // for.
        InitBeforeSystemStartup.ISERROR = false;
        // An hour row with no UTC time, and a man-stay row with no STAY_TIME, are the inputs that
        // make the two counting steps fail.
        jdbc.update("INSERT INTO adm_people_flow_by_hour (ID, DEVICE_CODE) VALUES (1, 'D1')");
        jdbc.update("INSERT INTO adm_man_stay (ID, DEVICE_CODE, ENTER_TIME_UTC) VALUES (1, 'D1', ?)", UTC_MS);
        jdbc.update("INSERT INTO adm_log_oper (ID, CREATE_TIME_UTC) VALUES (5, ?)", UTC_MS);
        upgradeService.upgrade();
        assertTrue(InitBeforeSystemStartup.ISERROR);
        // The log move comes after the failing steps and still produced its shard row.
        assertEquals("202305000000000005", text("SELECT ID FROM adm_log_oper_202305"));
    }

    /**
     * Rows sharing the enter time that ends a 2000-row page are read on the next page.
     */
    @Test
    void setsManStayTimesPastAPageBoundary() {
        // Rows 1 to 1998 get distinct enter times, while rows 1999 to 2002 all share UTC_MS +
        // 1999. The 2000-row page therefore ends inside that tie, and rows 2001 and 2002 must be
        // picked up on the next page.
        jdbc.update("INSERT INTO adm_man_stay_history (ID, DEVICE_CODE, ENTER_TIME_UTC, STAY_TIME)"
                + " SELECT seq, 'DX', ? + LEAST(seq, 1999), 90 FROM seq_1_to_2002", UTC_MS);
        upgradeService.upgradeAreaPeopleCountTimeFormats();
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM adm_man_stay_history WHERE ENTER_TIME_DEV IS NULL",
                Integer.class));
    }
}
