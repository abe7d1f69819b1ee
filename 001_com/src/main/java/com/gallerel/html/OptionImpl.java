package com.gallerel.html;

/**
 * This is an example implementation of the Option interface, General
 * users of the framework would hopefully generate their own
 * implementations depending on what information they want the Select
 * component to display.  This implementation in particular expects an
 * enumeration of coded numbers and text descriptions, where the number
 * must map to an html value attribute and the description
 * is the value to be displayed for that value. For example, A select
 * box of countries may have a numeric country code as the option
 * value, and the countries name as the displayed value.
 */

public class OptionImpl implements Option 
{
    // theName instance var contains the option name
    public String theName = null;

    // theValue instance var contains the option value
    public String theValue = null;

    // constructor that sets local variables for toy Option
    public OptionImpl(String theNameValue, String theValueValue)
    {
	// The fields are public, so changes made after construction show up in getName and getValue.
	theName = theNameValue;
	theValue = theValueValue;
    }

    // getName method returns option name
    public String getName()
    {
	// Select matches the preselected entry against this name.
	return theName;
    }
    
    // getValue method returns option value
    public String getValue()
    {
	return theValue;
    }
    
} // OptionImpl
