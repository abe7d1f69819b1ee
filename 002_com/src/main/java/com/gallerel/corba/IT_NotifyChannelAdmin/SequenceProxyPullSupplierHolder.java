/*
 * Streamable holder for a SequenceProxyPullSupplier reference in out and inout arguments.
 * Marshalling and the TypeCode come from SequenceProxyPullSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class SequenceProxyPullSupplierHolder
    implements org.omg.CORBA.portable.Streamable {

    /**
     * Starts null. _read replaces it with the narrowed reference from the stream, which is null
     * for a nil reference.
     */
    public SequenceProxyPullSupplier value = null;

    public SequenceProxyPullSupplierHolder(){
    }
    public SequenceProxyPullSupplierHolder (SequenceProxyPullSupplier val){

        value = val;

    }

    public void _read(org.omg.CORBA.portable.InputStream _is){

        value = SequenceProxyPullSupplierHelper.read(_is);

    }
    public void _write (org.omg.CORBA.portable.OutputStream _os){

        SequenceProxyPullSupplierHelper.write(_os,value);

    }
    public org.omg.CORBA.TypeCode _type() {

        return SequenceProxyPullSupplierHelper.type();

    }

}
