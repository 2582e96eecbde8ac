/*
 * Migrates legacy records into date-sharded tables during a system upgrade. Most steps read a
 * source table in pages of up to 10,000 rows, keyed on the last id seen. Each page is grouped by
 * the UTC day or month of a timestamp, and TableUtils creates the target shard tables. Each id is
 * then rewritten with a date prefix and the rows are batch-inserted into tables named
 * prefix_yyyyMMdd_0 or prefix_yyyyMM. After every page the last source id is stored under a
 * per-step key in the properties file tmpFile, so a rerun resumes where the last one stopped.
 * upgrade() and upgradeExpress() fix the order of the steps, and most steps catch their own
 * failures and set InitBeforeSystemStartup.ISERROR so that later steps still run.
 */
package com.velvara.upgrade.service.impl;

import com.velvara.config.init.InitBeforeSystemStartup;
import com.velvara.constant.Constants;
import com.velvara.upgrade.bean.AccessRecord;
import com.velvara.upgrade.bean.AccessRecordCount;
import com.velvara.upgrade.bean.AlarmMessage;
import com.velvara.upgrade.bean.AlertRecordBean;
import com.velvara.upgrade.bean.AlertRecordProcessBean;
import com.velvara.upgrade.bean.AreaChannelInfo;
import com.velvara.upgrade.bean.BoundaryPointPersonRecentRecord;
import com.velvara.upgrade.bean.CallRecordBean;
import com.velvara.upgrade.bean.Config;
import com.velvara.upgrade.bean.ConfigRSAKey;
import com.velvara.upgrade.bean.DeviceCallRecordBean;
import com.velvara.upgrade.bean.DeviceTimezone;
import com.velvara.upgrade.bean.FaceDetectionRecord;
import com.velvara.upgrade.bean.FaceFeature;
import com.velvara.upgrade.bean.FaceRecognitionRecord;
import com.velvara.upgrade.bean.HistoryGpsInfoBean;
import com.velvara.upgrade.bean.HumanRecordBean;
import com.velvara.upgrade.bean.LogOperBean;
import com.velvara.upgrade.bean.LogSystemBean;
import com.velvara.upgrade.bean.ManStay;
import com.velvara.upgrade.bean.MptFileRecordBean;
import com.velvara.upgrade.bean.NonVehicleFaceBean;
import com.velvara.upgrade.bean.NonVehicleRecordBean;
import com.velvara.upgrade.bean.PeopleCountBean;
import com.velvara.upgrade.bean.PeopleFlowByDayBean;
import com.velvara.upgrade.bean.PeopleFlowByHourBean;
import com.velvara.upgrade.bean.PeopleFlowByHourDevBean;
import com.velvara.upgrade.bean.PosReceiptBean;
import com.velvara.upgrade.bean.VaHumanFeatureRecordBean;
import com.velvara.upgrade.bean.VaVehicleFeatureRecordBean;
import com.velvara.upgrade.bean.VehicleCaptureBean;
import com.velvara.upgrade.bean.VisitorHistoryRecordBean;
import com.velvara.upgrade.dao.AlarmMapper;
import com.velvara.upgrade.dao.AlertRecordMapper;
import com.velvara.upgrade.dao.AlertRecordProcessMapper;
import com.velvara.upgrade.dao.BoundaryPointRecordMapper;
import com.velvara.upgrade.dao.CallRecordMapper;
import com.velvara.upgrade.dao.ConfigMapper;
import com.velvara.upgrade.dao.ConfigRSAKeyMapper;
import com.velvara.upgrade.dao.DeviceCallRecordMapper;
import com.velvara.upgrade.dao.DeviceTimezoneMapper;
import com.velvara.upgrade.dao.FaceDetectionMapper;
import com.velvara.upgrade.dao.FaceFeatureMapper;
import com.velvara.upgrade.dao.FaceRecognitionMapper;
import com.velvara.upgrade.dao.GpsInfoMapper;
import com.velvara.upgrade.dao.HumanRecordMapper;
import com.velvara.upgrade.dao.LiftRecordMapper;
import com.velvara.upgrade.dao.LogOperMapper;
import com.velvara.upgrade.dao.LogSystemMapper;
import com.velvara.upgrade.dao.ManStayMapper;
import com.velvara.upgrade.dao.MptFileRecordMapper;
import com.velvara.upgrade.dao.NonVehicleMapper;
import com.velvara.upgrade.dao.PeopleCountMapper;
import com.velvara.upgrade.dao.PeopleFlowByDayDevMapper;
import com.velvara.upgrade.dao.PeopleFlowByDayMapper;
import com.velvara.upgrade.dao.PeopleFlowByHourDevMapper;
import com.velvara.upgrade.dao.PeopleFlowByHourMapper;
import com.velvara.upgrade.dao.PicRecordMapper;
import com.velvara.upgrade.dao.PosReceiptMapper;
import com.velvara.upgrade.dao.VaHumanFeatureRecordMapper;
import com.velvara.upgrade.dao.VaVehicleFeatureRecordMapper;
import com.velvara.upgrade.dao.VisitorHistoryReordMapper;
import com.velvara.upgrade.enums.AccessControlAlarmPushType;
import com.velvara.upgrade.service.TableUtils;
import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.DateUtil;
import com.velvara.upgrade.util.EncryptionUtils;
import com.velvara.upgrade.util.PropertyUtil;
import com.velvara.upgrade.util.RsaUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UpgradeServiceImpl implements UpgradeService {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * A relative path, so the checkpoint file lives in the process working directory, which is why
     * upgrade() logs its absolute path. Each step keeps its own key in it (alarmId, v7AlarmId,
     * faceDetectionId and so on). A missing or blank key makes that step start again from 0.
     */
    private final File file = new File("tmpFile");
    @Resource
    private AlarmMapper alarmMapper;
    @Resource
    private FaceDetectionMapper faceDetectionMapper;
    @Resource
    private FaceRecognitionMapper faceRecognitionMapper;
    @Resource
    private FaceFeatureMapper faceFeatureMapper;
    /**
     * Handles all schema work for this class: row counts, day and month shard creation, drop,
     * rename, copy and raw SQL execution.
     */
    @Resource
    private TableUtils tableUtils;
    @Resource
    private HumanRecordMapper humanRecordMapper;
    @Resource
    private NonVehicleMapper nonVehicleMapper;
    @Resource
    private PicRecordMapper picRecordMapper;
    @Resource
    private PeopleCountMapper peopleCountMapper;
    @Resource
    private ManStayMapper manStayMapper;
    @Resource
    private DeviceTimezoneMapper deviceTimezoneMapper;
    @Resource
    private LiftRecordMapper liftRecordMapper;
    @Resource
    private BoundaryPointRecordMapper boundaryPointRecordMapper;
    @Resource
    private LogOperMapper logOperMapper;
    @Resource
    private LogSystemMapper logSystemMapper;
    @Resource
    private CallRecordMapper callRecordMapper;
    @Resource
    private DeviceCallRecordMapper deviceCallRecordMapper;
    @Resource
    private VisitorHistoryReordMapper visitorHistoryReordMapper;
    @Resource
    private PosReceiptMapper posReceiptMapper;
    @Resource
    private MptFileRecordMapper mptFileRecordMapper;
    @Resource
    private GpsInfoMapper gpsInfoMapper;
    @Resource
    private PeopleFlowByHourMapper peopleFlowByHourMapper;
    @Resource
    private PeopleFlowByHourDevMapper peopleFlowByHourDevMapper;
    @Resource
    private PeopleFlowByDayMapper peopleFlowByDayMapper;
    @Resource
    private PeopleFlowByDayDevMapper peopleFlowByDayDevMapper;
    @Resource
    private AlertRecordMapper alertRecordMapper;
    @Resource
    private AlertRecordProcessMapper alertRecordProcessMapper;
    @Resource
    private VaHumanFeatureRecordMapper vaHumanFeatureRecordMapper;
    @Resource
    private VaVehicleFeatureRecordMapper vaVehicleFeatureRecordMapper;
    @Resource
    private ConfigMapper configMapper;
    @Resource
    private ConfigRSAKeyMapper configRSAKeyMapper;

    /**
     * Returns a new SimpleDateFormat on every call because that class keeps mutable state and is
     * not thread-safe. Any instant formats as the eight-digit yyyyMMdd day at UTC, whatever the
     * JVM default zone is.
     */
    private DateFormat get0TimeZoneDateFormat() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat;
    }

    /**
     * Shortcut that passes a slice count of 5. Only the alarm and face steps use it; the other
     * day-sharded steps call the four-argument form with a slice count of 1.
     */
    private Set<String> initTables(String tableName, String shardingCloumn, String startDay) throws Exception {
        return initTables(tableName, shardingCloumn, 5, startDay);
    }

    /**
     * Works out every UTC day from startDay through tomorrow, then asks TableUtils to create that
     * many days of tables starting at startDay with sliceNum slices each. It returns the day set,
     * which callers add to their cache so later groups for any covered day skip creation. A group
     * for an earlier day triggers another call that starts from that day. Exceptions, including
     * the three-year limit enforced in days, go back to the caller.
     */
    private Set<String> initTables(String tableName, String shardingCloumn, int sliceNum, String startDay) throws Exception {
        Set<String> days = days(startDay);
        tableUtils.initTables(tableName, shardingCloumn, startDay, sliceNum, days.size());
        logger.info("table[" + tableName + "] initialization completed");
        return days;
    }

    /**
     * Month counterpart that creates the shard tables of a single yyyyMM month. Callers cache only
     * that month, so each new month met in the data costs one call.
     */
    private void iniMonthTables(String tableName, int sliceNum, String startMonth) throws Exception {
        tableUtils.iniMonthTables(tableName, startMonth, sliceNum);
        logger.info("table[" + tableName + "] initialization completed");
    }

    /**
     * Every step checks this count first and skips its whole body when the source table is empty.
     */
    private long count(String tableName) {
        return tableUtils.count(tableName);
    }

    /**
     * Builds the set of yyyyMMdd strings from startDay to tomorrow at UTC, both ends included. If
     * startDay is today the set has two entries, today and tomorrow; if it is ten days ago the set
     * has twelve.
     */
    private Set<String> days(String startDay) throws Exception {
        DateFormat dateFormat = get0TimeZoneDateFormat();
        String endDay = dateFormat.format(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        Long time = get0TimeZoneDateFormat().parse(startDay).getTime();
        Long endTime = get0TimeZoneDateFormat().parse(endDay).getTime();
        Set<String> result = new HashSet<>();
        // Rejects a span longer than 1,095 days. The exception passes through initTables into the
        // calling step, so a single row dated more than about three years back stops that whole
        // step.
        if (((endTime - time) / (24 * 60 * 60 * 1000)) > (365 * 3L)) {
            throw new Exception("Failed to create table, starting time is more than 3 years, starting time：" + startDay);
        }
        // Steps in whole days of milliseconds from a UTC midnight. UTC has no daylight-saving
        // shifts, so each step lands exactly on the next midnight and formats to the next day.
        for (long i = time; i <= endTime; i += 24 * 60 * 60 * 1000) {
            result.add(get0TimeZoneDateFormat().format(i));
        }
        return result;
    }

    /**
     * Joins the last two underscore-separated parts of a shard name, which are the day and the
     * slice. For prefix_yyyyMMdd_0 this gives the eight-digit day followed by 0, nine characters
     * in all.
     */
    private String generateIdPrefix(String tableName) {
        String[] tableNameArr = tableName.split("_");
        return tableNameArr[tableNameArr.length - 2] + tableNameArr[tableNameArr.length - 1];
    }

    /**
     * Builds an 18-digit id from the nine-character prefix and the source id left-padded with
     * zeros to nine digits. For example, raw id 4521 becomes the prefix followed by 000004521. A
     * source id of ten or more digits makes the result longer than 18 and throws. Eighteen digits
     * always fit in a long, whose maximum has nineteen.
     */
    private String generateId(String idPrefix, String rawId) {
        String id = idPrefix + StringUtils.leftPad(rawId, 9, '0');

        if (id.length() != 18) {
            throw new RuntimeException("id illegal: " + id);
        }
        return id;
    }

    /**
     * 17-digit variant with an 8-digit pad, used for the alarm and face V7 sources. The
     * current sources for the same day tables get 18 digits, so the two can never produce the same
     * id. A raw id longer than 8 digits throws.
     */
    private String generateId7(String idPrefix, String rawId) {
        String id = idPrefix + StringUtils.leftPad(rawId, 8, '0');

        if (id.length() != 17) {
            throw new RuntimeException("id illegal: " + id);
        }

        return id;
    }

    /**
     * Month form: a six-digit yyyyMM prefix plus the source id padded to twelve digits, again 18
     * digits in all. For example, raw id 77 becomes the month followed by 000000000077. A prefix
     * of any other length, or a raw id over twelve digits, throws.
     */
    private String generateIdMonth(String idPrefix, String rawId) {
        String id = idPrefix + StringUtils.leftPad(rawId, 12, '0');
        if (id.length() != 18) {
            throw new RuntimeException("id illegal: " + id);
        }
        return id;
    }

    /**
     * Runs the full migration once, in a fixed order. updatePeopleRuleCodeByNull must come before
     * upgradePeopleCount, whose per-row lookups match on rule code. expressUpgradPro renames the
     * vtalk device call, man stay and door access tables to _history before the steps that read
     * from those names. upgradeAreaPeopleCountTimeFormats fills the device-local enter times that
     * moveManStayRecord later groups by. A step that catches its own failure sets the flag, and
     * the next step still runs.
     */
    @Override
    public void upgrade() {
        logger.info("##### Start upgrade #####");
        logger.info("tmpFile Path: " + file.getAbsolutePath());
        updatePeopleRuleCodeByNull();
        // The V7 history sources run before the current ones. Both write into the same day tables;
        // alarm and face rows are kept apart by 17- versus 18-digit ids.
        upgradeAlarm7();
        upgradeFaceDetection7();
        upgradeFaceRecognition7();
        // Parking history is copied back only after these renames, and it touches none of the
        // three renamed tables.
        expressUpgradPro();
        updatePCarInfo();
        moveLiftRecord();
        upgradePeopleCount();
        upgradeAreaPeopleCountTimeFormats();
        upgradeAlarm();
        upgradeFaceDetection();
        upgradeFaceRecognition();
        upgradeFaceFeature();
        upgradeHumanRecord();
        upgradeNonVehicleRecord();
        upgradeNonVehicleFace();
        upgradePicRecord();
        moveLogRecord();
        moveVtalkRecord();
        moveVisitorHistoryRecord();
        movePosRecord();
        moveMptRecord();
        moveGpsRecord();
        moveManStayRecord();
        movePeopleflowRecord();
        // true selects the sharded path: door access rows go to per-day tables with date-prefixed
        // ids. upgradeExpress passes false, which keeps the single flat table.
        moveAccessRecord(true);
        logger.info("##### All upgrade complete #####");
    }

    /**
     * Sets NULL rule codes to 0, so no row keeps a NULL rule code when upgradePeopleCountRecord
     * looks rows up by rule code. This only runs while the table has rows.
     */
    private void updatePeopleRuleCodeByNull() {
        if (count("adm_people_flow_by_hour") != 0) {
            logger.info("start update adm_people_flow_by_hour ruleCode");
            try {
                // Only rows still NULL are touched, so repeating this UPDATE on a rerun changes
                // nothing that the earlier run already set.
                String sql = "UPDATE adm_people_flow_by_hour SET DEVICE_RULE_CODE = 0 WHERE DEVICE_RULE_CODE IS NULL;";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("update adm_people_flow_by_hour ruleCode error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end update adm_people_flow_by_hour ruleCode");
        }
    }

    /**
     * Moves three live tables aside so later steps can migrate them from _history. For each
     * non-empty table it drops any older _history copy, renames the live table to _history, and
     * calls createByTable so the live name exists again. The drop comes first because renaming
     * onto an existing table name fails in MySQL. If the table now under the live name is empty on
     * a rerun, its block is skipped, so a history copy from an earlier run survives.
     */
    private void expressUpgradPro() {
        if (count("vtalk_device_call_record") != 0) {
            logger.info("start copy vtalk_device_call_record");
            try {
                tableUtils.drop("vtalk_device_call_record_history");
                tableUtils.reName("vtalk_device_call_record", "vtalk_device_call_record_history");
                tableUtils.createByTable("vtalk_device_call_record", "vtalk_device_call_record_history");
            } catch (Exception e) {
                logger.info("copy vtalk_device_call_record error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }

            logger.info("end copy vtalk_device_call_record");
        }

        // Each table has its own try, so a failure on one table is flagged but does not stop the
        // other two.
        if (count("adm_man_stay") != 0) {
            logger.info("start copy adm_man_stay");
            try {
                tableUtils.drop("adm_man_stay_history");
                tableUtils.reName("adm_man_stay", "adm_man_stay_history");
                tableUtils.createByTable("adm_man_stay", "adm_man_stay_history");

            } catch (Exception e) {
                logger.info("copy adm_man_stay error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy adm_man_stay");
        }

        if (count("ac_door_access_record") != 0) {
            logger.info("start copy ac_door_access_record");
            try {
                tableUtils.drop("ac_door_access_record_history");
                tableUtils.reName("ac_door_access_record", "ac_door_access_record_history");
                tableUtils.createByTable("ac_door_access_record", "ac_door_access_record_history");
            } catch (Exception e) {
                logger.info("copy ac_door_access_record error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy ac_door_access_record");
        }
    }

    /**
     * Copies five parking history tables back into their live tables with REPLACE INTO ... SELECT.
     * A row whose primary or unique key already exists in the live table is deleted and reinserted
     * with the history values instead of being duplicated, so rerunning the copy gives the same
     * contents. Each block runs only when its history table has rows, and each flags its own
     * failure.
     */
    private void updatePCarInfo() {
        if (count("p_car_parking_record_history") != 0) {
            logger.info("start copy p_car_parking_record_history");
            try {
                // Both tables share the full column list, so every column is copied unchanged.
                String sql = "REPLACE INTO p_car_parking_record(ID,CAR_NUM,CAR_COLOR,CAR_BRAND,OWNER_NAME_ZH,OWNER_NAME_EN,ORG_CODE,ORG_NAME,COMPANY,PARKING_LOT_ID,PARKING_LOT_NAME,ENTER_POSITION_ID,ENTER_POSITION_NAME,ENTER_POINT_ID,ENTER_POINT_NAME,CHANNEL_ID,CHANNEL_NAME,DEVICE_CODE,DEVICE_NAME,SPACE_ID,SPACE_NAME,ENTER_TIME,ENTER_TIME_UTC,ENTER_IMG_URL,ENTER_NUM_IMG_URL,ENTER_RECORD_ID,RELATION_FLAG,ENTER_CAPTURE_RECORD_ID,GROUP_IDS,GROUP_NAMES,EXIT_CAR_NUM,EXIT_TIME,EXIT_TIME_UTC,EXIT_IMG_URL,EXIT_NUM_IMG_URL,EXIT_CAPTURE_RECORD_ID) SELECT ID,CAR_NUM,CAR_COLOR,CAR_BRAND,OWNER_NAME_ZH,OWNER_NAME_EN,ORG_CODE,ORG_NAME,COMPANY,PARKING_LOT_ID,PARKING_LOT_NAME,ENTER_POSITION_ID,ENTER_POSITION_NAME,ENTER_POINT_ID,ENTER_POINT_NAME,CHANNEL_ID,CHANNEL_NAME,DEVICE_CODE,DEVICE_NAME,SPACE_ID,SPACE_NAME,ENTER_TIME,ENTER_TIME_UTC,ENTER_IMG_URL,ENTER_NUM_IMG_URL,ENTER_RECORD_ID,RELATION_FLAG,ENTER_CAPTURE_RECORD_ID,GROUP_IDS,GROUP_NAMES,EXIT_CAR_NUM,EXIT_TIME,EXIT_TIME_UTC,EXIT_IMG_URL,EXIT_NUM_IMG_URL,EXIT_CAPTURE_RECORD_ID FROM p_car_parking_record_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_parking_record_history error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy p_car_parking_record_history");
        }

        if (count("p_car_capture_history") != 0) {
            logger.info("start copy p_car_capture_history");
            try {
                // The live table has four columns the history table lacks, so the SELECT supplies
                // NULL for them. INSERT ... SELECT matches columns by position, so both lists must
                // stay in the same order.
                String sql = "REPLACE INTO p_car_capture(ID, DEV_ID, DEV_CHNID, DEV_CHNNUM, DEV_NAME, DEV_CHNNAME, CAR_OWNER_ID, OWNER_NAME_ZH, OWNER_NAME_EN, DEPARTMENT_ID, COMPANY_NAME, CAR_NUM, CAR_NUMTYPE, CAR_NUMCOLOR, CAR_SPEED, CAR_TYPE, CAR_COLOR, CAR_LENGTH, CAR_DIRECT, CAR_WAY_CODE, CAR_BRAND, CAR_MODEL, CAP_TIME, CAP_TIME_UTC, INF_NOTE, MAX_SPEED, MIN_SPEED, CAR_IMG_URL, CAR_NUM_PIC, REC_STAT, SAVE_FLAG, DC_CLEANFLAG, IMG_PLATE, VERIFY_MEMO, CAR_INNER_CATEGORY, PARKING_LOT_ID, ENTER_ID, PARKING_LOT_NAME, POINT_NAME, POSITION_NAME, ORG_NAME, GROUP_IDS, GROUP_NAMES, DATA_FLAG, EXT_CAR_NUM, CAR_NUM_LENGTH, CAR_NUM_AREA_CODE, ISSUE_PLACE) SELECT ID, DEV_ID, DEV_CHNID, DEV_CHNNUM, DEV_NAME, DEV_CHNNAME, CAR_OWNER_ID, OWNER_NAME_ZH, OWNER_NAME_EN, DEPARTMENT_ID, COMPANY_NAME, CAR_NUM, CAR_NUMTYPE, CAR_NUMCOLOR, CAR_SPEED, CAR_TYPE, CAR_COLOR, CAR_LENGTH, CAR_DIRECT, CAR_WAY_CODE, CAR_BRAND, CAR_MODEL, CAP_TIME, CAP_TIME_UTC, INF_NOTE, MAX_SPEED, MIN_SPEED, CAR_IMG_URL, CAR_NUM_PIC, REC_STAT, SAVE_FLAG, DC_CLEANFLAG, IMG_PLATE, VERIFY_MEMO, CAR_INNER_CATEGORY, PARKING_LOT_ID, ENTER_ID, PARKING_LOT_NAME, POINT_NAME, POSITION_NAME, ORG_NAME, GROUP_IDS, GROUP_NAMES, DATA_FLAG, NULL AS EXT_CAR_NUM, NULL AS CAR_NUM_LENGTH, NULL AS CAR_NUM_AREA_CODE, NULL AS ISSUE_PLACE FROM p_car_capture_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_capture_history error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy p_car_capture_history");
        }

        if (count("p_car_enter_record_history") != 0) {
            logger.info("start copy p_car_enter_record_history");
            try {
                // Same pattern with five NULL-filled trailing columns, the last being
                // CAR_NUM_TYPE. The enter-side columns include EXIT_RECORD_ID and
                // FORCE_EXIT_RECORD_ID.
                String sql = "REPLACE INTO p_car_enter_record( ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, ENTER_TIME, ENTER_DATE, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, MATCH_FLAG, IS_NEED_COUNT, EXIT_RECORD_ID, FORCE_EXIT_RECORD_ID, STATUS, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, EXT_CAR_NUM, CAR_NUM_LENGTH, CAR_NUM_AREA_CODE, ISSUE_PLACE, CAR_NUM_TYPE) SELECT ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, ENTER_TIME, ENTER_DATE, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, MATCH_FLAG, IS_NEED_COUNT, EXIT_RECORD_ID, FORCE_EXIT_RECORD_ID, STATUS, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, NULL AS EXT_CAR_NUM, NULL AS CAR_NUM_LENGTH, NULL AS CAR_NUM_AREA_CODE, NULL AS ISSUE_PLACE, NULL AS CAR_NUM_TYPE FROM p_car_enter_record_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_enter_record_history error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy p_car_enter_record_history");
        }

        if (count("p_car_exit_record_history") != 0) {
            logger.info("start copy p_car_exit_record_history");
            try {
                // Exit records carry EXIT_TIME, EXIT_DATE and ENTER_RECORD_ID in place of the
                // enter-side columns; the same five trailing columns are set to NULL.
                String sql = "REPLACE INTO p_car_exit_record( ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, EXIT_TIME, EXIT_DATE, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, MATCH_FLAG, IS_NEED_COUNT, ENTER_RECORD_ID, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, EXT_CAR_NUM, CAR_NUM_LENGTH, CAR_NUM_AREA_CODE, ISSUE_PLACE, CAR_NUM_TYPE) SELECT ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, EXIT_TIME, EXIT_DATE, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, MATCH_FLAG, IS_NEED_COUNT, ENTER_RECORD_ID, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, NULL AS EXT_CAR_NUM, NULL AS CAR_NUM_LENGTH, NULL AS CAR_NUM_AREA_CODE, NULL AS ISSUE_PLACE, NULL AS CAR_NUM_TYPE FROM p_car_exit_record_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_exit_record_history error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy p_car_exit_record_history");
        }

        if (count("p_car_force_exit_record_history") != 0) {
            logger.info("start copy p_car_force_exit_record_history");
            try {
                // Force-exit rows have both ENTER_TIME and EXIT_TIME plus OPERATOR_ID and
                // ALARM_STATUS; again only the five trailing columns are NULL.
                String sql = "REPLACE INTO p_car_force_exit_record( ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, ENTER_TIME, EXIT_TIME, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, MATCH_FLAG, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, ENTER_RECORD_ID, OPERATOR_ID, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, ALARM_STATUS, EXT_CAR_NUM, CAR_NUM_LENGTH, CAR_NUM_AREA_CODE, ISSUE_PLACE, CAR_NUM_TYPE) SELECT ID, CAR_NUM, ORIGINAL_CAR_NUM, IS_FUZZY_MATCHED, ACCESS_AUTHORITY, CAR_COLOR, CAR_BRAND, CAR_MODEL, OWNER_NAME_ZH, OWNER_NAME_EN, ORG_CODE, ORG_NAME, COMPANY, CARD_OWNER_ID, CARD_OWNER_NAME, CARD_NUMBER, CHANNEL_ID, CHANNEL_NAME, EXTEND_CHANNEL_ID, EXTEND_CHANNEL_NAME, PARKING_LOT_ID, PARKING_LOT_NAME, ENTER_TIME, EXIT_TIME, CAR_IMG_URL, CAR_NUM_IMG_URL, EXT_CAR_IMG_URL, EXT_CAR_NUM_IMG_URL, MATCH_FLAG, CAPTURE_RECORD_ID, EXT_CAPTURE_RECORD_ID, ENTER_RECORD_ID, OPERATOR_ID, POINT_ID, POINT_NAME, POSITION_ID, POSITION_NAME, RELEASE_RULE, GROUP_IDS, GROUP_NAMES, ALARM_STATUS, NULL AS EXT_CAR_NUM, NULL AS CAR_NUM_LENGTH, NULL AS CAR_NUM_AREA_CODE, NULL AS ISSUE_PLACE, NULL AS CAR_NUM_TYPE FROM p_car_force_exit_record_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_force_exit_record error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy p_car_force_exit_record_history");
        }
    }

    /**
     * Lighter path that keeps single live tables instead of sharding. After the same people-count
     * and parking steps, it copies vtalk device calls, POS receipts, man stay and door access rows
     * from their _history tables back into the live tables. It never renames tables, so the
     * _history tables must already exist. copyByHistory, isExistColum and updateVtalkCallRecord
     * run outside any try, so their exceptions reach the caller instead of setting the error flag.
     */
    @Override
    public void upgradeExpress() {
        logger.info("##### Start upgrade #####");
        logger.info("tmpFile Path: " + file.getAbsolutePath());
        updatePeopleRuleCodeByNull();
        upgradePeopleCount();
        upgradeAreaPeopleCountTimeFormats();
        updatePCarInfo();
        // REPLACE INTO keyed on the table's unique keys, so running this again overwrites the same
        // rows instead of duplicating them.
        if (count("vtalk_device_call_record_history") != 0) {
            logger.info("start copy vtalk_device_call_record_history");
            try {

                String sql = "REPLACE INTO vtalk_device_call_record( ID,  DEVICE_CODE,  DEVICE_NAME,  CALL_TYPE,  ROOM_ID,  CALL_ID,  CREATE_DATE,  CREATE_DATE_UTC) " +
                        "select ID,  DEVICE_CODE,  DEVICE_NAME,  CALL_TYPE,  ROOM_ID,  CALL_ID,  CREATE_DATE,  CREATE_DATE_UTC " +
                        "FROM vtalk_device_call_record_history";
                tableUtils.execute(sql);
            } catch (Exception e) {
                logger.info("copy p_car_exit_record_history error.", e);
                InitBeforeSystemStartup.ISERROR = true;
            }
            logger.info("end copy vtalk_device_call_record_history");
            // The follow-up update runs only when the live table has a TALK_TIME column. It sits
            // inside the history-count branch, so it is skipped when there was nothing to copy.
            if (isExistColum()) {
                logger.info("start update vtalk_device_call_record");
                deviceCallRecordMapper.updateVtalkCallRecord();
                logger.info("end update vtalk_device_call_record");
            }
        }
        // copyByHistory takes the live table name first and the history table second, the same
        // argument order the man stay copy uses.
        if (count("pos_receipt_history") != 0) {
            logger.info("start copy pos_receipt_history");
            tableUtils.copyByHistory("pos_receipt", "pos_receipt_history");
            logger.info("end copy pos_receipt_history");
        }
        if (count("adm_man_stay_history") != 0) {
            logger.info("start copy adm_man_stay_history");
            tableUtils.copyByHistory("adm_man_stay", "adm_man_stay_history");
            logger.info("end copy adm_man_stay_history");
        }
        if (count("ac_door_access_record_history") != 0) {
            logger.info("start copy ac_door_access_record_history");
            // false keeps the live table name and the original ids: each page is inserted whole
            // into ac_door_access_record, while the per-area counts and boundary records are still
            // rebuilt.
            moveAccessRecord(false);
            logger.info("end copy ac_door_access_record_history");
        }
        logger.info("##### All upgrade complete #####");
    }

    /**
     * Moves adm_log_alarm rows into per-day tables adm_log_alarm_yyyyMMdd_0 with 18-digit ids,
     * resuming from the alarmId checkpoint. Each page is grouped by the UTC day of alarmDate. Rows
     * with an alarmDate of 0, or whose date cannot be formatted, fall under the empty key and are
     * never copied. Any failure ends the step, keeps the checkpoint of the last finished page and
     * sets the error flag.
     */
    @Override
    public void upgradeAlarm() {
        try {
            logger.info("Alarm table is upgrading");
            String tName = "adm_log_alarm";
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                logger.info("end move " + tName);
                return;
            }
            // The file is read once per step, and store rewrites every key in it. Because each
            // step rereads the file at its start, the other steps' checkpoints are kept.
            Properties properties = PropertyUtil.read(file);
            Object alarmId = properties.get("alarmId");
            // A missing or blank checkpoint means start from id 0. A non-numeric value throws
            // NumberFormatException and ends the step through the outer catch.
            Long tmpId = (alarmId == null || StringUtils.isBlank(alarmId.toString())) ? 0L :
                    Long.valueOf(alarmId.toString());
            // Days whose tables this run has already created. It starts empty on every run, so a
            // rerun calls initTables again for the days it meets.
            Set<String> set = new HashSet<>();
            // Used only for the progress log. The "pieces left" figure is maxId minus the last id,
            // which is an id distance: with maxId 50,000 and last id 30,000 it reports 20,000 even
            // if gaps leave fewer rows.
            Long maxId = alarmMapper.findMaxId();
            int i = 0;
            while (true) {
                // Keyset paging: the mapper gets the last id seen and a limit of 10,000. Pages
                // follow on from one another only if the query returns rows after that id in
                // ascending id order.
                List<AlarmMessage> list = alarmMapper.findAlarmMessages(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                // Taken before the ids are rewritten in place below. If it were read afterwards it
                // would hold the 18-digit shard id, and the next page and the stored checkpoint
                // would skip ahead.
                tmpId = list.get(list.size() - 1).getId();

                // The group key is the full target table name. For example, a row whose alarmDate
                // falls on some UTC day is keyed adm_log_alarm_<that day>_0.
                Map<String, List<AlarmMessage>> map = list.stream().collect(Collectors.groupingBy(alarm -> {
                    try {
                        if (alarm.getAlarmDate() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(alarm.getAlarmDate());
                            return "adm_log_alarm_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            // The second-to-last part of the key is the eight-digit day between
                            // adm_log_alarm_ and _0.
                            String startDay = strs[strs.length - 2];
                            // Creation is skipped when an earlier call in this run already covered
                            // the day. Otherwise tables are created from this day through
                            // tomorrow, and all of those days are cached.
                            if (!set.contains(startDay)) {
                                set.addAll(initTables("adm_log_alarm", "alarm_date", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<AlarmMessage> valueList = entry.getValue();
                            // The ids are rewritten on the beans themselves, so batchInsert writes
                            // the new 18-digit ids. A source id of ten or more digits throws here.
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            alarmMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        // Wrapping in RuntimeException lets the failure leave the lambda and reach
                        // the outer catch. The checkpoint for this page is then not stored, so a
                        // rerun processes the whole page again, including groups already inserted.
                        throw new RuntimeException("upgrade alarm fail", e);
                    }
                });

                // A running total that assumes every earlier page was full. After three pages of
                // 10,000 and a fourth of 2,500 it logs 32,500.
                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of alarm data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                // Stored only after all of the page's inserts, so the checkpoint never points past
                // rows that were not written.
                properties.put("alarmId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("Alarm table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeAlarm error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Same flow as upgradeAlarm, but it reads the V7 source through findMaxId7 and
     * findAlarmMessagesV7 and keeps its own v7AlarmId checkpoint. It gives ids 17 digits while
     * writing into the same adm_log_alarm day tables.
     */
    @Override
    public void upgradeAlarm7() {
        try {
            logger.info("V7 Alarm table is upgrading");
            String tName = "adm_log_alarm_history";
            // Only the row count of adm_log_alarm_history decides whether the step runs; the rows
            // themselves come from the V7 mapper queries.
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                logger.info("end move " + tName);
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object alarmId = properties.get("v7AlarmId");
            Long tmpId = (alarmId == null || StringUtils.isBlank(alarmId.toString())) ? 0L :
                    Long.valueOf(alarmId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = alarmMapper.findMaxId7();
            int i = 0;
            while (true) {
                List<AlarmMessage> list = alarmMapper.findAlarmMessagesV7(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<AlarmMessage>> map = list.stream().collect(Collectors.groupingBy(alarm -> {
                    try {
                        if (alarm.getAlarmDate() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(alarm.getAlarmDate());
                            return "adm_log_alarm_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables("adm_log_alarm", "alarm_date", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<AlarmMessage> valueList = entry.getValue();
                            // For example, V7 id 315 becomes the nine-character prefix followed by
                            // 00000315, seventeen digits in all.
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId7(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            alarmMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade alarm fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of alarm data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                // A separate key from alarmId, so the V7 pass and the current pass resume
                // independently of each other.
                properties.put("v7AlarmId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("V7 Alarm table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeAlarm7 error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * V7 face detections, counted in adm_face_detection, go to the
     * adm_face_detection_record_yyyyMMdd_0 tables by the UTC day of beginTime. Ids get 17 digits
     * and progress is kept under v7FaceDetectionId. Rows whose beginTime is 0 are not copied.
     */
    @Override
    public void upgradeFaceDetection7() {
        try {
            logger.info("V7 Face detection table is upgrading");
            String oldTableName = "adm_face_detection";
            if (count(oldTableName) == 0) {
                logger.info("the " + oldTableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object faceDetectionId = properties.get("v7FaceDetectionId");
            Long tmpId = (faceDetectionId == null || StringUtils.isBlank(faceDetectionId.toString())) ? 0L :
                    Long.valueOf(faceDetectionId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = faceDetectionMapper.findMaxId7();
            int i = 0;
            while (true) {
                List<FaceDetectionRecord> list = faceDetectionMapper.findFaceDetectionRecords7(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<FaceDetectionRecord>> map = list.stream().collect(Collectors.groupingBy(record -> {
                    try {
                        if (record.getBeginTime() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(record.getBeginTime());
                            return "adm_face_detection_record_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                // Five slices per day, the same call the current face detection
                                // step makes, so either step may be the one that creates a given
                                // day's tables.
                                set.addAll(initTables("adm_face_detection_record", "begin_time", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<FaceDetectionRecord> valueList = entry.getValue();
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId7(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            faceDetectionMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade face detection fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of face detection data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put("v7FaceDetectionId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("V7  Face detection table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeFaceDetection V7 error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves current face detections from adm_face_detection_record into day tables that extend
     * that same name with _yyyyMMdd_0. Ids get 18 digits and progress is kept under
     * faceDetectionId, separate from the V7 pass that upgrade() has already run.
     */
    @Override
    public void upgradeFaceDetection() {
        try {
            logger.info("Face detection table is upgrading");
            String oldTableName = "adm_face_detection_record";
            if (count(oldTableName) == 0) {
                logger.info("the " + oldTableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object faceDetectionId = properties.get("faceDetectionId");
            Long tmpId = (faceDetectionId == null || StringUtils.isBlank(faceDetectionId.toString())) ? 0L :
                    Long.valueOf(faceDetectionId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = faceDetectionMapper.findMaxId();
            int i = 0;
            while (true) {
                List<FaceDetectionRecord> list = faceDetectionMapper.findFaceDetectionRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<FaceDetectionRecord>> map = list.stream().collect(Collectors.groupingBy(record -> {
                    try {
                        // A beginTime of 0 is treated as missing, and such rows stay only in the
                        // source table.
                        if (record.getBeginTime() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(record.getBeginTime());
                            return "adm_face_detection_record_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables("adm_face_detection_record", "begin_time", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<FaceDetectionRecord> valueList = entry.getValue();
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            faceDetectionMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade face detection fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of face detection data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put("faceDetectionId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("Face detection table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeFaceDetection error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * V7 face recognitions, counted in adm_face_recognition, go to the
     * adm_face_recognition_record_yyyyMMdd_0 tables by the UTC day of beginTime. Ids get 17 digits
     * and progress is kept under v7FaceRecognitionId.
     */
    @Override
    public void upgradeFaceRecognition7() {
        try {
            logger.info("V7 Face recognition table is upgrading");
            String oldTableName = "adm_face_recognition";
            if (count(oldTableName) == 0) {
                logger.info("the " + oldTableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object faceRecognitionId = properties.get("v7FaceRecognitionId");
            // This uses isEmpty rather than isBlank, so only a missing or empty checkpoint means
            // start from 0.
            Long tmpId = (faceRecognitionId == null || StringUtils.isEmpty(faceRecognitionId.toString())) ? 0L :
                    Long.valueOf(faceRecognitionId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = faceRecognitionMapper.findMaxId7();
            int i = 0;
            while (true) {
                List<FaceRecognitionRecord> list = faceRecognitionMapper.findFaceRecognitionRecords7(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<FaceRecognitionRecord>> map = list.stream().collect(Collectors.groupingBy(record -> {
                    try {
                        if (record.getBeginTime() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(record.getBeginTime());
                            return "adm_face_recognition_record_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables("adm_face_recognition_record", "begin_time", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<FaceRecognitionRecord> valueList = entry.getValue();
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId7(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            faceRecognitionMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade face recognition fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of face recognition data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put("v7FaceRecognitionId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("V7 Face recognition table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeFaceRecognition v7 error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves current face recognitions from adm_face_recognition_record into the matching day
     * tables with 18-digit ids, under the faceRecognitionId checkpoint.
     */
    @Override
    public void upgradeFaceRecognition() {
        try {
            logger.info("Face recognition table is upgrading");
            String oldTableName = "adm_face_recognition_record";
            if (count(oldTableName) == 0) {
                logger.info("the " + oldTableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object faceRecognitionId = properties.get("faceRecognitionId");
            Long tmpId = (faceRecognitionId == null || StringUtils.isEmpty(faceRecognitionId.toString())) ? 0L :
                    Long.valueOf(faceRecognitionId.toString());
            Set<String> set = new HashSet<>();
            // Separate max-id and page queries from the V7 pass, so the two passes never share
            // paging state.
            Long maxId = faceRecognitionMapper.findMaxId();
            int i = 0;
            while (true) {
                List<FaceRecognitionRecord> list = faceRecognitionMapper.findFaceRecognitionRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<FaceRecognitionRecord>> map = list.stream().collect(Collectors.groupingBy(record -> {
                    try {
                        if (record.getBeginTime() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(record.getBeginTime());
                            return "adm_face_recognition_record_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables("adm_face_recognition_record", "begin_time", startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<FaceRecognitionRecord> valueList = entry.getValue();
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            faceRecognitionMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade face recognition fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of face recognition data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put("faceRecognitionId", tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("Face recognition table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeFaceRecognition error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves face features from adm_face_feature_history into adm_face_feature_history_yyyyMMdd_0
     * tables, one slice per day, by the UTC day of captureTime, under the faceFeatureId
     * checkpoint. It is private and is reached only through upgrade().
     */
    private void upgradeFaceFeature() {
        try {
            String tId = "faceFeatureId";
            String tName = "adm_face_feature_history";
            String shardingColumn = "CAPTURE_TIME";
            logger.info("Face feature table is upgrading");
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object faceFeatureId = properties.get(tId);
            Long tmpId = (faceFeatureId == null || StringUtils.isEmpty(faceFeatureId.toString())) ? 0L :
                    Long.valueOf(faceFeatureId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = faceFeatureMapper.findMaxId();
            int i = 0;
            while (true) {
                List<FaceFeature> list = faceFeatureMapper.findFaceFeatureRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();
                Map<String, List<FaceFeature>> map = list.stream().collect(Collectors.groupingBy(record -> {
                    try {
                        if (record.getCaptureTime() == 0) {
                            return "";
                        } else {
                            String time = get0TimeZoneDateFormat().format(record.getCaptureTime());
                            // The shard name is built from tName, so the group key and the
                            // initTables prefix always agree.
                            return tName + "_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));
                map.entrySet().stream().forEach(entry -> {
                    try {
                        if (!StringUtils.isEmpty(entry.getKey())) {
                            String[] strs = entry.getKey().split("_");
                            String startDay = strs[strs.length - 2];
                            if (!set.contains(startDay)) {
                                // Passes a slice count of 1, where the alarm and face steps pass
                                // 5, with CAPTURE_TIME as the sharding column.
                                set.addAll(initTables(tName, shardingColumn, 1, startDay));
                            }
                            String tableName = entry.getKey();
                            String idPrefix = generateIdPrefix(tableName);
                            List<FaceFeature> valueList = entry.getValue();
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            faceFeatureMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade face feature fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of face feature data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("face feature table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeFaceFeature error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves human records into adm_va_human_record_<day>_0 tables, one slice per day, sharded on
     * CAPTURE_TIME_UTC, under the humanId checkpoint. The day comes from DateUtil.
     * generateIdPrefix gives nine characters, and generateId succeeds, only if that format
     * produces eight characters with no underscore.
     */
    @Override
    public void upgradeHumanRecord() {
        try {
            String logTag = "human";
            String tId = "humanId";
            String tName = "adm_va_human_record";
            String shardingColumn = "CAPTURE_TIME_UTC";

            logger.info(logTag + " table is upgrading");
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object humanId = properties.get(tId);
            Long tmpId = (humanId == null || StringUtils.isBlank(humanId.toString())) ? 0L :
                    Long.parseLong(humanId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = humanRecordMapper.findMaxId();
            int i = 0;
            while (true) {
                List<HumanRecordBean> list = humanRecordMapper.findHumanRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<HumanRecordBean>> map = list.stream().collect(Collectors.groupingBy(human -> {
                    try {
                        if (human.getCaptureTimeUtc() == 0) {
                            return "";
                        } else {
                            // DateUtil supplies this format, where the alarm and face steps use
                            // this class's own get0TimeZoneDateFormat.
                            String time = DateUtil.get0TimeZoneDateFormat().format(human.getCaptureTimeUtc());
                            return tName + "_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));

                // Iterates the map directly. The key is already the target table name, and rows
                // under the empty key are skipped inside.
                map.forEach((tableName, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(tableName)) {
                            String[] startDayArr = tableName.split("_");
                            String startDay = startDayArr[startDayArr.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables(tName, shardingColumn, 1, startDay));
                            }
                            String idPrefix = generateIdPrefix(tableName);
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            humanRecordMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + logTag + " fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of " + logTag + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeHumanRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Same flow for adm_va_nonvehicle_record, with its own nonVehicleRecordId checkpoint, sharded
     * on CAPTURE_TIME_UTC.
     */
    @Override
    public void upgradeNonVehicleRecord() {
        try {
            String logTag = "nonVehicleRecord";
            String tId = "nonVehicleRecordId";
            String tName = "adm_va_nonvehicle_record";
            String shardingColumn = "CAPTURE_TIME_UTC";

            logger.info(logTag + " table is upgrading");
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object nonVehicleRecordId = properties.get(tId);
            Long tmpId = (nonVehicleRecordId == null || StringUtils.isBlank(nonVehicleRecordId.toString())) ? 0L :
                    Long.parseLong(nonVehicleRecordId.toString());
            Set<String> set = new HashSet<>();
            // Non-vehicle records and faces share one mapper, with separate max-id, find and
            // insert methods and separate checkpoint keys.
            Long maxId = nonVehicleMapper.findRecordMaxId();
            int i = 0;
            while (true) {
                List<NonVehicleRecordBean> list = nonVehicleMapper.findRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<NonVehicleRecordBean>> map = list.stream().collect(Collectors.groupingBy(nonVehicleRecordBean -> {
                    try {
                        if (nonVehicleRecordBean.getCaptureTimeUtc() == 0) {
                            return "";
                        } else {
                            String time = DateUtil.get0TimeZoneDateFormat().format(nonVehicleRecordBean.getCaptureTimeUtc());
                            return tName + "_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((tableName, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(tableName)) {
                            String[] startDayArr = tableName.split("_");
                            String startDay = startDayArr[startDayArr.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables(tName, shardingColumn, 1, startDay));
                            }
                            String idPrefix = generateIdPrefix(tableName);
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            nonVehicleMapper.batchInsertRecord(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + logTag + " fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of " + logTag + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeNonVehicleRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Same flow for adm_va_nonvehicle_face, under nonVehicleFaceId, using the face methods of the
     * shared non-vehicle mapper.
     */
    @Override
    public void upgradeNonVehicleFace() {
        try {
            String logTag = "nonVehicleFace";
            String tId = "nonVehicleFaceId";
            String tName = "adm_va_nonvehicle_face";
            String shardingColumn = "CAPTURE_TIME_UTC";

            logger.info(logTag + " table is upgrading");
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object nonVehicleFaceId = properties.get(tId);
            Long tmpId = (nonVehicleFaceId == null || StringUtils.isBlank(nonVehicleFaceId.toString())) ? 0L :
                    Long.parseLong(nonVehicleFaceId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = nonVehicleMapper.findFaceMaxId();
            int i = 0;
            while (true) {
                List<NonVehicleFaceBean> list = nonVehicleMapper.findFaces(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<NonVehicleFaceBean>> map = list.stream().collect(Collectors.groupingBy(nonVehicleFaceBean -> {
                    try {
                        if (nonVehicleFaceBean.getCaptureTimeUtc() == 0) {
                            return "";
                        } else {
                            String time = DateUtil.get0TimeZoneDateFormat().format(nonVehicleFaceBean.getCaptureTimeUtc());
                            return tName + "_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((tableName, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(tableName)) {
                            String[] startDayArr = tableName.split("_");
                            String startDay = startDayArr[startDayArr.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables(tName, shardingColumn, 1, startDay));
                            }
                            String idPrefix = generateIdPrefix(tableName);
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            nonVehicleMapper.batchInsertFace(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + logTag + " fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of " + logTag + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeNonVehicleFace error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves vehicle captures from c_picrecord into c_picrecord_<day>_0 tables by the UTC day of
     * capDateUtc, one slice per day, under the picRecordId checkpoint.
     */
    @Override
    public void upgradePicRecord() {
        try {
            String logTag = "picRecord";
            String tId = "picRecordId";
            String tName = "c_picrecord";
            String shardingColumn = "CAP_DATE_UTC";

            logger.info(logTag + " table is upgrading");
            if (count(tName) == 0) {
                logger.info("the " + tName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object picId = properties.get(tId);
            Long tmpId = (picId == null || StringUtils.isBlank(picId.toString())) ? 0L :
                    Long.parseLong(picId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = picRecordMapper.findMaxId();
            int i = 0;


            // Checked once, before paging. A result of 1 selects findPicRecords; any other value
            // selects findPicRecordsByNoColumn. The query used therefore follows whether the
            // source has the IN_VEHICLE_GROUP column.
            int columnExists = tableUtils.exists(tName, "IN_VEHICLE_GROUP");

            while (true) {
                List<VehicleCaptureBean> list;
                if (1 == columnExists) {
                    list = picRecordMapper.findPicRecords(tmpId, 10000L);
                } else {
                    list = picRecordMapper.findPicRecordsByNoColumn(tmpId, 10000L);
                }
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                Map<String, List<VehicleCaptureBean>> map = list.stream().collect(Collectors.groupingBy(vehicleCaptureBean -> {
                    try {
                        // capDateUtc is an object here, so null rather than 0 marks a missing
                        // time, and such rows stay uncopied.
                        if (vehicleCaptureBean.getCapDateUtc() == null) {
                            return "";
                        } else {
                            String time = DateUtil.get0TimeZoneDateFormat().format(vehicleCaptureBean.getCapDateUtc());
                            return tName + "_" + time + "_0";
                        }
                    } catch (Exception e) {
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((tableName, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(tableName)) {
                            String[] startDayArr = tableName.split("_");
                            String startDay = startDayArr[startDayArr.length - 2];
                            if (!set.contains(startDay)) {
                                set.addAll(initTables(tName, shardingColumn, 1, startDay));
                            }
                            String idPrefix = generateIdPrefix(tableName);
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + tableName + " : size=" + valueList.size());
                            picRecordMapper.batchInsert(valueList, tableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + logTag + " fail", e);
                    }
                });

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of " + logTag + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradePicRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Replays hourly people-flow rows from adm_people_flow_by_hour, page by page under the
     * peopleCountId checkpoint, into the per-device hour and day data through
     * upgradePeopleCountRecord. The empty-table check sits outside the try, so an exception from
     * count() reaches the caller.
     */
    @Override
    public void upgradePeopleCount() {
        String logTag = "peopleCount";
        String tId = "peopleCountId";

        logger.info(logTag + " table is upgrading");
        String tName = "adm_people_flow_by_hour";
        if (count(tName) == 0) {
            logger.info("the " + tName + " conut is 0");
            logger.info("end upgraded " + tName);
            return;
        }

        try {
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Long maxId = peopleCountMapper.findMaxId();
            int i = 0;
            while (true) {
                List<PeopleCountBean> list = peopleCountMapper.getBeforePeopleFlow(tmpId, 10000L);
                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                tmpId = list.get(list.size() - 1).getId();

                // Rows are handled one at a time, each with its own lookups and writes. An
                // exception from any row ends the step before this page's checkpoint is stored.
                list.forEach(this::upgradePeopleCountRecord);

                Long count = list.size() + i * 10000L;
                i++;
                logger.info(count + " pieces of " + logTag + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradePeopleCount error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Converts one hourly row to the device's local hour, saves it as a per-device hour row, then
     * adds it to the per-device day data. Rows without a device code are ignored.
     */
    private void upgradePeopleCountRecord(PeopleCountBean peopleCountBean) {
        if (StringUtils.isBlank(peopleCountBean.getDeviceCode()))
            return;
        DeviceTimezone deviceTimezone = deviceTimezoneMapper.findByDeviceCode(peopleCountBean.getDeviceCode());
        // getDeviceLocalHour receives seconds, hence the division of the millisecond UTC time by
        // 1000. The time zone is looked up by device code.
        Date deviceRecordTime = DateUtil.getDeviceLocalHour(deviceTimezone, peopleCountBean.getRecordTimeUtc() / 1000);
        peopleCountBean.setRecordTime(deviceRecordTime);
        List<PeopleCountBean> hourList = peopleCountMapper.getPeopleFlowByHourAndDevRule(peopleCountBean.getRecordTime(),
                peopleCountBean.getDeviceCode(), peopleCountBean.getChannelSeq(), peopleCountBean.getRuleCode());
        // An existing hour row for the same local hour, device, channel and rule means this row
        // was already applied, for instance by an earlier run that stopped before storing its
        // checkpoint. Returning before the day step keeps the daily data from being changed twice.
        if (hourList != null && !hourList.isEmpty()) {
            logger.info("data already exists, Do not process: " + hourList.get(0).getId());
            return;
        } else {
            peopleCountMapper.savePeopleFlowByHourDev(peopleCountBean);
        }
        // The bean's recordTime is overwritten with local midnight, so the day lookup and the save
        // or update below all use the day rather than the hour.
        peopleCountBean.setRecordTime(DateUtil.setTimeOfDate(peopleCountBean.getRecordTime(), 0, 0, 0));
        PeopleCountBean dayBean = peopleCountMapper.getPeopleFlowByDay(DateUtil.getDate(peopleCountBean.getRecordTime()),
                peopleCountBean.getDeviceCode(), peopleCountBean.getChannelSeq(), peopleCountBean.getRuleCode());
        // The first hour seen for a device, channel and rule on a day inserts the day row; later
        // hours pass the same bean to updatePeopleFlowByDayDev.
        if (dayBean == null) {
            peopleCountMapper.savePeopleFlowByDayDev(peopleCountBean);
        } else {
            peopleCountMapper.updatePeopleFlowByDayDev(peopleCountBean);
        }
    }

    /**
     * Fills device-local enter and exit times on adm_man_stay_history rows, in pages of 2,000.
     * Paging is by enterTimeUTC rather than id: the areaPeopleCountId key stores the last enter
     * time seen. The largest enter time, read before the loop, is passed as an upper bound. When
     * no maximum exists, nothing is done.
     */
    @Override
    public void upgradeAreaPeopleCountTimeFormats() {
        String logTag = "areaPeopleCount";
        String tId = "areaPeopleCountId";

        logger.info(logTag + " table is upgrading");

        String tName = "adm_man_stay_history";
        if (count(tName) == 0) {
            logger.info("the " + tName + " conut is 0");
            logger.info("end upgraded " + tName);
            return;
        }
        try {
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            // Read once, before the loop, so each page query gets the same bound.
            Long maxTimeUtc = manStayMapper.findOneByMaxUtc();
            if (maxTimeUtc != null) {
                int i = 0;
                long onceCount = 2000L;
                while (true) {
                    List<ManStay> list = manStayMapper.getBeforeAreaPeopleFlow4(tmpId, onceCount, maxTimeUtc);
                    if (CollectionUtils.isEmpty(list)) {
                        break;
                    }
                    // The next page starts from this enter time, so pages follow one another only
                    // if the query orders rows by enterTimeUTC.
                    tmpId = list.get(list.size() - 1).getEnterTimeUTC();

                    list.forEach(this::upgradeAreaPeopleCountTimeFormat);

                    Long count = list.size() + i * onceCount;
                    i++;
                    logger.info(count + " pieces of " + logTag + " data have been upgraded");
                    properties.put(tId, tmpId.toString());
                    PropertyUtil.store(properties, file);
                }
            }
            logger.info(logTag + " table has been upgraded");
        } catch (Exception e) {
            logger.info("upgradeAreaPeopleCountTimeFormats error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Sets enterTimeDev from enterTimeUTC in the device's zone and exitTimeDev to enterTimeDev
     * plus stayTime seconds, then updates the row. Rows with a blank device code, or with an
     * enterTimeDev already set, are left alone, so a rerun skips rows that were done before.
     */
    private void upgradeAreaPeopleCountTimeFormat(ManStay manStay) {
        if (StringUtils.isBlank(manStay.getDeviceCode()) || manStay.getEnterTimeDev() != null) {
            return;
        }
        DeviceTimezone deviceTimezone = deviceTimezoneMapper.findByDeviceCode(manStay.getDeviceCode());
        Date deviceRecordTime = DateUtil.getDeviceLocalTime(deviceTimezone, manStay.getEnterTimeUTC() / 1000);
        manStay.setEnterTimeDev(deviceRecordTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(manStay.getEnterTimeDev());
        // stayTime is added as seconds. Math.toIntExact throws ArithmeticException above
        // Integer.MAX_VALUE, which ends the step. For example, a stayTime of 3,725 gives an exit
        // time 1 hour 2 minutes 5 seconds after entry.
        calendar.add(Calendar.SECOND, Math.toIntExact(manStay.getStayTime()));
        manStay.setExitTimeDev(calendar.getTime());
        manStayMapper.update(manStay);
    }

    /**
     * Moves lift records with a single mapper call, then drops adm_lift_record_log.
     */
    @Override
    public void moveLiftRecord() {
        logger.info("start move lift record!");
        String tableName = "adm_lift_record_log";

        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            return;
        }

        try {
            liftRecordMapper.moveToAccessRecord();
            // The drop comes after the move in the same try, so the source table is kept whenever
            // the move throws.
            tableUtils.drop(tableName);
        } catch (Exception e) {
            logger.error("move lift record error", e);
            InitBeforeSystemStartup.ISERROR = true;
        }

        logger.info("move lift record finish!");
    }

    /**
     * Rebuilds door access data from ac_door_access_record_history, page by page. It fills area
     * and point details from the channel mapping, sets each record's event level and keeps the
     * latest qualifying boundary swipe per point, person and direction. It writes records into
     * per-day tables or the flat live table and updates the daily counts through dealCount. No
     * checkpoint is kept, so a rerun starts again from the first page.
     */
    @Override
    public void moveAccessRecord(boolean moveSplitTable) {
        try {
            logger.info("start move ac_door_access_record");
            // The count table is emptied first, even when there is nothing to move, because
            // dealCount adds each page's totals onto the rows it finds there. Without the
            // truncate, a rerun would add onto the previous run's totals.
            boundaryPointRecordMapper.truncateCountTable();

            String tableName = "ac_door_access_record_history";
            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }
            AccessControlAlarmPushType.values();

            // Used for the early return and as the total in the progress log.
            Long count = boundaryPointRecordMapper.countAccessRecord();

            if (count == 0) {
                return;
            }
            if (moveSplitTable) {
                // The mapper is asked with 1 for the latest and 0 for the oldest record time. If
                // either is missing, the step stops before moving anything.
                Long latestRecordTimeUtc = boundaryPointRecordMapper.getTimeUtcByType(1);
                Long oldestRecordTimeUtc = boundaryPointRecordMapper.getTimeUtcByType(0);
                if (latestRecordTimeUtc == null || oldestRecordTimeUtc == null) {
                    logger.error(tableName + " record error");
                    return;
                }
                String latestTime = DateUtil.get0TimeZoneDateFormat().format(latestRecordTimeUtc);
                String oldestTime = DateUtil.get0TimeZoneDateFormat().format(oldestRecordTimeUtc);
                // The yyyyMMdd strings are rearranged into the yyyy-MM-dd form that
                // LocalDate.parse expects, so DateUtil's format must give eight digits.
                LocalDate oldest = LocalDate.parse(oldestTime.substring(0, 4) + "-" + oldestTime.substring(4, 6)
                        + "-" + oldestTime.substring(6, 8));
                LocalDate latest = LocalDate.parse(latestTime.substring(0, 4) + "-" + latestTime.substring(4, 6)
                        + "-" + latestTime.substring(6, 8));
                long between = ChronoUnit.DAYS.between(oldest, latest);
                // An inclusive count: if the oldest and latest days are two days apart, between is
                // 2 and three day tables are created, starting at the oldest day.
                int initTableNum = (int) between + 1;
                boundaryPointRecordMapper.createAccessRecordAllDayTables(oldestTime, initTableNum);
            }

            List<AreaChannelInfo> pointChannelInfoList = boundaryPointRecordMapper.getAllChannelPointInfo();
            // Maps channel id to area and point info; when two entries share a channel id, the
            // later one wins.
            Map<String, AreaChannelInfo> map = new HashMap<>();
            for (AreaChannelInfo areaChannelInfo : pointChannelInfoList) {
                map.put(areaChannelInfo.getChannelId(), areaChannelInfo);
            }
            long curTimeUtc = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(curTimeUtc);
            // Only swipes after this cutoff, 94 days before now in the JVM default zone, can
            // create or update boundary records.
            calendar.add(Calendar.DAY_OF_MONTH, -94);
            long threeMonthAgoTimeUtc = calendar.getTime().getTime();
            // Event types that let a swipe create or update a boundary record; swipes with any
            // other type never do.
            List<Integer> areaPersonInOutTypes = new ArrayList<>(Arrays.asList(42, 45, 600005, 51, 48, 900000,
                    900001, 49, 13123, 13124, 600013, 700000, 700001, 700002, 700003, 700004, 700005, 700006, 700007, 13126));
            // startNo stays 0 and pageSplitId carries the last id of the previous page, so paging
            // moves by id rather than by offset. null asks for the first page.
            Integer startNo = 0;
            Integer pageSize = 1000;
            Long pageSplitId = null;
            while (true) {
                List<AccessRecord> pageRecord = boundaryPointRecordMapper.getPageAccessRecord(startNo, pageSize, pageSplitId);
                if (CollectionUtils.isEmpty(pageRecord)) {
                    logger.info("end move ac_door_access_record");
                    break;
                }
                // Read before any id is rewritten below, so the next page is keyed on the source
                // id.
                pageSplitId = pageRecord.get(pageRecord.size() - 1).getId();
                Map<String, List<AccessRecord>> dayRecordListMap = new HashMap<>(100);
                List<AccessRecord> list = new ArrayList<>();

                for (AccessRecord accessRecord : pageRecord) {
                    // Org codes are wrapped in colons unless they already start or end with one:
                    // 12 becomes :12:, while :12 stays as it is.
                    if (StringUtil.isNotEmpty(accessRecord.getOrgCode())) {
                        if (!accessRecord.getOrgCode().startsWith(":") && !accessRecord.getOrgCode().endsWith(":")) {
                            accessRecord.setOrgCode(":" + accessRecord.getOrgCode() + ":");
                        }
                    }
                    // Channels without point info get area 001 named Site, so every record still
                    // has an area code for the counts; their point and boundary fields stay as
                    // loaded.
                    if (map.get(accessRecord.getChannelId()) != null) {
                        AreaChannelInfo areaChannelInfo = map.get(accessRecord.getChannelId());
                        accessRecord.setAreaCode(areaChannelInfo.getAreaCode());
                        accessRecord.setAreaName(areaChannelInfo.getAreaName());
                        accessRecord.setPointId(String.valueOf(areaChannelInfo.getPointId()));
                        accessRecord.setPointName(areaChannelInfo.getPointName());
                        accessRecord.setPointType(areaChannelInfo.getPointType());
                        accessRecord.setBoundaryEnable(areaChannelInfo.getBoundaryEnable());
                    } else {
                        accessRecord.setAreaCode("001");
                        accessRecord.setAreaName("Site");
                    }
                    // The level is looked up by event type in a constant map. A type missing from
                    // the map leaves a null level, and such records are left out of the counts.
                    accessRecord.setEventLevel(Constants.ACCESS_EVENT_LEVEL.get(accessRecord.getEventType()));
                    // Split-table ids are the UTC day followed by the source id padded to eleven
                    // digits, 19 digits in all. That stays below Long.MAX_VALUE, which begins 922.
                    // For example, id 42 becomes the day followed by 00000000042. A source id over
                    // eleven digits makes parseLong throw. Records without a swipe time never
                    // reach a day table.
                    if (moveSplitTable && accessRecord.getSwipeTimeUTC() != null) {
                        String date = DateUtil.get0TimeZoneDateFormat().format(accessRecord.getSwipeTimeUTC());
                        String recordId = date + StringUtils.leftPad(String.valueOf(accessRecord.getId()), 11, '0');
                        accessRecord.setId(Long.parseLong(recordId));
                        if (dayRecordListMap.containsKey(date)) {
                            dayRecordListMap.get(date).add(accessRecord);
                        } else {
                            dayRecordListMap.put(date, new ArrayList<>(Arrays.asList(accessRecord)));
                        }
                    }
                    // To qualify, a record needs a boundary-enabled point, a swipe newer than the
                    // 94-day cutoff, a person id and first name, a listed event type and a known
                    // direction.
                    if (accessRecord.getBoundaryEnable() != null && accessRecord.getBoundaryEnable() == 1
                            && accessRecord.getSwipeTimeUTC() != null && accessRecord.getSwipeTimeUTC() - threeMonthAgoTimeUtc > 0
                                && StringUtil.isNotEmpty(accessRecord.getPersonId())
                            && StringUtil.isNotEmpty(accessRecord.getFirstName()) && areaPersonInOutTypes.contains(accessRecord.getEventType())
                            && accessRecord.getInOrOut() != null
                    ) {
                        BoundaryPointPersonRecentRecord existRecord = boundaryPointRecordMapper
                                .getExistPointPersonInOutRecord(accessRecord.getPointId(), accessRecord.getPersonId(), accessRecord.getInOrOut());
                        // One row is kept per point, person and direction. The first qualifying
                        // swipe inserts it and a newer swipe overwrites it, so pages can arrive in
                        // any time order and the newest swipe still wins.
                        if (existRecord == null) {
                            BoundaryPointPersonRecentRecord insert = BoundaryPointPersonRecentRecord.createBoundaryPointPersonRecentRecord(accessRecord, 0);
                            boundaryPointRecordMapper.insertRecord(insert);
                        } else {
                            // Only a strictly newer swipe replaces the stored row; an equal time
                            // keeps it unchanged.
                            if (accessRecord.getSwipeTimeUTC() > existRecord.getSwipeTimeUtc()) {
                                existRecord.updateInfo(accessRecord, 0);
                                boundaryPointRecordMapper.updateExistRecord(existRecord);
                            }
                        }
                    }
                    // Only records with an area code, an event level and a swipe time feed dealCount.
                    if (StringUtil.isNotEmpty(accessRecord.getAreaCode()) && StringUtil.isNotEmpty(accessRecord.getEventLevel())
                            && accessRecord.getSwipeTimeUTC() != null) {
                        list.add(accessRecord);
                    }
                }

                // In split mode, each day's records go to ac_door_access_record_<day>_0. Otherwise
                // the whole page, including records without a swipe time, goes unchanged to the
                // flat table.
                if (moveSplitTable) {
                    Set<Map.Entry<String, List<AccessRecord>>> entries = dayRecordListMap.entrySet();
                    entries.forEach(entry -> {
                        String date = entry.getKey();
                        String table = "ac_door_access_record_" + date + "_0";
                        List<AccessRecord> records = entry.getValue();
                        boundaryPointRecordMapper.batchInsertAccessRecordDayTable(table, records);
                    });
                } else {
                    String table = "ac_door_access_record";
                    boundaryPointRecordMapper.batchInsertAccessRecordDayTable(table, pageRecord);
                }
                // Counts are updated per page, after that page's records have been inserted.
                dealCount(list);
                logger.info("deal move access record , progress:" + (startNo + pageRecord.size()) + " / " + count);
            }
        } catch (Exception e) {
            logger.error("moveAccessRecord error", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Turns one page of records into totals of normal, abnormal and alarm events per UTC day,
     * channel and area, then merges them into the count table. Totals for keys already stored are
     * added to the stored values and updated; the rest are inserted. Each record needs a non-null
     * swipe time and event level, and moveAccessRecord filters for both.
     */
    public void dealCount(List<AccessRecord> list) {
        Map<String, Map<String, Map<String, List<Integer>>>> dateMap = new HashMap<>();
        Map<String, AccessRecordCount> checkExistMap = new HashMap<>();
        for (AccessRecord accessRecord : list) {
            String date = get0TimeZoneDateFormat().format(accessRecord.getSwipeTimeUTC());
            if (dateMap.get(date) == null) {
                dateMap.put(date, new HashMap<>());
            }
            if (dateMap.get(date).get(accessRecord.getChannelId()) == null) {
                dateMap.get(date).put(accessRecord.getChannelId(), new HashMap<>());
            }
            String areaCode = accessRecord.getAreaCode();
            if (dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode) == null) {
                // Index 0 counts normal, 1 abnormal and 2 alarm events. A key is created even when
                // a record's level matches none of the three, so it can lead to an all-zero row.
                dateMap.get(date).get(accessRecord.getChannelId()).put(areaCode, new ArrayList<>(Arrays.asList(0, 0, 0)));
            }
            // A switch on strings: the case labels must be compile-time constants, and a null
            // level would throw NullPointerException here.
            switch (accessRecord.getEventLevel()) {
                case Constants.EVENT_LEVEL_NORMAL:
                    Integer lastNormalNum = dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).get(0);
                    dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).set(0, lastNormalNum + 1);
                    break;
                case Constants.EVENT_LEVEL_ABNORMAL:
                    Integer lastAbnormalNum = dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).get(1);
                    dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).set(1, lastAbnormalNum + 1);
                    break;
                case Constants.EVENT_LEVEL_ALARM:
                    Integer lastAlarmNum = dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).get(2);
                    dateMap.get(date).get(accessRecord.getChannelId()).get(areaCode).set(2, lastAlarmNum + 1);
                    break;
                default:
                    break;
            }
            // One probe object per distinct day, channel and area, used only to ask which count
            // rows already exist.
            if (checkExistMap.get(date + accessRecord.getChannelId() + accessRecord.getAreaCode()) == null) {
                AccessRecordCount count = new AccessRecordCount();
                count.setRecordDate(date);
                count.setChannelId(accessRecord.getChannelId());
                count.setAreaCode(accessRecord.getAreaCode());
                checkExistMap.put(date + accessRecord.getChannelId() + accessRecord.getAreaCode(), count);
            }
        }
        // Since moveAccessRecord truncates the count table first, the rows found here come only
        // from earlier pages of the same run.
        List<AccessRecordCount> existRecord = getExistCountRecord(new ArrayList<>(checkExistMap.values()));
        Map<String, AccessRecordCount> existRecordMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(existRecord)) {
            for (AccessRecordCount count : existRecord) {
                existRecordMap.put(count.getRecordDate() + count.getChannelId() + count.getAreaCode(), count);
            }
        }

        List<AccessRecordCount> insertList = new ArrayList<>();
        List<AccessRecordCount> updateList = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, List<Integer>>>> dateMapEntry : dateMap.entrySet()) {
            String date = dateMapEntry.getKey();
            Map<String, Map<String, List<Integer>>> channelMap = dateMapEntry.getValue();
            for (Map.Entry<String, Map<String, List<Integer>>> channelMapEntry : channelMap.entrySet()) {
                String channel = channelMapEntry.getKey();
                Map<String, List<Integer>> areaMap = channelMapEntry.getValue();
                List<String> areas = areaMap.keySet().stream().collect(Collectors.toList());
                for (String area : areas) {
                    AccessRecordCount count = new AccessRecordCount();
                    count.setChannelId(channel);
                    count.setRecordDate(date);
                    count.setNormalCount(areaMap.get(area).get(0));
                    count.setAbnormalCount(areaMap.get(area).get(1));
                    count.setAlarmCount(areaMap.get(area).get(2));
                    count.setAreaCode(area);
                    AccessRecordCount existCount = existRecordMap.get(date + channel + area);
                    if (existCount != null) {
                        // For example, a stored normal count of 5 and this page's 3 give 8 in the
                        // update.
                        existCount.setNormalCount(count.getNormalCount() + existCount.getNormalCount());
                        existCount.setAbnormalCount(count.getAbnormalCount() + existCount.getAbnormalCount());
                        existCount.setAlarmCount(count.getAlarmCount() + existCount.getAlarmCount());
                        updateList.add(existCount);
                    } else {
                        insertList.add(count);
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(insertList)) {
            batchInsertRecourdCount(insertList);
        }
        if (!CollectionUtils.isEmpty(updateList)) {
            batchUpdateRecourdCount(updateList);
        }
    }

    /**
     * Skips the query for an empty probe list and returns an empty list instead.
     */
    private List<AccessRecordCount> getExistCountRecord(List<AccessRecordCount> list) {
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return boundaryPointRecordMapper.getExistCountRecord(list);
    }

    public void batchInsertRecourdCount(List<AccessRecordCount> insertList) {
        boundaryPointRecordMapper.batchInsertRecordCount(insertList);
    }

    public void batchUpdateRecourdCount(List<AccessRecordCount> updateList) {
        boundaryPointRecordMapper.batchUpdateRecourdCount(updateList);
    }

    /**
     * Operation logs move first, then system logs. Each has its own try, checkpoint and flag
     * handling, so a failure in the first does not stop the second.
     */
    @Override
    public void moveLogRecord() {
        moveOperLog();
        moveSysLog();
    }

    /**
     * Moves adm_log_oper rows into monthly tables adm_log_oper_yyyyMM by the UTC month of
     * createTimeUtc, rewriting ids with generateIdMonth under the operLogId checkpoint. Rows whose
     * time is null or cannot be formatted are logged and left in the source.
     */
    private void moveOperLog() {
        try {
            logger.info("start move adm_log_oper");
            String tableStartId = "operLogId";
            String tableName = "adm_log_oper";

            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                return;
            }

            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = logOperMapper.findMaxId();
            while (true) {
                List<LogOperBean> recordLists = logOperMapper.findLogOperRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();

                Map<String, List<LogOperBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCreateTimeUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        // The month string both names the shard and prefixes the id, so the yyyyMM
                        // format must give six characters or generateIdMonth throws.
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).format(bean.getCreateTimeUtc());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            // Only this month is cached, unlike the day steps, which cache every
                            // day that initTables covered.
                            if (!set.contains(month)) {
                                iniMonthTables(tableName, 1, month);
                                set.add(month);
                            }
                            String shardTableName = tableName + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            logOperMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });

                // Logs only this page's size; the month steps keep no running total.
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_log_oper");
        } catch (Exception e) {
            logger.info("moveOperLog error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Same flow for adm_log_system into adm_log_system_yyyyMM, under the sysLogId checkpoint.
     */
    private void moveSysLog() {
        try {
            logger.info("start move adm_log_system");
            String tableStartId = "sysLogId";
            String tableName = "adm_log_system";

            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                return;
            }

            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = logSystemMapper.findMaxId();
            while (true) {
                List<LogSystemBean> recordLists = logSystemMapper.findLogSystemRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();

                Map<String, List<LogSystemBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCreateTimeUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).format(bean.getCreateTimeUtc());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(tableName, 1, month);
                                set.add(month);
                            }
                            String shardTableName = tableName + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            logSystemMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });

                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_log_system");
        } catch (Exception e) {
            logger.info("moveSysLog error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Call records move first, then device call records. The second step rewrites each callId the
     * same way the first rewrites call record ids, which keeps the two joinable in
     * megerVtalkRecord.
     */
    @Override
    public void moveVtalkRecord() {
        moveVtalkCall();
        moveVtalkDeviceCall();
    }

    /**
     * Moves vtalk_call_record rows into vtalk_call_record_yyyyMM tables by the UTC month of
     * callTimeUtc, under the vtalkCallId checkpoint. Ids become the month followed by twelve
     * padded digits.
     */
    private void moveVtalkCall() {
        try {
            logger.info("start move vtalk_call_record");
            String tableStartId = "vtalkCallId";
            String tableName = "vtalk_call_record";
            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = callRecordMapper.findMaxId();
            while (true) {
                List<CallRecordBean> recordLists = callRecordMapper.findCallRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();
                Map<String, List<CallRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCallTimeUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        // 13 digits means milliseconds; normalize to seconds
                        if (bean.getCallTimeUtc().toString().length() == 13) {
                            // The change is made on the bean itself, so the value in seconds is
                            // also what gets inserted; a 13-digit value loses its last three
                            // digits.
                            bean.setCallTimeUtc(bean.getCallTimeUtc() / 1000L);
                        }
                        // Seconds are scaled back to milliseconds only for formatting the month.
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).
                                format(bean.getCallTimeUtc() * 1000L);
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(tableName, 1, month);
                                set.add(month);
                            }
                            String shardTableName = tableName + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            callRecordMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move vtalk_call_record");
        } catch (Exception e) {
            logger.info("moveVtalkCall error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves rows from vtalk_device_call_record_history into vtalk_device_call_record_yyyyMM tables
     * by the UTC month of createDateUtc, under vtalkDeviceCallId. It also rewrites callId from the
     * month of callTimeUtc with generateIdMonth, the same form moveVtalkCall gives call record
     * ids.
     */
    private void moveVtalkDeviceCall() {
        try {
            logger.info("start move vtalk_device_call_record");
            String tableStartId = "vtalkDeviceCallId";
            String tableName = "vtalk_device_call_record_history";
            String shardingTableNamePrefix = "vtalk_device_call_record";

            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = deviceCallRecordMapper.findMaxId();
            while (true) {
                List<DeviceCallRecordBean> recordLists = deviceCallRecordMapper.findDeviceCallRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();

                Map<String, List<DeviceCallRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCreateDateUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        // A null callTimeUtc leaves callId unchanged. An error here, such as a
                        // callId over twelve digits, sends the whole row to the empty key, so it
                        // is not moved.
                        if (bean.getCallTimeUtc() != null) {
                            // 13 digits means milliseconds; normalize to seconds
                            if (bean.getCallTimeUtc().toString().length() == 13) {
                                bean.setCallTimeUtc(bean.getCallTimeUtc() / 1000L);
                            }
                            // This matches the id that moveVtalkCall gives the same call, as long
                            // as both steps see the same call time and original call id.
                            bean.setCallId(Long.parseLong(generateIdMonth(DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).
                                            format(bean.getCallTimeUtc() * 1000L),
                                    String.valueOf(bean.getCallId()))));
                        }
                        // The shard month comes from createDateUtc and can differ from the
                        // call-time month used for callId. megerVtalkRecord joins only tables with
                        // the same month suffix.
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).
                                format(bean.getCreateDateUtc());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId(), e);
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(shardingTableNamePrefix, 1, month);
                                set.add(month);
                            }
                            String shardTableName = shardingTableNamePrefix + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            deviceCallRecordMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });

                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move vtalk_device_call_record");
        } catch (Exception e) {
            logger.info("moveVtalkDeviceCall error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves adm_visitor_history_record rows into monthly tables named with an added _yyyyMM
     * suffix. The month is cut from the createTime string, so no time zone conversion takes place.
     */
    @Override
    public void moveVisitorHistoryRecord() {
        try {
            logger.info("start move adm_visitor_history_record");
            String tableStartId = "visitorHistoryId";
            String tableName = "adm_visitor_history_record";
            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = visitorHistoryReordMapper.findMaxId();
            while (true) {
                List<VisitorHistoryRecordBean> recordLists = visitorHistoryReordMapper.findVisitorHistoryRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();
                Map<String, List<VisitorHistoryRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCreateTime() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        // Takes the date part before the first space, drops the dashes and keeps
                        // six characters, so a value shaped yyyy-MM-dd HH:mm:ss gives yyyyMM.
                        // Anything shorter makes substring throw, and that row is left uncopied.
                        return bean.getCreateTime().split(" ")[0].replaceAll("-", "").substring(0, 6);
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));
                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(tableName, 1, month);
                                set.add(month);
                            }
                            String shardTableName = tableName + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            visitorHistoryReordMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_visitor_history_record");
        } catch (Exception e) {
            logger.info("moveVisitorHistoryRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves POS receipts from pos_receipt_history into pos_receipt_yyyyMM tables by the UTC month
     * of posTimeUtc, under the posId checkpoint.
     */
    @Override
    public void movePosRecord() {
        try {
            logger.info("start move pos_receipt");
            String tableStartId = "posId";
            String tableName = "pos_receipt_history";
            String shardingTableNamePrefix = "pos_receipt";
            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = posReceiptMapper.findMaxId();
            while (true) {
                List<PosReceiptBean> recordLists = posReceiptMapper.findPosReceiptRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();
                Map<String, List<PosReceiptBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getPosTimeUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).format(bean.getPosTimeUtc());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));
                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(shardingTableNamePrefix, 1, month);
                                set.add(month);
                            }
                            String shardTableName = shardingTableNamePrefix + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            posReceiptMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move pos_receipt");
        } catch (Exception e) {
            logger.info("movePosRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves adm_mpt_file_record rows into monthly tables of the same name plus _yyyyMM, by the UTC
     * month of fileStartTime, under the mptFileId checkpoint.
     */
    @Override
    public void moveMptRecord() {
        try {
            logger.info("start move adm_mpt_file_record");
            String tableStartId = "mptFileId";
            String tableName = "adm_mpt_file_record";

            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }

            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = mptFileRecordMapper.findMaxId();
            while (true) {
                List<MptFileRecordBean> recordLists = mptFileRecordMapper.findMptFileRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();

                Map<String, List<MptFileRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getFileStartTime() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        return DateUtil.get0TimeZoneDateFormat(DateUtil.TIME_FORMAT_YYYYMM).format(bean.getFileStartTime());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(tableName, 1, month);
                                set.add(month);
                            }
                            String shardTableName = tableName + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            mptFileRecordMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });

                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_mpt_file_record");
        } catch (Exception e) {
            logger.info("moveMptRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves GPS rows from adm_history_gps_info_history into daily adm_history_gps_info_<day>_0
     * tables by the UTC day of capTimeUtc, with 18-digit ids and the gpsId checkpoint.
     */
    @Override
    public void moveGpsRecord() {
        try {
            logger.info("start move adm_history_gps_info");
            String tableStartId = "gpsId";
            String tableName = "adm_history_gps_info_history";
            String shardingTableNamePrefix = "adm_history_gps_info";
            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = gpsInfoMapper.findMaxId();
            while (true) {
                List<HistoryGpsInfoBean> recordLists = gpsInfoMapper.findGpsInfoRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();
                Map<String, List<HistoryGpsInfoBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getCapTimeUtc() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        return DateUtil.get0TimeZoneDateFormat().format(bean.getCapTimeUtc());
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));
                map.forEach((day, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(day)) {
                            if (!set.contains(day)) {
                                // The group key is the day itself, so no name splitting is needed,
                                // and the shard name is built afterwards.
                                set.addAll(initTables(shardingTableNamePrefix, "CAP_TIME_UTC", 1, day));
                            }
                            String shardTableName = shardingTableNamePrefix + "_" + day + "_0";
                            String idPrefix = generateIdPrefix(shardTableName);
                            valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            gpsInfoMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_history_gps_info");
        } catch (Exception e) {
            logger.info("moveGpsRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves adm_man_stay_history rows into adm_man_stay_yyyyMM tables, grouped by the month of
     * enterTimeDev, the device-local time that upgradeAreaPeopleCountTimeFormats fills in. Rows
     * still without that time are logged and not moved.
     */
    @Override
    public void moveManStayRecord() {
        try {
            logger.info("start move adm_man_stay");
            String tableStartId = "manStayId";
            String tableName = "adm_man_stay_history";
            String shardingTableNamePrefix = "adm_man_stay";

            if (count(tableName) == 0) {
                logger.info("the " + tableName + " conut is 0");
                logger.info("end move " + tableName);
                return;
            }
            Properties properties = PropertyUtil.read(file);
            Object startId = properties.get(tableStartId);
            Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                    Long.parseLong(startId.toString());
            Set<String> set = new HashSet<>();
            Long maxId = manStayMapper.findMaxId();
            while (true) {
                List<ManStay> recordLists = manStayMapper.findAreaPeopleFlowRecords(tmpId, 10000L);
                if (CollectionUtils.isEmpty(recordLists)) {
                    break;
                }
                tmpId = recordLists.get(recordLists.size() - 1).getId();

                Map<String, List<ManStay>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                    try {
                        if (bean.getEnterTimeDev() == null) {
                            logger.error(tableName + " record time is null,id:" + bean.getId());
                            return "";
                        }
                        // This uses device-local time where most steps use a UTC month, so a stay
                        // near a month boundary can land in a different month than its UTC time
                        // would give.
                        return DateUtil.getDate(bean.getEnterTimeDev(), DateUtil.TIME_FORMAT_YYYYMM);
                    } catch (Exception e) {
                        logger.error(tableName + " record handle error,id:" + bean.getId());
                        return "";
                    }
                }, Collectors.toList()));

                map.forEach((month, valueList) -> {
                    try {
                        if (!StringUtils.isEmpty(month)) {
                            if (!set.contains(month)) {
                                iniMonthTables(shardingTableNamePrefix, 1, month);
                                set.add(month);
                            }
                            String shardTableName = shardingTableNamePrefix + "_" + month;
                            valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                            logger.info("insert " + shardTableName + " : size=" + valueList.size());
                            manStayMapper.batchInsert(valueList, shardTableName);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("upgrade " + tableName + " fail", e);
                    }
                });
                logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                        (maxId - tmpId) + " pieces left ");
                properties.put(tableStartId, tmpId.toString());
                PropertyUtil.store(properties, file);
            }
            logger.info("end move adm_man_stay");
        } catch (Exception e) {
            logger.info("moveManStayRecord error!", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Runs the four people-flow moves in order. The helpers have no catch of their own, so the
     * first failure skips the rest and sets the error flag once.
     */
    @Override
    public void movePeopleflowRecord() {
        try {
            movePeopleFlowByHour();
            movePeopleFlowByHourDev();
            movePeopleFlowByDay();
            movePeopleFlowByDayDev();
        } catch (Exception e) {
            logger.error("movePeopleflowRecord error", e);
            InitBeforeSystemStartup.ISERROR = true;
        }
    }

    /**
     * Moves adm_people_flow_by_hour into adm_people_flow_by_hour_yyyyMM by the month
     * DateUtil.getDate gives for recordTime, under peopleFlowByHourId. This checkpoint is separate
     * from the peopleCountId one that upgradePeopleCount uses on the same table.
     */
    private void movePeopleFlowByHour() {
        logger.info("start move adm_people_flow_by_hour");
        String tableStartId = "peopleFlowByHourId";
        String tableName = "adm_people_flow_by_hour";

        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = peopleFlowByHourMapper.findMaxId();
        while (true) {
            List<PeopleFlowByHourBean> recordLists = peopleFlowByHourMapper.findPeopleFlowByHourRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();

            Map<String, List<PeopleFlowByHourBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getRecordTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.getDate(bean.getRecordTime(), DateUtil.TIME_FORMAT_YYYYMM);
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));

            map.forEach((month, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(month)) {
                        if (!set.contains(month)) {
                            iniMonthTables(tableName, 1, month);
                            set.add(month);
                        }
                        String shardTableName = tableName + "_" + month;
                        valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        peopleFlowByHourMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_people_flow_by_hour");
    }

    /**
     * Same flow for adm_people_flow_by_hour_dev, with its own peopleFlowByHourDevId checkpoint.
     */
    private void movePeopleFlowByHourDev() {
        logger.info("start move adm_people_flow_by_hour_dev");
        String tableStartId = "peopleFlowByHourDevId";
        String tableName = "adm_people_flow_by_hour_dev";

        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = peopleFlowByHourDevMapper.findMaxId();
        while (true) {
            List<PeopleFlowByHourDevBean> recordLists = peopleFlowByHourDevMapper.findPeopleFlowByHourDevRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();

            Map<String, List<PeopleFlowByHourDevBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getRecordTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.getDate(bean.getRecordTime(), DateUtil.TIME_FORMAT_YYYYMM);
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));

            map.forEach((month, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(month)) {
                        if (!set.contains(month)) {
                            iniMonthTables(tableName, 1, month);
                            set.add(month);
                        }
                        String shardTableName = tableName + "_" + month;
                        valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        peopleFlowByHourDevMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_people_flow_by_hour_dev");
    }

    /**
     * Same flow for adm_people_flow_by_day, with its own peopleFlowByDayId checkpoint.
     */
    private void movePeopleFlowByDay() {
        logger.info("start move adm_people_flow_by_day");
        String tableStartId = "peopleFlowByDayId";
        String tableName = "adm_people_flow_by_day";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L :
                Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = peopleFlowByDayMapper.findMaxId();
        while (true) {
            List<PeopleFlowByDayBean> recordLists = peopleFlowByDayMapper.findPeopleFlowByDayRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();

            Map<String, List<PeopleFlowByDayBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getRecordTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.getDate(bean.getRecordTime(), DateUtil.TIME_FORMAT_YYYYMM);
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));

            map.forEach((month, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(month)) {
                        if (!set.contains(month)) {
                            iniMonthTables(tableName, 1, month);
                            set.add(month);
                        }
                        String shardTableName = tableName + "_" + month;
                        valueList.forEach(e -> e.setId(Long.parseLong(generateIdMonth(month, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        peopleFlowByDayMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_people_flow_by_day");
    }

    /**
     * Moves adm_people_flow_by_day_dev one distinct record time at a time: for each time it makes
     * sure the month table exists, then passes the table name and the time to batchInsert. No rows
     * pass through Java, no ids are rewritten and no checkpoint is stored, so a rerun repeats
     * every time.
     */
    private void movePeopleFlowByDayDev() {
        logger.info("start move adm_people_flow_by_day_dev");
        String tableName = "adm_people_flow_by_day_dev";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        List<Date> recordTimes = peopleFlowByDayDevMapper.findAllRecordTimes();
        Set<String> set = new HashSet<>();
        recordTimes.forEach(recordTime -> {
            try {
                String month = DateUtil.getDate(recordTime, DateUtil.TIME_FORMAT_YYYYMM);
                if (!set.contains(month)) {
                    iniMonthTables(tableName, 1, month);
                    set.add(month);
                }
                String shardTableName = tableName + "_" + month;
                // Called once for each distinct record time, so a month with many distinct times
                // makes many calls into the same shard.
                peopleFlowByDayDevMapper.batchInsert(shardTableName, recordTime);
            } catch (Exception e) {
                throw new RuntimeException("upgrade " + tableName + " fail", e);
            }
        });
        logger.info("end move adm_people_flow_by_day_dev");
    }

    /**
     * Moves adm_alert_record rows into adm_alert_record_<day>_0 tables by the UTC day of
     * alertTime, under alertRecordId, passing CAP_TIME_UTC as the sharding column. Neither
     * upgrade() nor upgradeExpress() calls it. There is no try around its body, so any failure,
     * including a row over three years old, is thrown to the caller and no error flag is set.
     */
    @Override
    public void moveAlertRecord() {
        logger.info("start move adm_alert_record");
        String tableStartId = "alertRecordId";
        String tableName = "adm_alert_record";
        String shardingTableNamePrefix = "adm_alert_record";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L : Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = alertRecordMapper.findMaxId();
        while (true) {
            List<AlertRecordBean> recordLists = alertRecordMapper.findAlertRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();
            Map<String, List<AlertRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getAlertTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.get0TimeZoneDateFormat().format(bean.getAlertTime());
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));
            map.forEach((day, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(day)) {
                        if (!set.contains(day)) {
                            set.addAll(initTables(shardingTableNamePrefix, "CAP_TIME_UTC", 1, day));
                        }
                        String shardTableName = shardingTableNamePrefix + "_" + day + "_0";
                        String idPrefix = generateIdPrefix(shardTableName);
                        valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        alertRecordMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_alert_record");
    }

    /**
     * Same flow for adm_alert_record_process by the UTC day of handleTime, under
     * alertRecordProcessId. Failures are also thrown to the caller.
     */
    @Override
    public void moveAlertRecordProcess() {
        logger.info("start move adm_alert_record_process");
        String tableStartId = "alertRecordProcessId";
        String tableName = "adm_alert_record_process";
        String shardingTableNamePrefix = "adm_alert_record_process";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L : Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = alertRecordProcessMapper.findMaxId();
        while (true) {
            List<AlertRecordProcessBean> recordLists = alertRecordProcessMapper.findAlertRecordProcess(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();
            Map<String, List<AlertRecordProcessBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getHandleTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.get0TimeZoneDateFormat().format(bean.getHandleTime());
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));
            map.forEach((day, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(day)) {
                        if (!set.contains(day)) {
                            set.addAll(initTables(shardingTableNamePrefix, "CAP_TIME_UTC", 1, day));
                        }
                        String shardTableName = shardingTableNamePrefix + "_" + day + "_0";
                        String idPrefix = generateIdPrefix(shardTableName);
                        valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        alertRecordProcessMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_alert_record_process");
    }

    /**
     * Source and target share the name adm_va_human_feature_history; the day shards add _<day>_0,
     * keyed by the UTC day of captureTime. Failures are thrown to the caller.
     */
    @Override
    public void moveHumanFeature() {
        logger.info("start move adm_va_human_feature_history");
        String tableStartId = "humanFeatureHistoryId";
        String tableName = "adm_va_human_feature_history";
        String shardingTableNamePrefix = "adm_va_human_feature_history";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L : Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = vaHumanFeatureRecordMapper.findMaxId();
        while (true) {
            List<VaHumanFeatureRecordBean> recordLists = vaHumanFeatureRecordMapper.findVaHumanFeatureRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();
            Map<String, List<VaHumanFeatureRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getCaptureTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.get0TimeZoneDateFormat().format(bean.getCaptureTime());
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));
            map.forEach((day, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(day)) {
                        if (!set.contains(day)) {
                            set.addAll(initTables(shardingTableNamePrefix, "CAP_TIME_UTC", 1, day));
                        }
                        String shardTableName = shardingTableNamePrefix + "_" + day + "_0";
                        String idPrefix = generateIdPrefix(shardTableName);
                        valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        vaHumanFeatureRecordMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_va_human_feature_history");
    }

    /**
     * Same flow for adm_va_vehicle_feature_history by the UTC day of captureTime, under
     * vehicleFeatureHistoryId.
     */
    @Override
    public void moveVehicleFeature() {
        logger.info("start move adm_va_vehicle_feature_history");
        String tableStartId = "vehicleFeatureHistoryId";
        String tableName = "adm_va_vehicle_feature_history";
        String shardingTableNamePrefix = "adm_va_vehicle_feature_history";
        if (count(tableName) == 0) {
            logger.info("the " + tableName + " conut is 0");
            logger.info("end move " + tableName);
            return;
        }
        Properties properties = PropertyUtil.read(file);
        Object startId = properties.get(tableStartId);
        Long tmpId = (startId == null || StringUtils.isBlank(startId.toString())) ? 0L : Long.parseLong(startId.toString());
        Set<String> set = new HashSet<>();
        Long maxId = vaVehicleFeatureRecordMapper.findMaxId();
        while (true) {
            List<VaVehicleFeatureRecordBean> recordLists = vaVehicleFeatureRecordMapper.findVaVehicleFeatureRecords(tmpId, 10000L);
            if (CollectionUtils.isEmpty(recordLists)) {
                break;
            }
            tmpId = recordLists.get(recordLists.size() - 1).getId();
            Map<String, List<VaVehicleFeatureRecordBean>> map = recordLists.stream().collect(Collectors.groupingBy(bean -> {
                try {
                    if (bean.getCaptureTime() == null) {
                        logger.error(tableName + " record time is null,id:" + bean.getId());
                        return "";
                    }
                    return DateUtil.get0TimeZoneDateFormat().format(bean.getCaptureTime());
                } catch (Exception e) {
                    logger.error(tableName + " record handle error,id:" + bean.getId());
                    return "";
                }
            }, Collectors.toList()));
            map.forEach((day, valueList) -> {
                try {
                    if (!StringUtils.isEmpty(day)) {
                        if (!set.contains(day)) {
                            set.addAll(initTables(shardingTableNamePrefix, "CAP_TIME_UTC", 1, day));
                        }
                        String shardTableName = shardingTableNamePrefix + "_" + day + "_0";
                        String idPrefix = generateIdPrefix(shardTableName);
                        valueList.forEach(e -> e.setId(Long.parseLong(generateId(idPrefix, String.valueOf(e.getId())))));
                        logger.info("insert " + shardTableName + " : size=" + valueList.size());
                        vaVehicleFeatureRecordMapper.batchInsert(valueList, shardTableName);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("upgrade " + tableName + " fail", e);
                }
            });
            logger.info(recordLists.size() + " pieces of " + tableName + " data have been upgraded, and there are " +
                    (maxId - tmpId) + " pieces left ");
            properties.put(tableStartId, tmpId.toString());
            PropertyUtil.store(properties, file);
        }
        logger.info("end move adm_va_vehicle_feature_history");
    }

    /**
     * Folds the non-zero slice tables of the alarm and face day tables into slice 0. It installs a
     * stored procedure and calls it once for each table family: on an external database when
     * configuration enables one, otherwise on the local one through TableUtils. Failures are
     * rethrown as RuntimeException rather than flagged.
     */
    @Override
    public void merge5To1() {
        logger.info("start merge alarm and face");
        // Dropped first so that CREATE PROCEDURE does not fail when an earlier run left the
        // procedure behind.
        String deleteProcedureSql = "DROP PROCEDURE IF EXISTS fun_table_merge_data_job;";
        StringBuilder createProcedureSql = new StringBuilder();
        createProcedureSql.append("CREATE PROCEDURE fun_table_merge_data_job(IN tableName varchar(64),IN FIELDNAME varchar(100)) ");
        createProcedureSql
                .append("DETERMINISTIC BEGIN DECLARE done int DEFAULT 0; ");
        createProcedureSql
                .append("DECLARE v_Exists int; ");
        createProcedureSql
                .append("DECLARE tblName varchar(64) DEFAULT ''; ");
        createProcedureSql
                .append("DECLARE tblName_0 varchar(64) DEFAULT ''; ");
        // The cursor lists tables in the current schema whose names match tableName_8digits_digit
        // but not tableName_8digits_0, skipping tables whose TABLE_COMMENT shows one of the listed
        // storage errors.
        createProcedureSql
                .append("DECLARE tblName_cur CURSOR FOR SELECT DISTINCT TABLE_NAME FROM information_schema.TABLES WHERE TABLE_SCHEMA = database()")
                .append(" AND TABLE_NAME REGEXP CONCAT(tableName ,'_[0-9]{8}_[0-9]{1}') AND TABLE_NAME not REGEXP CONCAT(tableName ,'_[0-9]{8}_0')")
                .append(" AND TABLE_COMMENT not like 'Got error 194%' AND TABLE_COMMENT NOT LIKE '%exist in engine' AND TABLE_COMMENT NOT LIKE 'Incorrect information in file%'; ");
        // SQLSTATE 02000 is the no-data condition raised when FETCH runs past the last row; the
        // handler sets done so the loop exits instead of failing.
        createProcedureSql
                .append("DECLARE CONTINUE HANDLER FOR SQLSTATE '02000' SET done = 1; ");
        createProcedureSql
                .append("OPEN tblName_cur; ");
        createProcedureSql
                .append("cur_loop:LOOP ");
        createProcedureSql
                .append("FETCH tblName_cur INTO tblName; ");
        createProcedureSql
                .append("IF done = 1 THEN ");
        createProcedureSql
                .append("LEAVE cur_loop; ");
        createProcedureSql
                .append("ELSE ");
        createProcedureSql
                .append("SELECT count(1) INTO v_Exists FROM information_schema.TABLES WHERE TABLE_SCHEMA = database() AND TABLE_NAME = tblName ; ");
        createProcedureSql
                .append("IF v_Exists > 0 THEN ");
        // Replaces the last character, the slice digit, with 0: adm_log_alarm_<day>_3 maps to
        // adm_log_alarm_<day>_0.
        createProcedureSql
                .append("SET tblName_0 = CONCAT(LEFT(tblName,length(tblName)-1),'0'); ");
        // SELECT * matches columns by position, so each slice must have the same column layout as
        // its _0 table. Only rows whose FIELDNAME is neither NULL nor empty are copied, and a row
        // whose key already exists in _0 replaces it.
        createProcedureSql
                .append("SET @sql_str = CONCAT('REPLACE INTO ',tblName_0, ' SELECT * FROM ', tblName ,' WHERE ', FIELDNAME, ' IS NOT NULL AND ',FIELDNAME , \" != ''\"); ");
        createProcedureSql
                .append("END IF; ");
        createProcedureSql
                .append("PREPARE sql_str FROM @sql_str; ");
        createProcedureSql
                .append("EXECUTE sql_str; ");
        createProcedureSql
                .append("DEALLOCATE PREPARE sql_str; ");
        createProcedureSql
                .append("END IF; ");
        createProcedureSql
                .append("END LOOP; ");
        createProcedureSql
                .append("CLOSE tblName_cur; ");
        createProcedureSql
                .append("END\n");
        try {
            if (getOutsideDatabaseEnable()) {
                logger.info("merge outside database");
                // Of the type 301 config rows, sequence 2 holds host and port and sequence 3 holds
                // the encrypted user name and password; other sequences are ignored.
                List<Config> configList = configMapper.getConfigByType(301, 1);
                if (configList == null || configList.isEmpty()) {
                    logger.info("outside database config is null");
                    logger.info("end merge alarm and face");
                    return;
                }
                String ip = null;
                String port = null;
                String userName = null;
                String password = null;
                for (Config config : configList) {
                    switch (config.getConfigSeq()) {
                        case 2:
                            ip = config.getConfigPar1();
                            port = config.getConfigPar2();
                            break;
                        case 3:
                            userName = decryptOutsideDatabasePar(config.getConfigPar1());
                            password = decryptOutsideDatabasePar(config.getConfigPar2());
                            break;
                        default:

                            break;
                    }
                }

                // Fixed schema name externalindependentdb with a connect timeout of 10,000 ms.
                String url = String.format("jdbc:mysql://%s:%s/externalindependentdb?" +
                        "useSSL=false&allowPublicKeyRetrieval=true&serverTimezone=UTC&connectTimeout=10000", ip, port);
                String driver = "org.mariadb.jdbc.Driver";
                Connection conn = null;
                try {
                    Class.forName(driver);
                    conn = DriverManager.getConnection(url, userName, password);
                    Statement statement = conn.createStatement();
                    statement.execute(deleteProcedureSql);
                    statement.execute(createProcedureSql.toString());
                    String alarmMerge = "CALL fun_table_merge_data_job('adm_log_alarm','device_code');";
                    statement.execute(alarmMerge);
                    // On the external database the face tables go by the shorter names
                    // adm_face_detec_rec and adm_face_recog_rec, unlike in the local branch.
                    String detectionMerge = "CALL fun_table_merge_data_job('adm_face_detec_rec','device_code');";
                    statement.execute(detectionMerge);
                    String recognitionMerge = "CALL fun_table_merge_data_job('adm_face_recog_rec','device_code');";
                    statement.execute(recognitionMerge);
                } catch (Exception e) {
                    throw new RuntimeException("merge alarm and face fail", e);
                } finally {
                    // Closing the connection closes its statement too.
                    if (conn != null) {
                        conn.close();
                    }
                }
            } else {
                logger.info("merge localhost database");
                tableUtils.execute(deleteProcedureSql);
                tableUtils.execute(createProcedureSql.toString());
                String alarmMerge = "CALL fun_table_merge_data_job('adm_log_alarm','device_code');";
                tableUtils.execute(alarmMerge);
                String detectionMerge = "CALL fun_table_merge_data_job('adm_face_detection_record','device_code');";
                tableUtils.execute(detectionMerge);
                String recognitionMerge = "CALL fun_table_merge_data_job('adm_face_recognition_record','device_code');";
                tableUtils.execute(recognitionMerge);
            }
        } catch (Exception e) {
            throw new RuntimeException("merge alarm and face fail", e);
        }
        logger.info("end merge alarm and face");
    }

    /**
     * Copies END_STATE, TALK_TIME, RECORD_ID, CALLING_PARTY and CALLED_PARTY from each monthly
     * call table into the device call table of the same month, joining device call CALL_ID to call
     * ID. A month is skipped when its call table has no rows. Any failure is rethrown.
     */
    @Override
    public void megerVtalkRecord() {
        logger.info("start merge vtalk device record");
        String devCallRecordTable = "vtalk_device_call_record";
        String callRecordTable = "vtalk_call_record";
        try {
            ResultSet rs = tableUtils.queryTables(devCallRecordTable);
            // The names are collected before any update runs, so the result set is read in full
            // first.
            List<String> shardedTableNames = new ArrayList<>();
            while (rs.next()) {
                String tableName = rs.getString("TABLE_NAME");
                // Only names ending in an underscore and six digits count as monthly shards; the
                // flat table and _history copies fail this test.
                if (tableName.matches(".*_\\d{6}$")) {
                    shardedTableNames.add(tableName);
                }
            }
            for (String tableName : shardedTableNames) {
                // Keeps the suffix with its underscore, for example _yyyyMM, to build both table
                // names.
                String tableNameEndTime = tableName.substring(tableName.lastIndexOf("_"));
                if (tableUtils.count(callRecordTable + tableNameEndTime) > 0) {
                    String updateSql =
                            "UPDATE " + devCallRecordTable + tableNameEndTime + " a " +
                            "INNER JOIN " + callRecordTable + tableNameEndTime + " b " +
                            "ON a.CALL_ID = b.ID " +
                            "SET a.END_STATE = b.END_STATE," +
                            "a.TALK_TIME = b.TALK_TIME," +
                            "a.RECORD_ID = b.RECORD_ID," +
                            "a.CALLING_PARTY = b.CALLING_PARTY," +
                            "a.CALLED_PARTY = b.CALLED_PARTY;";
                    tableUtils.execute(updateSql);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("merge vtalk device record fail", e);
        }
        logger.info("end merge vtalk device record");
    }

    /**
     * External database use is on only when the first config row of type 301, sequence 1 has
     * configPar1 equal to the string 1. An empty result makes get(0) throw, and merge5To1 wraps
     * and rethrows that.
     */
    public boolean getOutsideDatabaseEnable() {
        List<Config> configList = configMapper.getConfigBySeq(301, 1);
        Config config = configList.get(0);
        return config.getConfigPar1() != null &&
                config.getConfigPar1().equals("1");
    }

    /**
     * Decodes the hex string to bytes, decrypts them with the private key stored under RSA key
     * config type 4, and reads the result as UTF-8. A decryption failure is logged and gives null,
     * which merge5To1 then passes to getConnection as the credential.
     */
    private String decryptOutsideDatabasePar(String par) {
        ConfigRSAKey configByType = configRSAKeyMapper.getConfigByType(4);
        byte[] decryptBytes = EncryptionUtils.parseHexStr2Byte(par);
        String pass = null;
        try {
            pass = new String(RsaUtil.decryptByPrivateKey(decryptBytes, configByType.getPrivateKey()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            logger.error("decryptOutsideDatabasePar error", e);
        }
        return pass;
    }

    /**
     * Scans the column metadata of vtalk_device_call_record for TALK_TIME, ignoring case, and
     * stops at the first match. A metadata error is rethrown, and since upgradeExpress calls this
     * outside any try, it leaves upgradeExpress.
     */
    private Boolean isExistColum() {
        String columnName = "TALK_TIME";
        String tableName = "vtalk_device_call_record";
        Boolean isExistColum = false;
        try {
            ResultSet resultSet = tableUtils.queryColumns(tableName);
            while (resultSet.next()) {
                String name = resultSet.getString("COLUMN_NAME");
                if (name.equalsIgnoreCase(columnName)) {
                    isExistColum = true;
                    break;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("query table colums error", e);
        }
        return isExistColum;
    }
}
