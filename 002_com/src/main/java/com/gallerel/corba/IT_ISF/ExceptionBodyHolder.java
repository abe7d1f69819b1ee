/*
 * Wraps an ExceptionBody so it can be passed as an out or inout parameter, with reading and
 * writing done by ExceptionBodyHelper.
 */
package com.gallerel.corba.IT_ISF;

public final class ExceptionBodyHolder
    implements org.omg.CORBA.portable.Streamable {
    
    public ExceptionBody value;
    
    public ExceptionBodyHolder() {}
    public ExceptionBodyHolder(final ExceptionBody initialValue) {
        this.value = initialValue;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream input) {
        value = ExceptionBodyHelper.read(input);
    }
    
    public void _write(final org.omg.CORBA.portable.OutputStream output) {
        // If value is null, the helper throws NullPointerException when it reads error_type.
        ExceptionBodyHelper.write(output, value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return ExceptionBodyHelper.type();
    }
}
