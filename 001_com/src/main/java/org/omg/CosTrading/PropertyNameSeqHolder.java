/*
 * Holds an array of property names for out and inout parameters. _read installs a freshly decoded
 * array in place of the old reference, and _write encodes the current array, so value must be
 * non-null before writing.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * _type reports the aliased sequence type code, not the element type code.
 */
public final class PropertyNameSeqHolder implements Streamable {
    public String[] value;
    
    public PropertyNameSeqHolder() {}
    
    public PropertyNameSeqHolder( final String[] initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read( final InputStream i) {
        this.value = PropertyNameSeqHelper.read( i);
    }
    
    public TypeCode 
    _type() {
        return PropertyNameSeqHelper.type();
    }
    
    public void 
    _write( final OutputStream o) {
        PropertyNameSeqHelper.write( o, this.value);
    }
}
