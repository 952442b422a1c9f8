/*
 * Argument-free confirm callback; implementers receive no data about what was confirmed.
 */
package com.talvanix.supersend.minterface

interface CommonDialogInterface {
    fun confirm()
}
