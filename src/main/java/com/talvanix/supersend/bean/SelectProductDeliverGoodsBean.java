/*
 * Response holding a list of ResultBean entries, each pairing a vatNo with a selected value.
 * result stays null until it is set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SelectProductDeliverGoodsBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String vatNo;
        /**
         * A String rather than a boolean, so checks must compare text instead of testing a flag.
         */
        private String selected;

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
