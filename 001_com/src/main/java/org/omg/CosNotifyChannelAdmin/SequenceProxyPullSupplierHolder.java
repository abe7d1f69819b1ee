/*
 * Carries one SequenceProxyPullSupplier reference as an out or inout argument; streaming and
 * TypeCode lookup delegate to SequenceProxyPullSupplierHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class SequenceProxyPullSupplierHolder implements org.omg.CORBA.portable.Streamable{

    public SequenceProxyPullSupplier value;

	
    public SequenceProxyPullSupplierHolder() {
    }

	
    public SequenceProxyPullSupplierHolder(SequenceProxyPullSupplier initialValue) {
        value = initialValue; 
    }

	
    /**
     * Overwrites value with the reference read from the stream and narrowed by the helper.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = SequenceProxyPullSupplierHelper.read(istream); 
    }

	
    public org.omg.CORBA.TypeCode _type() {
        return SequenceProxyPullSupplierHelper.type(); 
    }

	
    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        SequenceProxyPullSupplierHelper.write(ostream,value);
    }

}
