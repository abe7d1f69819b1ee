package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            ProxyPushSupplier, ProxyPushSupplierHelper

public final class ProxyPushSupplierHolder implements Streamable {
        
    /**
     * With this constructor value starts as null until _read or the caller sets it.
     */
    public ProxyPushSupplierHolder() {
    }
    
    /**
     * Holds a ProxyPushSupplier in a mutable public field so it can be passed as an out or inout
     * argument. Reading, writing and the type code all go through ProxyPushSupplierHelper.
     */
    public void _read(InputStream i) {
        value = ProxyPushSupplierHelper.read(i);
    }
    
    public TypeCode _type() {
        return ProxyPushSupplierHelper.type();
    }
    
    public void _write(OutputStream o) {
        ProxyPushSupplierHelper.write(o, value);
    }
    
    public ProxyPushSupplierHolder(ProxyPushSupplier initial) {
        value = initial;
    }
    
    /**
     * _read replaces this with the narrowed reference from the stream, and _write passes it
     * unchanged to the helper.
     */
    public ProxyPushSupplier value;
}
