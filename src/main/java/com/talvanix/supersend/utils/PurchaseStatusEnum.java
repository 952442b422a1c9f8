/*
 * Lists purchase-side statuses with a display name and an int code. The codes have gaps (-1, 2 to
 * 5, 10, 12, 13, 15 to 17), and display names repeat: Assigned and Accepted share one label, and
 * Finished, purchased and finishPurchased share another. index(int) turns a code back into a
 * constant, and isEqual compares a constant's code with an int or numeric string.
 */
package com.talvanix.supersend.utils;

/**
 * @Description: 采购状态列表
 * @Name: PurchaseStatusEnum
 */
public enum PurchaseStatusEnum {

    /**
    *<P>def: 已删除 -1</p>
    */
    Deleted("删除",-1),
    /**
     *<P>def: 派单状态 2</p>
     */
    Assigned("待采购",2),
    /**
     *<P>def: 接受状态 3</p>
     */
    Accepted("待采购",3),
    /**
     *<P>def: 跟单状态 4</p>
     */
    Following("采购中",4),
    /**
     *<P>def: 完成状态 5</p>
     */
    Finished("已采购",5),
    /**
     *<P>def: 取消任务10</p>
     */
    Cancel("取消任务",10),
    /**
     *<P>def: 已采购12</p>
     */
    purchased("已采购",12),
    /**
     *<P>def: 采购部分完成13</p>
     */
    finishPurchased("已采购",13),
    /**
     *<P>def: 确认退回15</p>
     */
    return_confirm("确认退回",15),
    /**
     *<P>def: 扫码出货需业务确认16</p>
     */
    SCAN_SHIPPING_OUT_SALE_CONFIRM("扫码出货需业务确认",16),
    /**
     *<P>def: 确认撤单17</p>
     */
    CONFIRM_WITHDRAWAL("确认撤单",17);;
  /**
   * Display label only; since several constants share a label, it cannot be used to find a unique
   * constant.
   */
  private String name;
  private int index;

    /**
     * Codes in the gaps, such as 1, 11 or 14, fall through to null, as does any code above 17.
     */
    public static PurchaseStatusEnum index(int index) {
        switch (index){
            case -1:
                return Deleted;
            case 2:
                return Assigned;
            case 3:
                return Accepted;
            case 4:
                return Following;
            case 5:
                return Finished;
            case 10:
                return Cancel;
            case 12:
                return purchased;
            case 13:
                return finishPurchased;
            case 15:
                return return_confirm;
            case 16:
                return SCAN_SHIPPING_OUT_SALE_CONFIRM;
            case 17:
                return CONFIRM_WITHDRAWAL;
        }
        return null;
    }

  private PurchaseStatusEnum(String name, int index){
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

   //判断值是否与枚举的值相同，返回boolean
   public boolean isEqual(int i){

      return this.index == i;
   }
   //返回枚举的值的字符串形式
   public String getIndexStr(){
      return String.valueOf(index);
   }
   //判断值是否与枚举的值相同，返回boolean
   public boolean isEqual(String str){

      if(str == null){   return false;  }

      // A null string gives false, but non-numeric text makes Integer.parseInt throw
      // NumberFormatException.
      return this.index == Integer.parseInt(str);
   }

}
