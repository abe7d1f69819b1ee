/*
 * Wraps a SupplementaryBindingInfo array so the list can be passed as an out or inout argument.
 * _read, _write and _type delegate to SupplementaryBindingInfoListHelper.
 */
package com.gallerel.corba.IT_ISF;

//  Holder class for : SupplementaryBindingInfoList

final public class SupplementaryBindingInfoListHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until assigned or read; the holder uses the array itself and makes no copy of it.
     */
    public SupplementaryBindingInfo[] value;
    public SupplementaryBindingInfoListHolder()
    {
    }

    public SupplementaryBindingInfoListHolder(SupplementaryBindingInfo[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = SupplementaryBindingInfoListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        SupplementaryBindingInfoListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SupplementaryBindingInfoListHelper.type();
    }
} // class SupplementaryBindingInfoListHolder
