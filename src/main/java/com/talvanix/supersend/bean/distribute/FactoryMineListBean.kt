/*
 * Holds a read-only list of factories, empty by default. Each mineFactory entry has a numeric
 * factoryId defaulting to 0, and its text fields default to empty strings.
 */
package com.talvanix.supersend.bean.distribute

class FactoryMineListBean {
    val result : List<mineFactory> = listOf() ///用户下接受订单的工厂，如果未有接受工厂，接受工厂为用户的名字

    class mineFactory {
        var factoryId = 0 ///工厂ID
        var factoryUserId : String = ""  ///工厂的用户ID
        var factoryName : String = ""   ///工厂的用户name
        var factoryAbbreviation : String = ""  ///工厂的缩写
        var factoryAddress : String = ""   ///工厂的地址
        var addressShow : String = ""
    }
}
