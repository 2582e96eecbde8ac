/*
 * Each test puts rows 5 and 6 into a source, with row 6 lacking a usable time, then runs one step
 * through its endpoint or UpgradeService. Every test ends in assertMoved, which checks the day
 * table, the tmpFile cursor and the error flag. TIME and DAY are fixed at class load, so every
 * test looks at the same day table.
 */
package com.velvara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velvara.UpgradeTestBase;
import com.velvara.config.init.InitBeforeSystemStartup;
import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.DateUtil;
import com.velvara.upgrade.util.PropertyUtil;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The day-sharded moves of human and non-vehicle records, pictures, GPS, alerts and features:
 * rows land in <prefix>_<UTC day>_0 with the day-prefixed 18-digit id, rows without a time are
 * skipped while the cursor in tmpFile passes them.
 */
class DayShardRecordTest extends UpgradeTestBase {
    /**
     * Two days before class load; DAY is its UTC yyyyMMdd, matching the day-table suffix.
     */
    static final long TIME = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
    static final String DAY = DateUtil.get0TimeZoneDateFormat().format(TIME);

    @Resource
    UpgradeService upgradeService;

    @BeforeEach
    void clearError() {
        // The flag is static and survives between tests in the shared context, and assertMoved
        // expects it to be false.
        InitBeforeSystemStartup.ISERROR = false;
    }

    /**
     * Source rows 5 (with a time) and 6 (time null, or 0 where given).
     */
    void insertRows(String table, String timeColumn, Long noTime) {
        // noTime binds as null or as 0, so both kinds of missing time are covered, depending on
        // the caller.
        jdbc.update("INSERT INTO " + table + " (ID, " + timeColumn + ") VALUES (5, ?), (6, ?)", TIME, noTime);
    }

    /**
     * Only row 5 arrived, with its new id, and the cursor passed row 6.
     */
    void assertMoved(String prefix, String cursorKey) {
        // The 8-digit day followed by id 5 padded to ten digits.
        assertEquals(List.of(Long.parseLong(DAY + "0000000005")),
                jdbc.queryForList("SELECT ID FROM " + prefix + "_" + DAY + "_0", Long.class));
        // The cursor holds 6, the last source id read, even though row 6 was skipped.
        assertEquals("6", PropertyUtil.read(new File("tmpFile")).get(cursorKey));
        assertFalse(InitBeforeSystemStartup.ISERROR);
    }

    /**
     * Each row gives the endpoint suffix, source table, time column, day-table prefix, cursor key
     * and expected answer; only the GPS source moves into a prefix with a different name.
     */
    @ParameterizedTest
    @CsvSource({
        "gps-record, adm_history_gps_info_history, CAP_TIME_UTC, adm_history_gps_info, gpsId, build recent gps record complete",
        "alert-record, adm_alert_record, ALERT_TIME, adm_alert_record, alertRecordId, build recent alert record complete",
        "alert-record-process, adm_alert_record_process, HANDLE_TIME, adm_alert_record_process, alertRecordProcessId, build recent alert record process complete",
        "human-feature-record, adm_va_human_feature_history, CAPTURE_TIME, adm_va_human_feature_history, humanFeatureHistoryId, build recent human feature record complete",
        "vehicle-feature-record, adm_va_vehicle_feature_history, CAPTURE_TIME, adm_va_vehicle_feature_history, vehicleFeatureHistoryId, build recent vehicle feature record complete"})
    void moves83To84(String path, String source, String timeColumn, String prefix, String cursorKey, String answer) {
        insertRows(source, timeColumn, null);
        assertEquals(answer, post("/upgrade/8.3-to-8.4-move-" + path));
        assertMoved(prefix, cursorKey);
    }

    @Test
    void upgradeDaySteps() {
        // The human and non-vehicle face sources mark a missing time with 0, and the non-vehicle
        // record source with null.
        insertRows("adm_va_human_record", "CAPTURE_TIME_UTC", 0L);
        insertRows("adm_va_nonvehicle_record", "CAPTURE_TIME_UTC", null);
        insertRows("adm_va_nonvehicle_face", "CAPTURE_TIME_UTC", 0L);
        for (int run = 0; run < 2; run++) {
            upgradeService.upgradeHumanRecord();
            upgradeService.upgradeNonVehicleRecord();
            upgradeService.upgradeNonVehicleFace();
            // The second run resumes from the cursors and copies nothing again.
            assertMoved("adm_va_human_record", "humanId");
            assertMoved("adm_va_nonvehicle_record", "nonVehicleRecordId");
            assertMoved("adm_va_nonvehicle_face", "nonVehicleFaceId");
        }
    }

    @Test
    void picRecordWithAndWithoutVehicleGroup() {
        // Row 6 has no capture time; the update below sets CAR_NUM A1 and group 3 on both rows.
        insertRows("c_picrecord", "CAP_DATE_UTC", null);
        jdbc.update("UPDATE c_picrecord SET CAR_NUM = 'A1', IN_VEHICLE_GROUP = 3");
        // The pic-record endpoint is expected to answer with the vehicle-feature text.
        assertEquals("build recent vehicle feature record complete", post("/upgrade/move-pic-record"));
        assertMoved("c_picrecord", "picRecordId");
        // IN_VEHICLE_GROUP 3 is carried into the day table while the source still has that column.
        assertEquals(3, jdbc.queryForObject("SELECT IN_VEHICLE_GROUP FROM c_picrecord_" + DAY + "_0", Integer.class));

        // An older source without the column, read into a day table that the program makes anew.
        jdbc.execute("DROP TABLE c_picrecord_" + DAY + "_0");
        jdbc.execute("ALTER TABLE c_picrecord DROP COLUMN IN_VEHICLE_GROUP");
        // Deleting tmpFile clears picRecordId, so the second call reads rows 5 and 6 again instead
        // of starting after 6.
        new File("tmpFile").delete();
        // The answer is not checked here; assertMoved and CAR_NUM show that the move works without
        // the column.
        post("/upgrade/move-pic-record");
        assertMoved("c_picrecord", "picRecordId");
        assertEquals("A1", jdbc.queryForObject("SELECT CAR_NUM FROM c_picrecord_" + DAY + "_0", String.class));
    }
}
