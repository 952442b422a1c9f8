/*
 * Holds one order contract as a flat row of data, where each private field is paired with a getter
 * and setter that only read or assign it, with no conversion, validation or side effect. Nearly
 * every value is kept as a String, including status codes, dates, counts and grouped IDs, so
 * callers compare codes with string equality and parse numbers or dates themselves. Two lists hold
 * nested product items and custom-attribute entries. Summary strings such as productInfo and
 * productNames sit beside those lists, and nothing keeps the two in step. No accessor depends on
 * another, so setters can be called in any order.
 */
package com.talvanix.supersend.bean.order;

import com.talvanix.supersend.bean.ProductItemListBean;
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to deserialize. Serializing an instance also serializes the elements
 * of productList and customAttributeList, so whatever objects those lists hold must be
 * serializable too, or writing throws NotSerializableException.
 */
public class OrderContractListBean implements Serializable {

    private String receiverName;
    private String receiverId;
    private String saleStatus;

    /**
     * The getter returns, and the setter stores, this exact list reference with no copy. A caller
     * that adds to or clears the returned list therefore changes this bean's content. The field
     * stays null until setProductList runs.
     */
    private List<ProductItemListBean> productList;
    /**
     * Held apart from productList: setting the list does not rebuild these strings, and setting
     * these does not touch the list. Whoever fills the bean has to keep both views consistent.
     */
    private String productInfo;
    private String productItems;

    /**
     * Customers, suppliers and factories are each stored as separate ID, name and abbreviation
     * strings. The class never checks that an ID string and the matching name string describe the
     * same entries.
     */
    private String customerIds;
    private String customerNames;
    private String customerCompanyName;
    private String customerCompanyAbbreviation;

    private String supplierIds;
    private String supplierNames;
    private String supplierAbbreviation;

    private String factoryIds;
    private String factoryNames;
    private String factoryAbbreviation;


    private String remark;
    private String images;

    public String getOtherOrderType() {
        return otherOrderType;
    }

    public void setOtherOrderType(String otherOrderType) {
        this.otherOrderType = otherOrderType;
    }

    /**
     * Separate from orderContractType further down; neither value is derived from the other in
     * this class.
     */
    private String otherOrderType;//订单类型

    /**
     * This String and customAttributeList are set through different setters and never
     * synchronized, so one can be filled while the other stays null.
     */
    private String customAttribute;

    public List<SampleCustomizeRemarkDTO> getCustomAttributeList() {
        return customAttributeList;
    }

    public void setCustomAttributeList(List<SampleCustomizeRemarkDTO> customAttributeList) {
        this.customAttributeList = customAttributeList;
    }

    /**
     * Like productList, this list is handed out and stored by reference, so edits made through
     * either side are shared.
     */
    private List<SampleCustomizeRemarkDTO> customAttributeList;//客户属性列表

    public String getCustomAttribute() {
        return customAttribute;
    }

    public void setCustomAttribute(String customAttribute) {
        this.customAttribute = customAttribute;
    }

    public String getRemark() {
        return remark;
    }

