/*
 * Wraps one SequenceProxyPullConsumer reference so it can be passed as an out or inout argument
 * and streamed; reading, writing and type lookup all delegate to SequenceProxyPullConsumerHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class SequenceProxyPullConsumerHolder implements org.omg.CORBA.portable.Streamable{

    public SequenceProxyPullConsumer value;

	
    public SequenceProxyPullConsumerHolder() {
    }

	
    public SequenceProxyPullConsumerHolder(SequenceProxyPullConsumer initialValue) {
        value = initialValue; 
    }

	
    /**
     * Replaces value with the object reference that the helper unmarshals from the stream.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = SequenceProxyPullConsumerHelper.read(istream); 
    }

	
    public org.omg.CORBA.TypeCode _type() {
        return SequenceProxyPullConsumerHelper.type(); 
    }

	
    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        SequenceProxyPullConsumerHelper.write(ostream, value);
    }

}
