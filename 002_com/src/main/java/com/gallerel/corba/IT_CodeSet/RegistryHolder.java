/*
 * Mutable Streamable box for a Registry reference, used for out and inout parameters and
 * delegating all marshalling to RegistryHelper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RegistryHolder implements Streamable {
    
    /**
     * Null from the no-argument constructor; overwritten by _read.
     */
    public Registry value;
    
    public RegistryHolder(final Registry __arg) {
        value = __arg;
    }
    
    public RegistryHolder() { 
        value = null;
    }
    
    /**
     * Replaces value with the helper's result.
     */
    public void _read(final InputStream input)  {
        value = RegistryHelper.read(input);
    }
        
    public void _write(final OutputStream output) {
        RegistryHelper.write(output,value);
    }
    
    public TypeCode _type() {
        return RegistryHelper.type();
    }
    
}
