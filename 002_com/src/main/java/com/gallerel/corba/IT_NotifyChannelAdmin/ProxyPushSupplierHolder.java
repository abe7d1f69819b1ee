/*
 * Streamable holder for a ProxyPushSupplier reference passed as an out or inout argument. Its
 * stream and TypeCode work goes through ProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class ProxyPushSupplierHolder
    implements org.omg.CORBA.portable.Streamable {

    /**
     * Starts null. _read overwrites it with the narrowed reference read from the stream.
     */
    public ProxyPushSupplier value = null;

    public ProxyPushSupplierHolder(){
    }
    public ProxyPushSupplierHolder (ProxyPushSupplier val){

        value = val;

    }

    public void _read(org.omg.CORBA.portable.InputStream _is){

        value = ProxyPushSupplierHelper.read(_is);

    }
    public void _write (org.omg.CORBA.portable.OutputStream _os){

        ProxyPushSupplierHelper.write(_os,value);

    }
    public org.omg.CORBA.TypeCode _type() {

        return ProxyPushSupplierHelper.type();

    }

}
