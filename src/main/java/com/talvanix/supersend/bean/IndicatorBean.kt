/*
 * A serializable pair of an indicator name and its value, both as text.
 */
package com.talvanix.supersend.bean

class IndicatorBean :java.io.Serializable{
    var indicatorName = ""
    var indicatorValue = ""
}
