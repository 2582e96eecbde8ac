/*
 * Inserts alarm and face rows with one fixed time into their sources, runs the V7 endpoint or
 * UpgradeService steps, and checks the ids in the day tables and the cursors in tmpFile. Each test
 * then inserts one more row and runs again, to show that only the new row is copied. V7 sources
 * are expected to get nine digits after the day, and current sources ten.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvara.UpgradeTestBase;
import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.PropertyUtil;

import java.io.File;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The alarm and face steps that move rows into day tables <prefix>_<UTC day>_0 with day-prefixed
 * ids: the V7 sources (POST /upgrade/V7-to-V8) and the current ones (steps of upgrade()).
 */
class DayShardAlarmFaceTest extends UpgradeTestBase {
    /**
     * Yesterday 23:30 UTC, so the day tables lie within the steps' three-year window.
     */
    static final long TIME = Instant.now().truncatedTo(ChronoUnit.DAYS).minusSeconds(1800).toEpochMilli();
    /**
     * The formatter is pinned to UTC, so the suffix matches the table name whatever the JVM's
     * zone.
     */
    static final String DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneOffset.UTC)
            .format(Instant.ofEpochMilli(TIME));

    @Autowired
    UpgradeService upgradeService;

    /**
     * Only ID, DEVICE_CODE dev1 and the time are set; a null time is bound as SQL NULL.
     */
    void insert(String table, String timeColumn, long id, Long time) {
        jdbc.update("INSERT INTO " + table + " (ID, DEVICE_CODE, " + timeColumn + ") VALUES (?, 'dev1', ?)", id, time);
    }

    List<Long> ids(String prefix) {
        // Only dev1 rows are listed, so rows from the loaded SQL in the same day table do not
        // disturb the comparison.
        return jdbc.queryForList("SELECT ID FROM " + prefix + "_" + DAY + "_0 WHERE DEVICE_CODE = 'dev1' ORDER BY ID",
                Long.class);
    }

    /**
     * Reads one key from the tmpFile properties that the steps keep in order to resume.
     */
    String cursor(String key) {
        return PropertyUtil.read(new File("tmpFile")).getProperty(key);
    }

    @Test
    void v7ToV8MovesAlarmsAndFacesIntoDayTablesAndResumes() {
        insert("adm_log_alarm_history", "ALARM_DATE", 5, TIME);
        insert("adm_face_detection", "BEGIN_TIME", 6, TIME);
        insert("adm_face_recognition", "BEGIN_TIME", 7, TIME);
        // The same raw id 7 sits in the V7 recognition source and in the current recognition
        // record, so the two copies must not collide.
        insert("adm_face_recognition_record", "BEGIN_TIME", 7, TIME);
        assertEquals("Upgrade complete", post("/upgrade/V7-to-V8"));
        // 17-digit ids for the V7 sources, so the current source's row with the same raw id
        // gets its own 18-digit id beside them.
        upgradeService.upgradeFaceRecognition();
        // DAY plus nine digits gives a 17-digit id; for example, id 5 ends in 000000005.
        assertEquals(List.of(Long.valueOf(DAY + "000000005")), ids("adm_log_alarm"));
        assertEquals(List.of(Long.valueOf(DAY + "000000006")), ids("adm_face_detection_record"));
        // Both copies of raw id 7 share one table: the V7 one with 17 digits and the current one
        // with 18.
        assertEquals(List.of(Long.valueOf(DAY + "000000007"), Long.valueOf(DAY + "0000000007")),
                ids("adm_face_recognition_record"));
        // The alarm cursor holds the last source id read, which is 5.
        assertEquals("5", cursor("v7AlarmId"));

        insert("adm_log_alarm_history", "ALARM_DATE", 8, TIME);
        // The second call copies only row 8, since the cursor stood at 5, and adds no second face
        // detection row.
        assertEquals("Upgrade complete", post("/upgrade/V7-to-V8"));
        assertEquals(List.of(Long.valueOf(DAY + "000000005"), Long.valueOf(DAY + "000000008")),
                ids("adm_log_alarm"));
        assertEquals(1, ids("adm_face_detection_record").size());
    }

    @Test
    void upgradeMovesAlarmsFacesAndFeaturesIntoDayTablesAndResumes() {
        insert("adm_log_alarm", "ALARM_DATE", 1, TIME);
        insert("adm_face_detection_record", "BEGIN_TIME", 2, TIME);
        insert("adm_face_recognition_record", "BEGIN_TIME", 3, TIME);
        insert("adm_face_feature_history", "CAPTURE_TIME", 4, TIME);
        // One run of upgrade covers all four sources, each of which gets DAY plus ten digits, for
        // 18-digit ids.
        upgradeService.upgrade();
        assertEquals(List.of(Long.valueOf(DAY + "0000000001")), ids("adm_log_alarm"));
        assertEquals(List.of(Long.valueOf(DAY + "0000000002")), ids("adm_face_detection_record"));
        assertEquals(List.of(Long.valueOf(DAY + "0000000003")), ids("adm_face_recognition_record"));
        assertEquals(List.of(Long.valueOf(DAY + "0000000004")), ids("adm_face_feature_history"));

        insert("adm_face_feature_history", "CAPTURE_TIME", 9, TIME);
        // The second upgrade appends feature row 9 and does not copy alarm row 1 again.
        upgradeService.upgrade();
        assertEquals(List.of(Long.valueOf(DAY + "0000000004"), Long.valueOf(DAY + "0000000009")),
                ids("adm_face_feature_history"));
        assertEquals(1, ids("adm_log_alarm").size());
    }

    @Test
    void rowsWithoutTimeAreSkippedWhileTheCursorPassesThem() {
        insert("adm_log_alarm", "ALARM_DATE", 1, TIME);
        // An ALARM_DATE of 0 and a null ALARM_DATE are both expected to count as having no time.
        insert("adm_log_alarm", "ALARM_DATE", 2, 0L);
        insert("adm_log_alarm", "ALARM_DATE", 3, null);
        upgradeService.upgradeAlarm();
        assertEquals(List.of(Long.valueOf(DAY + "0000000001")), ids("adm_log_alarm"));
        // The cursor reaches 3 even though rows 2 and 3 were not moved, so a rerun will not read
        // them again.
        assertEquals("3", cursor("alarmId"));
    }
}
