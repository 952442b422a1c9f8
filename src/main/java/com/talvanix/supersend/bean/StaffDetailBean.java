/*
 * Maps a staff-detail response into two objects: an outer bean holding a result object plus two
 * extra strings, and a nested ResultBean. ResultBean carries the staff member's identity, company
 * link, role number, timestamps, token and a long set of right* permission values. The doc
 * comments record a sample payload whose keys match the field names, so renaming a field breaks
 * its match with that key. Nothing here validates or derives values: every getter returns the
 * stored field and every setter overwrites it. Many permission values have both an is-prefixed and
 * a get-prefixed reader that return the same field.
 */
package com.talvanix.supersend.bean;

public class StaffDetailBean {

    /**
     * result : {"id":180,"userType":"staff","companyId":5310,"companyAbbreviation":"","headPicture":"","leaveOfficeTime":"","character":6,"rightGlobalDistribute":0,"rightStaffManagement":0,"rightAttendanceQuery":0,"rightPerformanceRanking":0,"rightSmartReport":0,"rightProductionTasks":0,"rightShippingTasks":0,"rightFactoryManage":0,"rightSupplierManage":0,"rightCustomerManage":0,"rightSampleManage":0,"rightCompanyFinanceSale":0,"rightPurchase":0,"rightFinanceSale":0,"rightSaleReport":0,"rightPurchaseReport":0,"rightProductReport":0,"rightFinanceReport":0,"rightSupplierVisible":0,"rightFactoryVisible":0,"rightShop":0,"rightOpenSystem":0,"pinyin":"","pinyinInitials":"","remark":"","status":"","updateTime":1582789193000,"createTime":1582789193000,"baseToken":"","terminalType":"","createTimeStr":""}
     * trackimageurl :
     * thumbnailimage :
     */

    private ResultBean result;
    /**
     * trackimageurl and thumbnailimage sit at the top level beside result, not inside it. They are
     * plain Strings, and nothing here checks their format.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns null when no result was set, so callers must check before reading any staff field
     * through it.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole nested record; no field-by-field merge with a previous result takes
     * place.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * One staff record. The int fields (id, companyId, character) and the two long timestamps read
     * as 0 when never set, so 0 cannot be told apart from absent. String fields read as null
     * instead.
     */
    public static class ResultBean {
        /**
         * id : 180
         * userType : staff
         * companyId : 5310
         * companyAbbreviation :
         * headPicture :
         * leaveOfficeTime :
         * character : 6
         * rightGlobalDistribute : 0
         * rightStaffManagement : 0
         * rightAttendanceQuery : 0
         * rightPerformanceRanking : 0
         * rightSmartReport : 0
         * rightProductionTasks : 0
         * rightShippingTasks : 0
         * rightFactoryManage : 0
         * rightSupplierManage : 0
         * rightCustomerManage : 0
         * rightSampleManage : 0
         * rightCompanyFinanceSale : 0
         * rightPurchase : 0
         * rightFinanceSale : 0
         * rightSaleReport : 0
         * rightPurchaseReport : 0
         * rightProductReport : 0
         * rightFinanceReport : 0
         * rightSupplierVisible : 0
         * rightFactoryVisible : 0
         * rightShop : 0
         * rightOpenSystem : 0
         * pinyin :
         * pinyinInitials :
         * remark :
         * status :
         * updateTime : 1582789193000
         * createTime : 1582789193000
         * baseToken :
         * terminalType :
         * createTimeStr :
         */

