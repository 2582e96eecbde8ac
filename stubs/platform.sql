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

-- man stay, people flow, device time zones
CREATE TABLE adm_man_stay (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    CHANNEL_SEQ INT,
    CHANNEL_ID VARCHAR(64),
    ENTER_TIME DATETIME,
    EXIT_TIME DATETIME,
    STAY_TIME BIGINT,
    ENTER_TIME_UTC BIGINT,
    DEVICE_AREA_ID VARCHAR(64),
    ENTER_TIME_DEV DATETIME,
    EXIT_TIME_DEV DATETIME
);
CREATE TABLE adm_man_stay_history LIKE adm_man_stay;

CREATE TABLE adm_people_flow_by_hour (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    UNIT_SEQ INT,
    CHANNEL_SEQ INT,
    RECORD_TIME DATETIME,
    ENTERED_SUBTOTAL INT,
    EXITED_SUBTOTAL INT,
    PASSED_SUBTOTAL INT,
    MEMO VARCHAR(255),
    STAT INT,
    PC_FLAG INT,
    PER_HOUR_TEMPERATURE INT,
    PER_HOUR_WEATHER INT,
    WEATHER INT,
    MALE_TOTAL1 INT,
    FEMALE_TOTAL1 INT,
    MALE_TOTAL2 INT,
    FEMALE_TOTAL2 INT,
    MALE_TOTAL3 INT,
    FEMALE_TOTAL3 INT,
    MALE_TOTAL4 INT,
    FEMALE_TOTAL4 INT,
    MALE_TOTAL5 INT,
    FEMALE_TOTAL5 INT,
    MALE_TOTAL6 INT,
    FEMALE_TOTAL6 INT,
    MALE_TOTAL7 INT,
    FEMALE_TOTAL7 INT,
    MALE_TOTAL_OTHER INT,
    FEMALE_TOTAL_OTHER INT,
    SMILE_TOTAL INT,
    ANGER_TOTAL INT,
    SADNESS_TOTAL INT,
    HATE_TOTAL INT,
    FEAR_TOTAL INT,
    SURPRISE_TOTAL INT,
    NORMAL_TOTAL INT,
    LAUGH_TOTAL INT,
    HAPPY_TOTAL INT,
    PUZZLED_TOTAL INT,
    SCREAM_TOTAL INT,
    DEVICE_RULE_CODE VARCHAR(64),
    RECORD_TIME_UTC BIGINT,
    CREATE_TIME BIGINT
);

CREATE TABLE adm_people_flow_by_hour_dev (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    UNIT_SEQ INT,
    CHANNEL_SEQ INT,
    DEVICE_RULE_CODE VARCHAR(64),
    ENTERED_SUBTOTAL INT,
    EXITED_SUBTOTAL INT,
    PASSED_SUBTOTAL INT,
    CREATE_TIME_UTC BIGINT,
    RECORD_TIME DATETIME,
    RECORD_TIME_UTC BIGINT
);

CREATE TABLE adm_people_flow_by_day (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    RECORD_TIME DATETIME,
    RECORD_TIME_UTC BIGINT,
    DEVICE_CODE VARCHAR(64),
    UNIT_SEQ INT,
    CHANNEL_SEQ INT,
    CHANNEL_ID VARCHAR(64),
    DEVICE_RULE_CODE VARCHAR(64),
    ENTERED_SUBTOTAL INT,
    EXITED_SUBTOTAL INT,
    PASSED_SUBTOTAL INT,
    STAT INT
);

CREATE TABLE adm_people_flow_by_day_dev (
    DEVICE_CODE VARCHAR(64),
    UNIT_SEQ INT,
    CHANNEL_SEQ INT,
    DEVICE_RULE_CODE VARCHAR(64),
    RECORD_TIME DATETIME,
    ENTERED_SUBTOTAL INT,
    EXITED_SUBTOTAL INT,
    PASSED_SUBTOTAL INT,
    RECORD_TIME_UTC BIGINT
);

CREATE TABLE device_timezone (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    TIMEZONE_ID BIGINT,
    TIMEZONE_NAME VARCHAR(128),
    TIMEZONE_OFFSET VARCHAR(16),
    ENABLE_DST INT,
    DST_TYPE INT,
    DST_BEGIN_DATE VARCHAR(16),
    DST_BEGIN_TIME VARCHAR(16),
    DST_END_DATE VARCHAR(16),
    DST_END_TIME VARCHAR(16),
    SYNC_STATUS INT,
    TIMEZONE_DESC VARCHAR(128)
);


-- == Access and lift records ==
-- (lift records, access records and their history, channel points, recent records, counts)


-- == Whole runs: configuration, RSA keys, parking ==
-- (config, RSA keys, p_car_* live and history tables)
