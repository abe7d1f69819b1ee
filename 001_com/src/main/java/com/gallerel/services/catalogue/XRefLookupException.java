/*
 * Checked exception declared by the catalogue cross-reference and lookup-table methods.
 */
package com.gallerel.services.catalogue;

public class XRefLookupException extends Exception
{
    public XRefLookupException()
    {
    }

    public XRefLookupException(String reason)
    {
        super (reason);
    }
}
