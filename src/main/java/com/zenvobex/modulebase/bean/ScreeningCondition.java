package com.zenvobex.modulebase.bean;

import java.util.List;

/**
 * A goods filter condition (for example a colour or size attribute) with the values to choose
 * from.
 */
public class ScreeningCondition {
    private String name;
    /**
     * Iterated without a null check, so the server should always send a list.
     */
    private List<CategoryAttributeValueInfos> categoryAttributeValueInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryAttributeValueInfos> getCategoryAttributeValueInfos() {
        return categoryAttributeValueInfos;
    }

    public void setCategoryAttributeValueInfos(List<CategoryAttributeValueInfos> categoryAttributeValueInfos) {
        this.categoryAttributeValueInfos = categoryAttributeValueInfos;
    }

    /**
     * One selectable value of a condition. parentName, mergeValue and checked are filled in on the
     * client by the filter popup; the server sends only value. Equality is identity, so list removal
     * removes this very object.
     */
    public static class CategoryAttributeValueInfos {
        private String value;
        /**
         * Name of the condition this value belongs to.
         */
        private String parentName;
        /**
         * Comma-joined values of one condition, built when several are checked.
         */
        private String mergeValue;
        private boolean checked;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getMergeValue() {
            return mergeValue;
        }

        public void setMergeValue(String mergeValue) {
            this.mergeValue = mergeValue;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
