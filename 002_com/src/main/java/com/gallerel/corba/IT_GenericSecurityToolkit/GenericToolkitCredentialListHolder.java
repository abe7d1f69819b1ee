/*
 * Carries a credential array as an out or in/out parameter, passing stream reading, writing and
 * the TypeCode on to GenericToolkitCredentialListHelper.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class GenericToolkitCredentialListHolder implements org.omg.CORBA.portable.Streamable
{

    public GenericToolkitCredentialListHolder()
    {
    }

    public GenericToolkitCredentialListHolder(GenericToolkitCredential _value[])
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // Replaces value with a newly read array rather than filling the old one.
        value = com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredentialListHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredentialListHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredentialListHelper.type();
    }

    /**
     * Null until set by the constructor or by _read; _write needs it to be non-null.
     */
    public GenericToolkitCredential value[];
}
