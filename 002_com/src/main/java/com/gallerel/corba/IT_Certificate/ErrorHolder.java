/*
 * Wraps an Error in a mutable value field so it can travel as an out or inout parameter. Streaming
 * goes through ErrorHelper, and _type reports ErrorHelper's TypeCode.
 */
package com.gallerel.corba.IT_Certificate;

public final class ErrorHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_Certificate.Error value;

    public ErrorHolder()
    {
        // Starts empty. value must be set before _write, because ErrorHelper.write reads its
        // fields and would throw on null.
        this(null);
    }

    public ErrorHolder(com.gallerel.corba.IT_Certificate.Error initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_Certificate.ErrorHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_Certificate.ErrorHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_Certificate.ErrorHelper.type();
    }
}
