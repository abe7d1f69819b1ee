package com.gallerel.xutil.parser;

/**
 * Represents a constant value included in an expression.
 */
public class Value implements Evaluable
{
    /**
     * Returned as-is, possibly null.
     */
    private String value;
    
    public Value(String value)
    {
        this.value = value;
    }
    
    public String evaluate()
    {
        return value;
    }
}
