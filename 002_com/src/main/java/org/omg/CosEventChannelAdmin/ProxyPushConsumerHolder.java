/*
 * Lets marshalling code pass a ProxyPushConsumer reference as an out or inout argument, delegating
 * reading, writing and the type code to ProxyPushConsumerHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPushConsumerHolder implements Streamable {

	public ProxyPushConsumer value;

	//--------------------------------------------------------------------------
	public ProxyPushConsumerHolder() {}
	//----------------------------------------------------------------------
	public ProxyPushConsumerHolder(ProxyPushConsumer value) {
		this.value = value;		
	}
	//----------------------------------------------------------------------
	public void _read(InputStream _stream) {
		// A null reference read from the stream leaves value null. A reference whose repository id
		// does not match raises BAD_PARAM before value changes.
		value = ProxyPushConsumerHelper.read(_stream);
	}
	//----------------------------------------------------------------------
	public void _write(OutputStream _stream) {
		ProxyPushConsumerHelper.write(_stream, value);
	}
	//----------------------------------------------------------------------
	public TypeCode _type() {
		return ProxyPushConsumerHelper.type();
	}
}
