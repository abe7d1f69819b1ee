/*
 * Wraps a StandardProfile reference as a Streamable for out and inout use; _type returns the
 * helper's TypeCode, while _read and _write reach helper methods that throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class StandardProfileHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Holds the reference passed to the constructor or assigned by callers; _read never reaches
     * its assignment.
     */
    public StandardProfile value;

    public StandardProfileHolder()
    {
    }

    public StandardProfileHolder(StandardProfile standardprofile)
    {
        value = standardprofile;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = StandardProfileHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        StandardProfileHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return StandardProfileHelper.type();
    }
}
