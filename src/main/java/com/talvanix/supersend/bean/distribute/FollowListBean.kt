/*
 * Holds a list of followers plus two image strings. Because result is a read-only List held in a
 * var, it is changed by assigning a new list rather than by adding to it. Only the nested Follower
 * implements Serializable, so a single Follower can be serialized but FollowListBean itself
 * cannot.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class FollowListBean {
    var result: List<Follower> = listOf()
    var trackimageurl : String = ""
    var thumbnailimage : String = ""

    override fun toString(): String {
        return "FollowListBean(result=$result, trackimageurl='$trackimageurl', thumbnailimage='$thumbnailimage')"
    }

    class Follower : Serializable {
        var selectedAble = true  //记录可选数据
        /**
         * isSelect and selected are separate fields, so setting one leaves the other unchanged.
         */
        var isSelect = false  //记录被选中数据
        var selected = false  //记录被选中数据
        var userId: String? = ""
        var name: String? = ""
        var userType: String? = ""
        var headPicture: String? = ""
        var productQuality: String? = ""
        var submitTimely: String? = ""
        var colorSure: String? = ""
        var followerAttitude: String? = ""
        var taskNumber: String? = ""
        var taskList: String? = ""

        override fun toString(): String {
            // Prints selected but not isSelect, so this output cannot show both selection flags.
            return "Follower(selectedAble=$selectedAble, selected=$selected, userId=$userId, name=$name, userType=$userType, headPicture=$headPicture, productQuality=$productQuality, submitTimely=$submitTimely, colorSure=$colorSure, followerAttitude=$followerAttitude, taskNumber=$taskNumber, taskList=$taskList)"
        }


    }
}
