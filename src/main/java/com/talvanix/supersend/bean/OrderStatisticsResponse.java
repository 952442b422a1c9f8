/*
 * Carries nine order, contract and shipment counts as Long values. They are set together through
 * one constructor and can then be read or replaced one at a time through getters and setters;
 * nothing else happens here.
 */
package com.talvanix.supersend.bean;

/**
 * 订单统计返回结果
 */
public class OrderStatisticsResponse {

    /**
     * Boxed Longs, so any count may be null; unboxing a null into a primitive, as in long n =
     * getOrderOverdueCount(), throws NullPointerException.
     */
    private Long contractSaleCount;
    private Long contractPurchaseCount;
    private Long contractPurchaseProcessCount;
    private Long orderToBeProduct;
    private Long orderInProduct;
    private Long orderAbnormalCount;
    private Long orderOverdueCount;
    private Long shippingWaitingCount;
    private Long shippingInShipmentCount;

    public Long getContractSaleCount() {
        return contractSaleCount;
    }

    public void setContractSaleCount(Long contractSaleCount) {
        this.contractSaleCount = contractSaleCount;
    }

    public Long getContractPurchaseCount() {
        return contractPurchaseCount;
    }

    public void setContractPurchaseCount(Long contractPurchaseCount) {
        this.contractPurchaseCount = contractPurchaseCount;
    }

    public Long getContractPurchaseProcessCount() {
        return contractPurchaseProcessCount;
    }

    public void setContractPurchaseProcessCount(Long contractPurchaseProcessCount) {
        this.contractPurchaseProcessCount = contractPurchaseProcessCount;
    }

    public Long getOrderToBeProduct() {
        return orderToBeProduct;
    }

    public void setOrderToBeProduct(Long orderToBeProduct) {
        this.orderToBeProduct = orderToBeProduct;
    }

    public Long getOrderInProduct() {
        return orderInProduct;
    }

    public void setOrderInProduct(Long orderInProduct) {
        this.orderInProduct = orderInProduct;
    }

    public Long getOrderAbnormalCount() {
        return orderAbnormalCount;
    }

    public void setOrderAbnormalCount(Long orderAbnormalCount) {
        this.orderAbnormalCount = orderAbnormalCount;
    }

    public Long getOrderOverdueCount() {
        return orderOverdueCount;
    }

    public void setOrderOverdueCount(Long orderOverdueCount) {
        this.orderOverdueCount = orderOverdueCount;
    }

    public Long getShippingWaitingCount() {
        return shippingWaitingCount;
    }

    public void setShippingWaitingCount(Long shippingWaitingCount) {
        this.shippingWaitingCount = shippingWaitingCount;
    }

    public Long getShippingInShipmentCount() {
        return shippingInShipmentCount;
    }

    public void setShippingInShipmentCount(Long shippingInShipmentCount) {
        this.shippingInShipmentCount = shippingInShipmentCount;
    }

    /**
     * The only constructor, and declaring it removes Java's implicit no-argument one, so every
     * instance must be built with all nine counts. Because every parameter is a Long, swapping two
     * arguments still compiles: new OrderStatisticsResponse(5L, 3L, ...) puts 5 in
     * contractSaleCount and 3 in contractPurchaseCount by position alone.
     */
    public OrderStatisticsResponse(Long contractSaleCount, Long contractPurchaseCount, Long contractPurchaseProcessCount, Long orderToBeProduct, Long orderInProduct, Long orderAbnormalCount, Long orderOverdueCount, Long shippingWaitingCount, Long shippingInShipmentCount) {
        // Each argument is stored as given, null included, with no check for negative values.
        this.contractSaleCount = contractSaleCount;
        this.contractPurchaseCount = contractPurchaseCount;
        this.contractPurchaseProcessCount = contractPurchaseProcessCount;
        this.orderToBeProduct = orderToBeProduct;
        this.orderInProduct = orderInProduct;
        this.orderAbnormalCount = orderAbnormalCount;
        this.orderOverdueCount = orderOverdueCount;
        this.shippingWaitingCount = shippingWaitingCount;
        this.shippingInShipmentCount = shippingInShipmentCount;
    }
}
