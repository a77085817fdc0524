/*
 * Holds one filter group: a section name and its list of choices, each with a name, a value and a
 * checked flag.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response.beans;

import java.util.List;

/**
 * A pay type to filter bills by, with its values.
 */
public class PaymentTypeBean {

    private String sectionName;
    /**
     * Null, not empty, when unset, so check it before looping.
     */
    private List<SectionValueBean> sectionValue;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<SectionValueBean> getSectionValue() {
        return sectionValue;
    }

    public void setSectionValue(List<SectionValueBean> sectionValue) {
        this.sectionValue = sectionValue;
    }

    /**
     * name and value have getters and setters, but checked is a public field read and written
     * directly. It starts false for each new choice.
     */
    public static class SectionValueBean {
        private String name;
        private String value;
        /** Picked in the filter; kept on the screen only. */
        public boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
