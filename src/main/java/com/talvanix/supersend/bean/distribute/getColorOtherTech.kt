/*
 * Models a response whose result record holds factory and follower text, one string per finishing
 * process, technology and order ids, and lists of colorings and custom processes, next to two
 * image strings. Every field starts from a non-null default, so absent data reads as empty, zero
 * or a bare object. Each level's toString builds a readable dump, and the outer one nests the
 * Result's dump inside its own.
 */
package com.talvanix.supersend.bean.distribute

class getColorOtherTech() {

    var result: Result = Result()
    var trackimageurl: String = ""
    var thumbnailimage: String = ""

    /**
     * Result prints through its own toString, so its process fields appear nested inside this
     * output.
     */
    override fun toString(): String {
        return "getColorOtherTech(result=$result, trackimageurl='$trackimageurl', thumbnailimage='$thumbnailimage')"
    }

    class Result {
        var number: Int = 0
        var sort: Int = 0
        var factoryId: String = "" //        工厂Id
        var factoryName: String = "" //        工厂名称
        var factoryAbbreviation: String = "" //        工厂简称
        var followerIds: String = "" //        跟单ids
        var followerNames: String = "" //        跟单名称
        var processShaomao: String = "" // 扫毛
        var processShimao: String = ""
        var processZhongdingjiangbian: String = ""//中定降边
        var processZhongdingqiebian: String = "" //    中定切边
        var processChengdingjiangbian: String = "" //成定降边
        var processChengdingqiebian: String = ""   //成定切边
        var processPenwu: String = ""    //喷雾
        var processYusuo: String = ""  // 预缩
        var processDapian: String = ""  // 打片
        var processPenmo: String = ""  // 喷墨
        var processSiguang: String = ""  // 丝光
        var processJianliang: String = ""  // 检量
        var processTuizhu: String = ""  // 推煮
        var processZhaguang: String = ""  // 轧光
        var processGuanzhen: String = ""  // 关针
        var processHongpei: String = ""  //红配
        /**
         * Typed Any and seeded with a plain Any() instance, like printingList and washed, so until
         * replaced, printing shows that object's default text.
         */
        var technologyId: Any = Any()
        var orderId: String = ""
        var productName: String = ""
        var technologyType: String = ""
        var coloringList: List<Coloring> = emptyList()
        var printingList: Any = Any()
        var washed: Any = Any()
        /**
         * Declared as a read-only List though the default is a mutable list, so code using this
         * type sees it as read-only.
         */
        var customizeProcessList: List<customOtherTech> = mutableListOf()//自定义工艺集合

        /**
         * Each custom process carries its id, text and selection flag, all as strings defaulting
         * to empty.
         */
        class customOtherTech {
            var processContent = ""
            var whetherSelect = ""
            var customizeProcessId = ""
        }

        class Coloring {
            var coloringId = 0
            var colorNo = ""
            var images = ""

            override fun toString(): String {
                return "Coloring(coloringId=$coloringId, colorNo='$colorNo', images='$images')"
            }
        }

        /**
         * Prints the process fields first, then ids, type, sort, number and the nested lists, with
         * coloringList shown through Coloring.toString; the factory, follower and custom-process
         * fields are left out.
         */
        override fun toString(): String {
            return "Follower(processShaomao='$processShaomao', processShimao='$processShimao'," +
                    " processZhongdingjiangbian='$processZhongdingjiangbian'," +
                    " processZhongdingqiebian='$processZhongdingqiebian'," +
                    " processChengdingjiangbian='$processChengdingjiangbian', " +
                    "processChengdingqiebian='$processChengdingqiebian', processPenwu='$processPenwu', processYusuo='$processYusuo',"+
                    " processDapian='$processDapian', processPenmo='$processPenmo', processSiguang='$processSiguang', processJianliang='$processJianliang', "+
                    "processTuizhu='$processTuizhu', processZhaguang='$processZhaguang', processGuanzhen='$processGuanzhen', processHongpei='$processHongpei', "+
                    "technologyId=$technologyId, orderId='$orderId', productName='$productName', "+
                    "technologyType='$technologyType', sort=$sort, number=$number, "+
                    "coloringList=$coloringList, printingList=$printingList, "+
                    "washed=$washed)"
        }
    }
}
