/*
 * Wraps one TransactionFactory reference so it can be passed as an out or inout parameter, with
 * each stream and TypeCode call delegated to TransactionFactoryHelper.
 */
package org.omg.CosTransactions;

public final class TransactionFactoryHolder implements
		org.omg.CORBA.portable.Streamable {
	public TransactionFactory value;

	public TransactionFactoryHolder() {
	}

	public TransactionFactoryHolder(TransactionFactory value) {
		this.value = value;
	}

	/**
	 * Reading goes through narrow, so a reference of another interface throws BAD_PARAM instead of
	 * being stored.
	 */
	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = TransactionFactoryHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TransactionFactoryHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		TransactionFactoryHelper.write(_stream, value);
	}
}
