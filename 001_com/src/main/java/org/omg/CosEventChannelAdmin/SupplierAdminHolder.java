/*
 * Wraps a SupplierAdmin in a public mutable field for out and inout parameters. Marshalling and
 * the type code are delegated to SupplierAdminHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            SupplierAdmin, SupplierAdminHelper

public final class SupplierAdminHolder implements Streamable {
        
    public SupplierAdminHolder() {
    }
    
    public void _read(InputStream i) {
        value = SupplierAdminHelper.read(i);
    }
    
    public TypeCode _type() {
        return SupplierAdminHelper.type();
    }
    
    public void _write(OutputStream o) {
        SupplierAdminHelper.write(o, value);
    }
    
    public SupplierAdminHolder(SupplierAdmin initial) {
        value = initial;
    }
    
    /**
     * Starts as null with the no-argument constructor. _read overwrites it with the narrowed
     * reference from the stream.
     */
    public SupplierAdmin value;
}
