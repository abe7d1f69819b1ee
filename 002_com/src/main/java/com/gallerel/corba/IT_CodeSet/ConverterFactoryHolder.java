/*
 * Streamable wrapper holding one ConverterFactory reference for out and inout parameters; reading,
 * writing and the type code all come from ConverterFactoryHelper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConverterFactoryHolder implements Streamable {
    
    /**
     * Starts null with the default constructor; _read overwrites it.
     */
    public ConverterFactory value;
    
    public ConverterFactoryHolder(final ConverterFactory __arg) {
        value = __arg;
    }
    
    public ConverterFactoryHolder() { 
        value = null;
    }
    
    /**
     * Replaces any earlier value.
     */
    public void _read(final InputStream input)  {
        value = ConverterFactoryHelper.read(input);
    }
        
    public void _write(final OutputStream output) {
        ConverterFactoryHelper.write(output,value);
    }
    
    public TypeCode _type() {
        return ConverterFactoryHelper.type();
    }
    
}
