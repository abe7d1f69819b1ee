/*
 * Streamable holder for a CallbackIDSeq, used to carry out and inout arguments. _read replaces the
 * value from a stream and _write sends the current value, both through CallbackIDSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class CallbackIDSeqHolder implements org.omg.CORBA.portable.Streamable {
	/**
	 * _read replaces this with a new array instead of filling the existing one.
	 */
	public int[] value;

	public CallbackIDSeqHolder() {
	}

	public CallbackIDSeqHolder(int[] value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = CallbackIDSeqHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		CallbackIDSeqHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return CallbackIDSeqHelper.type();
	}
}
