/*
 * Drives the two whole-run endpoints end to end. One test seeds a row in every source table, posts
 * /upgrade and checks the outcome: the day shards, the month shards, the emptied live tables, the
 * live tables refilled from history, and a cleared ISERROR flag. The other test posts
 * /upgrade/express and checks that history rows come back into the live tables and that device
 * call rows get their call's columns. A single fixed instant and its formatted day, month and text
 * forms tie every seeded row to known shard names.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velvara.UpgradeTestBase;
import com.velvara.config.init.InitBeforeSystemStartup;
import com.velvara.upgrade.util.DateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The whole-run endpoints: /upgrade runs every step on one database, /upgrade/express copies the
 * history tables back into the live ones.
 */
class WholeRunTest extends UpgradeTestBase {
    /** Noon UTC two days ago: the same day and month in every device zone. */
    static final long TIME = (System.currentTimeMillis() / 86_400_000L - 2) * 86_400_000L + 43_200_000L;
    /**
     * TIME is the start of the UTC day two days back plus 12 hours, that is noon UTC. Zone offsets
     * within about 12 hours keep that the same local date, and DAY is its UTC-formatted day used
     * in shard names.
     */
    static final String DAY = DateUtil.get0TimeZoneDateFormat().format(TIME);
    /**
     * The first six characters of DAY are the yyyyMM the month shards are named with.
     */
    static final String MONTH = DAY.substring(0, 6);
    /**
     * The same instant as text, for the sources whose time column is text: visitor CREATE_TIME and
     * people-flow RECORD_TIME.
     */
    static final String TEXT = DateUtil.get0TimeZoneDateFormat(DateUtil.DEFAULT_DATE_TIME).format(TIME);

