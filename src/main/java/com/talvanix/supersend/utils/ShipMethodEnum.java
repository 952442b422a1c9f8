/*
 * Lists shipping methods, each with a display name and a code from 1 to 8. index(int) maps a code
 * to a constant, getIndex(String) maps a display name back to its code, and isEqual compares a
 * constant's code with a numeric string.
 */
package com.talvanix.supersend.utils;

/**
 * 发货方式
 */
public enum  ShipMethodEnum {

    Checked("托运部",1),

    ShippingCompany("货运公司",2),

    ExpressDelivery("快递",3),

    SpecialTrain("专车",4),
    OwnCar("自己的车",5),
    FactoryCar("加工厂的车",6),
    Other("其他",7),
    CUSTOMer_Take("客户自提",8);


    private String name;
    private int index;

    /**
     * Scans codes 1 through 8 and returns the first whose name equals the argument, so
     * getIndex("快递") returns 3. An unknown or null name returns -1. The loop bound 9 must grow if
     * constants are added.
     */
    public static int getIndex(String name) {

        for (int i = 1; i < 9; i++) {
            if (ShipMethodEnum.index(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Codes other than 1 to 8 return null.
     */
    public static ShipMethodEnum index(int index) {
        switch (index){
            case 1:
                return Checked;
            case 2:
                return ShippingCompany;
            case 3:
                return ExpressDelivery;
            case 4:
                return SpecialTrain;
            case 5:
                return OwnCar;
            case 6:
                return FactoryCar;
            case 7:
                return Other;
            case 8:
                return CUSTOMer_Take;
        }
        return null;
    }



    ShipMethodEnum(String name, int index ){
    this.name=name;
    this.index=index;
}

    public boolean isEqual(String shipVenicType) {
        if(shipVenicType == null){   return false;  }

        // A null string gives false, but non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        return this.index == Integer.parseInt(shipVenicType);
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
}
