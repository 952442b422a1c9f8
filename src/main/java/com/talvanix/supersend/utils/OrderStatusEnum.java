package com.talvanix.supersend.utils;

/**
 * @Description: 状态列表枚举
 * @Name: OrderStatusEnum
 */
public enum OrderStatusEnum {

   /**
   *<P>def: 已删除 -1</p>
   */  
  Deleted("删除",-1),
   /**
    *<P>def: 草稿 1</p>
    */
  Draft("草稿",1),
   /**
    *<P>def: 派单状态 2</p>
    */  
  Assigned("派单状态",2),
   /**
    *<P>def: 接受状态 3</p>
    */  
  Accepted("接受状态",3),
   /**
    *<P>def: 跟单状态 4</p>
    */
  Following("跟单状态",4),
   /**
    *<P>def: 完成状态 5</p>
    */
  Finished("完成状态",5),
   /**
    *<P>def: 数量不足退回状态 6</p>
    */
  Lack("数量不足退回状态",6),
   /**
    *<P>def: 不合格退回状态 7</p>
    */
  Unqualified("不合格退回状态",7),
   /**
    *<P>def: 已评论 8</p>
    */
  Comment("已评论",8),
   /**
    *<P>def: 重新打样 9</p>
    */
  ReProofing("重新打样",9),
   /**
    *<P>def: 取消任务10</p>
    */
  Cancel("取消任务",10),
   /**
    *<P>def: 撤单11</p>
    */
  withdrawal("撤单",11),
   /**
    *<P>def: 已采购12</p>
    */
  purchased("已采购",12),
   /**
    *<P>def: 采购部分完成13</p>
    */
  finishPurchased("采购部分完成",13),

   /**
    *<P>def: 退回指令14</p>
    */
  return_instruction("退回指令",14),

   /**
    *<P>def: 确认退回15</p>
    */
  return_confirm("确认退回",15),
   /**
    *<P>def: 扫码出货需业务确认16</p>
    */
  SCAN_SHIPPING_OUT_SALE_CONFIRM("扫码出货需业务确认",16);

  /**
   * The setters change these fields on the shared enum constant, so a change is seen everywhere
   * that constant is used for the rest of the process. Index values are not contiguous: they start
   * at -1 and skip 0.
   */
  private String name;
  private int index;
  private OrderStatusEnum(String name,int index){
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
      // Only null is caught here. Empty or non-numeric text makes Integer.parseInt throw
      // NumberFormatException rather than return false.
      return this.index == Integer.parseInt(str);
   }

}
