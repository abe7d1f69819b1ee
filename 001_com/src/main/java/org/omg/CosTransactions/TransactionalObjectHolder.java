/*
 * Carries one TransactionalObject reference for out and inout parameters, with each stream and
 * TypeCode call delegated to TransactionalObjectHelper.
 */
package org.omg.CosTransactions;

public final class TransactionalObjectHolder implements
		org.omg.CORBA.portable.Streamable {
	public TransactionalObject value;

	public TransactionalObjectHolder() {
	}

	public TransactionalObjectHolder(TransactionalObject value) {
		this.value = value;
	}

	/**
	 * Reading goes through narrow, so a reference whose _is_a check fails throws BAD_PARAM instead
	 * of being stored.
	 */
	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = TransactionalObjectHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TransactionalObjectHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		TransactionalObjectHelper.write(_stream, value);
	}
}
