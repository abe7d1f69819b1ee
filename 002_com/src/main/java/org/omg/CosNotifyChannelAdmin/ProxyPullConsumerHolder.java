package org.omg.CosNotifyChannelAdmin;

/**
 * Wraps a ProxyPullConsumer reference in a public value field so it can serve as an out or inout
 * parameter; reading, writing and the type code all go through ProxyPullConsumerHelper.
 */
public final class ProxyPullConsumerHolder implements org.omg.CORBA.portable.Streamable  {
    public ProxyPullConsumer value;

    public ProxyPullConsumerHolder() {}

    public ProxyPullConsumerHolder(final ProxyPullConsumer proxypullconsumer) {
        value = proxypullconsumer;
    }

    public void _read(final org.omg.CORBA.portable.InputStream stream) {
        value = ProxyPullConsumerHelper.read(stream);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream stream) {
        ProxyPullConsumerHelper.write(stream,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ProxyPullConsumerHelper.type();
    }

}