        private int id;
        /**
         * name, phone and companyName have no key in the sample above. They hold whatever is set
         * and stay null otherwise.
         */
        private String name;
        private String phone;
        private String userType;
        private int companyId;
        private String companyName;
        private String companyAbbreviation;
        private String headPicture;
        private String leaveOfficeTime;
        /**
         * Role code as an int. This class attaches no meaning to its values and does no range
         * check.
         */
        private int character;
        /**
         * Permission values are Strings even though the sample shows numbers such as 0. Tests on
         * them therefore need string comparison, for example "0".equals(getRightShop()), not ==,
         * and a null must be handled when a value was never set.
         */
        private String  rightProductReport;
        private String  rightFinanceReport;
        private String  rightSupplierVisible;
        private String  rightFactoryVisible;
        private String  rightShop;
        private String  rightOpenSystem;
        private String pinyin;
        private String pinyinInitials;
        private String remark;
        private String status;
        /**
         * createTime and createTimeStr are stored independently, and setting one never updates the
         * other.
         */
        private long updateTime;
        private long createTime;
        private String baseToken;
        private String terminalType;
        private String createTimeStr;
        private String rightGlobalDistribute;
        private String rightStaffManagement;
        private String rightAttendanceQuery;
        private String rightPerformanceRanking;
        private String rightSmartReport;
        private String rightProductionTasks;
        private String rightShippingTasks;
        private String rightFactoryManage;
        private String rightSupplierManage;
        private String rightCustomerManage;
        private String rightSampleManage;
        private String rightCompanyFinanceSale;
        private String rightPurchase;
        private String rightFinanceSale;
        private String  rightSaleReport;
        private String rightPurchaseReport;

        public int getCharacter() {
            return character;
        }

        public void setCharacter(int character) {
            this.character = character;
        }

      public String getRightSaleReport() {
          return rightSaleReport;
      }

      public void setRightSaleReport(String rightSaleReport) {
          this.rightSaleReport = rightSaleReport;
      }

      public String getRightPurchaseReport() {
          return rightPurchaseReport;
      }

      public void setRightPurchaseReport(String rightPurchaseReport) {
          this.rightPurchaseReport = rightPurchaseReport;
      }

      public String getRightProductReport() {
            return rightProductReport;
        }

        public void setRightProductReport(String rightProductReport) {
            this.rightProductReport = rightProductReport;
        }

        public String getRightFinanceReport() {
            return rightFinanceReport;
        }

        public void setRightFinanceReport(String rightFinanceReport) {
            this.rightFinanceReport = rightFinanceReport;
        }

        public String getRightSupplierVisible() {
            return rightSupplierVisible;
        }

        public void setRightSupplierVisible(String rightSupplierVisible) {
            this.rightSupplierVisible = rightSupplierVisible;
        }

        public String getRightFactoryVisible() {
            return rightFactoryVisible;
        }

        public void setRightFactoryVisible(String rightFactoryVisible) {
            this.rightFactoryVisible = rightFactoryVisible;
        }

        public String getRightShop() {
            return rightShop;
        }

        public void setRightShop(String rightShop) {
            this.rightShop = rightShop;
        }

        public String getRightOpenSystem() {
            return rightOpenSystem;
        }

        public void setRightOpenSystem(String rightOpenSystem) {
            this.rightOpenSystem = rightOpenSystem;
        }

        /**
         * These get-prefixed readers return the same fields as the is-prefixed readers further
         * down. For example, getRightGlobalDistribute and isRightGlobalDistribute both read
         * rightGlobalDistribute, so either may be used, and neither converts the String to a
         * boolean.
         */
        public String getRightGlobalDistribute() {
            return rightGlobalDistribute;
        }

        public String getRightStaffManagement() {
            return rightStaffManagement;
        }

        public String getRightAttendanceQuery() {
            return rightAttendanceQuery;
        }

        public String getRightPerformanceRanking() {
            return rightPerformanceRanking;
        }

        public String getRightSmartReport() {
            return rightSmartReport;
        }

        public String getRightProductionTasks() {
            return rightProductionTasks;
        }

        public String getRightShippingTasks() {
            return rightShippingTasks;
        }

        public String getRightFactoryManage() {
            return rightFactoryManage;
        }

        public String getRightSupplierManage() {
            return rightSupplierManage;
        }

        public String getRightCustomerManage() {
            return rightCustomerManage;
        }

        public String getRightSampleManage() {
            return rightSampleManage;
        }

        public String getRightCompanyFinanceSale() {
            return rightCompanyFinanceSale;
        }

        public String getRightFinanceSale() {
            return rightFinanceSale;
        }

        /**
         * rightPurchase has only a get reader and a setter, unlike the permissions that also have
         * an is reader.
         */
        public String getRightPurchase() {
            return rightPurchase;
        }

