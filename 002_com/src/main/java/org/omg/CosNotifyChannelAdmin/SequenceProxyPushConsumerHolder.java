/*
 * Lets a SequenceProxyPushConsumer reference be passed as an out or inout argument: value holds
 * the reference, and _read, _write and _type forward to the helper, so the holder marshals exactly
 * as the helper does.
 */
package org.omg.CosNotifyChannelAdmin;

final public class SequenceProxyPushConsumerHolder implements org.omg.CORBA.portable.Streamable {
        
    public SequenceProxyPushConsumer value;
        
    public SequenceProxyPushConsumerHolder()
    {
    }
    
    public SequenceProxyPushConsumerHolder(final SequenceProxyPushConsumer initial)
    {
        value = initial;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = SequenceProxyPushConsumerHelper.read(in);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        SequenceProxyPushConsumerHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return SequenceProxyPushConsumerHelper.type();
    }
}
