/*
 * Streamable holder for one ErrorData, so it can travel as an out or inout parameter; _read
 * replaces value with a freshly read struct, _write marshals the current one, and _type returns
 * the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class ErrorDataHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; it is overwritten rather than updated in place on
     * each _read.
     */
    public com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData value;
    public ErrorDataHolder ()
    {
    }

    public ErrorDataHolder (com.gallerel.corba.IT_GenericSecurityToolkit.ErrorData initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ErrorDataHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ErrorDataHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ErrorDataHelper.type ();
    }

}
