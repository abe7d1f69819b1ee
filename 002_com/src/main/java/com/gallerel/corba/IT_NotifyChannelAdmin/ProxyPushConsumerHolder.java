/*
 * Streamable holder that carries a ProxyPushConsumer reference for out and inout arguments,
 * handing marshalling and the TypeCode to ProxyPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class ProxyPushConsumerHolder
    implements org.omg.CORBA.portable.Streamable {

    /**
     * Null until it is set. _read replaces it with the narrowed reference, which is null for a nil
     * reference.
     */
    public ProxyPushConsumer value = null;

    public ProxyPushConsumerHolder(){
    }
    public ProxyPushConsumerHolder (ProxyPushConsumer val){

        value = val;

    }

    public void _read(org.omg.CORBA.portable.InputStream _is){

        value = ProxyPushConsumerHelper.read(_is);

    }
    public void _write (org.omg.CORBA.portable.OutputStream _os){

        ProxyPushConsumerHelper.write(_os,value);

    }
    public org.omg.CORBA.TypeCode _type() {

        return ProxyPushConsumerHelper.type();

    }

}
