/*
 * Wraps an ExternalTokenIssuerService reference so it can be passed as an out or inout parameter.
 * _read replaces value with the reference read and narrowed by ExternalTokenIssuerServiceHelper.
 */
package com.gallerel.corba.IT_ISF;

public final class ExternalTokenIssuerServiceHolder
    implements org.omg.CORBA.portable.Streamable {
    
    public ExternalTokenIssuerService value;
    
    public ExternalTokenIssuerServiceHolder() {}
    public ExternalTokenIssuerServiceHolder(final ExternalTokenIssuerService initialValue) {
        this.value = initialValue;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream input) {
        value = ExternalTokenIssuerServiceHelper.read(input);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream output) {
        ExternalTokenIssuerServiceHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return ExternalTokenIssuerServiceHelper.type();
    }
}
