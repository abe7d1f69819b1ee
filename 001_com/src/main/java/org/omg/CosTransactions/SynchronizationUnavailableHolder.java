/*
 * Streamable wrapper that lets a SynchronizationUnavailable travel as an out or inout argument.
 * The helper does all marshalling and supplies the TypeCode, using the public value field.
 */
package org.omg.CosTransactions;

final public class SynchronizationUnavailableHolder implements org.omg.CORBA.portable.Streamable {

	// Fields
	public SynchronizationUnavailable value;

	// Constructors
	public SynchronizationUnavailableHolder() {

		/* Empty */
	}

	public SynchronizationUnavailableHolder(final SynchronizationUnavailable initial) {

		value = initial;
	}

	// Methods
	public void _read(final org.omg.CORBA.portable.InputStream _stream) {

		// Each read replaces value with a new instance.
		value = SynchronizationUnavailableHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {

		return SynchronizationUnavailableHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {

		SynchronizationUnavailableHelper.write(_stream, value);
	}
}
