/*
 * Describes one order in full: shop, product, payment amounts, receiver address, status, shipping
 * identifiers, an optional changed address and a list of item lines. The outer class and both
 * nested classes implement Serializable, so a whole instance, with its nested address and item
 * list, can travel through Java object serialization together. Every field except
 * merchantCollectionStatus is a string and starts null, and that boolean starts false. Accessors
 * neither check nor copy, so the lists and nested beans returned by getters are the same objects
 * that were set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization works only while every field type is serializable too (String, boolean, the two
 * nested classes and whatever List implementation is stored); a stored list type that is not
 * serializable makes writeObject throw NotSerializableException. No serialVersionUID is declared,
 * so the runtime computes one from the class shape, and adding, removing or retyping a field makes
 * previously serialized instances unreadable.
 */
public class OrderStoreDetailBean implements Serializable {

    private String shopMainId;
    private String orderSn;
    private String productName;
    private String category;
    /**
     * payAmountAdvance, payAmountReceived, payAmount and totalAmount are separate strings; nothing
     * here derives one from another, so keeping them consistent falls to whoever fills the bean.
     */
    private String payAmountAdvance;
    private String payAmountReceived;
    private String payAmount;
    private String priceUnit;
    private String shopMainName;
    /**
     * The receiver address is stored flat here, in parallel with the same kind of parts inside
     * AddressChangeBean; the two sets are independent, and setting one does not touch the other.
     */
    private String receiverProvince;
    private String receiverCity;
    private String receiverCountry;
    private String deliveryType;
    private String receiverName;
    private String receiverDetailAddress;
    private String receiverPhone;
    private String memberName;
    /**
     * note and remark are two unrelated free-text strings; nothing here merges, trims or checks
     * them.
     */
    private String note;
    private String remark;
    private String status;
    /**
     * A primitive boolean, so unlike the string fields it cannot express an absent value: an unset
     * bean reports false through isMerchantCollectionStatus.
     */
    private boolean merchantCollectionStatus;
    private String merchantCollectionCertificate;
    /**
     * orderShippingId, orderBasicId and deliverySn are opaque strings here; nothing in this class
     * parses or checks them.
     */
    private String orderShippingId;
    private String orderBasicId;
    private String orderType;
    /**
     * totalStr and totalAmount have no link in code, and neither is computed from the item list.
     */
    private String totalStr;
    private String totalAmount;
    private String deliverySn;
    /**
     * Null unless setAddressChange is called, so code that reads the changed address must check
     * for null before using its fields.
     */
    private AddressChangeBean addressChange;
    /**
     * Item lines for the order; the getter returns the stored list itself, so edits through it are
     * visible to every holder of this bean, and it is null until set.
     */
    private List<OmsOrderItemListBean> omsOrderItemList;

    public String getShopMainId() {
        return shopMainId;
    }

    public void setShopMainId(String shopMainId) {
        this.shopMainId = shopMainId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPayAmountAdvance() {
        return payAmountAdvance;
    }

    public void setPayAmountAdvance(String payAmountAdvance) {
        this.payAmountAdvance = payAmountAdvance;
    }

    public String getPayAmountReceived() {
        return payAmountReceived;
    }

    public void setPayAmountReceived(String payAmountReceived) {
        this.payAmountReceived = payAmountReceived;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getShopMainName() {
        return shopMainName;
    }

    public void setShopMainName(String shopMainName) {
        this.shopMainName = shopMainName;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCountry() {
        return receiverCountry;
    }

    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isMerchantCollectionStatus() {
        return merchantCollectionStatus;
    }

    public void setMerchantCollectionStatus(boolean merchantCollectionStatus) {
        this.merchantCollectionStatus = merchantCollectionStatus;
    }

    public String getMerchantCollectionCertificate() {
        return merchantCollectionCertificate;
    }

    public void setMerchantCollectionCertificate(String merchantCollectionCertificate) {
        this.merchantCollectionCertificate = merchantCollectionCertificate;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    public String getOrderBasicId() {
        return orderBasicId;
    }

    public void setOrderBasicId(String orderBasicId) {
        this.orderBasicId = orderBasicId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public AddressChangeBean getAddressChange() {
        return addressChange;
    }

    /**
     * Passing null here removes the changed address, and getAddressChange then returns null.
     */
    public void setAddressChange(AddressChangeBean addressChange) {
        this.addressChange = addressChange;
    }

    public List<OmsOrderItemListBean> getOmsOrderItemList() {
        return omsOrderItemList;
    }

    /**
     * Replaces the list reference outright rather than merging, so passing null clears the items.
     */
    public void setOmsOrderItemList(List<OmsOrderItemListBean> omsOrderItemList) {
        this.omsOrderItemList = omsOrderItemList;
    }

    /**
     * Carries its own id besides the address parts, and must stay Serializable for the outer bean
     * to serialize whenever an addressChange is set.
     */
    public static class AddressChangeBean implements Serializable {

        private String id;
        private String name;
        private String phoneNumber;
        private String detailAddress;
        private String province;
        private String city;
        private String country;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * One item line; quantity and price are strings, so a line total needs both parsed first, for
     * example "2" and "9.50" give 2 × 9.50 = 19.00, and an empty or non-numeric value fails at
     * that parse.
     */
    public static class OmsOrderItemListBean implements Serializable {

        private String productName;
        private String productAttrName;
        private String quantity;
        private String productUnit;
        private String price;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductAttrName() {
            return productAttrName;
        }

        public void setProductAttrName(String productAttrName) {
            this.productAttrName = productAttrName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
