/*
 * An EOFException subtype with the two usual constructors and no added state.
 */
package com.elvinex.jssl;

import java.io.EOFException;

public class 
PrematureEOFException
    extends EOFException
{
    public PrematureEOFException()
    {
    }

    public PrematureEOFException(String s)
    {
        super(s);
    }
}
