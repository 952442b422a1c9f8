package com.talvanix.supersend.utils

import com.talvanix.supersend.bean.PointBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date helpers. Dates travel as text, mostly "yyyy-MM-dd"; server timestamps are epoch
 * milliseconds given as a number or as numeric text.
 */
object DateUtil {

    private const val YMD = "yyyy-MM-dd"

    private fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    private fun now(pattern: String): String = format(Date(), pattern)

    /** Formats an epoch-millisecond value; null gives "", non-numeric text comes back unchanged. */
    private fun stamp(time: Any?, pattern: String): String {
        if (time == null) return ""
        val millis = time.toString().trim().toLongOrNull() ?: return time.toString()
        return format(Date(millis), pattern)
    }

    private fun parse(date: String?, pattern: String = YMD): Date? {
        if (date == null) return null
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    private fun today(): Calendar = Calendar.getInstance()

    // ---- timestamps ----

    fun TimeYMD(time: Any?): String = stamp(time, YMD)

    fun TimeYMDHM(time: Any?): String = stamp(time, "yyyy-MM-dd HH:mm")

    fun timeStamp2Date(time: Any?): String = stamp(time, "yyyy-MM-dd HH:mm:ss")

    fun timeStamp2DateMD(time: Any?): String = stamp(time, "MM-dd")

    // ---- Date to text ----

    /** "yyyy-MM-dd"; null gives "". */
    fun getTime(date: Date?): String = if (date == null) "" else format(date, YMD)

    fun getTime(date: Date?, pattern: String): String = if (date == null) "" else format(date, pattern)

    /** "HH:mm"; null gives "". */
    fun getTimeHM(date: Date?): String = if (date == null) "" else format(date, "HH:mm")

    /** Parses text in the given pattern; null when it does not match. */
    fun getDateWithString(pattern: String, date: String?): Date? = parse(date, pattern)

    /** True when the text is a valid date written exactly in the pattern. */
    fun checkFormat(pattern: String, date: String?): Boolean {
        if (date == null) return false
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        sdf.isLenient = false
        return try {
            sdf.format(sdf.parse(date)) == date
        } catch (e: ParseException) {
            false
        }
    }

    // ---- now ----

    /** Today as "yyyy-MM-dd". */
    fun getCurrentTime(): String = now(YMD)

    val currentTime: String
        @JvmName("currentTimeValue") get() = getCurrentTime()

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun getCurrentTimeDetail(): String = now("yyyy-MM-dd HH:mm:ss")

    /** Hour of day, "00" to "23". */
    fun getCurrentTimeHH(): String = now("HH")

    /** Current year, e.g. "2024". */
    fun getCurrentTimeYear(): String = now("yyyy")

    val currentTimeYear: String
        @JvmName("currentTimeYearValue") get() = getCurrentTimeYear()

    /** Current month, "01" to "12". */
    fun getCurrentTimeMonth(): String = now("MM")

    val currentTimeMonth: String
        @JvmName("currentTimeMonthValue") get() = getCurrentTimeMonth()

    fun getCurrentYear(): String = now("yyyy")

    val currentYear: String
        @JvmName("currentYearValue") get() = getCurrentYear()

    /** "yyyy-MM". */
    fun getCurrentYearMonth(): String = now("yyyy-MM")

    val currentYearMonth: String
        @JvmName("currentYearMonthValue") get() = getCurrentYearMonth()

    fun getTimeYear(): String = now("yyyy")

    /** Current month without a leading zero, "1" to "12". */
    fun getTimeMonth(): String = (today().get(Calendar.MONTH) + 1).toString()

    /** "yyyy年MM月". */
    fun getTimeyyyyMM(): String = now("yyyy年MM月")

    // ---- day arithmetic ----

    private fun shiftDay(date: String?, days: Int): String {
        val calendar = today()
        parse(date)?.let { calendar.time = it }
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return format(calendar.time, YMD)
    }

    /** The day before a "yyyy-MM-dd" date (before today if the text does not parse). */
    fun getSpecifiedDayBefore(date: String?): String = shiftDay(date, -1)

    fun getSpecifiedDayAfter(date: String?): String = shiftDay(date, 1)

    /** The date the given number of days before today. */
    fun getBeforeDay(days: Int): String = shiftDay(null, -days)

    /** Days from start to end (negative when end is earlier); 0 if either does not parse. */
    fun dateDiff(start: String?, end: String?, pattern: String): Long {
        val s = parse(start, pattern) ?: return 0
        val e = parse(end, pattern) ?: return 0
        return TimeUnit.MILLISECONDS.toDays(e.time - s.time)
    }

    fun getMonthDays(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getThisWeekMonday(): String {
        val calendar = today()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        return format(calendar.time, YMD)
    }

    fun getThisMonthFirstDay(): String {
        val calendar = today()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return format(calendar.time, YMD)
    }

    /** Start of the range named by a filter chip: 今日, 昨日 or 本月; anything else gives today. */
    fun getMinDate(type: String?): String = when (type) {
        "昨日" -> getSpecifiedDayBefore(getCurrentTime())
        "本月" -> getThisMonthFirstDay()
        else -> getCurrentTime()
    }

    /** End of the range named by a filter chip: 昨日 gives yesterday, anything else today. */
    fun getMaxDate(type: String?): String = when (type) {
        "昨日" -> getSpecifiedDayBefore(getCurrentTime())
        else -> getCurrentTime()
    }

    /** One point per day of the given month of the current year; point i is day i + 1. */
    fun getDateListWithMonth(month: String?): ArrayList<PointBean> {
        val list = ArrayList<PointBean>()
        val m = month?.trim()?.toIntOrNull() ?: return list
        val days = getMonthDays(today().get(Calendar.YEAR), m)
        for (day in 1..days) {
            val point = PointBean()
            point.location = day
            list.add(point)
        }
        return list
    }
}
