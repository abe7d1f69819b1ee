/*
 * Holder that carries a Component array as an out or inout parameter; _read, _write and _type
 * forward to ComponentSeqHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class ComponentSeqHolder
implements org.omg.CORBA.portable.Streamable
{
public com.gallerel.corba.IT_IOR.Component[] value = null;

public ComponentSeqHolder()
{
}

public ComponentSeqHolder(com.gallerel.corba.IT_IOR.Component[] initial)
{
value = initial;
}

public void _read(org.omg.CORBA.portable.InputStream i)
{
// Replaces value with the array read by the helper; a count of 0 yields an empty array rather than
// null.
value = com.gallerel.corba.IT_IOR.ComponentSeqHelper.read(i);
}

public void _write(org.omg.CORBA.portable.OutputStream o)
{
com.gallerel.corba.IT_IOR.ComponentSeqHelper.write(o, value);
}

public org.omg.CORBA.TypeCode _type()
{
return com.gallerel.corba.IT_IOR.ComponentSeqHelper.type();
}

}
