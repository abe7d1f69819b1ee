/*
 * Checked exception thrown by the restricted AssociationOptions subclasses' addAll to name the
 * option they refuse; toString gives that option's name rather than the usual exception text.
 */
package com.gallerel.corba.security;

public class UnsupportedAssociationOptionException extends Exception
{
    public UnsupportedAssociationOptionException(AssociationOption unsupported_option)
    {
        super();

        this.m_unsupported_option = unsupported_option;
    }

    private UnsupportedAssociationOptionException()
    {
        // Not used.
    }

    public AssociationOption unsupportedOption()
    {
        return this.m_unsupported_option;
    }
            
    public String toString()
    {
        return this.m_unsupported_option.toString();
    }

    private AssociationOption m_unsupported_option;
}
