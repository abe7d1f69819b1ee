/*
 * Out and inout parameter wrapper for a PushSupplier reference: _read replaces value with a
 * reference read by PushSupplierHelper, and _write marshals the current value through the same
 * helper.
 */
package org.omg.CosNotifyComm;

final public class PushSupplierHolder implements org.omg.CORBA.portable.Streamable {

  // Instance variables

  public PushSupplier value;

  // Constructors

  public PushSupplierHolder() {
    }

  public PushSupplierHolder(PushSupplier value) {
        this.value = value;
    }

  // Methods

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = PushSupplierHelper.read(_stream);
    }

  public org.omg.CORBA.TypeCode _type() {
        return PushSupplierHelper.type();
    }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        PushSupplierHelper.write(_stream,value);
    }
}
