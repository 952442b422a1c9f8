/*
 * Lists production progress states, each carrying a display name and an int code from 0 to 12 that
 * matches its declaration order. index(int) maps a code back to a constant, and the isEqual
 * overloads test a constant against an int or a numeric string. Because enum constants are
 * singletons, the setters change the name or code for every user of that constant.
 */
package com.talvanix.supersend.utils;

/**
 * 生产列表枚举
 */
public enum  ProcessEnum {
    NOSTART("未开始",0),

    PROCESSING("进行中",1),

    FACTORYOUT("出厂",2),

    FINISHED("已完成",3),

    ACCEPTED("已接收",4),

    ORDERS("出码单",5),

    ADD_REDUCE_COUNT("增减数量",6),

    ALREADY_SHIPPING("已发货",7),

    WITHDRAWAL("确认撤单",8),

    TOBECONFIRMED("待确认",9),

    CONFIRM_SHIPMENT("确认发货",10),

    LOGISTICS_IMAGE("上传物流单",11),

    CONFIRM_WITHDRAWAL("撤单",12);


    private String name;
    private int index;

    /**
     * Any code outside 0..12 falls through the switch and yields null, so callers must check the
     * result. The mapping is fixed in the switch, so a later setIndex call does not change which
     * constant a code returns.
     */
    public static ProcessEnum index(int index) {
        switch (index){
            case 0:
                return NOSTART;
            case 1:
                return PROCESSING;
            case 2:
                return FACTORYOUT;
            case 3:
                return FINISHED;
            case 4:
                return ACCEPTED;
            case 5:
                return ORDERS;
            case 6:
                return ADD_REDUCE_COUNT;
            case 7:
                return ALREADY_SHIPPING;
            case 8:
                return WITHDRAWAL;
            case 9:
                return TOBECONFIRMED;
            case 10:
                return CONFIRM_SHIPMENT;
            case 11:
                return LOGISTICS_IMAGE;
            case 12:
                return CONFIRM_WITHDRAWAL;

        }
        return null;
    }


    ProcessEnum(String name, int index ){
    this.name=name;
    this.index=index;
}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //返回枚举的值的字符串形式
    public String getIndexStr(){
        return String.valueOf(index);
    }

    //判断值是否与枚举的值相同，返回boolean
    public boolean isEqual(int i){

        return this.index == i;
    }

    //判断值是否与枚举的值相同,返回boolean，先判空
    public boolean isEqual(String str){

        if(str == null){   return false;  }
        // Only null is screened out; text that is not an integer, such as "" or "3a", makes
        // Integer.parseInt throw NumberFormatException.
        return this.index == Integer.parseInt(str);
    }
}
