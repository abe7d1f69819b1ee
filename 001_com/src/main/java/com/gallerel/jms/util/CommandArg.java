package com.gallerel.jms.util;

/**
 * Describes one command-line option: its name, an optional alias, whether it is required, and how
 * many values may follow it.
 */
public class CommandArg 
{
    String _argName;
    String _argAlias;
    boolean _argRequired;
    /**
     * The parser rejects an option given fewer values than the minimum.
     */
    int _argMinValues;           // what we think min number of values might be (maybe zero)
    /**
     * The parser stops taking values once it reaches this count; zero means the option takes no
     * values.
     */
    int _argMaxValues;           // what we think max number of values might be
    boolean _ignoreCase;
    boolean _canBeAppended;

    public CommandArg(String name,
		      boolean required,
		      int minValues,
		      int maxValues)
    {
	_argName = name;
	_argRequired = required;
	_argMinValues = minValues;
	_argMaxValues = maxValues;
	_canBeAppended = false;
    }

    public void setAlias(String alias) 
    {
	_argAlias = alias;
    }

    public void ignoreCase(boolean ignoreCase) 
    {
	_ignoreCase = ignoreCase;
    }

    /**
     * Mark this arg as one that can be repeated. By default, args can only
     * be listed once and an error is reported for a second occurance.
     *
     * @param appendable true if this arg can occur many times.
     */
    public void isAppendable(boolean appendable)
    {
	_canBeAppended = appendable;
    }
}
