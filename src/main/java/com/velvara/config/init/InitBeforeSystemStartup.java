/*
 * Runs a one-shot upgrade at startup and then ends the process. It reads the edition letter from
 * pfv.txt, records progress under the keys upgrade and merge through FileUtil.writeFileContent,
 * and runs the matching UpgradeService steps. It then writes success or failure and calls exit. A
 * fresh instance serves each run, while ISERROR is static and shared.
 */
package com.velvara.config.init;

import com.velvara.upgrade.service.UpgradeService;
import com.velvara.upgrade.util.FilePathUtils;
import com.velvara.upgrade.util.FileUtil;
import com.velvara.upgrade.util.PropertyUtil;
import com.velvara.upgrade.util.SpringContextUtils;
import com.velvara.upgrade.util.StringUtil;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 程序启动初始化
 */
public class InitBeforeSystemStartup {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Set only when the edition letter is unknown. It is checked after the try block, so that case
     * ends as a failure and still reaches the final write.
     */
    public static Boolean ISERROR = false;

    /**
     * These are status codes written as file content; failure is "2" and running is "3".
     */
    public static final String RESULT_UNRUNING = "0";
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_RUNING = "3";
    public static final String RESULT_FAIL = "2";

    public static final String UPGRADE = "upgrade";
    public static final String MERGE = "merge";


    public static InitBeforeSystemStartup getInstance() {
        return new InitBeforeSystemStartup();
    }

    public void start() {
        logger.info("upgrade start!");
        // When OPERATING_MODE is "1" the method returns early, so no status is written and the
        // process keeps running.
        String operatingMode = System.getenv("OPERATING_MODE");
        if ("1".equals(operatingMode)) {
            logger.info("operatingMode is manual!");
            return;
        }
        try {
            File pfvFile = new File(System.getenv("UPGRADE_PATH") + File.separator + "pfv.txt");
            Properties properties = PropertyUtil.read(pfvFile);
            String version = (String) properties.get("version");
            logger.info("version is " + version);
            if (StringUtil.isBlank(version)) {
                logger.info("version is error");
                FileUtil.writeFileContent(UPGRADE, RESULT_FAIL);
                exit();
                return;
            }

            File upgradeFile = new File(FilePathUtils.getInstallPath() + File.separator + "upgrade.ini");
            Properties upgradeProperties = PropertyUtil.read(upgradeFile);
            // A previous status of "1" lets the pro path skip upgrade() and go straight to the
            // merges.
            String upgradeStatus = (String) upgradeProperties.get(UPGRADE);
            logger.info("upgradeStatus is " + upgradeStatus);
            // The run is marked as running before any work starts, so a run killed midway leaves
            // "3" recorded.
            FileUtil.writeFileContent(UPGRADE, RESULT_RUNING);
            //专业版升级
            if ("p".equals(version)) {
                logger.info("pro start upgrade");
                UpgradeService bean = SpringContextUtils.getBean(UpgradeService.class);

                if (!RESULT_SUCCESS.equals(upgradeStatus)) {

                    bean.upgrade();

                }

                // Both merges run on every pro pass, whatever upgradeStatus was.
                bean.merge5To1();
                bean.megerVtalkRecord();

                FileUtil.writeFileContent(MERGE, RESULT_SUCCESS);
                logger.info("pro end upgrade");
            } else if ("e".equals(version)) {
                logger.info("express start upgrade");
                UpgradeService bean = SpringContextUtils.getBean(UpgradeService.class);

                // The express path writes no merge status.
                bean.upgradeExpress();

                logger.info("express end upgrade");
            } else {
                logger.info("version is error");
                ISERROR = true;
            }
        } catch (Exception e) {
            logger.info("upgrade is error", e);
            FileUtil.writeFileContent(UPGRADE, RESULT_FAIL);
            FileUtil.writeFileContent(MERGE, RESULT_FAIL);
            exit();
            return;
        }

        if (ISERROR) {
            FileUtil.writeFileContent(UPGRADE, RESULT_FAIL);
        } else {
            FileUtil.writeFileContent(UPGRADE, RESULT_SUCCESS);
        }
        exit();
    }

    public void exit() {
        // Waits two seconds before System.exit(0). The exit code is 0 on every path, so the
        // outcome must be read from the written status, not from the code.
        logger.info("upgrade end!");
        try {
            TimeUnit.MILLISECONDS.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

}
