/*
 * Models a paged finance report: the outer class holds one ResultBean, which carries three totals
 * as strings, a page count and a list of per-host rows. Each HostStatisticListBean row holds one
 * host's received, unreceived and receivable figures along with its ids, names, type and phone.
 * All three classes only store and return values. No total is computed from the rows, so keeping
 * the totals and the rows consistent is up to whoever fills them.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceReportBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer FinanceReportBean instance.
     */
    public static class ResultBean {

        private String allSumReceived;
        private String sumAlreadyReceived;
        private String sumUnReceived;
        /**
         * An int, so it reads 0 when never set, while the string totals stay null.
         */
        private int totalPage;
        private List<HostStatisticListBean> hostStatisticList;

        public String getAllSumReceived() {
            return allSumReceived;
        }

        public void setAllSumReceived(String allSumReceived) {
            this.allSumReceived = allSumReceived;
        }

        public String getSumAlreadyReceived() {
            return sumAlreadyReceived;
        }

        public void setSumAlreadyReceived(String sumAlreadyReceived) {
            this.sumAlreadyReceived = sumAlreadyReceived;
        }

        public String getSumUnReceived() {
            return sumUnReceived;
        }

        public void setSumUnReceived(String sumUnReceived) {
            this.sumUnReceived = sumUnReceived;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; null until setHostStatisticList runs.
         */
        public List<HostStatisticListBean> getHostStatisticList() {
            return hostStatisticList;
        }

        public void setHostStatisticList(List<HostStatisticListBean> hostStatisticList) {
            this.hostStatisticList = hostStatisticList;
        }

        /**
         * Static nested inside ResultBean; each instance is one entry of hostStatisticList.
         */
        public static class HostStatisticListBean {

            private String alreadyReceived;
            /**
             * financeHostId and hostId are separate ints, both 0 when unset, and nothing ties one
             * to the other.
             */
            private int financeHostId;
            private String hostAbbreviation;
            /**
             * hostName, hostAbbreviation and hostType are separate strings; the abbreviation is
             * not derived from the name.
             */
            private int hostId;
            private String hostName;
            private String hostType;
            /**
             * Amounts are strings, so a value such as 1200.50 keeps its exact text with no
             * rounding or parsing.
             */
            private String sumReceivable;
            private String unReceived;

            private String phone;

            public int getFinanceHostId() {
                return financeHostId;
            }

            public void setFinanceHostId(int financeHostId) {
                this.financeHostId = financeHostId;
            }

            public int getHostId() {
                return hostId;
            }

            public void setHostId(int hostId) {
                this.hostId = hostId;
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

            public String getHostAbbreviation() {
                return hostAbbreviation;
            }

            public void setHostAbbreviation(String hostAbbreviation) {
                this.hostAbbreviation = hostAbbreviation;
            }

            public String getUnReceived() {
                return unReceived;
            }

            public void setUnReceived(String unReceived) {
                this.unReceived = unReceived;
            }

            public String getAlreadyReceived() {
                return alreadyReceived;
            }

            public void setAlreadyReceived(String alreadyReceived) {
                this.alreadyReceived = alreadyReceived;
            }

            public String getSumReceivable() {
                return sumReceivable;
            }

            public void setSumReceivable(String sumReceivable) {
                this.sumReceivable = sumReceivable;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
