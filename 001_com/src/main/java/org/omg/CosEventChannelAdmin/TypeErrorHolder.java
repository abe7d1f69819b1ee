/*
 * Holds a TypeError in a public field for out and inout parameters, passing marshalling and the
 * type code to TypeErrorHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            TypeError, TypeErrorHelper

public final class TypeErrorHolder implements Streamable {
        
    public TypeErrorHolder() {
    }
    
    public void _read(InputStream i) {
            value = TypeErrorHelper.read(i);
    }
    
    public TypeCode _type() {
            return TypeErrorHelper.type();
    }
    
    public void _write(OutputStream o) {
            TypeErrorHelper.write(o, value);
    }
    
    public TypeErrorHolder(TypeError initial) {
            value = initial;
    }
    
    /**
     * Starts as null with the no-argument constructor. _read replaces it with a new TypeError that
     * carries no detail message.
     */
    public TypeError value;
}
