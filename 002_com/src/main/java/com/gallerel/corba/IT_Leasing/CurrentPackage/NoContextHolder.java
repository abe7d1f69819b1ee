/*
 * A Streamable holder for one NoContext, for places that pass the value by reference. Reading,
 * writing and the TypeCode all delegate to NoContextHelper.
 */
package com.gallerel.corba.IT_Leasing.CurrentPackage;

public final class NoContextHolder
    implements org.omg.CORBA.portable.Streamable
{
    public NoContext value;

    public NoContextHolder()
    {
    }

    public NoContextHolder(NoContext value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
         value = NoContextHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        NoContextHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NoContextHelper.type();
    }
}
