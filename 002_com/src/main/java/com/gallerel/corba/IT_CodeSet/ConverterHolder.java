/*
 * Holder for a Converter reference, letting it act as an out or inout argument by delegating to
 * ConverterHelper for streams and type code.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConverterHolder implements Streamable {
    
    /**
     * Null until set by a constructor argument or by _read.
     */
    public Converter value;
    
    public ConverterHolder(final Converter __arg) {
        value = __arg;
    }
    
    public ConverterHolder() { 
        value = null;
    }
    
    public void _read(final InputStream input)  {
        value = ConverterHelper.read(input);
    }
        
    public void _write(final OutputStream output) {
        ConverterHelper.write(output,value);
    }
    
    public TypeCode _type() {
        return ConverterHelper.type();
    }
    
}
