/*
 * Supplies a new HPRTLabelModel, built with a null argument, on each invoke.
 */
package com.talvanix.supersend.activity.model

object HPRTLabelModelInstanceInitializer: () -> HPRTLabelModel{
    override fun invoke(): HPRTLabelModel {
        return HPRTLabelModel(null)
    }
}
