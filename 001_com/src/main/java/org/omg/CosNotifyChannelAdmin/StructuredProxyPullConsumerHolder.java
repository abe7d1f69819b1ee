/*
 * Keeps one StructuredProxyPullConsumer reference in a public mutable field, so it can act as an
 * out or inout argument. Its stream and type-code methods all delegate to
 * StructuredProxyPullConsumerHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *
 * Generated from IDL definition of interface "StructuredProxyPullConsumer"
 */
public final class StructuredProxyPullConsumerHolder
    implements org.omg.CORBA.portable.Streamable
{
    //	instance variable
    public org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer value;

    public StructuredProxyPullConsumerHolder()
    {
    }
    public StructuredProxyPullConsumerHolder(org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer initialValue)
    {
        value = initialValue;
    }

    /**
     * Replaces value with the narrowed reference read from the stream, which may be null.
     */
    public void _read(org.omg.CORBA.portable.InputStream _input)
    {
        value = org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerHelper.read(_input);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _output)
    {
        org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerHelper.write(_output, value);
    }

}
