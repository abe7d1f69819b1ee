package com.gallerel.util;

/**
 * An option without a value; it is either given or not.
 */
public class BooleanOption extends Option {

    public BooleanOption(char shortName, String longName) {
        super(shortName, longName);
    }

    /**
     * Never followed by a value on the command line.
     */
    public boolean takesValue() {
        return false;
    }
}
