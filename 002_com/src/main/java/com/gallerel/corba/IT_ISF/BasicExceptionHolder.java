/*
 * Wraps a BasicException so it can be passed as an out or inout parameter, with reading and
 * writing done by BasicExceptionHelper.
 */
package com.gallerel.corba.IT_ISF;

public final class BasicExceptionHolder
    implements org.omg.CORBA.portable.Streamable {
    
    public BasicException value;
    
    public BasicExceptionHolder() {}
    public BasicExceptionHolder(final BasicException initialValue) {
        this.value = initialValue;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream input) {
        value = BasicExceptionHelper.read(input);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream output) {
        // If value is null, the helper throws NullPointerException when it reads error_type.
        BasicExceptionHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return BasicExceptionHelper.type();
    }
}
