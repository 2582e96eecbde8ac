/*
 * Enumerates access-control push event codes, each with a memo text and a unit that places it in a
 * category. When the class is first initialized, Java builds the constants, then the static
 * collections, then runs the static block. That block compares each unit with
 * Constants.AC_EVENTTYPE_UNIT_* to sort the code into one of four collections, and writes the
 * code's level into the shared Constants.ACCESS_EVENT_LEVEL map. Those map entries are added only
 * when this enum is first loaded, so any code reading that map depends on this class having been
 * initialized first.
 */
package com.velvara.upgrade.enums;

import com.velvara.constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum AccessControlAlarmPushType {

    /** 【正常门禁】合法密码开门 */
    ALARM_VALID_PASSWORD_OPENDOOR(0x2A, "合法密码开门", 5),
    /** 【正常门禁】合法指纹开门 */
    ALARM_VALID_FINGERPRINT_OPENDOOR(0x2D, "合法指纹开门", 5),
    /** 【正常门禁】平台远程开门 */
    ALARM_REMOTE_METHOD_OPENDOOR(0x30, "平台远程开门", 5),
    /** 【正常门禁】室内机远程开门 */
    ALARM_REMOTE_METHOD_OPENDOOR_VTH(900000, "室内机远程开门", 5),
    /** 【正常门禁】管理机远程开门 */
    ALARM_REMOTE_METHOD_OPENDOOR_VTS(900001, "管理机远程开门", 5),
    /** 【正常门禁】按钮开门 */
    ALARM_BUTTON_METHOD_OPENDOOR(0x31, "按钮开门", 5),
    /** 【正常门禁】合法刷卡 */
    ALARM_TYPE_VALID_CARD_READ(0x33, "合法刷卡", 5),
    /** 【正常门禁】正常关门 */
    ALARM_TYPE_DOOR_NORMAL_CLOSED(0x38, "正常关门", 5),
    /** 【正常门禁】正常开门 */
    ALARM_TYPE_DOOR_OPEN(0x39, "正常开门", 5),
    /** 【正常门禁】刷卡+密码开门 */
    ALARM_CARD_PASSWORD_OPENDOOR(0x3343, "卡+密码开门", 5),
    /** 【正常门禁】刷卡+指纹开门 */
    ALARM_CARD_FINGERPRINT_OPENDOOR(0x3344, "卡+指纹开门", 5),
    /** 【正常门禁】远程验证 */
    ALARM_REMOTE_CHECK_OPENDOOR(0x3345, "远程验证", 5),
    /** 【正常门禁】合法人脸开门 */
    ALARM_FACE_OPENDOOR(0x927C5, "合法人脸开门", 5),
    /** 【正常门禁】卡+人脸开门 */
    ALARM_CARD_FACE_OPENDOOR(0x927CD, "卡+人脸开门", 5),
    /** 【正常门禁】指纹+密码开门 */
    ALARM_FINGERPRINT_PASSWORD_OPENDOOR(0xAAE60, "指纹+密码开门", 5),
    /** 【正常门禁】指纹+人脸开门 */
    ALARM_FINGERPRINT_FACE_OPENDOOR(0xAAE61, "指纹+人脸开门", 5),
    /** 【正常门禁】人脸+密码开门 */
    ALARM_FACE_PASSWORD_OPENDOOR(0xAAE62, "人脸+密码开门", 5),
    /** 【正常门禁】卡+指纹+密码开门 */
    ALARM_CARD_FINGER_PWD_OPENDOOR(0xAAE63, "卡+指纹+密码开门", 5),
    /** 【正常门禁】卡+指纹+人脸开门 */
    ALARM_CARD_FINGER_FACE_OPENDOOR(0xAAE64, "卡+指纹+人脸开门", 5),
    /** 【正常门禁】指纹+人脸+密码开门 */
    ALARM_FINGER_FACE_PWD_OPENDOOR(0xAAE65, "指纹+人脸+密码开门", 5),
    /** 【正常门禁】卡+人脸+密码开门 */
    ALARM_CARD_FACE_PWD_OPENDOOR(0xAAE66, "卡+人脸+密码开门", 5),
    /** 【正常门禁】卡+指纹+人脸+密码开门 */
    ALARM_CARD_FINGER_FACE_PWD_OPENDOOR(0xAAE67, "卡+指纹+人脸+密码开门", 5),
    /** 【正常门禁】巡逻用户 */
    ALARM_PATROL_CARD(0x3335, "巡逻用户", 5),
    /** 【正常门禁】组合开门需要继续验证 */
    ALARM_GROUP_OPEN_WAIT_CHECK(0x3341, "组合开门需要继续验证", 5),
    /** 【正常门禁】多人组合开门验证通过 */
    ALARM_GROUP_OPEN_SUCCESS(0x3346, "多人组合开门验证通过", 5),

    /** 【异常门禁】陌生人（密码） */
    ALARM_INVALID_PASSWORD_OPENDOOR(0x2B, "陌生人（密码）", 15),
    /** 【异常门禁】陌生人（指纹） */
    ALARM_INVALID_FINGERPRINT_OPENDOOR(0x2E, "陌生人（指纹）", 15),
    /** 【异常门禁】陌生人（卡） */
    ALARM_TYPE_INVALID_CARD_READ(0x34, "陌生人（卡）", 15),
    /** 【异常门禁】异常开门 */
    ALARM_TYPE_DOOR_BREAK(0x36, "异常开门", 15),
    /** 【异常门禁】异常关门 */
    ALARM_TYPE_DOOR_ABNORMAL_CLOSED(0x37, "异常关门", 15),
    /** 【异常门禁】陌生人（人脸） */
    ALARM_INVALID_FACE_OPENDOOR(0x3E, "陌生人（人脸）", 15),
    /** 【异常门禁】有效期错误 */
    ALARM_VALID_DATE_WRONG(0x3330, "有效期错误", 15),
    /** 【异常门禁】时间段错误 */
    ALARM_TIME_PERIOD_WRONG(0x3337, "时间段错误", 15),
    /** 【异常门禁】假期内开门时间错误 */
    ALARM_HOLIDAY_TIME_PERIOD_WRONG(0x3338, "假期内开门时间错误", 15),
    /** 【异常门禁】门常闭开门 */
    ALARM_ALWAYS_CLOSE_OPENDOOR(0x3333, "门常闭开门", 15),
    /** 【异常门禁】无权限（卡/密码/指纹） */
    ALARM_DOOR_UNAUTHORIZE(0x332C, "无权限（卡/密码/指纹）", 15),
    /** 【异常门禁】卡挂失或注销 */
    ALARM_CARD_LOST_FROZEN(0x332D, "卡挂失或注销", 15),
    /** 【异常门禁】卡正确，密码错误 */
    ALARM_CARD_RIGHT_PWD_WRONG(0x333A, "卡正确，密码错误", 15),
    /** 【异常门禁】卡正确，密码超时 */
    ALARM_CARD_RIGHT_PWD_TIMEOUT(0x333B, "卡正确，密码超时", 15),
    /** 【异常门禁】卡正确，指纹错误 */
    ALARM_CARD_RIGHT_FINGER_WRONG(0x333C, "卡正确，指纹错误", 15),
    /** 【异常门禁】卡正确，指纹超时 */
    ALARM_CARD_RIGHT_FINGER_TIMEOUT(0x333D, "卡正确，指纹超时", 15),
    /** 【异常门禁】指纹正确，密码错误 */
    ALARM_FINGER_RIGHT_PWD_WRONG(0x333E, "指纹正确，密码错误", 15),
    /** 【异常门禁】指纹正确，密码超时 */
    ALARM_FINGER_RIGHT_PWD_TIMEOUT(0x333F, "指纹正确，密码超时", 15),
    /** 【异常门禁】非首卡（每天的首卡） */
    ALARM_NOT_FIRST_CARD(0x3339, "非首卡（每天的首卡）", 15),
    /** 【异常门禁】开门模式错误 */
    ALARM_OPENDOOR_TYPE_WRONG(0x332F, "开门模式错误", 15),
    /** 【异常门禁】多门互锁（最多可以开一扇门） */
    ALARM_INTERDOOR_LOCK(0x3334, "多门互锁（最多可以开一扇门）", 15),
    /** 【异常门禁】多人组合开门顺序错误 */
    ALARM_GROUP_OPENORDER_WRONG(0x3340, "多人组合开门顺序错误", 15),
    /** 【异常门禁】胁迫报警未打开 */
    ALARM_DURESS_ALARM_NOT_OPEN(0x3332, "胁迫报警未打开", 15),
    /** 【异常门禁】验证通过，控制台未授权 */
    ALARM_CHECK_OK_NOT_AUTHORIZED( 0x3342, "验证通过，控制台未授权", 15),
    /** 【异常门禁】多人开门用户不在组内 */
    ALARM_GROUP_OPEN_NOT_IN_GROUP(0x3347, "多人开门用户不在组内", 15),
    /** 【异常门禁】单用户组合开门顺序错误 */
    ALARM_SINGLE_SEQUENCE_INCORRECT(0x3349, "单用户组合开门顺序错误", 15),
    /** 【异常门禁】设备处于锁定状态 */
    ALARM_DEVICE_LOCKED(0x3350, "设备处于锁定状态", 15),
    /** 【异常门禁】设备处于免打扰状态 */
    ALARM_DEVICE_NO_DISTURB(0x3351, "设备处于免打扰状态", 15),
    /** 【异常门禁】设备处于非用户模式状态 */
    ALARM_DEVICE_NON_USER_MODE_STATE(0x3352, "设备处于非用户模式状态", 15),
    /** 【异常门禁】UserID正确密码超时 */
    ALARM_USERID_RIGHT_PASSWORD_TIMEOUT(0x3353, "UserID正确密码超时", 15),
    /** 【异常门禁】重复进入 */
    ALARM_REPEAT_ENTER(0x3354, "重复进入", 15),
    /** 【异常门禁】个性密码错误 */
    ALARM_SELFDOM_PASSWORD_ERROR(0x3355, "个性密码错误", 15),
    /** 【异常门禁】多人开门用户重复 */
    ALARM_MULTIPLE_COMBINATION_DOOR_USER_REPEAT(0x3356, "多人开门用户重复", 15),
    /** 【异常门禁】人员权限冻结 */
    ALARM_USER_FROZEN(0x3357, "人员权限冻结", 15),
    /** 【异常门禁】访客次数已满 */
    ALARM_VISITOR_FULL(0x3358, "访客次数已满", 15),
    /** 【异常门禁】组合开门密码输入错误次数超限制 */
    ALARM_COMBINATION_DOOR_PASSWORD_EXCEEDING_LIMIT(0x3359, "组合开门密码输入错误次数超限制", 15),
    /** 【异常门禁】卡正确，人脸超时 */
    ALARM_CARD_RIGHT_FACE_TIMEOUT(0x927CB, "卡正确，人脸超时", 15),
    /** 【异常门禁】卡正确，人脸错误 */
    ALARM_CARD_RIGHT_FACE_WRONG(0x927CC, "卡正确，人脸错误", 15),

    /** 胁迫报警 */
    ALARM_DURESS_ALARM(0x29, "胁迫报警", 16),
    /** 门未关超时报警 */
    ALARM_TIMEOUT_ALARM(0x48, "门未关超时报警", 16),
    /** 闯入报警 */
    ALARM_BREAKIN_ALARM(0x3336, "闯入报警", 16),
    /**
     * These four carry unit 16, like the documented alarm entries around them, so the static block
     * puts them in the same collection and gives them the same level.
     */
    ALARM_RETENTION(0xAB25D, "滞留报警", 16),
    ALARM_CROSSING(0xAB25E, "翻越报警", 16),
    ALARM_TRAILING(0xAB25F, "尾随报警", 16),
    ALARM_REVERSEINTO(0xAB260, "反向闯入报警", 16),
    /** 黑名单报警 */
    ALARM_DOOR_BLOCK_USER(0x599, "黑名单报警", 16),
    /** 非法卡超次报警 */
    ALARM_DOOR_MALICIOUT(0x5A6, "非法卡超次报警", 16),
    /**
     * Also unit 16; a code lands in allPushAlarmTypes whatever its unit, but whether it gets a
     * level depends on its unit matching one of the Constants values.
     */
    ALARM_DOOR_PASSWORDOUT(0xAB631, "非法密码超次报警", 16),
    /** 防反潜报警 */
    ALARM_ANTI_PASSBACK(0x3331, "防反潜报警", 16),
    /** 读卡器防拆报警 */
    ALARM_CARDREADER_DISMANTLE(0x927C3, "读卡器防拆报警", 16),
    /** 消防报警 */
    ALARM_SENSE_FIRE_CONTROL(0x10EB, "消防报警", 16),
    /** 全局互锁异常报警 */
    ALARM_GLOBAL_LOCK_EXCEPTION(0x334A, "全局互锁异常报警", 16),

    /** 设备防拆报警 */
    ALARM_DOORDEVICE_DISMANTLE(0x927C4, "设备防拆报警", 25),

    /** 上班签入 */
    NORMAL_SIGNIN(0x3390, "上班签入", 16),
    /** 上班签出 */
    NORMAL_SIGNOUT(0x3391, "上班签出", 16),
    /** 加班签入 */
    WORK_OVER_SIGNIN(0x3392, "加班签入", 16),
    /** 加班签出 */
    WORK_OVER_SIGNOUT(0x3393, "加班签出", 16),
    /** 外出 */
    BREAK_OUT(0x3394, "外出", 16),
    /** 外出归来 */
    BREAK_IN(0x3395, "外出归来", 16),

    /** 【正常门禁】个性化密码开门 */
    PERSONALIZED_PASSWORD(0x33F4, "个性化密码开门", 5);

    /**门禁推送报警的报警类型 */
    private Integer type;
    /**报警备注*/
    private String memo;
    /**报警分类，与Constants中的AC_EVENTTYPE_UNIT_*比较*/
    private Integer unit;

    /**
     * Returned as a boxed Integer, so compare it with equals, as the static block does, and not
     * with ==; codes such as 0xAAE60 lie far outside the small-value Integer cache, so equal codes
     * may be distinct objects.
     */
    public Integer getType() {
        return this.type;
    }

    public String getMemo() {
        return this.memo;
    }

    /**
     * The units used here are 5, 15, 16 and 25. Only ALARM_DOORDEVICE_DISMANTLE uses 25, and the
     * attendance codes such as NORMAL_SIGNIN share 16 with the alarm entries, so the static block
     * files them together.
     */
    public Integer getUnit() {
        return this.unit;
    }

    /**
     * Java rejects references from an enum constructor to the static collections below, which are
     * still unassigned while the constants are being built; classification therefore waits for the
     * static block.
     */
    AccessControlAlarmPushType(Integer type ,String memo, Integer unit) {
        this.type = type;
        this.memo =memo;
        this.unit = unit;
    }

    /**对应事件库：正常列表*/
    public static List<Integer> normalTypes = new ArrayList<>();
    /**对应事件库：非法列表*/
    public static List<Integer> abnormalTypes = new ArrayList<>();
    /**对应事件库：报警列表*/
    public static Set<Integer> alarmTypes = new HashSet<>();
    /**对应事件库：设备报警*/
    public static List<Integer> deviceAlarmTypes = new ArrayList<>();
    /**所有推送报警事件类型*/
    public static Set<Integer> allPushAlarmTypes = new HashSet<>();

    /**区域人员进出对应的推送类型*/
    public static List<Integer> areaPersonInOutTypes = new ArrayList<>(Arrays.asList(
            ALARM_VALID_PASSWORD_OPENDOOR.type,
            ALARM_VALID_FINGERPRINT_OPENDOOR.type,
            ALARM_FACE_OPENDOOR.type,
            ALARM_TYPE_VALID_CARD_READ.type,
            ALARM_REMOTE_METHOD_OPENDOOR.type,
            ALARM_REMOTE_METHOD_OPENDOOR_VTH.type,
            ALARM_REMOTE_METHOD_OPENDOOR_VTS.type,
            ALARM_BUTTON_METHOD_OPENDOOR.type,
            ALARM_CARD_PASSWORD_OPENDOOR.type,
            ALARM_CARD_FINGERPRINT_OPENDOOR.type,
            ALARM_CARD_FACE_OPENDOOR.type,
            ALARM_FINGERPRINT_PASSWORD_OPENDOOR.type,
            ALARM_FINGERPRINT_FACE_OPENDOOR.type,
            ALARM_FACE_PASSWORD_OPENDOOR.type,
            ALARM_CARD_FINGER_PWD_OPENDOOR.type,
            ALARM_CARD_FINGER_FACE_OPENDOOR.type,
            ALARM_FINGER_FACE_PWD_OPENDOOR.type,
            ALARM_CARD_FACE_PWD_OPENDOOR.type,
            ALARM_CARD_FINGER_FACE_PWD_OPENDOOR.type,
            ALARM_GROUP_OPEN_SUCCESS.type));

    /**考勤状态对应的推送类型*/
    public static Map<Integer, Integer> attendanceTypes = new HashMap<>();

    static {
        // Static initializers run in textual order, so this block runs only after every constant
        // and every collection declared above already exists; the add calls below rely on that.
        AccessControlAlarmPushType[] types = AccessControlAlarmPushType.values();

        // Each constant goes into at most one of the four collections, chosen by the first unit
        // test that matches. deviceAlarmTypes and alarmTypes both get EVENT_LEVEL_ALARM, so the
        // level alone cannot tell them apart. areaPersonInOutTypes is never touched here: it is a
        // fixed, hand-listed set of 20 codes, so a new type must be added to it by hand. Because
        // it is wrapped in an ArrayList, it can still be resized.
        for(AccessControlAlarmPushType type : types) {
            // equals is called on the Constants value, so units are compared by value rather than
            // by object identity.
            if (Constants.AC_EVENTTYPE_UNIT_NORMAL.equals(type.getUnit())) {
                normalTypes.add(type.getType());
                // A later put overwrites an earlier one, so if two constants shared a type code,
                // the one declared last would decide its level.
                Constants.ACCESS_EVENT_LEVEL.put(type.getType(), Constants.EVENT_LEVEL_NORMAL);
            } else if (Constants.AC_EVENTTYPE_UNIT_ABNORMAL.equals(type.getUnit())) {
                abnormalTypes.add(type.getType());
                Constants.ACCESS_EVENT_LEVEL.put(type.getType(), Constants.EVENT_LEVEL_ABNORMAL);
            } else if (Constants.AC_EVENTTYPE_UNIT_ALARM.equals(type.getUnit())) {
                alarmTypes.add(type.getType());
                Constants.ACCESS_EVENT_LEVEL.put(type.getType(), Constants.EVENT_LEVEL_ALARM);
            } else if (Constants.AC_EVENTTYPE_UNIT_DEVICE_ALARM.equals(type.getUnit())) {
                deviceAlarmTypes.add(type.getType());
                Constants.ACCESS_EVENT_LEVEL.put(type.getType(), Constants.EVENT_LEVEL_ALARM);
            }
            // Added for every constant whatever its unit, so a code whose unit matches none of the
            // four Constants values still appears here but gets no level entry.
            allPushAlarmTypes.add(type.getType());
        }
        // Keys are the attendance state numbers 1 to 6, and values are push codes. For example,
        // state 2 gives BREAK_OUT's 0x3394 and state 4 gives NORMAL_SIGNOUT's 0x3391; any other
        // state number returns null from get.
        attendanceTypes.put(1 , NORMAL_SIGNIN.getType());
        attendanceTypes.put(2 , BREAK_OUT.getType());
        attendanceTypes.put(3 , BREAK_IN.getType());
        attendanceTypes.put(4 , NORMAL_SIGNOUT.getType());
        attendanceTypes.put(5 , WORK_OVER_SIGNIN.getType());
        attendanceTypes.put(6 , WORK_OVER_SIGNOUT.getType());

        // These five codes have no enum constant, so they receive a level directly and appear in
        // none of the type collections or in allPushAlarmTypes. Because these puts come after the
        // loop, they would replace a loop entry with the same key.
        Integer VTM_OFFLINE_ALARM=1003;
        Integer VTO_AUTHENTICATION=1394;
        Integer PLATFORM_AUTHENTICATION=1395;
        Integer LIFT_CONTROLLER_AUTHENTICATION=1396;
        Integer ACCESS_AUTHENTICATION=13128;


        // Only VTM_OFFLINE_ALARM is ranked as an alarm; the other four get the normal level.
        Constants.ACCESS_EVENT_LEVEL.put(VTM_OFFLINE_ALARM, Constants.EVENT_LEVEL_ALARM);
        Constants.ACCESS_EVENT_LEVEL.put(VTO_AUTHENTICATION, Constants.EVENT_LEVEL_NORMAL);
        Constants.ACCESS_EVENT_LEVEL.put(PLATFORM_AUTHENTICATION, Constants.EVENT_LEVEL_NORMAL);
        Constants.ACCESS_EVENT_LEVEL.put(LIFT_CONTROLLER_AUTHENTICATION, Constants.EVENT_LEVEL_NORMAL);
        Constants.ACCESS_EVENT_LEVEL.put(ACCESS_AUTHENTICATION, Constants.EVENT_LEVEL_NORMAL);
    }
}
