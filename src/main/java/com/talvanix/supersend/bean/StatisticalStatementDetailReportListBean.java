/*
 * Holds a three-level tree of plain string and list properties: one result object carries
 * report-wide totals and a page count, a list of statistics rows sits under it, and each row holds
 * a list of customer entries and a list of supplier entries. Every class is a mutable holder with
 * an implicit no-argument constructor and paired getters and setters, so it is filled field by
 * field through the setters and read back in the same nested shape. No method computes, validates
 * or links any value, so the top-level totals are stored independently of the rows beneath them.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * The root only wraps the single result object, so callers always go through getResult before
 * reaching any total or row.
 */
public class StatisticalStatementDetailReportListBean {

    /**
     * Stays null until setResult is called, so a reader must check it before calling anything on
     * it, or a NullPointerException follows.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created on its own without an enclosing root instance, which
     * is what lets setter-based filling build each level separately.
     */
    public static class ResultBean {

        /**
         * All four totals are kept as text, so arithmetic needs parsing first: a value of "12.5"
         * must go through Double.parseDouble, which throws NullPointerException on null and
         * NumberFormatException on an empty string.
         */
        private String sumKg;
        private String sumMeter;
        private String sumY;
        private String sumAmount;
        /**
         * Also text, and nothing compares it with the size of statisticsList or with any page
         * requested, so the two can disagree without error.
         */
        private String totalPage;
        /**
         * Null until set; an empty list and a null list are different states, and callers
         * iterating it must handle both.
         */
        private List<StatisticsListBean> statisticsList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getSumKg() {
            return sumKg;
        }

        public void setSumKg(String sumKg) {
            this.sumKg = sumKg;
        }

        public String getSumMeter() {
            return sumMeter;
        }

        public void setSumMeter(String sumMeter) {
            this.sumMeter = sumMeter;
        }

        public String getSumY() {
            return sumY;
        }

        public void setSumY(String sumY) {
            this.sumY = sumY;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }

        /**
         * Returns the stored reference, not a copy, so adding or removing rows through it changes
         * this bean directly.
         */
        public List<StatisticsListBean> getStatisticsList() {
            return statisticsList;
        }

        /**
         * Stores the caller's list as given, null included, so later changes the caller makes to
         * that list show up here as well.
         */
        public void setStatisticsList(List<StatisticsListBean> statisticsList) {
            this.statisticsList = statisticsList;
        }

        /**
         * One statistics row; static like its parent, so rows can be built without a ResultBean
         * instance and attached afterwards through setStatisticsList.
         */
        public static class StatisticsListBean {

            /**
             * These identifier fields are independent strings; no method requires any of them to
             * be set or keeps them consistent with each other.
             */
            private String grayNo;
            private String colorNo;
            private String printNo;
            private String printColorNo;
            private String level;
            /**
             * Shares its name with ResultBean.sumAmount but is a separate field; nothing adds row
             * values into the top-level total or checks one against the other.
             */
            private String sumAmount;
            private String meter;
            private String ma;
            private String kg;
            private String grayColor;
            private String backgroundColor;
            /**
             * Both nested lists start as null and are replaced wholesale by their setters rather
             * than merged, so setting one twice drops the first list.
             */
            private List<CustomerListBean> customerList;
            private String addSoft;
            /**
             * Typed with SupplieListBean, spelled as declared, so any code referring to the type
             * must use that exact name.
             */
            private List<SupplieListBean> supplierList;

            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
            }

            public String getGrayNo() {
                return grayNo;
            }

            public void setGrayNo(String grayNo) {
                this.grayNo = grayNo;
            }

            public String getPrintColorNo() {
                return printColorNo;
            }

