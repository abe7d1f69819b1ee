/*
 * Mutable box for a proxy-pull-consumer reference, used where an out or inout argument is
 * expected. _read replaces value with a narrowed reference from the stream, and _write sends the
 * current value through the helper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPullConsumerHolder implements Streamable
{

    public ProxyPullConsumer value;

    public ProxyPullConsumerHolder(){}

    public ProxyPullConsumerHolder(ProxyPullConsumer value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        value = ProxyPullConsumerHelper.read(_stream);
    }

    public TypeCode _type()
    {
		return ProxyPullConsumerHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        ProxyPullConsumerHelper.write(_stream, value);
    }
}
