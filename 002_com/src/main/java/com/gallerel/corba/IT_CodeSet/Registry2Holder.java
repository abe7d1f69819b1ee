/*
 * Streamable holder carrying one Registry2 reference for out and inout parameters; every stream
 * and type-code call is forwarded to Registry2Helper.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class Registry2Holder implements Streamable {
    
    /**
     * Public, null by default, replaced whenever _read runs.
     */
    public Registry2 value;
    
    public Registry2Holder(final Registry2 __arg) {
        value = __arg;
    }
    
    public Registry2Holder() { 
        value = null;
    }
    
    public void _read(final InputStream input)  {
        value = Registry2Helper.read(input);
    }
        
    public void _write(final OutputStream output) {
        Registry2Helper.write(output,value);
    }
    
    /**
     * Same cached type code as Registry2Helper.type().
     */
    public TypeCode _type() {
        return Registry2Helper.type();
    }
    
}
