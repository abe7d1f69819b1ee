/*
 * Holder that lets an UnknownCodeSet travel as an out or inout value, reading, writing and
 * describing it through UnknownCodeSetHelper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UnknownCodeSetHolder implements Streamable {
    
    /**
     * Null from the default constructor.
     */
    public UnknownCodeSet value;
    
    public UnknownCodeSetHolder(final UnknownCodeSet __arg) {
        value = __arg;
    }
    
    public UnknownCodeSetHolder() { 
        value = null;
    }
    
    public void _read(final InputStream in)  {
        // The helper consumes the repository id and returns a new exception, which replaces value.
        final UnknownCodeSet _ex = UnknownCodeSetHelper.read(in);
        value = _ex;
    }
        
    public void _write(final OutputStream out) {
        UnknownCodeSetHelper.write(out,value);
    }
    
    public TypeCode _type() {
        return UnknownCodeSetHelper.type();
    }
    
}
