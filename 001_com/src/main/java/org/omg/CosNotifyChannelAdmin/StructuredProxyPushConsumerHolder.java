/*
 * Out/inout parameter holder that marshals a push consumer reference through the helper's read,
 * write and type methods.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StructuredProxyPushConsumerHolder implements Streamable {
	public StructuredProxyPushConsumer value;

	public StructuredProxyPushConsumerHolder() {
	}

	public StructuredProxyPushConsumerHolder(StructuredProxyPushConsumer initial) {
		value = initial;
	}

	/**
	 * Replaces value with the reference read from the stream, narrowed by the helper.
	 */
	public void _read(InputStream i) {
		value = StructuredProxyPushConsumerHelper.read(i);
	}

	public TypeCode _type() {
		return StructuredProxyPushConsumerHelper.type();
	}

	public void _write(OutputStream o) {
		StructuredProxyPushConsumerHelper.write(o, value);
	}

} // class StructuredProxyPushConsumerHolder
