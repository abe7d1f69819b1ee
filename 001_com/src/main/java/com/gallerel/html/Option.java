package com.gallerel.html;

/**
 * This is a generic interface for passing name-value 
 * pairs to the Select class.
 */

public interface Option 
{
    /**
     * A name of the option
     * @return name Name of the Option
     */
    public String getName();

    /**
     * A value of the option
     * @return value Value of the Option
     */
    public String getValue();

} // Option
