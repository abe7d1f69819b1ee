/*
 * Streamable holder for a ProxyPullConsumer reference, used for out and inout values. _read,
 * _write and _type all delegate to ProxyPullConsumerHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPullConsumerHolder implements Streamable {

    public ProxyPullConsumer value;
    // Constructors
    public ProxyPullConsumerHolder() {
    }
    public ProxyPullConsumerHolder(ProxyPullConsumer value) {
	this.value = value;
    }

    /**
     * Replaces value with the narrowed reference read from the stream.
     */
    public void _read(InputStream i) {
	value = ProxyPullConsumerHelper.read(i);
    }

    public void _write(OutputStream o) {
	ProxyPullConsumerHelper.write(o, value);
    }

    public TypeCode _type() {
	return ProxyPullConsumerHelper.type();
    }

}
