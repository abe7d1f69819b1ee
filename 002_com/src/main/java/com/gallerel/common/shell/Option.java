package com.gallerel.common.shell;

/**
 * A command line option, given as <code>-name</code> (or <code>--name</code>)
 * or by its one-letter short name as <code>-c</code>. An option built with a
 * value description takes the next word of the command line as its value;
 * the others are flags.
 */
public class Option extends Argument {

    /** No short name. */
    private static final char NO_SHORT_NAME = 0;

    private char shortName;
    private String valueDescription;

    public Option(String name) {
        this(name, NO_SHORT_NAME, null);
    }

    public Option(String name, char shortName) {
        this(name, shortName, null);
    }

    /**
     * An option that takes a value, described by <code>valueDescription</code>.
     */
    public Option(String name, String valueDescription) {
        this(name, NO_SHORT_NAME, valueDescription);
    }

    public Option(String name, char shortName, String valueDescription) {
        super(name);
        this.shortName = shortName;
        this.valueDescription = valueDescription;
    }

    /**
     * True if the option takes a value.
     */
    public boolean hasValue() {
        // A null description makes a flag; an empty string still takes a value.
        return valueDescription != null;
    }

    /**
     * The value given to the option, or null for a flag or an option not given.
     */
    public String getValue() {
        // parse only ever sets an option to a String or to null.
        return (String) super.getValue();
    }

    /**
     * True if <code>word</code> (without its leading dashes) names this option.
     */
    boolean matches(String word) {
        if (word.equals(getName())) {
            return true;
        }
        // A short name matches only a one-letter word, so "-vv" is not read as "-v" twice.
        return shortName != NO_SHORT_NAME && word.length() == 1 && word.charAt(0) == shortName;
    }

    String usage() {
        StringBuffer sb = new StringBuffer("[-").append(getName());
        if (shortName != NO_SHORT_NAME) {
            sb.append("|-").append(shortName);
        }
        if (hasValue()) {
            sb.append(" <").append(valueDescription).append(">");
        }
        return sb.append("]").toString();
    }
}
