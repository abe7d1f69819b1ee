/*
 * Wraps one property record for out and inout parameters and forwards reading, writing and type
 * lookup to PropertyHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyHolder implements Streamable {
    public Property value;
    
    public PropertyHolder() {}
    
    public PropertyHolder( final Property initialValue) {
        this.value = initialValue;
    }
    
    public void 
    _read( final InputStream i) {
        // Replaces the held record with a new instance built from the stream.
        this.value = PropertyHelper.read( i);
    }
    
    public TypeCode 
    _type() {
        return PropertyHelper.type();
    }
    
    public void 
    _write( final OutputStream o) {
        // Writes whatever record is currently held, so value must be set first.
        PropertyHelper.write( o, this.value);
    }
}
