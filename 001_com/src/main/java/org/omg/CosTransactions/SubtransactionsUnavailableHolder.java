/*
 * Streamable wrapper that lets a SubtransactionsUnavailable travel as an out or inout argument.
 * _read, _write and _type each delegate to the helper, so the public value field is what gets
 * marshalled.
 */
package org.omg.CosTransactions;

final public class SubtransactionsUnavailableHolder implements org.omg.CORBA.portable.Streamable {

	// Fields
	public SubtransactionsUnavailable value;

	// Constructors
	public SubtransactionsUnavailableHolder() {

		/* Empty */
	}

	public SubtransactionsUnavailableHolder(final SubtransactionsUnavailable initial) {

		value = initial;
	}

	// Methods
	public void _read(final org.omg.CORBA.portable.InputStream _stream) {

		// Each read replaces value with a new instance.
		value = SubtransactionsUnavailableHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {

		return SubtransactionsUnavailableHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {

		SubtransactionsUnavailableHelper.write(_stream, value);
	}
}
