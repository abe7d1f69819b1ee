/*
 * Wraps a DomainRealmFilter so it can be passed as an out or inout parameter. _read replaces value
 * with a new object instead of filling the existing one.
 */
package com.gallerel.corba.IT_ISF;

public final class DomainRealmFilterHolder
    implements org.omg.CORBA.portable.Streamable {
    
    public DomainRealmFilter value;
    
    public DomainRealmFilterHolder() {}
    public DomainRealmFilterHolder(final DomainRealmFilter initialValue) {
        this.value = initialValue;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream input) {
        value = DomainRealmFilterHelper.read(input);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream output) {
        DomainRealmFilterHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return DomainRealmFilterHelper.type();
    }
}
