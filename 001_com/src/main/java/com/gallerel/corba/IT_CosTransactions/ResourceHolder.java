/*
 * Holder for a Resource reference in out and inout parameters, passing reading, writing and
 * TypeCode lookups to ResourceHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class ResourceHolder
    implements org.omg.CORBA.portable.Streamable {

    public Resource value;

    public ResourceHolder() {
    }
  
    public ResourceHolder(Resource value) {
        this.value = value;
    }

    /**
     * If the stream yields a null reference, narrow returns null and value becomes null.
     */
    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = ResourceHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ResourceHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        ResourceHelper.write(_stream,value);
    }
}
