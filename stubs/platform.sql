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
CREATE TABLE adm_log_oper (
    ID BIGINT NOT NULL PRIMARY KEY,
    USER_ID VARCHAR(64),
    USER_NAME VARCHAR(128),
    CLIENT_IP VARCHAR(64),
    MODULE_NAME VARCHAR(128),
    OPER_TYPE VARCHAR(64),
    OPER_CONTENT VARCHAR(1024),
    OPER_RESULT INT,
    CREATE_TIME DATETIME,
    CREATE_TIME_UTC BIGINT
);

CREATE TABLE adm_log_system (
    ID BIGINT NOT NULL PRIMARY KEY,
    LOG_LEVEL INT,
    LOG_TYPE VARCHAR(64),
    LOG_CONTENT VARCHAR(1024),
    SERVER_IP VARCHAR(64),
    CREATE_TIME DATETIME,
    CREATE_TIME_UTC BIGINT
);

CREATE TABLE vtalk_call_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    CALLING_PARTY VARCHAR(64),
    CALLED_PARTY VARCHAR(64),
    CALL_TIME DATETIME,
    CALL_TIME_UTC BIGINT,
    END_STATE INT,
    TALK_TIME BIGINT,
    PICTURE_PATH VARCHAR(512),
    RECORD_ID VARCHAR(64)
);

CREATE TABLE vtalk_device_call_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    DEVICE_NAME VARCHAR(128),
    CALL_TYPE INT,
    ROOM_ID VARCHAR(64),
    CALL_ID BIGINT,
    CREATE_DATE DATETIME,
    CREATE_DATE_UTC BIGINT,
    END_STATE INT,
    TALK_TIME BIGINT,
    RECORD_ID VARCHAR(64),
    CALLING_PARTY VARCHAR(64),
    CALLED_PARTY VARCHAR(64)
);

CREATE TABLE vtalk_device_call_record_history LIKE vtalk_device_call_record;

CREATE TABLE adm_visitor_history_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    VISITOR_NAME VARCHAR(128),
    VISITOR_PHONE VARCHAR(32),
    ID_NUMBER VARCHAR(64),
    VISIT_REASON VARCHAR(256),
    PERSON_NAME VARCHAR(128),
    STATUS INT,
    VISIT_TIME VARCHAR(32),
    LEAVE_TIME VARCHAR(32),
    CREATE_TIME VARCHAR(32)
);

CREATE TABLE pos_receipt (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    DEVICE_NAME VARCHAR(128),
    UNIT_SEQ INT,
    CHANNEL_SEQ INT,
    CHANNEL_NAME VARCHAR(128),
    POS_TIME DATETIME,
    POS_TIME_UTC BIGINT,
    RECEIPT_CODE VARCHAR(64),
    QUEUE_NUMBER VARCHAR(32),
    RECEIPT_TIME DATETIME,
    RECEIPT_CASHIER VARCHAR(128),
    RECEIPT_INVENTORY VARCHAR(64),
    RECEIPT_QUANTITY DOUBLE,
    RECEIPT_AMOUNT DOUBLE,
    RECEIPT_PAID DOUBLE,
    RECEIPT_CHANGE DOUBLE,
    MEMO VARCHAR(256),
    STAT INT,
    CHANNEL_ID VARCHAR(64),
    DISCOUNT DOUBLE,
    REFUND DOUBLE
);

CREATE TABLE pos_receipt_history LIKE pos_receipt;

CREATE TABLE adm_mpt_file_record (
    ID BIGINT NOT NULL PRIMARY KEY,
    DEVICE_CODE VARCHAR(64),
    CHANNEL_ID VARCHAR(64),
    FILE_NAME VARCHAR(256),
    FILE_PATH VARCHAR(512),
    FILE_SIZE BIGINT,
    FILE_START_TIME BIGINT,
    FILE_END_TIME BIGINT
);


-- == Access and lift records ==
-- (lift records, access records and their history, channel points, recent records, counts)


-- == Whole runs: configuration, RSA keys, parking ==
-- (config, RSA keys, p_car_* live and history tables)
