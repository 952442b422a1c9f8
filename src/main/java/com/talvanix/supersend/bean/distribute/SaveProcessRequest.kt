/*
 * Mutable description of one process step; the constructor argument is copied into technologyType,
 * and other fields start empty or zero until set.
 */
package com.talvanix.supersend.bean.distribute

class SaveProcessRequest (type: String) {
    var factoryAbbreviation: String = ""
    var factoryName: String = ""
    var factoryId: String = ""
    var technologyType: String = ""
    var whetherComplete: String = ""
    var technologyId: Int = 0
    var number :Int = 0
    /**
     * sort is typed Any, so any value can be assigned.
     */
    var sort:Any = Any()

    init {
        technologyType = type
    }

    var followerName:String =""

    var techName:String = ""

}
