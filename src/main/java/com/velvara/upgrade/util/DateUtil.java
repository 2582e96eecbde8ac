/*
 * Formats and parses dates and turns epoch-second timestamps into a device's local wall-clock
 * time. getDeviceLocalTime and getDeviceLocalHour pass a DeviceTimezone's offset and DST settings
 * to convertTimestamp2String. That method applies the fixed offset and adds one hour when the
 * instant falls inside the DST window that getDstTimestamp builds for the relevant years. The
 * resulting string is parsed back into a Date in the JVM's default zone. Each SimpleDateFormat is
 * created per call; only DEFAULT_DATE_TIME_FORMAT, an immutable DateTimeFormatter, is shared.
 */
package com.velvara.upgrade.util;

import com.velvara.upgrade.bean.DeviceTimezone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期处理类
 */
public class DateUtil {

    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static String DEFAULT_TIME_FORMAT = "HH:mm:ss";
    public static String DEFAULT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static String TIME_FORMAT_YYYYMM = "yyyyMM";
    public static String TIME_FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    /**
     * Built once from DEFAULT_DATE_TIME when the class loads, so reassigning that public string
     * later does not change this formatter.
     */
    public static DateTimeFormatter DEFAULT_DATE_TIME_FORMAT = DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME);

    /**
     * 获取0时区的日期格式
     *
     * @return
     */
    public static DateFormat get0TimeZoneDateFormat() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Pinning the zone to GMT+00:00 makes the output the UTC calendar day whatever the JVM's
        // default zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat;
    }

    /**
     * 获取0时区的日期格式
     *
     * @return
     */
    public static DateFormat get0TimeZoneDateFormat(String timeFormat) {
        DateFormat dateFormat = new SimpleDateFormat(timeFormat);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat;
    }

    public static String getDate(Date date) {
        // Uses the JVM default zone, unlike the get0TimeZoneDateFormat variants.
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        return sdf.format(date);
    }

    public static String getDate(Date date, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        return sdf.format(date);
    }

    /**
     * 获取设备本地时间的小时整点
     * @param deviceTimezone
     * @param timestamp
     * @return
     */
    public static Date getDeviceLocalHour(DeviceTimezone deviceTimezone, Long timestamp){
        String recordTimeStr = getDeviceLocalTimeStr(deviceTimezone, timestamp);
        //取小时整点
        String targetFormat = "yyyy-MM-dd HH:";
        // The first 14 characters ("yyyy-MM-dd HH:") are kept and minutes and seconds are zeroed,
        // so a time part "14:37:05" becomes "14:00:00".
        recordTimeStr = recordTimeStr.substring(0, targetFormat.length()) + "00:00";
        // Parsed in the JVM default zone, so the Date carries the device's wall-clock fields
        // rather than the original instant.
        return convertString2Date(recordTimeStr, DEFAULT_DATE_TIME);
    }

    /**
     * 获取设备本地时间字符串数据
     * @param deviceTimezone
     * @param timestamp
     * @return
     */
    private static String getDeviceLocalTimeStr(DeviceTimezone deviceTimezone, Long timestamp) {
        String recordTimeStr;
        if (deviceTimezone == null) {
            // A null offset makes convertTimestamp2String use the system default zone, and a null
            // dstType skips DST.
            recordTimeStr = convertTimestamp2String(timestamp, null,
                    null, null, null, null, null);
        } else {
            Integer dstType = deviceTimezone.getDstType();
            Integer enableDst = deviceTimezone.getEnableDst();
            // Clearing dstType when DST is disabled or unset is what makes convertTimestamp2String
            // skip the DST branch entirely.
            if (enableDst==null||enableDst == 0) {
                dstType = null;
            }
            recordTimeStr = convertTimestamp2String(timestamp, deviceTimezone.getTimezoneOffset(),
                    dstType, deviceTimezone.getDstBeginDate(), deviceTimezone.getDstBeginTime(),
                    deviceTimezone.getDstEndDate(), deviceTimezone.getDstEndTime());
        }
        return recordTimeStr;
    }

    public static Date convertString2Date(String sdate, String dateFormat) {
        SimpleDateFormat sdf;
        // A null or empty pattern, or one SimpleDateFormat rejects, falls back to "yyyy-MM-dd
        // HH:mm:ss".
        if (dateFormat != null && !dateFormat.equals("")) {
            try {
                sdf = new SimpleDateFormat(dateFormat);
            } catch (Exception e) {
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT);
            }
        } else {
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT);
        }
        try {
            return sdf.parse(sdate);
        } catch (ParseException pe) {
            // A parse failure is printed and null is returned, so getDeviceLocalTime and
            // getDeviceLocalHour can return null.
            pe.printStackTrace();
            return null;
        }
    }

    /**
     * 时间戳转换成本地时间字符串
     *
     * @param timestamp 时间戳
     * @param offset    时区偏移
     * @return
     */
    public static String convertTimestamp2String(Long timestamp, String offset, Integer dstType, String dstBeginDate,
                                           String dstBeginTime,
                                           String dstEndDate, String dstEndTime) {
        // The timestamp is in seconds, not milliseconds.
        Instant instant = Instant.ofEpochSecond(timestamp);
        ZoneId zoneId = ZoneId.systemDefault();
        if (offset != null) {
            // The offset is appended to "GMT", so it must be a form such as "+08:00" that
            // ZoneId.of accepts after that prefix; otherwise ZoneId.of throws.
            zoneId = ZoneId.of("GMT" + offset);
        }
        OffsetDateTime offsetDateTime = OffsetDateTime.ofInstant(instant, zoneId);
        if (dstType != null) {
            //开启了夏令时
            //判断结束时间的月份是否小于开始时间的月份，即是否夏令时的时间跨年，进行单独处理
            boolean isCrossYear = false;
            // DST dates are "month/week/day" strings with the month first. An end month earlier
            // than the begin month, such as begin 10 and end 3, means the DST period spans New
            // Year.
            Integer beginMonth = Integer.valueOf(dstBeginDate.split("/")[0]);
            Integer endMonth = Integer.valueOf(dstEndDate.split("/")[0]);
            if (endMonth < beginMonth) {
                isCrossYear = true;
            }

            // Giving the formatter the zone makes each parsed year start a midnight in the device
            // offset, so getDstTimestamp returns epoch seconds for device-local times.
            DateTimeFormatter startDateTimeFormatter = DateUtil.DEFAULT_DATE_TIME_FORMAT.withZone(zoneId);
            if (isCrossYear) {
                boolean isInDst = false;
                //先检查从上一年开始的夏令时区间，再检查从当年开始的区间
                String startDateTimeStr = (offsetDateTime.getYear() - 1) + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                startDateTime = startDateTime.plusYears(1);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                //夏令时结束时间向前推一小时
                dstEndTimestamp = dstEndTimestamp - 3600;
                if (timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    // Adding the hour changes only the displayed wall-clock time; the offset
                    // printed by the formatter is not used, since the pattern has no zone field.
                    offsetDateTime = offsetDateTime.plusHours(1);
                    isInDst = true;
                }
                if (!isInDst) {
                    // startDateTime now holds year Y, so this second window begins in Y and ends
                    // in Y+1.
                    dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                    startDateTime = startDateTime.plusYears(1);
                    dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                    //夏令时结束时间向前推一小时
                    dstEndTimestamp = dstEndTimestamp - 3600;
                    if (timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                        offsetDateTime = offsetDateTime.plusHours(1);
                    }
                }
            } else {//时间未跨年
                // Without a year crossing, both ends fall within the timestamp's own local year.
                String startDateTimeStr = offsetDateTime.getYear() + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                //夏令时结束时间向前推一小时
                dstEndTimestamp = dstEndTimestamp - 3600;
                if (timestamp >= dstStartTimestamp
                        && timestamp < dstEndTimestamp) {
                    offsetDateTime = offsetDateTime.plusHours(1);
                }
            }
        }

        return offsetDateTime.format(DEFAULT_DATE_TIME_FORMAT);
    }

    /**
     * 获取夏令时的时间戳
     *
     * @param startDateTime
     * @param dstType
     * @param dstDate
     * @param dstTime
     * @return
     */
    private static Long getDstTimestamp(ZonedDateTime startDateTime, Integer dstType, String dstDate, String dstTime) {
        // dstDate must split into three "/" parts and dstTime into two ":" parts, or the indexing
        // below throws.
        String[] dates = dstDate.split("/");
        String[] times = dstTime.split(":");
        String month = dates[0];
        String week = dates[1];
        String day = dates[2];
        String hour = times[0];
        String minute = times[1];

        ZonedDateTime zonedDateTime = null;
        //按日期配置生成夏令时
        if (dstType == 1) {
            // Fixed-date mode ignores the week field. Starting from 1 January, withMonth keeps day
            // 1, so any valid day of the target month can be set.
            zonedDateTime = startDateTime.withMonth(Integer.valueOf(month)).withDayOfMonth(Integer.valueOf(day))
                    .withHour(Integer.valueOf(hour))
                    .withMinute(Integer.valueOf(minute));
        } else if (dstType == 2) {//周配置生成夏令时
            Integer weekIndex = Integer.valueOf(week);
            Integer weekDay = Integer.valueOf(day);
            zonedDateTime = startDateTime.withMonth(Integer.valueOf(month));
            // zonedDateTime is the 1st of the month, so adding a month and subtracting a day gives
            // the last day, for example 28 for a non-leap February.
            ZonedDateTime lastDayMonthDateTime = zonedDateTime.plusMonths(1).minusDays(1);
            // ALIGNED_WEEK_OF_MONTH counts 7-day blocks from the 1st, so days 29 to 31 are week 5.
            // A weekIndex of -1 takes this value for the final day.
            int lastWeekIndexInMonth = lastDayMonthDateTime.get(ChronoField.ALIGNED_WEEK_OF_MONTH);
            int lastDayIndexInMonth = lastDayMonthDateTime.get(ChronoField.DAY_OF_MONTH);
            if (weekIndex == -1) {
                weekIndex = lastWeekIndexInMonth;
            }
            if (weekDay == 0) {
                // DAY_OF_WEEK runs from Monday=1 to Sunday=7, so a configured 0 is read as Sunday.
                weekDay = 7;
            }
            //根据当月1日的星期推算
            int startWeekDay = zonedDateTime.get(ChronoField.DAY_OF_WEEK);
            // If the 1st is a Friday (5) and the rule is week 2, Sunday (7), then (2-1)*7+(7-5)+1
            // gives 10, and the 10th is the second Sunday.
            int dayOfMonth = (weekIndex - 1) * 7 + (weekDay - startWeekDay) + 1;
            //如：1月5日是星期五，setWeek:1,setWeekDay:6
            //startWeekDay=5;dayOfMonth=(1-1)*7+(6-5)+1
            //如：1月5日是星期五，setWeek:5,setWeekDay:3
            //startWeekDay=5;dayOfMonth=(5-1)*7+(3-5)+1
            if (dayOfMonth <= 0) {
                // If the 1st is a Friday and the rule is week 1, Monday, the formula gives -3, and
                // adding 7 gives the 4th. If a 30-day month starts on a Monday and the rule is
                // week 5, Sunday, it gives 35, which steps back to the 28th.
                dayOfMonth = dayOfMonth + 7;
            } else if (dayOfMonth > lastDayIndexInMonth) {
                dayOfMonth = dayOfMonth - 7;
            }
            // At "00:00" with the computed day exactly six days before month end, the result
            // becomes the first day of the next month at that time (January of the next year
            // after December).
            if("00:00".equals(dstTime) && dayOfMonth + 6 == lastDayIndexInMonth){
                zonedDateTime = zonedDateTime.plusMonths(1).withDayOfMonth(1)
                        .withHour(Integer.valueOf(hour))
                        .withMinute(Integer.valueOf(minute));
            }else{
                zonedDateTime = zonedDateTime.withDayOfMonth(dayOfMonth)
                        .withHour(Integer.valueOf(hour))
                        .withMinute(Integer.valueOf(minute));
            }
        }
        // This is the epoch second of that device-local time; seconds are zero because the start
        // was midnight.
        return zonedDateTime.toEpochSecond();
    }

    /**
     * 设置日期的时分秒
     * @param date
     * @param hour
     * @param minute
     * @param second
     * @return
     */
    public static Date setTimeOfDate(Date date, int hour, int minute, int second) {
        //通过Calendar的set方法将时分秒设置为指定值
        Calendar cal = Calendar.getInstance();
        // The Calendar uses the JVM default zone. Milliseconds are taken from the input date and
        // are not reset.
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        return cal.getTime();
    }

    /**
     * 获取设备本地时间
     * @param deviceTimezone
     * @param timestamp
     * @return
     */
    public static Date getDeviceLocalTime(DeviceTimezone deviceTimezone, Long timestamp){
        // Same conversion as getDeviceLocalHour but keeps minutes and seconds, and also yields
        // null if parsing fails.
        String recordTimeStr = getDeviceLocalTimeStr(deviceTimezone, timestamp);
        return convertString2Date(recordTimeStr, DEFAULT_DATE_TIME);
    }
}
