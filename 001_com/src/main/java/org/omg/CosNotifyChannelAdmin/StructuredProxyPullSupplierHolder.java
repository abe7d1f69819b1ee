/*
 * Keeps one StructuredProxyPullSupplier reference in a public mutable field for use as an out or
 * inout argument. _read, _write and _type all delegate to StructuredProxyPullSupplierHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *
 * Generated from IDL definition of interface "StructuredProxyPullSupplier"
 */
public final class StructuredProxyPullSupplierHolder
    implements org.omg.CORBA.portable.Streamable
{
    //	instance variable
    public org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplier value;

    public StructuredProxyPullSupplierHolder()
    {
    }
    public StructuredProxyPullSupplierHolder(org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplier initialValue)
    {
        value = initialValue;
    }

    /**
     * Overwrites value with the narrowed reference read from the stream, which may be null.
     */
    public void _read(org.omg.CORBA.portable.InputStream _input)
    {
        value = org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierHelper.read(_input);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _output)
    {
        org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierHelper.write(_output, value);
    }

}
