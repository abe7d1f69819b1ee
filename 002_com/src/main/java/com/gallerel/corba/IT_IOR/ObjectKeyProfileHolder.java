/*
 * Streamable holder for one ObjectKeyProfile reference, used for out and inout parameters. It
 * streams through ObjectKeyProfileHelper and reports that helper's TypeCode.
 */
package com.gallerel.corba.IT_IOR;

public final class ObjectKeyProfileHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ObjectKeyProfile value;

    public ObjectKeyProfileHolder()  { value = null; }
    public ObjectKeyProfileHolder(ObjectKeyProfile initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = ObjectKeyProfileHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        ObjectKeyProfileHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ObjectKeyProfileHelper.type();
    }
}
