package com.gallerel.common.shell;

/**
 * A positional command line argument. An argument with multiplicity takes
 * every remaining word of the command line, options included; its value is
 * then a String[] (empty when none was given). Otherwise the value is the
 * one String given, or null.
 */
public class Argument {

    private String name;
    private boolean multiple;
    private boolean exists;
    private Object value;

    public Argument(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets this argument take all remaining words of the command line.
     */
    public void setMultiplicity(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isMultiple() {
        return multiple;
    }

    /**
     * True if the command line gave this argument (or option).
     */
    public boolean exists() {
        return exists;
    }

    public Object getValue() {
        // A multiple argument that was not given reads as an empty array, never null.
        if (multiple && value == null) {
            return new String[0];
        }
        return value;
    }

    void setValue(Object value) {
        this.value = value;
        // Any set, even with null for a flag, marks the argument as given.
        this.exists = true;
    }

    /**
     * Clears the state so values from an earlier command line do not carry over.
     */
    void reset() {
        value = null;
        exists = false;
    }

    /**
     * The form of this argument in the usage text.
     */
    String usage() {
        return multiple ? "<" + name + ">..." : "<" + name + ">";
    }
}
