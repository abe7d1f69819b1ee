/*
 * Holds an array of property records for out and inout parameters. _read replaces the array with a
 * freshly decoded one, _write encodes the current array, and _type reports the aliased sequence
 * type code.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertySeqHolder implements Streamable {
    /**
     * Must be non-null before _write, because the helper reads its length.
     */
    public Property[] value;
    
    public PropertySeqHolder() {}
    
    public PropertySeqHolder( final Property[] initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read( final InputStream i) {
        this.value = PropertySeqHelper.read( i);
    }
    
    public TypeCode 
    _type() {
        return PropertySeqHelper.type();
    }
    
    public void 
    _write( final OutputStream o) {
        PropertySeqHelper.write( o, this.value);
    }
}
