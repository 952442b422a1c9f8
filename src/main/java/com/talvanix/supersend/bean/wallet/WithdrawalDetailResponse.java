/*
 * Holds one withdrawal's details: request id, creation and success times, remark, amount, rate,
 * status and the card paid to. The card is a PayBankCardWithdrawBean, which is a BankCardBean with
 * an extra bankName, so it can be passed wherever a BankCardBean is expected.
 */
package com.talvanix.supersend.bean.wallet;

public class WithdrawalDetailResponse {

    private String requestId;
    private String createTime;
    /**
     * withdrawSuccessTime is kept apart from createTime. Both are Strings, so ordering them needs
     * parsing, and one can be null while the other is set.
     */
    private String withdrawSuccessTime;
    private String remark;
    private String withdrawAmount;
    /**
     * withdrawRate is stored beside withdrawAmount, but nothing here applies the rate to the
     * amount. Both stay as text, as received.
     */
    private String withdrawRate;
    private String withdrawStatus;
    private PayBankCardWithdrawBean payBankCardWithdraw;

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

    public String getWithdrawSuccessTime() {
        return withdrawSuccessTime;
    }

    public void setWithdrawSuccessTime(String withdrawSuccessTime) {
        this.withdrawSuccessTime = withdrawSuccessTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public PayBankCardWithdrawBean getPayBankCardWithdraw() {
        return payBankCardWithdraw;
    }

    public void setPayBankCardWithdraw(PayBankCardWithdrawBean payBankCardWithdraw) {
        this.payBankCardWithdraw = payBankCardWithdraw;
    }

    /**
     * Static nested subclass of BankCardBean. It inherits the six card fields and Serializable,
     * and adds only bankName.
     */
    public static class PayBankCardWithdrawBean extends BankCardBean {

        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
