/*
 * Wraps a CharConverter reference in a mutable Streamable so it can serve as an out or inout
 * argument; all stream work is delegated to CharConverterHelper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CharConverterHolder implements Streamable {
    
    /**
     * Public and reassigned by _read; null from the no-argument constructor.
     */
    public CharConverter value;
    
    public CharConverterHolder(final CharConverter __arg) {
        value = __arg;
    }
    
    public CharConverterHolder() { 
        value = null;
    }
    
    public void _read(final InputStream input)  {
        value = CharConverterHelper.read(input);
    }
        
    public void _write(final OutputStream output) {
        CharConverterHelper.write(output,value);
    }
    
    public TypeCode _type() {
        return CharConverterHelper.type();
    }
    
}
