/*
 * Wraps one ResultBean that gathers a counterparty's profile in a single object. It holds
 * identifiers, names and abbreviations, display flags, contact text, and several nested lists and
 * finance blocks. ResultBean and its nested classes implement Serializable while the outer wrapper
 * does not. Every value is stored and returned by reference with no derivation. Flags and amounts
 * are Strings whose meaning this class does not define.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessFactoryDetailBean {

    /**
     * Null until set, so each nested getter chain starts with a null check here.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created and serialized on its own, independently of the
     * outer wrapper.
     */
    public static class ResultBean implements Serializable {

        /**
         * Kept as plain text like every other field, and included in Java serialization of this
         * object because it is not marked transient.
         */
        private String baseToken;
        /**
         * Identifier fields are Strings. Compare them with equals, and expect null for any that
         * were never set.
         */
        private String companyId;
        private String operatorId;
        private String senderId;
        private String sendUserNames;
        private String customerId;
        private String supplierId;
        private String factoryId;
        /**
         * Each name has a separate abbreviation field, and neither is derived from the other. Code
         * showing an abbreviation should be prepared for null even when the full name is present.
         */
        private String companyName;
        private String companyAbbreviation;
        private String customerName;
        private String supplierName;
        private String supplierAbbreviation;
        private String factoryName;
        private String factoryAbbreviation;
        /**
         * Type, label and level are free text with no allowed values fixed in this class.
         */
        private String factoryType;
        private String supplierLabel;
        private String customerLevel;
        private String priceUnit;
        /**
         * whetherDelete, button, archive and status are String flags, not booleans. Callers must
         * compare text values and handle null.
         */
        private String whetherDelete;
        private String button;
        private String archive;
        private String status;
        /**
         * contactsShow and showContacts are distinct fields, as are phoneShow and showPhone and
         * addressShow and showAddress. Setting one of a pair leaves the other untouched, so
         * readers must use the same member the writer set.
         */
        private String contactsShow;
        private String showContacts;
        private String phoneShow;
        private String showPhone;
        private String addressShow;
        private String showAddress;
        private String mainBusiness;
        private String fax;
        private String email;
        /**
         * period and periodTime are separate strings, and nothing here keeps them consistent.
         */
        private String period;
        private String periodTime;
        private String weChat;
        private String remark;
        private String associatedCompany;
        private String image;
        /**
         * A single ContractHistoryDTO held apart from demandList. No code here ensures the default
         * also appears in the list.
         */
        private ContractHistoryDTO defaultDemand;
        private List<ContractHistoryDTO> demandList;
        /**
         * Each list is null until set and is returned as the same object, so callers share it with
         * this bean.
         */
        private List<AddressListBean> addressList;
        private List<ProcessFactoryDetailQuotationBean> quotationList;
        private List<QuotationProcessDTO> quotationProcessList;
        private List<SampleBean> sampleList;
        private List<ContractDetailDetailBean> contractList;
        /**
         * financeCustomer and financeHost have the same FinanceBean type but are separate objects,
         * and either may be null independently.
         */
        private FinanceBean financeCustomer;
        private FinanceBean financeHost;
        /**
         * billingOnlyOrderSaleList and orderSalerList are OrderSaleListBean objects, not lists.
         * The rows sit one level deeper, under getFinanceOrderSaleList(), with a null check needed
         * at each step.
         */
        private OrderSaleListBean billingOnlyOrderSaleList;
        private OrderSaleListBean orderSalerList;
        /**
         * OrderPayListBean wraps financeOrderPayList, whose elements are FinanceOrderSaleDTO, the
         * same element type used by the sale lists.
         */
        private OrderPayListBean orderPayList;

        public String getBaseToken() {
            return baseToken;
        }

        public void setBaseToken(String baseToken) {
            this.baseToken = baseToken;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSendUserNames() {
            return sendUserNames;
        }

        public void setSendUserNames(String sendUserNames) {
            this.sendUserNames = sendUserNames;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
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

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(String supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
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

        public String getFactoryType() {
            return factoryType;
        }

        public void setFactoryType(String factoryType) {
            this.factoryType = factoryType;
        }

        public String getSupplierLabel() {
            return supplierLabel;
        }

        public void setSupplierLabel(String supplierLabel) {
            this.supplierLabel = supplierLabel;
        }

        public String getCustomerLevel() {
            return customerLevel;
        }

        public void setCustomerLevel(String customerLevel) {
            this.customerLevel = customerLevel;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getWhetherDelete() {
            return whetherDelete;
        }

        public void setWhetherDelete(String whetherDelete) {
            this.whetherDelete = whetherDelete;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getArchive() {
            return archive;
        }

        public void setArchive(String archive) {
            this.archive = archive;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContactsShow() {
            return contactsShow;
        }

        public void setContactsShow(String contactsShow) {
            this.contactsShow = contactsShow;
        }

        public String getShowContacts() {
            return showContacts;
        }

        public void setShowContacts(String showContacts) {
            this.showContacts = showContacts;
        }

        public String getPhoneShow() {
            return phoneShow;
        }

        public void setPhoneShow(String phoneShow) {
            this.phoneShow = phoneShow;
        }

        public String getShowPhone() {
            return showPhone;
        }

        public void setShowPhone(String showPhone) {
            this.showPhone = showPhone;
        }

        public String getAddressShow() {
            return addressShow;
        }

        public void setAddressShow(String addressShow) {
            this.addressShow = addressShow;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPeriodTime() {
            return periodTime;
        }

        public void setPeriodTime(String periodTime) {
            this.periodTime = periodTime;
        }

        public String getWeChat() {
            return weChat;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAssociatedCompany() {
            return associatedCompany;
        }

        public void setAssociatedCompany(String associatedCompany) {
            this.associatedCompany = associatedCompany;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public ContractHistoryDTO getDefaultDemand() {
            return defaultDemand;
        }

        public void setDefaultDemand(ContractHistoryDTO defaultDemand) {
            this.defaultDemand = defaultDemand;
        }

        public List<ContractHistoryDTO> getDemandList() {
            return demandList;
        }

        public void setDemandList(List<ContractHistoryDTO> demandList) {
            this.demandList = demandList;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        public List<ProcessFactoryDetailQuotationBean> getQuotationList() {
            return quotationList;
        }

        public void setQuotationList(List<ProcessFactoryDetailQuotationBean> quotationList) {
            this.quotationList = quotationList;
        }

        public List<QuotationProcessDTO> getQuotationProcessList() {
            return quotationProcessList;
        }

        public void setQuotationProcessList(List<QuotationProcessDTO> quotationProcessList) {
            this.quotationProcessList = quotationProcessList;
        }

        public List<SampleBean> getSampleList() {
            return sampleList;
        }

        public void setSampleList(List<SampleBean> sampleList) {
            this.sampleList = sampleList;
        }

        public List<ContractDetailDetailBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractDetailDetailBean> contractList) {
            this.contractList = contractList;
        }

        public FinanceBean getFinanceCustomer() {
            return financeCustomer;
        }

        public void setFinanceCustomer(FinanceBean financeCustomer) {
            this.financeCustomer = financeCustomer;
        }

        public FinanceBean getFinanceHost() {
            return financeHost;
        }

        public void setFinanceHost(FinanceBean financeHost) {
            this.financeHost = financeHost;
        }

        public OrderSaleListBean getBillingOnlyOrderSaleList() {
            return billingOnlyOrderSaleList;
        }

        public void setBillingOnlyOrderSaleList(OrderSaleListBean billingOnlyOrderSaleList) {
            this.billingOnlyOrderSaleList = billingOnlyOrderSaleList;
        }

        /**
         * The accessor name follows the field orderSalerList, not billingOnlyOrderSaleList. Take
         * care to call the intended one of these two same-typed getters.
         */
        public OrderSaleListBean getOrderSalerList() {
            return orderSalerList;
        }

        public void setOrderSalerList(OrderSaleListBean orderSalerList) {
            this.orderSalerList = orderSalerList;
        }

        public OrderPayListBean getOrderPayList() {
            return orderPayList;
        }

        public void setOrderPayList(OrderPayListBean orderPayList) {
            this.orderPayList = orderPayList;
        }

        /**
         * Static, Serializable holder for one finance summary. Its amounts are Strings, so totals
         * or differences need parsing by the caller.
         */
        public static class FinanceBean implements Serializable {

            private String hostName;
            /**
             * pricePayment, priceReceivable and priceInitReceivable are independent text values,
             * and no balance between them is computed or checked here.
             */
            private String pricePayment;
            private String priceReceivable;
            private String priceInitReceivable;
            /**
             * A String, not a boolean or number, with its meaning left to whatever sets it.
             */
            private String noBilling;
            /**
             * Identifier text, separate from hostName. Nothing here ties the two together.
             */
            private String financeHostId;

            public String getHostName() {
                return hostName;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getPricePayment() {
                return pricePayment;
            }

            public void setPricePayment(String pricePayment) {
                this.pricePayment = pricePayment;
            }

            public String getPriceReceivable() {
                return priceReceivable;
            }

            public void setPriceReceivable(String priceReceivable) {
                this.priceReceivable = priceReceivable;
            }

            public String getPriceInitReceivable() {
                return priceInitReceivable;
            }

            public void setPriceInitReceivable(String priceInitReceivable) {
                this.priceInitReceivable = priceInitReceivable;
            }

            public String getNoBilling() {
                return noBilling;
            }

            public void setNoBilling(String noBilling) {
                this.noBilling = noBilling;
            }

            public String getFinanceHostId() {
                return financeHostId;
            }

            public void setFinanceHostId(String financeHostId) {
                this.financeHostId = financeHostId;
            }
        }

        /**
         * Exists only to wrap one list, so a null wrapper and a null inner list are two different
         * cases to check.
         */
        public static class OrderSaleListBean implements Serializable {

            private List<FinanceOrderSaleDTO> financeOrderSaleList;

            public List<FinanceOrderSaleDTO> getFinanceOrderSaleList() {
                return financeOrderSaleList;
            }

            /**
             * Stores the given list without copying.
             */
            public void setFinanceOrderSaleList(List<FinanceOrderSaleDTO> financeOrderSaleList) {
                this.financeOrderSaleList = financeOrderSaleList;
            }
        }

        /**
         * Same shape as OrderSaleListBean but with a differently named field, so its JSON-style
         * key or getter differs even though the element type matches.
         */
        public static class OrderPayListBean implements Serializable {

            private List<FinanceOrderSaleDTO> financeOrderPayList;

            public List<FinanceOrderSaleDTO> getFinanceOrderPayList() {
                return financeOrderPayList;
            }

            /**
             * Stores the caller's list reference as is.
             */
            public void setFinanceOrderPayList(List<FinanceOrderSaleDTO> financeOrderPayList) {
                this.financeOrderPayList = financeOrderPayList;
            }
        }
    }
}