            public void setPrintColorNo(String printColorNo) {
                this.printColorNo = printColorNo;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            /**
             * Declared among the accessors but an ordinary instance field like the others; with no
             * initializer, where it sits changes nothing and it starts as null.
             */
            private String materialType;

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getMeter() {
                return meter;
            }

            public void setMeter(String meter) {
                this.meter = meter;
            }

            public String getMa() {
                return ma;
            }

            public void setMa(String ma) {
                this.ma = ma;
            }

            public String getKg() {
                return kg;
            }

            public void setKg(String kg) {
                this.kg = kg;
            }

            public String getSumAmount() {
                return sumAmount;
            }

            public void setSumAmount(String sumAmount) {
                this.sumAmount = sumAmount;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            /**
             * Hands back the live list, so edits through the returned reference alter this row's
             * suppliers.
             */
            public List<SupplieListBean> getSupplierList() {
                return supplierList;
            }

            public void setSupplierList(List<SupplieListBean> supplierList) {
                this.supplierList = supplierList;
            }

            /**
             * Same live-reference behaviour as getSupplierList, applied to this row's customers.
             */
            public List<CustomerListBean> getCustomerList() {
                return customerList;
            }

            public void setCustomerList(List<CustomerListBean> customerList) {
                this.customerList = customerList;
            }

            /**
             * One customer entry under a row; it holds no reference back to its row, so the only
             * link is membership in that row's customerList.
             */
            public static class CustomerListBean {

                /**
                 * The id and the four name fields are stored side by side with no rule that one
                 * implies another; any may be null independently.
                 */
                private String customerId;
                private String customerName;
                private String customerAbbreviation;
                private String customerCompanyName;
                private String customerCompanyAbbreviation;
                /**
                 * These per-customer quantities share names with the row's kg, meter and ma
                 * fields, yet no code sums them into the row or checks that they match.
                 */
                private String kg;
                private String meter;
                private String ma;
                /**
                 * The tag and the value are two unrelated setters, so setting one never clears or
                 * updates the other; callers that treat them as a pair must set both.
                 */
                private String cusColorPrintTag;
                private String cusColorPrint;

                public String getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(String customerId) {
                    this.customerId = customerId;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public void setCustomerName(String customerName) {
                    this.customerName = customerName;
                }

                public String getCustomerAbbreviation() {
                    return customerAbbreviation;
                }

                public void setCustomerAbbreviation(String customerAbbreviation) {
                    this.customerAbbreviation = customerAbbreviation;
                }

                public String getCustomerCompanyName() {
                    return customerCompanyName;
                }

                public void setCustomerCompanyName(String customerCompanyName) {
                    this.customerCompanyName = customerCompanyName;
                }

                public String getCustomerCompanyAbbreviation() {
                    return customerCompanyAbbreviation;
                }

                public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
                    this.customerCompanyAbbreviation = customerCompanyAbbreviation;
                }

                public String getKg() {
                    return kg;
                }

                public void setKg(String kg) {
                    this.kg = kg;
                }

                public String getMeter() {
                    return meter;
                }

                public void setMeter(String meter) {
                    this.meter = meter;
                }

                public String getMa() {
                    return ma;
                }

                public void setMa(String ma) {
                    this.ma = ma;
                }

                public String getCusColorPrintTag() {
                    return cusColorPrintTag;
                }

                public void setCusColorPrintTag(String cusColorPrintTag) {
                    this.cusColorPrintTag = cusColorPrintTag;
                }

                public String getCusColorPrint() {
                    return cusColorPrint;
                }

                public void setCusColorPrint(String cusColorPrint) {
                    this.cusColorPrint = cusColorPrint;
                }
            }

            /**
             * One supplier entry, shaped like CustomerListBean but with fewer name fields and its
             * own tag pair; the two types share no parent, so code cannot treat them as one type.
             */
            public static class SupplieListBean {

                /**
                 * As with customers, the id and name fields are independent strings with no
                 * required field.
                 */
                private String supplierId;
                private String supplierName;
                private String supplierAbbreviation;
                /**
                 * Kept as text with no link to the row's figures or to other suppliers in the same
                 * list.
                 */
                private String kg;
                private String meter;
                private String ma;
                /**
                 * Set separately like the customer tag pair, so a tag can exist without its
                 * matching value and the reverse.
                 */
                private String supColorPrintTag;
                private String supColorPrint;

                public String getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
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

                public String getKg() {
                    return kg;
                }

                public void setKg(String kg) {
                    this.kg = kg;
                }

                public String getMeter() {
                    return meter;
                }

                public void setMeter(String meter) {
                    this.meter = meter;
                }

                public String getMa() {
                    return ma;
                }

                public void setMa(String ma) {
                    this.ma = ma;
                }

                public String getSupColorPrintTag() {
                    return supColorPrintTag;
                }

                public void setSupColorPrintTag(String supColorPrintTag) {
                    this.supColorPrintTag = supColorPrintTag;
                }

                public String getSupColorPrint() {
                    return supColorPrint;
                }

                public void setSupColorPrint(String supColorPrint) {
                    this.supColorPrint = supColorPrint;
                }
            }
        }
    }
}
