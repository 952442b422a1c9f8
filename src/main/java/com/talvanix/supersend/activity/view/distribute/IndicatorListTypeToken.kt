/*
 * Carries the generic List<IndicatorBean> type, which Gson cannot recover after erasure.
 */
package com.talvanix.supersend.activity.view.distribute

import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.bean.IndicatorBean

class IndicatorListTypeToken : TypeToken<List<IndicatorBean>>()
