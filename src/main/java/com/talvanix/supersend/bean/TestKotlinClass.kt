/*
 * Data class holding one non-null name; equality and hashCode use only it.
 */
package com.talvanix.supersend.bean

data class TestKotlinClass(val name: String)
