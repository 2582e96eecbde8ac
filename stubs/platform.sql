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


-- == Month-sharded sources, live tables and people counting ==
-- (logs, vtalk calls, visitors, POS, MPT files, man stay, people flow, device time zones)


-- == Access and lift records ==
-- (lift records, access records and their history, channel points, recent records, counts)

CREATE TABLE adm_lift_record_log (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ORG_CODE VARCHAR(64),
    DEVICE_CODE VARCHAR(64),
    DEVICE_NAME VARCHAR(128),
    CHANNEL_ID VARCHAR(64),
    CHANNEL_NAME VARCHAR(128),
    PERSON_ID VARCHAR(64),
    FIRST_NAME VARCHAR(128),
    CARD_NUMBER VARCHAR(64),
    EVENT_TYPE INT,
    SWIPE_TIME_UTC BIGINT
);

CREATE TABLE ac_door_access_record (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ORG_CODE VARCHAR(64),
    DEVICE_CODE VARCHAR(64),
    DEVICE_NAME VARCHAR(128),
    CHANNEL_ID VARCHAR(64),
    CHANNEL_NAME VARCHAR(128),
    AREA_CODE VARCHAR(64),
    AREA_NAME VARCHAR(128),
    POINT_ID VARCHAR(64),
    POINT_NAME VARCHAR(128),
    POINT_TYPE INT,
    BOUNDARY_ENABLE INT,
    EVENT_TYPE INT,
    EVENT_LEVEL VARCHAR(8),
    PERSON_ID VARCHAR(64),
    FIRST_NAME VARCHAR(128),
    CARD_NUMBER VARCHAR(64),
    IN_OR_OUT INT,
    SWIPE_TIME_UTC BIGINT
);

CREATE TABLE ac_door_access_record_history LIKE ac_door_access_record;

CREATE TABLE area_channel_info (
    CHANNEL_ID VARCHAR(64) NOT NULL PRIMARY KEY,
    AREA_CODE VARCHAR(64),
    AREA_NAME VARCHAR(128),
    POINT_ID BIGINT,
    POINT_NAME VARCHAR(128),
    POINT_TYPE INT,
    BOUNDARY_ENABLE INT
);

CREATE TABLE boundary_point_person_recent_record (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    POINT_ID VARCHAR(64),
    PERSON_ID VARCHAR(64),
    FIRST_NAME VARCHAR(128),
    IN_OR_OUT INT,
    SWIPE_TIME_UTC BIGINT,
    TYPE INT
);

CREATE TABLE access_record_count (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    RECORD_DATE VARCHAR(8),
    CHANNEL_ID VARCHAR(64),
    AREA_CODE VARCHAR(64),
    NORMAL_COUNT INT,
    ABNORMAL_COUNT INT,
    ALARM_COUNT INT
);


-- == Whole runs: configuration, RSA keys, parking ==
-- (config, RSA keys, p_car_* live and history tables)