    private void insert(String table, String columns, Object... values) {
        // Builds one placeholder per value. At least one value is required, because a negative
        // count makes String.repeat throw.
        jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + "?,".repeat(values.length - 1) + "?)", values);
    }

    private int count(String table) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
    }

    @Test
    void upgradeMovesARowOfEverySource() {
        // This history row (id 1) and the live row (id 2 below) both end up in the same day shard,
        // which is why the count is 2.
        insert("adm_log_alarm_history", "ID, ALARM_DATE", 1, TIME);
        insert("adm_face_detection", "ID, BEGIN_TIME", 1, TIME);
        insert("adm_face_recognition", "ID, BEGIN_TIME", 1, TIME);
        Map<String, String> dayMoves = new LinkedHashMap<>();
        dayMoves.put("adm_log_alarm", "ALARM_DATE");
        dayMoves.put("adm_face_detection_record", "BEGIN_TIME");
        dayMoves.put("adm_face_recognition_record", "BEGIN_TIME");
        dayMoves.put("adm_face_feature_history", "CAPTURE_TIME");
        dayMoves.put("adm_va_human_record", "CAPTURE_TIME_UTC");
        dayMoves.put("adm_va_nonvehicle_record", "CAPTURE_TIME_UTC");
        dayMoves.put("adm_va_nonvehicle_face", "CAPTURE_TIME_UTC");
        dayMoves.put("c_picrecord", "CAP_DATE_UTC");
        // Each day-move source gets id 2 and its own time column set to TIME.
        dayMoves.forEach((table, column) -> insert(table, "ID, " + column, 2, TIME));
        // The GPS history table feeds a day shard named without the _history suffix.
        insert("adm_history_gps_info_history", "ID, CAP_TIME_UTC", 2, TIME);
        insert("adm_log_oper", "ID, CREATE_TIME_UTC", 3, TIME);
        insert("adm_log_system", "ID, CREATE_TIME_UTC", 3, TIME);
        insert("vtalk_call_record", "ID, CALL_TIME_UTC", 3, TIME);
        // CALL_ID 3 links this device row to call 3, which is checked again after its new id is
        // assigned.
        insert("vtalk_device_call_record", "ID, CALL_ID, CREATE_DATE_UTC", 3, 3, TIME);
        insert("adm_visitor_history_record", "ID, CREATE_TIME", 3, TEXT);
        insert("pos_receipt_history", "ID, POS_TIME_UTC", 3, TIME);
        insert("adm_mpt_file_record", "ID, FILE_START_TIME", 3, TIME);
        insert("adm_man_stay", "ID, DEVICE_CODE, ENTER_TIME_UTC, STAY_TIME", 3, "D1", TIME, 60);
        insert("adm_people_flow_by_hour", "ID, DEVICE_CODE, CHANNEL_SEQ, RECORD_TIME, RECORD_TIME_UTC, ENTERED_SUBTOTAL,"
                + " EXITED_SUBTOTAL, PASSED_SUBTOTAL", 3, "D1", 1, TEXT, TIME, 1, 2, 3);
        insert("adm_people_flow_by_day", "ID, DEVICE_CODE, RECORD_TIME", 3, "D1", TEXT);
        insert("ac_door_access_record", "ID, CHANNEL_ID, EVENT_TYPE, SWIPE_TIME_UTC", 4, "C1", 1, TIME);
        // The lift row has no ID. Its PERSON_ID later shows up in the live ac_door_access_record
        // table.
        insert("adm_lift_record_log", "PERSON_ID, SWIPE_TIME_UTC", "P1", TIME);
        for (String car : new String[]{"parking_record", "capture", "enter_record", "exit_record", "force_exit_record"}) {
            // The car history tables get only an id, and each is expected to come back as one row
            // in its p_car_ table.
            insert("p_car_" + car + "_history", "ID", 5);
        }

        // The flag is reset so that the assertion after the run reflects this run alone.
        InitBeforeSystemStartup.ISERROR = false;
        assertEquals("Upgrade complete", post("/upgrade"));
        assertFalse(InitBeforeSystemStartup.ISERROR);

        assertEquals(2, count("adm_log_alarm_" + DAY + "_0"));
        assertEquals(2, count("adm_face_detection_record_" + DAY + "_0"));
        assertEquals(2, count("adm_face_recognition_record_" + DAY + "_0"));
        // The largest id in each day shard is DAY followed by the old id 2, padded to 10 digits.
        dayMoves.keySet().forEach(table -> assertEquals(Long.parseLong(DAY + "0000000002"),
                jdbc.queryForObject("SELECT MAX(ID) FROM " + table + "_" + DAY + "_0", Long.class), table));
        assertEquals(1, count("adm_history_gps_info_" + DAY + "_0"));
        for (String table : new String[]{"adm_log_oper", "adm_log_system", "vtalk_call_record", "vtalk_device_call_record",
                "adm_visitor_history_record", "pos_receipt", "adm_mpt_file_record", "adm_man_stay",
                "adm_people_flow_by_hour", "adm_people_flow_by_hour_dev", "adm_people_flow_by_day",
                "adm_people_flow_by_day_dev"}) {
            // Each month-moved source seeded one row, so each shard holds exactly one.
            assertEquals(1, count(table + "_" + MONTH), table);
        }
        // NULL rule codes become 0 before the people count copies them into the device-local rows.
        assertEquals("0", jdbc.queryForObject("SELECT DEVICE_RULE_CODE FROM adm_people_flow_by_hour_dev_" + MONTH, String.class));
        // The device call row's CALL_ID is rewritten to the call's month id, DAY's month followed
        // by 3 padded to 12 digits.
        assertEquals(Long.parseLong(MONTH + "000000000003"),
                jdbc.queryForObject("SELECT CALL_ID FROM vtalk_device_call_record_" + MONTH, Long.class));
        // Both live tables are left empty after their rows move out.
        assertEquals(0, count("vtalk_device_call_record") + count("adm_man_stay"));
        // Door access ids are DAY followed by 11 digits, one more than the other day moves use.
        assertEquals(Long.parseLong(DAY + "00000000004"),
                jdbc.queryForObject("SELECT ID FROM ac_door_access_record_" + DAY + "_0", Long.class));
        assertEquals("P1", jdbc.queryForObject("SELECT PERSON_ID FROM ac_door_access_record", String.class));
        for (String car : new String[]{"parking_record", "capture", "enter_record", "exit_record", "force_exit_record"}) {
            assertEquals(1, count("p_car_" + car), car);
        }
    }

    @Test
    void expressCopiesHistoryBackAndFillsCallColumns() {
        // The call row carries the columns that express is expected to copy onto its device rows.
        insert("vtalk_call_record", "ID, CALLING_PARTY, CALLED_PARTY, END_STATE, TALK_TIME, RECORD_ID",
                3, "1001", "2002", 1, 30, "r3");
        // The device history row has only its id and CALL_ID. Every other checked column has to
        // come from call 3.
        insert("vtalk_device_call_record_history", "ID, CALL_ID", 9, 3);
        insert("pos_receipt_history", "ID", 9);
        insert("adm_man_stay_history", "ID, DEVICE_CODE, ENTER_TIME_UTC, STAY_TIME", 9, "D1", TIME, 60);
        insert("ac_door_access_record_history", "ID, CHANNEL_ID, SWIPE_TIME_UTC", 9, "C1", TIME);

        assertEquals("Upgrade complete", post("/upgrade/express"));

        // The map compares value types as well: END_STATE is read back as an Integer and TALK_TIME
        // as a Long.
        assertEquals(Map.of("END_STATE", 1, "TALK_TIME", 30L, "RECORD_ID", "r3", "CALLING_PARTY", "1001",
                        "CALLED_PARTY", "2002"),
                jdbc.queryForMap("SELECT END_STATE, TALK_TIME, RECORD_ID, CALLING_PARTY, CALLED_PARTY"
                        + " FROM vtalk_device_call_record WHERE ID = 9"));
        // Each history row comes back into its live table with its id 9 unchanged.
        for (String table : new String[]{"pos_receipt", "adm_man_stay", "ac_door_access_record"}) {
            assertEquals(9L, jdbc.queryForObject("SELECT ID FROM " + table, Long.class), table);
        }
    }
}
