/*
 * Holds a SequencePullSupplier for out and inout parameters; _read and _write marshal value
 * through SequencePullSupplierHelper, and _type returns that helper's TypeCode.
 */
package org.omg.CosNotifyComm;

final public class SequencePullSupplierHolder implements org.omg.CORBA.portable.Streamable {

  // Instance variables

  public SequencePullSupplier value;

  // Constructors

  public SequencePullSupplierHolder() {
    }

  public SequencePullSupplierHolder(SequencePullSupplier value) {
        this.value = value;
    }

  // Methods

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
        // Replaces value with the narrowed reference read from the stream.
        value = SequencePullSupplierHelper.read(_stream);
    }

  public org.omg.CORBA.TypeCode _type() {
        return SequencePullSupplierHelper.type();
    }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        SequencePullSupplierHelper.write(_stream,value);
    }
}
