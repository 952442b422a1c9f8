/*
 * Nests a totalPage value and a list of FactoryListBean entries inside one ResultBean, which the
 * outer class only holds and hands back unchanged.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProcessFactoryManagerBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept as text, so callers must parse it before using it as a page count.
         */
        private String totalPage;
        private List<FactoryListBean> factoryCompanyList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<FactoryListBean> getFactoryCompanyList() {
            return factoryCompanyList;
        }

        public void setFactoryCompanyList(List<FactoryListBean> factoryCompanyList) {
            this.factoryCompanyList = factoryCompanyList;
        }
    }
}
