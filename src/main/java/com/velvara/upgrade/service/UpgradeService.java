/*
 * Declares the upgrade and migration entry points, all taking no arguments except
 * moveAccessRecord's flag. Every method returns nothing, so callers learn of progress or failure
 * only through side effects or unchecked exceptions.
 */
package com.velvara.upgrade.service;

public interface UpgradeService {

    void upgrade();

    void upgradeExpress();

    void upgradeAlarm();

    void upgradeAlarm7();

    void upgradeFaceDetection();

    void upgradeFaceDetection7();

    void upgradeFaceRecognition();

    void upgradeFaceRecognition7();

    void upgradeHumanRecord();

    void upgradeNonVehicleRecord();

    void upgradeNonVehicleFace();

    void upgradePicRecord();

    void upgradePeopleCount();

    void upgradeAreaPeopleCountTimeFormats();

    /**
     * 迁移
     */
    void moveLiftRecord();

    void moveAccessRecord(boolean moveSplitTable);

    void moveLogRecord();

    void moveVtalkRecord();

    void moveVisitorHistoryRecord();

    void movePosRecord();

    void moveMptRecord();

    void moveGpsRecord();

    void moveManStayRecord();

    //客流
    void movePeopleflowRecord();

    void moveAlertRecord();

    void moveAlertRecordProcess();

    void moveHumanFeature();

    void moveVehicleFeature();

    void merge5To1();

    void megerVtalkRecord();

}
