/*
 * Holds one TransIdentity for out and inout parameters, handing stream reads, writes and the
 * TypeCode to TransIdentityHelper.
 */
package org.omg.CosTransactions;

public final class TransIdentityHolder implements
		org.omg.CORBA.portable.Streamable {
	public TransIdentity value;

	public TransIdentityHolder() {
	}

	public TransIdentityHolder(TransIdentity value) {
		this.value = value;
	}

	/**
	 * Replaces value with a newly read struct rather than filling the existing one.
	 */
	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = TransIdentityHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TransIdentityHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		TransIdentityHelper.write(_stream, value);
	}
}
