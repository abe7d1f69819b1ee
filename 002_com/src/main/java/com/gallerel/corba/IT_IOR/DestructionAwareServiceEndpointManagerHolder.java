/*
 * Wraps a DestructionAwareServiceEndpointManager for use as a Streamable holder. The value field
 * is read and written only through DestructionAwareServiceEndpointManagerHelper, and _type returns
 * that helper's cached TypeCode.
 */
package com.gallerel.corba.IT_IOR;

public final class DestructionAwareServiceEndpointManagerHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public DestructionAwareServiceEndpointManager value;

    public DestructionAwareServiceEndpointManagerHolder() {}

    public DestructionAwareServiceEndpointManagerHolder(DestructionAwareServiceEndpointManager init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        // The helper's read throws MARSHAL, so value keeps whatever it held before the call.
        value = DestructionAwareServiceEndpointManagerHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        DestructionAwareServiceEndpointManagerHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DestructionAwareServiceEndpointManagerHelper.type();
    }
}
