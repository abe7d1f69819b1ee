/*
 * Holds a SequenceProxyPushSupplier reference for out and inout parameters; reading, writing and
 * the type code all go through the helper, so this holder and the helper always marshal the same
 * way.
 */
package org.omg.CosNotifyChannelAdmin;

final public class SequenceProxyPushSupplierHolder implements org.omg.CORBA.portable.Streamable {
        
    public SequenceProxyPushSupplier value;
        
    public SequenceProxyPushSupplierHolder()
    {
    }
    
    public SequenceProxyPushSupplierHolder(final SequenceProxyPushSupplier initial)
    {
        value = initial;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = SequenceProxyPushSupplierHelper.read(in);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        SequenceProxyPushSupplierHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return SequenceProxyPushSupplierHelper.type();
    }
}
