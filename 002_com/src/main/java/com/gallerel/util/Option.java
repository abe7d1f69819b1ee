package com.gallerel.util;

/**
 * A command line option with a short form <code>-c</code> and a long form
 * <code>--name</code>.
 */
public abstract class Option {

    private final char shortName;
    private final String longName;
    private boolean defined;

    protected Option(char shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    /** True if the command line gave the option. */
    public boolean isDefined() {
        return defined;
    }

    /** True if <code>arg</code> is this option, in its short or its long form. */
    public boolean matches(String arg) {
        // Only the exact forms "-c" and "--name" match. A value joined on, as in "--name=x", does
        // not.
        return arg.equals("-" + shortName) || arg.equals("--" + longName);
    }

    /** True if the option is followed by a value. */
    public abstract boolean takesValue();

    /** Records that the option was given, with its value (null for none). */
    public void define(String value) {
        // The value is ignored here. Subclasses that take a value store it after calling this.
        defined = true;
    }
}
