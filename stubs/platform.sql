-- Stand-in for the platform's own database: the tables that the upgrade tool reads and writes,
-- and the platform's two table-sharding procedures. It is not the upgrade tool's code; the real
-- platform ships its own. Load it into an empty database:
--   mariadb -h127.0.0.1 -uroot -e 'CREATE DATABASE platform'
--   mariadb -h127.0.0.1 -uroot platform < stubs/platform.sql

DELIMITER $$

-- Creates <tableName>_<yyyyMMdd>_<slice> LIKE <tableName> for each of `days` days from startDay
-- and each slice 0..sliceNum-1, where it does not exist yet. shardingColumn names the column the
-- platform shards on; the tables are made whole, so it is not used here.
DROP PROCEDURE IF EXISTS fun_create_table_sharding_history$$
CREATE PROCEDURE fun_create_table_sharding_history(IN tableName VARCHAR(64), IN shardingColumn VARCHAR(64),
    IN startDay VARCHAR(8), IN sliceNum INT, IN days INT)
BEGIN
    DECLARE d INT DEFAULT 0;
    DECLARE s INT;
    WHILE d < days DO
        SET s = 0;
        WHILE s < sliceNum DO
            SET @ddl = CONCAT('CREATE TABLE IF NOT EXISTS ', tableName, '_',
                DATE_FORMAT(DATE_ADD(STR_TO_DATE(startDay, '%Y%m%d'), INTERVAL d DAY), '%Y%m%d'), '_', s,
                ' LIKE ', tableName);
            PREPARE stmt FROM @ddl;
            EXECUTE stmt;
            DEALLOCATE PREPARE stmt;
            SET s = s + 1;
        END WHILE;
        SET d = d + 1;
    END WHILE;
END$$

-- Creates <tableName>_<yyyyMM> LIKE <tableName> where it does not exist yet. Every caller passes
-- one slice, so sliceNum adds no suffix.
DROP PROCEDURE IF EXISTS fun_create_sub_month_table_history$$
CREATE PROCEDURE fun_create_sub_month_table_history(IN tableName VARCHAR(64), IN startMonth VARCHAR(6),
    IN sliceNum INT)
BEGIN
    SET @ddl = CONCAT('CREATE TABLE IF NOT EXISTS ', tableName, '_', startMonth, ' LIKE ', tableName);
    PREPARE stmt FROM @ddl;
    EXECUTE stmt;
    DEALLOCATE PREPARE stmt;
END$$

DELIMITER ;

-- == Day-sharded sources and their day-table templates ==
-- (alarms, faces, features, human and non-vehicle records, pictures, GPS, alerts)

-- human and non-vehicle records, pictures, GPS, alerts, features
CREATE TABLE adm_va_human_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(255),
    CHANNEL_SEQ INT,
    CHANNEL_ID VARCHAR(255),
    CHANNEL_NAME VARCHAR(255),
    FACE_IMAGE_URL VARCHAR(255),
    HUMAN_IMAGE_URL VARCHAR(255),
    PICTURE_URL VARCHAR(255),
    GENDER INT,
    COAT INT,
    COAT_COLOR INT,
    TROUSERS INT,
    TROUSERS_COLOR INT,
    HAT INT,
    BAG INT,
    EMOTION INT,
    GLASSES INT,
    BEARD INT,
    MASK INT,
    AGE INT,
    CAPTURE_TIME DATETIME,
    CAPTURE_TIME_UTC BIGINT,
    FACE_IMAGE_TOP VARCHAR(255),
    FACE_IMAGE_LEFT VARCHAR(255),
    FACE_IMAGE_BOTTOM VARCHAR(255),
    FACE_IMAGE_RIGHT VARCHAR(255),
    HUMAN_IMAGE_TOP VARCHAR(255),
    HUMAN_IMAGE_LEFT VARCHAR(255),
    HUMAN_IMAGE_BOTTOM VARCHAR(255),
    HUMAN_IMAGE_RIGHT VARCHAR(255),
    REPORT_HOUR SMALLINT,
    REPORT_WEEK SMALLINT,
    REPORT_DAY SMALLINT
);

CREATE TABLE adm_va_nonvehicle_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    FACE_ID VARCHAR(255),
    DEVICE_CODE VARCHAR(255),
    CHANNEL_SEQ INT,
    CHANNEL_ID VARCHAR(255),
    CAR_IMAGE_URL VARCHAR(255),
    PICTURE_URL VARCHAR(255),
    CAR_TYPE INT,
    CAR_COLOR INT,
    RIDER_NUM INT,
    CAPTURE_TIME DATETIME,
    CAPTURE_TIME_UTC BIGINT,
    CAR_IMAGE_TOP VARCHAR(255),
    CAR_IMAGE_LEFT VARCHAR(255),
    CAR_IMAGE_BOTTOM VARCHAR(255),
    CAR_IMAGE_RIGHT VARCHAR(255),
    CHANNEL_NAME VARCHAR(255),
    REPORT_HOUR SMALLINT,
    REPORT_WEEK SMALLINT,
    REPORT_DAY SMALLINT
);

