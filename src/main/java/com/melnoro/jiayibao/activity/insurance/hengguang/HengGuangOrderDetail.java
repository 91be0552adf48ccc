/*
 * Models one order as flat fields plus a list of titled groups. Each group holds rows, and each
 * row holds one or more title/value pairs, giving a two-level list per group.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import java.util.List;

/**
 * 非车险保单（/open/orderdetail 的 data.order）：基本信息加分组表单，每组的字段为二维列表
 */
public class HengGuangOrderDetail {
    private String product_name;
    private String order_no;
    /**
     * A double; the order list prints it with two decimals.
     */
    private double premium;
    /**
     * May be null; the order list shows null as an empty string.
     */
    private String stautsStr;
    private List<GroupformBean> groupform;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getStautsStr() {
        return stautsStr;
    }

    public void setStautsStr(String stautsStr) {
        this.stautsStr = stautsStr;
    }

    public List<GroupformBean> getGroupform() {
        return groupform;
    }

    public void setGroupform(List<GroupformBean> groupform) {
        this.groupform = groupform;
    }

    public static class GroupformBean {
        private String title;
        /**
         * The outer list indexes rows and each inner list holds that row's pairs; for example
         * field.get(0).get(1) is the second pair of the first row.
         */
        private List<List<FieldBean>> field;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<List<FieldBean>> getField() {
            return field;
        }

        public void setField(List<List<FieldBean>> field) {
            this.field = field;
        }

        public static class FieldBean {
            private String title;
            private String value;

            /**
             * Builds a filled pair in one call for code that adds rows by hand; either argument is
             * stored unchanged, null included.
             */
            public static FieldBean generateFieldBean(String title, String value) {
                FieldBean bean = new FieldBean();
                bean.setTitle(title);
                bean.setValue(value);
                return bean;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
