package com.gallerel.corba.IT_Certificate;

/**
 * Lets an Extension reference be passed as an out or inout parameter. _read and _write stream
 * value through ExtensionHelper, and _type returns that helper's cached TypeCode.
 */
public final class ExtensionHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_Certificate.Extension value;

    /**
     * Leaves value null until an operation fills it, for example through _read.
     */
    public ExtensionHolder()
    {
    }

    public ExtensionHolder(com.gallerel.corba.IT_Certificate.Extension initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_Certificate.ExtensionHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_Certificate.ExtensionHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_Certificate.ExtensionHelper.type();
    }
}