CREATE TABLE adm_va_nonvehicle_face (
    ID BIGINT NOT NULL PRIMARY KEY,
    FACE_ID VARCHAR(255),
    FACE_ORDER INT,
    FACE_URL VARCHAR(255),
    BODY_URL VARCHAR(255),
    CAPTURE_TIME DATETIME,
    CAPTURE_TIME_UTC BIGINT,
    SEX INT,
    COMPLEXION INT,
    MASK INT,
    GLASS INT,
    MOUTH INT,
    EMOTION INT,
    `CALL` INT,
    CARRIER_BAG INT,
    BAG INT,
    UMBRELLA INT,
    UP_CLOTHES INT,
    DOWN_CLOTHES INT,
    UPPER_BODY_COLOR INT,
    LOWER_BODY_COLOR INT
);

CREATE TABLE c_picrecord (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(255),
    CHANNEL_SEQ INT,
    DEVICE_NAME VARCHAR(255),
    CHANNEL_NAME VARCHAR(255),
    CAR_NUM VARCHAR(255),
    CAR_NUM_TYPE INT,
    CAR_NUM_COLOR INT,
    CAR_SPEED INT,
    CAR_TYPE INT,
    CAR_COLOR INT,
    CAR_LENGTH INT,
    CAR_DIRECT VARCHAR(255),
    CAR_WAY_CODE VARCHAR(255),
    CAP_TIME INT,
    CAP_DATE DATETIME,
    INF_NOTE VARCHAR(255),
    MAX_SPEED INT,
    MIN_SPEED INT,
    CAR_IMG_URL VARCHAR(255),
    CAR_IMG1_URL VARCHAR(255),
    CAR_IMG2_URL VARCHAR(255),
    CAR_IMG3_URL VARCHAR(255),
    CAR_IMG4_URL VARCHAR(255),
    CAR_IMG5_URL VARCHAR(255),
    REC_STAT SMALLINT,
    DEV_CHN_ID VARCHAR(255),
    CAR_IMG_COUNT INT,
    SAVE_FLAG TINYINT(1),
    DC_CLEAN_FLAG TINYINT(1),
    PIC_ID INT,
    CAR_IMG_PLATE_TOP INT,
    CAR_IMG_PLATE_LEFT INT,
    CAR_IMG_PLATE_BOTTOM INT,
    CAR_IMG_PLATE_RIGHT INT,
    CAR_BRAND INT,
    IS_SAFETY_BELT TINYINT(1),
    IS_VISOR TINYINT(1),
    BIND_STAT TINYINT(1),
    CAR_NUM_PIC VARCHAR(255),
    COMBINED_PIC_URL VARCHAR(255),
    VERIFY_MEMO VARCHAR(255),
    CAR_WIDTH INT,
    CAR_HEIGHT INT,
    SERVICE_CODE VARCHAR(255),
    REC_TYPE INT,
    PIC_RECORD_IDX VARCHAR(255),
    CROSSROAD_ID VARCHAR(255),
    CHAN_CODE VARCHAR(255),
    DATA_SOURCE SMALLINT,
    CREATE_TIME DATETIME,
    REC_CODE VARCHAR(255),
    VIDEO_URL VARCHAR(255),
    CAP_DAY DATE,
    CAP_DATE_UTC BIGINT,
    IN_VEHICLE_GROUP INT
);

CREATE TABLE adm_history_gps_info (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(255),
    LONGITUDE DOUBLE,
    LATITUDE DOUBLE,
    ALTITUDE DOUBLE,
    SPEED DOUBLE,
    DIRECTION INT,
    CAP_TIME_UTC BIGINT
);

CREATE TABLE adm_history_gps_info_history LIKE adm_history_gps_info;

CREATE TABLE adm_alert_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(255),
    CHANNEL_ID VARCHAR(255),
    CHANNEL_NAME VARCHAR(255),
    ALERT_TYPE INT,
    ALERT_LEVEL INT,
    ALERT_TIME BIGINT,
    PICTURE_URL VARCHAR(255),
    HANDLE_STATUS INT
);

CREATE TABLE adm_alert_record_process (
    ID BIGINT NOT NULL PRIMARY KEY,
    ALERT_RECORD_ID BIGINT,
    HANDLE_USER VARCHAR(255),
    HANDLE_STATUS INT,
    HANDLE_MESSAGE VARCHAR(255),
    HANDLE_TIME BIGINT
);

CREATE TABLE adm_va_human_feature_history (
    ID BIGINT NOT NULL PRIMARY KEY,
    CHANNEL_ID VARCHAR(255),
    CAPTURE_TIME BIGINT,
    FACE_IMAGE_URL VARCHAR(255),
    HUMAN_IMAGE_URL VARCHAR(255),
    PICTURE_URL VARCHAR(255),
    FEATURE_VECTOR TEXT,
    FEATURE_VERSION VARCHAR(255),
    CODE VARCHAR(255)
);

CREATE TABLE adm_va_vehicle_feature_history (
    ID BIGINT NOT NULL PRIMARY KEY,
    CHANNEL_ID VARCHAR(255),
    CAPTURE_TIME BIGINT,
    PLATE_IMAGE_URL VARCHAR(255),
    VEHICLE_URL VARCHAR(255),
    PICTURE_URL VARCHAR(255),
    FEATURE_VECTOR TEXT,
    FEATURE_VERSION VARCHAR(255),
    CODE VARCHAR(255)
);


-- == Month-sharded sources, live tables and people counting ==
-- (logs, vtalk calls, visitors, POS, MPT files, man stay, people flow, device time zones)


-- == Access and lift records ==
-- (lift records, access records and their history, channel points, recent records, counts)


-- == Whole runs: configuration, RSA keys, parking ==
-- (config, RSA keys, p_car_* live and history tables)
