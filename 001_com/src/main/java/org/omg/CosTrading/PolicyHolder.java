/*
 * Wraps one name-value record so it can be passed as an out or inout argument, with reading,
 * writing and type lookup all delegated to PolicyHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PolicyHolder implements Streamable {
    public Policy value;

    public PolicyHolder() {}
    
    public PolicyHolder (final Policy initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read (final InputStream i) {
        // Replaces the held reference with a newly read instance rather than filling in the old
        // one.
        this.value = PolicyHelper.read(i);
    }
    
    public TypeCode 
    _type() {
        return PolicyHelper.type();
    }
    
    public void 
    _write (final OutputStream o) {
        PolicyHelper.write(o, this.value);
    }
}
