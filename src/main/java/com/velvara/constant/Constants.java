/*
 * Static values shared across the program: event level codes, event type numbers, an event map and
 * a settings path chosen per OS.
 */
package com.velvara.constant;

import com.velvara.upgrade.enums.OSCategory;
import com.velvara.upgrade.util.FilePathUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Constants {
    //门禁记录之类型
    public static final Map<Integer, String> ACCESS_EVENT_LEVEL = new HashMap<>(100);
    public final static String EVENT_LEVEL_NORMAL = "1";
    public final static String EVENT_LEVEL_ABNORMAL = "2";
    public final static String EVENT_LEVEL_ALARM = "3";
    public static Integer AC_EVENTTYPE_UNIT_NORMAL = 5;
    public static Integer AC_EVENTTYPE_UNIT_ABNORMAL = 15;
    public static Integer AC_EVENTTYPE_UNIT_ALARM = 16;
    public static Integer AC_EVENTTYPE_UNIT_DEVICE_ALARM = 25;
    /**
     * Resolved once at class load: Linux uses a fixed path under /opt, and other systems use
     * settings.ini in the server path.
     */
    public static final String AES_GDPR_CONFIG_PATH = OSCategory.LINUX == OSCategory.currentOS() ? "/opt/.settings.ini" : FilePathUtils.getServerPath() + File.separator + "settings.ini";
}
