package com.zerog.ia.installer.util;

/**
 * Property data whose value is stored raw; getRawValue() returns it unchanged
 * while getPropertyValue() returns it with paths restored.
 */
public class DependenciesPropertyData extends PropertyData {
    public DependenciesPropertyData() {
        super();
    }

    public DependenciesPropertyData(String key, String value) {
        super(key, value, null);
    }

    /**
     * Only these two fields are written when the property is serialized.
     */
    public static String[] getSerializableProperties() {
        return new String[]{
                "propertyName",
                "propertyValue"
        };
    }

    /**
     * Paths are restored on every read; the stored value itself never changes.
     */
    public String getPropertyValue() {
        return ZGPathManager.getInstance().restorePath(value);
    }

    /**
     * Returns the Raw Value that is not expanded
     */
    public String getRawValue() {
        return value;
    }
}
