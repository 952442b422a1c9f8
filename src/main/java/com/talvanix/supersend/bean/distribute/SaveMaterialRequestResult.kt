/*
 * Exposes one read-only, nullable material request named result, initialized to null.
 */
package com.talvanix.supersend.bean.distribute

class SaveMaterialRequestResult {
    val result: SaveMaterialRequest? = null

}
