/*
 * A serializable key and value pair of strings, both empty until assigned.
 */
package com.talvanix.supersend.bean

class OfferCustomBean :java.io.Serializable{
    var key= ""
    var value = ""
}
