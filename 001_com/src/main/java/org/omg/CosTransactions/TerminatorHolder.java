/*
 * Streamable wrapper for passing a Terminator reference as an out or inout argument; every method
 * delegates to TerminatorHelper through value.
 */
package org.omg.CosTransactions;

final public class TerminatorHolder implements org.omg.CORBA.portable.Streamable {

	// Fields
	public Terminator value;

	// Constructors
	public TerminatorHolder() {

		/* Empty */
	}

	public TerminatorHolder(final Terminator initial) {

		value = initial;
	}

	// Methods
	public void _read(final org.omg.CORBA.portable.InputStream _stream) {

		// A null reference from the stream leaves value null.
		value = TerminatorHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {

		return TerminatorHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {

		TerminatorHelper.write(_stream, value);
	}
}
