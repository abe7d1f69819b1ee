/*
 * Holds an array of policy records for out and inout parameters. _read swaps in a freshly decoded
 * array, _write encodes the current one, and _type reports the aliased sequence type code.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PolicySeqHolder implements Streamable {
    /**
     * Must be non-null when _write runs, because the helper reads its length.
     */
    public Policy[] value;

    public PolicySeqHolder() {}
    
    public PolicySeqHolder (final Policy[] initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read (final InputStream i) {
        this.value = PolicySeqHelper.read(i);
    }
    
    public TypeCode 
    _type() {
        return PolicySeqHelper.type();
    }
    
    public void 
    _write (final OutputStream o) {
        PolicySeqHelper.write(o, this.value);
    }
}
