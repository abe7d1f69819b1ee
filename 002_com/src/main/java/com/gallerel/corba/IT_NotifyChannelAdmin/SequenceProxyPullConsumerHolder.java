/*
 * Streamable holder for a SequenceProxyPullConsumer reference in out and inout arguments. Stream
 * handling and the TypeCode are taken from SequenceProxyPullConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class SequenceProxyPullConsumerHolder
    implements org.omg.CORBA.portable.Streamable {

    /**
     * Null at first. _read sets it to the narrowed reference, which is null when the stream holds
     * a nil reference.
     */
    public SequenceProxyPullConsumer value = null;

    public SequenceProxyPullConsumerHolder(){
    }
    public SequenceProxyPullConsumerHolder (SequenceProxyPullConsumer val){

        value = val;

    }

    public void _read(org.omg.CORBA.portable.InputStream _is){

        value = SequenceProxyPullConsumerHelper.read(_is);

    }
    public void _write (org.omg.CORBA.portable.OutputStream _os){

        SequenceProxyPullConsumerHelper.write(_os,value);

    }
    public org.omg.CORBA.TypeCode _type() {

        return SequenceProxyPullConsumerHelper.type();

    }

}
