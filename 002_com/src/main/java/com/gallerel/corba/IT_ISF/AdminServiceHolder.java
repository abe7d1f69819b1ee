/*
 * Wraps an AdminService reference so it can be passed as an out or inout parameter. _read replaces
 * value with the reference read by AdminServiceHelper.
 */
package com.gallerel.corba.IT_ISF;

public final class AdminServiceHolder
    implements org.omg.CORBA.portable.Streamable {
    
    public AdminService value;
    
    public AdminServiceHolder() {}
    public AdminServiceHolder(final AdminService initialValue) {
        this.value = initialValue;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream input) {
        value = AdminServiceHelper.read(input);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream output) {
        AdminServiceHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return AdminServiceHelper.type();
    }
}
