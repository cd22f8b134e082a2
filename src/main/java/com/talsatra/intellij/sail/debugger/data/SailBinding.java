/*
 * Immutable snapshot of one named value in a debugged rule, with a type, a flat string form and an
 * optional list of child bindings that turns the value into a tree. Instances come only from the
 * nested builder, whose defaults are empty strings, false flags and an empty list, so a field is
 * never null unless a caller passes null. Equality and hashing cover every field and recurse
 * through the child list, while the text form shows only the name, domain, type and value.
 */
package com.talsatra.intellij.sail.debugger.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SailBinding implements SailDebuggerMessageData {

    private static final long serialVersionUID = 1L;
    /**
     * Tag returned by getTransitLabel, so a receiver can tell this payload apart from the other
     * message types.
     */
    public static final String TRANSIT_LABEL = "sailbinding";

    private final String domain;
    private final String name;
    private final String type;
    private final boolean isListType;
    private final boolean isVariant;
    private final String stringValue;
    /**
     * Child bindings for compound values, held as the same list object the builder was given.
     */
    private final List<SailBinding> nestedValues;

    private SailBinding(String domain, String name, String type, boolean isListType, boolean isVariant, String stringValue, List<SailBinding> nestedValues) {
        this.domain = domain;
        this.name = name;
        this.type = type;
        this.isListType = isListType;
        this.isVariant = isVariant;
        this.stringValue = stringValue;
        this.nestedValues = nestedValues;
    }

    public String getDomain() {
        return domain;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isListType() {
        return isListType;
    }

    public boolean isVariant() {
        return isVariant;
    }

    public String getStringValue() {
        return stringValue;
    }

    public List<SailBinding> getNestedValues() {
        return nestedValues;
    }

    @Override
    public String getTransitLabel() {
        return TRANSIT_LABEL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        SailBinding that = (SailBinding) other;
        // The booleans go through Objects.equals as boxed values, which gives the same result as a
        // plain == comparison. The nested lists compare element by element, so two trees are equal
        // only when every child binding matches in order.
        return Objects.equals(domain, that.domain) &&
                Objects.equals(name, that.name) &&
                Objects.equals(type, that.type) &&
                Objects.equals(isListType, that.isListType) &&
                Objects.equals(isVariant, that.isVariant) &&
                Objects.equals(stringValue, that.stringValue) &&
                Objects.equals(nestedValues, that.nestedValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, name, type, isListType, isVariant, stringValue, nestedValues);
    }

    @Override
    public String toString() {
        // Flags and child bindings are left out, so two unequal bindings can print the same text.
        return new StringBuilder()
                .append("[Binding Name: ")
                .append(name)
                .append("; Domain: ")
                .append(domain)
                .append("; Type: ")
                .append(type)
                .append("; Value: ")
                .append(stringValue)
                .append("]")
                .toString();
    }

    public static final SailBindingBuilder builder() {
        return new SailBindingBuilder();
    }

    /**
     * Each setter returns the builder for chaining. Build can be called more than once, and each
     * call makes a new binding from the current settings.
     */
    public static class SailBindingBuilder {
        private String domain = "";
        private String name = "";
        private String type = "";
        private boolean isListType = false;
        private boolean isVariant = false;
        private String stringValue = "";
        /**
         * Each builder starts with its own fresh list, so bindings from different builders never
         * share a default child list.
         */
        private List<SailBinding> nestedValues = new ArrayList<SailBinding>();

        public SailBindingBuilder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public SailBindingBuilder name(String name) {
            this.name = name;
            return this;
        }

        public SailBindingBuilder type(String type) {
            this.type = type;
            return this;
        }

        public SailBindingBuilder isListType(boolean listType) {
            isListType = listType;
            return this;
        }

        public SailBindingBuilder isVariant(boolean variant) {
            isVariant = variant;
            return this;
        }

        public SailBindingBuilder stringValue(String stringValue) {
            this.stringValue = stringValue;
            return this;
        }

        public SailBindingBuilder nestedValues(List<SailBinding> nestedValues) {
            this.nestedValues = nestedValues;
            return this;
        }

        public SailBinding build() {
            return new SailBinding(domain, name, type, isListType, isVariant, stringValue, nestedValues);
        }
    }
}
