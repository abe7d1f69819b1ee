/*
 * Streamable holder for one GenericToolkitCredential reference, for use as an out or inout
 * argument; _read and _write delegate to GenericToolkitCredentialHelper, and _type returns its
 * cached interface TypeCode.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class GenericToolkitCredentialHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read may also store null, since the helper's read
     * passes a null reference through narrow unchanged.
     */
    public com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential value;
    public GenericToolkitCredentialHolder ()
    {
    }

    public GenericToolkitCredentialHolder (com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = GenericToolkitCredentialHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        GenericToolkitCredentialHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return GenericToolkitCredentialHelper.type ();
    }

}
