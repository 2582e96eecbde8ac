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
CREATE TABLE adm_log_alarm (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    DEVICE_NAME VARCHAR(128),
    CHANNEL_ID VARCHAR(64),
    CHANNEL_NAME VARCHAR(128),
    ALARM_TYPE INT,
    ALARM_GRADE INT,
    ALARM_PICTURE VARCHAR(512),
    ALARM_DATE BIGINT
);

CREATE TABLE adm_log_alarm_history LIKE adm_log_alarm;

CREATE TABLE adm_face_detection_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    CHANNEL_ID VARCHAR(64),
    CHANNEL_NAME VARCHAR(128),
    FACE_IMAGE_URL VARCHAR(512),
    PICTURE_URL VARCHAR(512),
    GENDER INT,
    AGE INT,
    BEGIN_TIME BIGINT
);

CREATE TABLE adm_face_detection LIKE adm_face_detection_record;

CREATE TABLE adm_face_recognition_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    CHANNEL_ID VARCHAR(64),
    CHANNEL_NAME VARCHAR(128),
    FACE_IMAGE_URL VARCHAR(512),
    CANDIDATE_IMAGE_URL VARCHAR(512),
    PERSON_ID VARCHAR(64),
    PERSON_NAME VARCHAR(128),
    SIMILARITY INT,
    BEGIN_TIME BIGINT
);

CREATE TABLE adm_face_recognition LIKE adm_face_recognition_record;

CREATE TABLE adm_face_feature_history (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    CHANNEL_ID VARCHAR(64),
    FACE_IMAGE_URL VARCHAR(512),
    FEATURE_VECTOR TEXT,
    FEATURE_VERSION VARCHAR(32),
    CAPTURE_TIME BIGINT
);


-- == Month-sharded sources, live tables and people counting ==
-- (logs, vtalk calls, visitors, POS, MPT files, man stay, people flow, device time zones)


-- == Access and lift records ==
-- (lift records, access records and their history, channel points, recent records, counts)


-- == Whole runs: configuration, RSA keys, parking ==
-- (config, RSA keys, p_car_* live and history tables)