    public String getImages() {
        return images;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getCustomerNames() {
        return customerNames;
    }

    public void setCustomerNames(String customerNames) {
        this.customerNames = customerNames;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getCustomerCompanyAbbreviation() {
        return customerCompanyAbbreviation;
    }

    public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
        this.customerCompanyAbbreviation = customerCompanyAbbreviation;
    }

    public String getSupplierIds() {
        return supplierIds;
    }

    public void setSupplierIds(String supplierIds) {
        this.supplierIds = supplierIds;
    }

    public String getSupplierNames() {
        return supplierNames;
    }

    public void setSupplierNames(String supplierNames) {
        this.supplierNames = supplierNames;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getFactoryIds() {
        return factoryIds;
    }

    public void setFactoryIds(String factoryIds) {
        this.factoryIds = factoryIds;
    }

    public String getFactoryNames() {
        return factoryNames;
    }

    public void setFactoryNames(String factoryNames) {
        this.factoryNames = factoryNames;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * orderContractId and contractId are distinct fields with their own setters, so copying one
     * does not fill the other.
     */
    private String orderContractId;                  //主键
    private String companyId;                        //公司id
    private String orderContractNo;                  //流水号
    /**
     * Codes are text, so a shipped check should read "2".equals(getShippingStatus()). An unset
     * field is null: that form returns false for it, while getShippingStatus().equals("2") would
     * throw NullPointerException.
     */
    private String shippingStatus;                  //发货状态:已发货->2  未发货->1
    /**
     * Nothing here rejects a value outside the documented set, so an unknown code passes straight
     * through to whoever reads it. Numeric-looking comparisons on the raw text also mislead: as
     * strings, "10" sorts before "9".
     */
    private String orderBasicStatus;                //合同状态：进行中->1 已完成->2 已关闭->3 已书款->4 已发货->5 已闭合->6 已结单->7 已回款->8 已离账->9
    private String operateStatus;                   //合同操作状态：已提交->10 待审核->11 通过->12 拒绝->13 作废->14
    /**
     * Uses the same code set as operateStatus but is an independent field; changing one status
     * never updates the other.
     */
    private String copyProductOperatorStatus;                   //复制的产品下单状态：已提交->10 待审核->11 通过->12 拒绝->13 作废->14
    /**
     * The numeric order of these codes does not follow progress: "3" (arriving) lies between "1"
     * (pending) and "2" (arrived) in meaning. A greater-than test on the codes therefore cannot
     * tell how far delivery has come.
     */
    private String arrivalStatus;  //到货状态,"1"为待到货，"2"为已到货， "3"为到货中
    private String hostName;                        //发单人姓名
    private String hostCompanyName;                 //发单人公司全称
    private String hostCompanyAbbreviation;         //发单人公司全称简写

    private String companyName;                 //公司全称
    private String companyAbbreviation;         //公司全称简写

    private String sendUserId;                       //发单人Id
    /**
     * Several people are held in one String per field rather than in a list type, so splitting the
     * value is left to the code that reads it.
     */
    private String salesmanIdFks;                    //业务员Id
    private String salesmanNames;                    //业务员姓名
    private String allFollowerIdsFk;                 //所有的跟单员Id
    private String allFollowerNames;                 //所有的跟单员姓名
    private String copyOperatorId;                   //复制下单Id
    private String copyOperatorName;                 //复制下单姓名
    private String copyProductOperatorId;            //复制下单产品Id
    private String copyProductOperatorName;          //复制下单产品姓名
    /**
     * Kept apart from orderBasicStatus and operateStatus; voiding through this field does not
     * change the other two.
     */
    private String status;                           //1->正常 -1->作废
    /**
     * Every date and time field is a String copied in as given. No format is fixed or parsed here,
     * so sorting these values as text follows time order only when all of them share one
     * zero-padded layout; as text, "9" sorts after "10".
     */
    private String createTime;                       //创建时间
    private String updateTime;                      //修改时间
    private String submitDate;                       //交货日期
    private String contractTime;                     //合同日期
    private String shippingTime;                     //供应商发货日期
    private String finishedTime;                     //完结日期
    private String sendTime;                         //发单日期
    private String orderContractType;                //合同类型    -1->供应商自动成单(后续补合同)   ；0->复制下合同(无货无需上传合同)；1->客户下合同; 2->供应商下合同；3->我的样品生成采购单 4收到客户扫描合同上传的合同、不包含纱线及其他
    private String hostId;                           //发单人ID
    //产品编号
    private String productNos;
    //产品名称
    private String productNames;

    /**
     * Both counts are Strings, so a progress ratio needs parsing first. With finishProcessCount
     * "3" and sumProcessDay "10", the ratio 0.3 comes out only after both are converted. A null
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private String sumProcessDay; //合同总周期
    private String finishProcessCount;
    /**
     * A primitive int, so a bean that never had this set reports 0, the same as an explicit 0.
     * Unlike the String fields, it can never be null.
     */
    private int submitDateEarlyWarning;//交货期预警 0   1  -1

    public int getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(int submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    private String contractId;//契约单id

    public String getOrderContractStatus() {
        return orderContractStatus;
    }

    public void setOrderContractStatus(String orderContractStatus) {
        this.orderContractStatus = orderContractStatus;
    }

    /**
     * Another status field alongside status and operateStatus; setting it leaves both of them
     * unchanged.
     */
    private String orderContractStatus; //创建判断作废或者提交

    public String getSumProcessDay() {
        return sumProcessDay;
    }
    public String getFinishProcessCount() {
        return finishProcessCount;
    }

    public void setFinishProcessCount(String finishProcessCount) {
        this.finishProcessCount = finishProcessCount;
    }
    public void setSumProcessDay(String sumProcessDay) {
        this.sumProcessDay = sumProcessDay;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getOrderBasicStatus() {
        return orderBasicStatus;
    }

    public void setOrderBasicStatus(String orderBasicStatus) {
        this.orderBasicStatus = orderBasicStatus;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getCopyProductOperatorStatus() {
        return copyProductOperatorStatus;
    }

    public void setCopyProductOperatorStatus(String copyProductOperatorStatus) {
        this.copyProductOperatorStatus = copyProductOperatorStatus;
    }

    public String getArrivalStatus() {
        return arrivalStatus;
    }

    public void setArrivalStatus(String arrivalStatus) {
        this.arrivalStatus = arrivalStatus;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostCompanyName() {
        return hostCompanyName;
    }

    public void setHostCompanyName(String hostCompanyName) {
        this.hostCompanyName = hostCompanyName;
    }

    public String getHostCompanyAbbreviation() {
        return hostCompanyAbbreviation;
    }

    public void setHostCompanyAbbreviation(String hostCompanyAbbreviation) {
        this.hostCompanyAbbreviation = hostCompanyAbbreviation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSalesmanIdFks() {
        return salesmanIdFks;
    }

    public void setSalesmanIdFks(String salesmanIdFks) {
        this.salesmanIdFks = salesmanIdFks;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    public String getAllFollowerIdsFk() {
        return allFollowerIdsFk;
    }

    public void setAllFollowerIdsFk(String allFollowerIdsFk) {
        this.allFollowerIdsFk = allFollowerIdsFk;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public String getCopyOperatorId() {
        return copyOperatorId;
    }

    public void setCopyOperatorId(String copyOperatorId) {
        this.copyOperatorId = copyOperatorId;
    }

    public String getCopyOperatorName() {
        return copyOperatorName;
    }

    public void setCopyOperatorName(String copyOperatorName) {
        this.copyOperatorName = copyOperatorName;
    }

    public String getCopyProductOperatorId() {
        return copyProductOperatorId;
    }

    public void setCopyProductOperatorId(String copyProductOperatorId) {
        this.copyProductOperatorId = copyProductOperatorId;
    }

    public String getCopyProductOperatorName() {
        return copyProductOperatorName;
    }

    public void setCopyProductOperatorName(String copyProductOperatorName) {
        this.copyProductOperatorName = copyProductOperatorName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    //获取产品信息
    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    //获取产品件数
    public String getProductItems() {
        return productItems;
    }

    public void setProductItems(String productItems) {
        this.productItems = productItems;
    }

    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public String getProductNos() {
        return productNos;
    }

    public void setProductNos(String productNos) {
        this.productNos = productNos;
    }

    /**
     * May return null when no list was set, so code iterating the result must check for null
     * first.
     */
    public List<ProductItemListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductItemListBean> productList) {
        this.productList = productList;
    }
}
