/*
 * Maps the freight template list reply with Jackson. DataBean carries the default charge modes in
 * freithtModule and the saved templates in detail, and each template holds its regional rules in
 * freightRoule. Every class ignores unknown JSON properties, so extra reply fields do not fail the
 * mapping. The select flags carry @JsonIgnore on the field, getter and setter, so they are local
 * state that is never read from or written to JSON. isDataIsOK tests a rule's four numbers against
 * the -9999 marker.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 运费模板列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreightTemplateListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Repeated on each nested class because the outer class's annotation applies only to that
     * class, not to the types nested in it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<FreithtModuleBean> freithtModule;
        private List<DetailBean> detail;

        /**
         * Jackson derives the property name from these accessors, so renaming getFreithtModule or
         * setFreithtModule changes the JSON key it matches. The same holds for getFreightRoule.
         */
        public List<FreithtModuleBean> getFreithtModule() {
            return freithtModule;
        }

        public void setFreithtModule(List<FreithtModuleBean> freithtModule) {
            this.freithtModule = freithtModule;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * 默认运费方式：id 为 def1（按件）或 def2（按重量）
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FreithtModuleBean {
            /**
             * The select flag starts false after every parse because Jackson never sets it.
             */
            private String id;
            private String freightName;
            @JsonIgnore
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFreightName() {
                return freightName;
            }

            public void setFreightName(String freightName) {
                this.freightName = freightName;
            }

            @JsonIgnore
            public boolean isSelect() {
                return select;
            }

            @JsonIgnore
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * 一个运费模板：utilType 为 pcs（按件）或 kg（按重量），freightRoule 为各地区规则
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DetailBean implements Serializable {
            /**
             * DetailBean is Serializable together with its rule list, so a whole template can be
             * passed on through Java serialization.
             */
            private String id;
            private String freightName;
            private String utilType;
            /**
             * Each entry holds the charge rule for one region, named by regionCode and regionName.
             */
            private List<FreightRouleBean> freightRoule;
            @JsonIgnore
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFreightName() {
                return freightName;
            }

            public void setFreightName(String freightName) {
                this.freightName = freightName;
            }

            public String getUtilType() {
                return utilType;
            }

            public void setUtilType(String utilType) {
                this.utilType = utilType;
            }

            public List<FreightRouleBean> getFreightRoule() {
                return freightRoule;
            }

            public void setFreightRoule(List<FreightRouleBean> freightRoule) {
                this.freightRoule = freightRoule;
            }

            @JsonIgnore
            public boolean isSelect() {
                return select;
            }

            @JsonIgnore
            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * FreightRouleBean must stay Serializable. DetailBean serializes its freightRoule
             * list, and any element that is not Serializable makes that fail with
             * NotSerializableException.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class FreightRouleBean implements Serializable {
                private String id;
                private String regionCode;
                private String regionName;
                /**
                 * The four numbers are doubles. A freshly built rule holds 0.0 in each, not -9999,
                 * so isDataIsOK returns true until a marker is set explicitly.
                 */
                private double utilNum;
                private double money;
                private double itemUtilNum;
                private double itemUtilMoney;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getRegionCode() {
                    return regionCode;
                }

                public void setRegionCode(String regionCode) {
                    this.regionCode = regionCode;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public double getUtilNum() {
                    return utilNum;
                }

                public void setUtilNum(double utilNum) {
                    this.utilNum = utilNum;
                }

                public double getMoney() {
                    return money;
                }

                public void setMoney(double money) {
                    this.money = money;
                }

                public double getItemUtilNum() {
                    return itemUtilNum;
                }

                public void setItemUtilNum(double itemUtilNum) {
                    this.itemUtilNum = itemUtilNum;
                }

                public double getItemUtilMoney() {
                    return itemUtilMoney;
                }

                public void setItemUtilMoney(double itemUtilMoney) {
                    this.itemUtilMoney = itemUtilMoney;
                }

                /**
                 * 四项数值都已填写（未填写的为 -9999）
                 */
                @JsonIgnore
                public boolean isDataIsOK() {
                    // @JsonIgnore keeps Jackson from writing this boolean is-method out as a
                    // dataIsOK property. The int -9999 is widened to a double that holds it
                    // exactly, so the exact comparisons are reliable. Example: utilNum 1, money 5,
                    // itemUtilNum 1 and itemUtilMoney -9999 give false; setting itemUtilMoney to 2
                    // gives true.
                    return utilNum != -9999 && money != -9999 && itemUtilNum != -9999 && itemUtilMoney != -9999;
                }
            }
        }
    }
}
