package com.gallerel.util;

/**
 * An option followed by a value.
 */
public class StringOption extends Option {

    private String value;

    public StringOption(char shortName, String longName) {
        super(shortName, longName);
    }

    public boolean takesValue() {
        return true;
    }

    /**
     * The base marks the option defined first, then the value is kept. It may be null.
     */
    public void define(String value) {
        super.define(value);
        this.value = value;
    }

    /** The value given, or null. */
    public String getValue() {
        return value;
    }
}
