/*
 * Holds the full generic type PublicDefaultBean<SampleDefaultBean> for Gson, which a plain class
 * reference loses to erasure.
 */
package com.talvanix.supersend.activity.view.sample

import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.bean.PublicDefaultBean
import com.talvanix.supersend.bean.SampleDefaultBean

internal class SampleDefaultBeanTypeToken : TypeToken<PublicDefaultBean<SampleDefaultBean>>()
