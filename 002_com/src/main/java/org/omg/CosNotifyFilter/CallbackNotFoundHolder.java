/*
 * Streamable holder so a CallbackNotFound can be passed as an out argument or inside an Any.
 * Reading and writing go through CallbackNotFoundHelper, which carries only the repository id.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class CallbackNotFoundHolder implements org.omg.CORBA.portable.Streamable {
	public CallbackNotFound value;

	public CallbackNotFoundHolder() {
	}

	public CallbackNotFoundHolder(CallbackNotFound value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = CallbackNotFoundHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		CallbackNotFoundHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return CallbackNotFoundHelper.type();
	}
}
