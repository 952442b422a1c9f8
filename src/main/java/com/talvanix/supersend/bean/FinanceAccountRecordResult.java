/*
 * Holds one account-record response as a three-level tree of mutable String holders. The outer
 * object carries one ResultBean, which carries the account's summary figures and a list of
 * FinanceAccountJournalListBean entries. Nothing here computes or checks a value: every field
 * starts null through the implicit no-argument constructor and changes only through its own
 * setter. Amounts, counts and page totals are all text, so callers that add or compare them must
 * parse them first and decide how to treat null or non-numeric input. Setters keep the reference
 * they are given, and getters return that same reference.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceAccountRecordResult {

    /**
     * Null until setResult runs, so getResult can return null. Every summary and journal value is
     * reached through it, so callers must check it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so an instance can be created and filled without an enclosing
     * FinanceAccountRecordResult and keeps no link back to one.
     */
    public static class ResultBean {

        /**
         * Summary fields are declared in several groups scattered between the accessors. Java
         * resolves fields across the whole class body, so a new field can go anywhere, but it
         * needs its own getter and setter like the rest.
         */
        private String accountCompanyName;
        private String accountCount;
        private String accountStatus;
        /**
         * Balance and the in and out sums come as parallel Rmb and Dollar fields with no link
         * between them. For example, setting balanceRmb to "100" leaves balanceDollar as it was,
         * which is null if it was never set.
         */
        private String balanceRmb;

        public String getBalanceRmb() {
            return balanceRmb;
        }

        public void setBalanceRmb(String balanceRmb) {
            this.balanceRmb = balanceRmb;
        }

        /**
         * Reads a field declared further down the class; accessor position relative to the
         * declaration has no effect.
         */
        public String getSumInRmb() {
            return sumInRmb;
        }

        public void setSumInRmb(String sumInRmb) {
            this.sumInRmb = sumInRmb;
        }

        public String getSumOutRmb() {
            return sumOutRmb;
        }

        public void setSumOutRmb(String sumOutRmb) {
            this.sumOutRmb = sumOutRmb;
        }

        /**
         * Sums are plain text and the balance is not derived from them. For example, sumInRmb "50"
         * and sumOutRmb "20" do not make getBalanceRmb return "30" unless it is set to that.
         */
        private String sumInRmb;
        private String sumOutRmb;

        public String getSumInDollar() {
            return sumInDollar;
        }

        public void setSumInDollar(String sumInDollar) {
            this.sumInDollar = sumInDollar;
        }

        public String getSumOutDollar() {
            return sumOutDollar;
        }

        public void setSumOutDollar(String sumOutDollar) {
            this.sumOutDollar = sumOutDollar;
        }

        public String getBalanceDollar() {
            return balanceDollar;
        }

        public void setBalanceDollar(String balanceDollar) {
            this.balanceDollar = balanceDollar;
        }

        /**
         * The Dollar sums and balance follow the same rule as the Rmb ones: each is stored as
         * given and none is recomputed from the others.
         */
        private String sumInDollar;
        private String sumOutDollar;
        private String balanceDollar;
        private String openName;
        private String priceReceivable;
        private String priceInitReceivable;
        private String priceUnit;
        private String operatorName;
        /**
         * Company-level receivable figures per currency, kept apart from priceReceivable and
         * priceInitReceivable above. Each setter overwrites only its own field.
         */
        private String priceReceivableDollarCompany;
        private String priceReceivableRMBCompany;
        /**
         * Ids are strings, so comparing two of them needs equals; == would compare references, not
         * contents.
         */
        private String financeAccountCompanyId;
        private String financeAccountId;
        /**
         * Journal entries for the account. The field stays null until its setter runs, and an
         * empty list that is passed in stays empty rather than becoming null.
         */
        private List<FinanceAccountJournalListBean> financeAccountJournalList;

        public String getFinanceAccountId() {
            return financeAccountId;
        }

        public void setFinanceAccountId(String financeAccountId) {
            this.financeAccountId = financeAccountId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public String getFinanceAccountCompanyId() {
            return financeAccountCompanyId;
        }

        public void setFinanceAccountCompanyId(String financeAccountCompanyId) {
            this.financeAccountCompanyId = financeAccountCompanyId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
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

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getPriceReceivableDollarCompany() {
            return priceReceivableDollarCompany;
        }

        public void setPriceReceivableDollarCompany(String priceReceivableDollarCompany) {
            this.priceReceivableDollarCompany = priceReceivableDollarCompany;
        }

        public String getPriceReceivableRMBCompany() {
            return priceReceivableRMBCompany;
        }

        public void setPriceReceivableRMBCompany(String priceReceivableRMBCompany) {
            this.priceReceivableRMBCompany = priceReceivableRMBCompany;
        }

        public String getAccountCount() {
            return accountCount;
        }

        public void setAccountCount(String accountCount) {
            this.accountCount = accountCount;
        }

        public String getAccountCompanyName() {
            return accountCompanyName;
        }

        public void setAccountCompanyName(String accountCompanyName) {
            this.accountCompanyName = accountCompanyName;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        /**
         * Returns the stored list object itself, so adding or removing through the result changes
         * what this bean holds.
         */
        public List<FinanceAccountJournalListBean> getFinanceAccountJournalList() {
            return financeAccountJournalList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list also
         * show up here.
         */
        public void setFinanceAccountJournalList(List<FinanceAccountJournalListBean> financeAccountJournalList) {
            this.financeAccountJournalList = financeAccountJournalList;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * totalPage is text like every other field. Paging code must parse it, e.g. "3" to 3, and
         * handle null before using it as a bound.
         */
        private String totalPage;

        /**
         * One journal row. Being static, it is built without a ResultBean and holds no pointer to
         * the one whose list contains it, so each entry carries its own financeAccountId and
         * companyId fields instead of reading the parent's.
         */
        public static class FinanceAccountJournalListBean {
            /**
             * financeAccountJournalId :
             * companyId :
             * financeAccountId :
             * financeHostIdFk :
             * hostName :
             * hostType :
             * accountSource :
             * accountType :
             * priceUnit :
             * priceEndReceivable :
             * operatorId :
             * operatorName :
             * pricePlus :
             * priceTakeBack :
             * createTime :
             * updateTime :
             * status :
             */

            private String financeAccountJournalId;
            private String companyId;
            private String financeAccountId;
            private String financeHostIdFk;
            private String hostName;
            /**
             * This openName is a separate field from ResultBean's openName, so setting one leaves
             * the other untouched.
             */
            private String openName;

            public String getOpenName() {
                return openName;
            }

            public void setOpenName(String openName) {
                this.openName = openName;
            }

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }

            public String getOpenAccount() {
                return openAccount;
            }

            public void setOpenAccount(String openAccount) {
                this.openAccount = openAccount;
            }

            public String getFinanceAccountCompanyId() {
                return financeAccountCompanyId;
            }

            public void setFinanceAccountCompanyId(String financeAccountCompanyId) {
                this.financeAccountCompanyId = financeAccountCompanyId;
            }

            /**
             * openBank, openAccount and financeAccountCompanyId are not in the field list of the
             * comment above, but they are ordinary members with getters and setters like the rest.
             */
            private String openBank;
            private String openAccount;
            private String financeAccountCompanyId;
            private String hostType;
            private String accountSource;
            private String accountType;
            private String priceUnit;

            public String getFinanceOrderSaleId() {
                return financeOrderSaleId;
            }

            public void setFinanceOrderSaleId(String financeOrderSaleId) {
                this.financeOrderSaleId = financeOrderSaleId;
            }

            public String getFinanceOrderPayId() {
                return financeOrderPayId;
            }

            public void setFinanceOrderPayId(String financeOrderPayId) {
                this.financeOrderPayId = financeOrderPayId;
            }

            /**
             * financeOrderSaleId and financeOrderPayId are independent fields. Nothing here limits
             * an entry to one of them, so it can hold both, one or neither.
             */
            private String financeOrderSaleId;
            private String financeOrderPayId;


            /**
             * The matching setter, setPriceEndReceivable, sits further down. Both work on the
             * single field declared below them.
             */
            public String getPriceEndReceivable() {
                return priceEndReceivable;
            }

            public String getSalesmanIdFk() {
                return salesmanIdFk;
            }

            public void setSalesmanIdFk(String salesmanIdFk) {
                this.salesmanIdFk = salesmanIdFk;
            }

            public String getSalesmanName() {
                return salesmanName;
            }

            public void setSalesmanName(String salesmanName) {
                this.salesmanName = salesmanName;
            }

            private String salesmanIdFk;


            private String salesmanName;

            public void setPriceEndReceivable(String priceEndReceivable) {
                this.priceEndReceivable = priceEndReceivable;
            }




            /**
             * priceEndReceivable, pricePlus and priceTakeBack are text and no code here relates
             * them. For example, setting pricePlus to "10" does not change priceEndReceivable.
             */
            private String priceEndReceivable;
            private String operatorId;
            private String operatorName;
            private String pricePlus;
            private String priceTakeBack;
            /**
             * createTime, updateTime, saleDate and saleTime are raw strings that are never parsed,
             * so their format is whatever the setter received.
             */
            private String createTime;
            private String updateTime;
            private String status;
            private String saleDate;
            private String saleTime;

            public String getSaleDate() {
                return saleDate;
            }

            public void setSaleDate(String saleDate) {
                this.saleDate = saleDate;
            }

            public String getSaleTime() {
                return saleTime;
            }

            public void setSaleTime(String saleTime) {
                this.saleTime = saleTime;
            }

            public String getAccountSource() {
                return accountSource;
            }

            public void setAccountSource(String accountSource) {
                this.accountSource = accountSource;
            }

            public String getHostIdFk() {
                return hostIdFk;
            }

            public void setHostIdFk(String hostIdFk) {
                this.hostIdFk = hostIdFk;
            }

            public String getHostName() {
                return hostName;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getHostType() {
                return hostType;
            }

            public void setHostType(String hostType) {
                this.hostType = hostType;
            }

            public String getFinanceHostIdFk() {
                return financeHostIdFk;
            }

            public void setFinanceHostIdFk(String financeHostIdFk) {
                this.financeHostIdFk = financeHostIdFk;
            }

            /**
             * hostIdFk and financeHostIdFk are two independent fields with separate accessors.
             * Reading one never falls back to the other when it is null.
             */
            private String hostIdFk;
            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }



            public String getPriceTakeBack() {
                return priceTakeBack;
            }

            public void setPriceTakeBack(String priceTakeBack) {
                this.priceTakeBack = priceTakeBack;
            }

            public String getPricePlus() {
                return pricePlus;
            }

            public void setPricePlus(String pricePlus) {
                this.pricePlus = pricePlus;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }



            public String getFinanceAccountJournalId() {
                return financeAccountJournalId;
            }

            public void setFinanceAccountJournalId(String financeAccountJournalId) {
                this.financeAccountJournalId = financeAccountJournalId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getFinanceAccountId() {
                return financeAccountId;
            }

            public void setFinanceAccountId(String financeAccountId) {
                this.financeAccountId = financeAccountId;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTransferAccountName() {
                return transferAccountName;
            }

            public void setTransferAccountName(String transferAccountName) {
                this.transferAccountName = transferAccountName;
            }

            public String getTransferTargetCompanyName() {
                return transferTargetCompanyName;
            }

            public void setTransferTargetCompanyName(String transferTargetCompanyName) {
                this.transferTargetCompanyName = transferTargetCompanyName;
            }

            /**
             * The last two fields of an entry. Like all the others, they stay null unless their
             * setters are called.
             */
            private String transferAccountName;
            private String transferTargetCompanyName;
        }
    }
}
