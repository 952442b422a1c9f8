/*
 * Single-method callback that hands a Date back to its implementer.
 */
package com.talvanix.supersend.minterface

import java.util.Date

interface getTimeInterface {
    fun callBack(date:Date)
}
