/*
 * Holder for out and inout SequencePushSupplier arguments; it marshals its public value through
 * SequencePushSupplierHelper.
 */
package org.omg.CosNotifyComm;

public final class SequencePushSupplierHolder implements org.omg.CORBA.portable.Streamable {
	public SequencePushSupplier value;
	public SequencePushSupplierHolder () {
	}
	public SequencePushSupplierHolder (final SequencePushSupplier value) {
		this.value = value;
	}
	public void _read (final org.omg.CORBA.portable.InputStream _stream) {
		value = SequencePushSupplierHelper.read (_stream);
	}
	public org.omg.CORBA.TypeCode _type () {
		return SequencePushSupplierHelper.type ();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _stream) {
		SequencePushSupplierHelper.write (_stream, value);
	}
}
