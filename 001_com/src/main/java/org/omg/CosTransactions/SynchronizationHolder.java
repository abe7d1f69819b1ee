/*
 * Streamable wrapper for passing a Synchronization reference as an out or inout argument; every
 * method hands value to SynchronizationHelper.
 */
package org.omg.CosTransactions;

final public class SynchronizationHolder implements org.omg.CORBA.portable.Streamable {

	// Fields
	public Synchronization value;

	// Constructors
	public SynchronizationHolder() {

		/* Empty */
	}

	public SynchronizationHolder(final Synchronization initial) {

		value = initial;
	}

	// Methods
	public void _read(final org.omg.CORBA.portable.InputStream _stream) {

		// If the stream yields a null reference, narrow leaves value null.
		value = SynchronizationHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {

		return SynchronizationHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {

		SynchronizationHelper.write(_stream, value);
	}
}
