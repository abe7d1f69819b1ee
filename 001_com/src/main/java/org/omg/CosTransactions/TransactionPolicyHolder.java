/*
 * Holds one TransactionPolicy for out and inout parameters and delegates to
 * TransactionPolicyHelper, whose read and write always throw MARSHAL, so _read and _write throw it
 * as well.
 */
package org.omg.CosTransactions;

public final class TransactionPolicyHolder implements
		org.omg.CORBA.portable.Streamable {
	public TransactionPolicy value;

	public TransactionPolicyHolder() {
	}

	public TransactionPolicyHolder(TransactionPolicy value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = TransactionPolicyHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TransactionPolicyHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		TransactionPolicyHelper.write(_stream, value);
	}
}
