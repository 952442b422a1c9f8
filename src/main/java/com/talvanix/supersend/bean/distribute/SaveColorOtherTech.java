/*
 * Builds a request that pairs a base token with one OrderTechRequestBean describing an order's
 * technology settings: the factory, the followers, a set of named process fields and a list of
 * custom process names. The nested request object and its custom list are both created up front. A
 * caller can therefore fill values through getOrderTechRequest().setXxx() and
 * getCustomizeProcessList().add() without creating anything first. Setters only store values;
 * nothing checks, combines or validates fields.
 */
package com.talvanix.supersend.bean.distribute;

import java.util.ArrayList;
import java.util.List;

public class SaveColorOtherTech {

    private String baseToken;
    /**
     * Created eagerly, so the getter never returns null unless setOrderTechRequest was given null.
     */
    private OrderTechRequestBean orderTechRequest = new OrderTechRequestBean();

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public OrderTechRequestBean getOrderTechRequest() {
        return orderTechRequest;
    }

    /**
     * Replaces the whole nested object; values written through an earlier getOrderTechRequest()
     * reference stay on the old object and no longer reach this request.
     */
    public void setOrderTechRequest(OrderTechRequestBean orderTechRequest) {
        this.orderTechRequest = orderTechRequest;
    }

    /**
     * Holds all technology settings of a single order. Only customizeProcessList has a default;
     * every other field starts as null or, for technologyId, as 0.
     */
    public static class OrderTechRequestBean {

        private String orderId;
        /**
         * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int technologyId;
        private String factoryId;
        private String factoryName;
        private String factoryAbbreviation;
        private String followerIds;
        private String followerNames;
        /**
         * Each process field from here down is an independent String with its own getter and
         * setter; no field depends on another, and unset ones stay null.
         */
        private String processShaomao;
        private String processShimao;
        private String processZhongdingjiangbian;
        private String processZhongdingqiebian;
        private String processChengdingjiangbian;
        private String processChengdingqiebian;
        private String processPenwu;
        private String processYusuo;
        private String processDapian;
        private String processPenmo;
        private String processSiguang;
        private String processJianliang;
        private String processTuizhu;
        private String processZhaguang;
        private String processGuanzhen;
        private String processHongpei;
        /**
         * Starts as an empty ArrayList so adding works at once. Custom process entries are plain
         * Strings here, whereas getWashRequest types its list of the same name as
         * CustomizeTechListBean.
         */
        private List<String> customizeProcessList = new ArrayList<>();

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getTechnologyId() {
            return technologyId;
        }

        public void setTechnologyId(int technologyId) {
            this.technologyId = technologyId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getFollowerIds() {
            return followerIds;
        }

        public void setFollowerIds(String followerIds) {
            this.followerIds = followerIds;
        }

        public String getFollowerNames() {
            return followerNames;
        }

        public void setFollowerNames(String followerNames) {
            this.followerNames = followerNames;
        }

        public String getProcessShaomao() {
            return processShaomao;
        }

        public void setProcessShaomao(String processShaomao) {
            this.processShaomao = processShaomao;
        }

        public String getProcessShimao() {
            return processShimao;
        }

        public void setProcessShimao(String processShimao) {
            this.processShimao = processShimao;
        }

        public String getProcessZhongdingjiangbian() {
            return processZhongdingjiangbian;
        }

        public void setProcessZhongdingjiangbian(String processZhongdingjiangbian) {
            this.processZhongdingjiangbian = processZhongdingjiangbian;
        }

        public String getProcessZhongdingqiebian() {
            return processZhongdingqiebian;
        }

        public void setProcessZhongdingqiebian(String processZhongdingqiebian) {
            this.processZhongdingqiebian = processZhongdingqiebian;
        }

        public String getProcessChengdingjiangbian() {
            return processChengdingjiangbian;
        }

        public void setProcessChengdingjiangbian(String processChengdingjiangbian) {
            this.processChengdingjiangbian = processChengdingjiangbian;
        }

        public String getProcessChengdingqiebian() {
            return processChengdingqiebian;
        }

        public void setProcessChengdingqiebian(String processChengdingqiebian) {
            this.processChengdingqiebian = processChengdingqiebian;
        }

        public String getProcessPenwu() {
            return processPenwu;
        }

        public void setProcessPenwu(String processPenwu) {
            this.processPenwu = processPenwu;
        }

        public String getProcessYusuo() {
            return processYusuo;
        }

        public void setProcessYusuo(String processYusuo) {
            this.processYusuo = processYusuo;
        }

        public String getProcessDapian() {
            return processDapian;
        }

        public void setProcessDapian(String processDapian) {
            this.processDapian = processDapian;
        }

        public String getProcessPenmo() {
            return processPenmo;
        }

        public void setProcessPenmo(String processPenmo) {
            this.processPenmo = processPenmo;
        }

        public String getProcessSiguang() {
            return processSiguang;
        }

        public void setProcessSiguang(String processSiguang) {
            this.processSiguang = processSiguang;
        }

        public String getProcessJianliang() {
            return processJianliang;
        }

        public void setProcessJianliang(String processJianliang) {
            this.processJianliang = processJianliang;
        }

        public String getProcessTuizhu() {
            return processTuizhu;
        }

        public void setProcessTuizhu(String processTuizhu) {
            this.processTuizhu = processTuizhu;
        }

        public String getProcessZhaguang() {
            return processZhaguang;
        }

        public void setProcessZhaguang(String processZhaguang) {
            this.processZhaguang = processZhaguang;
        }

        public String getProcessGuanzhen() {
            return processGuanzhen;
        }

        public void setProcessGuanzhen(String processGuanzhen) {
            this.processGuanzhen = processGuanzhen;
        }

        public String getProcessHongpei() {
            return processHongpei;
        }

        public void setProcessHongpei(String processHongpei) {
            this.processHongpei = processHongpei;
        }

        /**
         * Returns the live list, so additions through it become part of the request.
         */
        public List<String> getCustomizeProcessList() {
            return customizeProcessList;
        }

        /**
         * Stores the given reference as is; passing null removes the empty-list default, and a
         * later add through the getter would then throw NullPointerException.
         */
        public void setCustomizeProcessList(List<String> customizeProcessList) {
            this.customizeProcessList = customizeProcessList;
        }
    }
}