        public void setRightPurchase(String rightPurchase) {
            this.rightPurchase = rightPurchase;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * companyId is an int, so an unset company reads as 0 and cannot be told apart from a real
         * id of 0.
         */
        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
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

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getLeaveOfficeTime() {
            return leaveOfficeTime;
        }

        public void setLeaveOfficeTime(String leaveOfficeTime) {
            this.leaveOfficeTime = leaveOfficeTime;
        }

        /**
         * Despite the is prefix this returns the raw String, not a boolean. A null or "0" value is
         * passed back as-is for the caller to interpret.
         */
        public String isRightGlobalDistribute() {
            return rightGlobalDistribute;
        }

        public void setRightGlobalDistribute(String rightGlobalDistribute) {
            this.rightGlobalDistribute = rightGlobalDistribute;
        }

        public String isRightStaffManagement() {
            return rightStaffManagement;
        }

        public void setRightStaffManagement(String rightStaffManagement) {
            this.rightStaffManagement = rightStaffManagement;
        }

        public String isRightAttendanceQuery() {
            return rightAttendanceQuery;
        }

        public void setRightAttendanceQuery(String rightAttendanceQuery) {
            this.rightAttendanceQuery = rightAttendanceQuery;
        }

        public String isRightPerformanceRanking() {
            return rightPerformanceRanking;
        }

        public void setRightPerformanceRanking(String rightPerformanceRanking) {
            this.rightPerformanceRanking = rightPerformanceRanking;
        }

        public String isRightSmartReport() {
            return rightSmartReport;
        }

        public void setRightSmartReport(String rightSmartReport) {
            this.rightSmartReport = rightSmartReport;
        }

        public String isRightProductionTasks() {
            return rightProductionTasks;
        }

        public void setRightProductionTasks(String rightProductionTasks) {
            this.rightProductionTasks = rightProductionTasks;
        }

        public String isRightShippingTasks() {
            return rightShippingTasks;
        }

        public void setRightShippingTasks(String rightShippingTasks) {
            this.rightShippingTasks = rightShippingTasks;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        /**
         * Stored independently of pinyin. Setting pinyin or name does not recompute these
         * initials.
         */
        public String getPinyinInitials() {
            return pinyinInitials;
        }

        public void setPinyinInitials(String pinyinInitials) {
            this.pinyinInitials = pinyinInitials;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * createTime is a long, so this getter never returns null; an unset value reads as 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returned as a raw long, with no conversion to a date object here.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Token text carried with the staff record, returned exactly as set. The sample shows it
         * empty.
         */
        public String getBaseToken() {
            return baseToken;
        }

        public void setBaseToken(String baseToken) {
            this.baseToken = baseToken;
        }

        /**
         * terminalType is free text and is not checked against any fixed set of values.
         */
        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        /**
         * Follows the same is-prefixed pattern as the earlier group and returns the stored String
         * for rightFactoryManage, identical to getRightFactoryManage.
         */
        public String isRightFactoryManage() {
            return rightFactoryManage;
        }

        public void setRightFactoryManage(String rightFactoryManage) {
            this.rightFactoryManage = rightFactoryManage;
        }

        public String isRightSupplierManage() {
            return rightSupplierManage;
        }

        public void setRightSupplierManage(String rightSupplierManage) {
            this.rightSupplierManage = rightSupplierManage;
        }

        public String isRightCustomerManage() {
            return rightCustomerManage;
        }

        public void setRightCustomerManage(String rightCustomerManage) {
            this.rightCustomerManage = rightCustomerManage;
        }

        public String isRightSampleManage() {
            return rightSampleManage;
        }

        public void setRightSampleManage(String rightSampleManage) {
            this.rightSampleManage = rightSampleManage;
        }

        public String isRightCompanyFinanceSale() {
            return rightCompanyFinanceSale;
        }

        public void setRightCompanyFinanceSale(String rightCompanyFinanceSale) {
            this.rightCompanyFinanceSale = rightCompanyFinanceSale;
        }

        /**
         * This reader and getRightFinanceSale read one field, so a call to setRightFinanceSale
         * changes the result of both.
         */
        public String isRightFinanceSale() {
            return rightFinanceSale;
        }

        public void setRightFinanceSale(String rightFinanceSale) {
            this.rightFinanceSale = rightFinanceSale;
        }
    }

}
