/*
 * Holds the fields of a request that saves dyeing and washing processing requirements. Every
 * property starts as an empty string or a new empty object, so a fresh instance has no nulls. The
 * outer object carries the order, product and technology identifiers. It nests one garment-washing
 * section and one special-process section, both created together with the outer instance.
 */
package com.talvanix.supersend.bean.distribute

import java.util.ArrayList

//保存染洗加工要求
class SaveWashingRequest {
    var baseToken : String = ""
    var doc : String = ""
    var orderId : String = ""
    var productName : String = ""
    /**
     * Created eagerly, so a caller can set fields on it directly without a null check; assigning a
     * new object replaces the whole section.
     */
    var saveTechWashedExRequest = SaveTechWashedExRequest()
    var techProcessRequest = TechProcessRequest()
    var technologyId : String = ""
    var techName : String = ""




    //成衣洗水加工要求
    class SaveTechWashedExRequest {
        var doc : String = ""
        var equalNumber : String = ""
        var materialNo : String = ""
        var images : String = ""
        var orderId : String = ""
        var price : String = ""
        var whetherIncludeTax : String = ""
        var productNumber : String = ""
        var productVolume : String = ""
        var unit : String = ""
        var washedId : String = ""
    }



    //客户特殊加工要求数据
    class TechProcessRequest {
        /**
         * Each process entry is a String rather than a Boolean, so the format of its value is left
         * to whoever fills it.
         */
        var processChengdingjiangbian : String = ""
        var processChengdingqiebian : String = ""
        var processDapian : String = ""
        var processGuanzhen : String = ""
        var processHongpei : String = ""
        var processJianliang : String = ""
        var processPenmo : String = ""
        var processPenwu : String = ""
        var processShaomao : String = ""
        var processShimao : String = ""
        var processSiguang : String = ""
        var processTuizhu : String = ""
        var processYusuo : String = ""
        var processZhaguang : String = ""
        var processZhongdingjiangbian : String = ""
        var processZhongdingqiebian : String = ""
        /**
         * Starts as an empty mutable list, so entries can be appended in place without assigning a
         * new list.
         */
        var customizeProcessList : MutableList<String> = ArrayList()
        var factoryId : String = ""
        var factoryName : String = ""
        var factoryAbbreviation : String = ""
        //跟单人
        var followerIds : String = ""
        var followerNames : String = ""
    }

}
