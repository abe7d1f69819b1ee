/*
 * Holds a StructuredPushSupplier reference for out and inout parameters, delegating reading,
 * writing and typing to the helper.
 */
package org.omg.CosNotifyComm;

public final class StructuredPushSupplierHolder implements org.omg.CORBA.portable.Streamable {

    public org.omg.CosNotifyComm.StructuredPushSupplier value;
    public StructuredPushSupplierHolder() {

        // Starts empty until _read or the other constructor sets a value.
        this.value = null;
    }
    public StructuredPushSupplierHolder(org.omg.CosNotifyComm.StructuredPushSupplier _val) {

        value = _val;
    }
   public void _read(org.omg.CORBA.portable.InputStream _in) {

        this.value = org.omg.CosNotifyComm.StructuredPushSupplierHelper.read(_in);
    }
   public org.omg.CORBA.TypeCode _type() {

        return org.omg.CosNotifyComm.StructuredPushSupplierHelper.type();
    }
   public void _write(org.omg.CORBA.portable.OutputStream _out) {

        org.omg.CosNotifyComm.StructuredPushSupplierHelper.write(_out, this.value);
    }
}
