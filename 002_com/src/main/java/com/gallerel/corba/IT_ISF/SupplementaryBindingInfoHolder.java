/*
 * Wraps a SupplementaryBindingInfo in a public value field so it can be an out or inout argument;
 * _read, _write and _type delegate to SupplementaryBindingInfoHelper.
 */
package com.gallerel.corba.IT_ISF;

//  Holder class for : SupplementaryBindingInfo

final public class SupplementaryBindingInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until it is set directly or filled by _read.
     */
    public SupplementaryBindingInfo value;
    public SupplementaryBindingInfoHolder()
    {
    }

    public SupplementaryBindingInfoHolder(SupplementaryBindingInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = SupplementaryBindingInfoHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        SupplementaryBindingInfoHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SupplementaryBindingInfoHelper.type();
    }
} // class SupplementaryBindingInfoHolder
