/*
 * Holds an array of policy names for out and inout parameters. Reading replaces the array with a
 * new one sized by the count on the stream. Writing sends the current array through the sequence
 * helper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PolicyNameSeqHolder implements Streamable {
    /**
     * Written as-is by _write, so it must be non-null before marshalling.
     */
    public String[] value;

    public PolicyNameSeqHolder() {}
    
    public PolicyNameSeqHolder (final String[] initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read (final InputStream i) {
        this.value = PolicyNameSeqHelper.read(i);
    }
    
    public TypeCode 
    _type() {
        return PolicyNameSeqHelper.type();
    }
    
    public void 
    _write (final OutputStream o) {
        PolicyNameSeqHelper.write(o, this.value);
    }
}
