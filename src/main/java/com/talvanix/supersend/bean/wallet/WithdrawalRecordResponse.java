/*
 * Holds a list of withdrawal rows. Each row is a ListBean with request id, creation time, amount,
 * rate, status and the card paid to.
 */
package com.talvanix.supersend.bean.wallet;

import java.util.List;

public class WithdrawalRecordResponse {

    /**
     * getList returns the stored list itself, so edits made through it change this response.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean lacks the remark and withdrawSuccessTime that WithdrawalDetailResponse carries, so
     * a row does not provide them.
     */
    public static class ListBean {

        private String requestId;
        private String createTime;
        private String withdrawAmount;
        private String withdrawRate;
        private String withdrawStatus;
        /**
         * Typed as the base BankCardBean, not PayBankCardWithdrawBean, so a row's card has no
         * bankName accessor. The field name matches the one in WithdrawalDetailResponse while the
         * types differ.
         */
        private BankCardBean payBankCardWithdraw;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public String getWithdrawRate() {
            return withdrawRate;
        }

        public void setWithdrawRate(String withdrawRate) {
            this.withdrawRate = withdrawRate;
        }

        public String getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(String withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public BankCardBean getPayBankCardWithdraw() {
            return payBankCardWithdraw;
        }

        public void setPayBankCardWithdraw(BankCardBean payBankCardWithdraw) {
            this.payBankCardWithdraw = payBankCardWithdraw;
        }
    }
}
