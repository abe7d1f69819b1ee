/*
 * Holder letting a RegistryManager reference be passed as an out or inout argument; it keeps the
 * value in a public field and leaves stream and type-code work to RegistryManagerHelper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RegistryManagerHolder implements Streamable {
    
    /**
     * Starts null unless passed to the constructor.
     */
    public RegistryManager value;
    
    public RegistryManagerHolder(final RegistryManager __arg) {
        value = __arg;
    }
    
    public RegistryManagerHolder() { 
        value = null;
    }
    
    public void _read(final InputStream input)  {
        value = RegistryManagerHelper.read(input);
    }
        
    public void _write(final OutputStream output) {
        RegistryManagerHelper.write(output,value);
    }
    
    public TypeCode _type() {
        return RegistryManagerHelper.type();
    }
    
}
