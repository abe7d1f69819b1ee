/*
 * Streamable holder for one CredentialsPrompt; since the helper's read and write always throw
 * MARSHAL, _read and _write here never complete, while _type still returns the interface TypeCode.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class CredentialsPromptHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Left null by the no-argument constructor; set directly or through the one-argument
     * constructor.
     */
    public com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt value;
    public CredentialsPromptHolder ()
    {
    }

    public CredentialsPromptHolder (com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = CredentialsPromptHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        CredentialsPromptHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CredentialsPromptHelper.type ();
    }

}
