/*
 * Carries one Security reference in the public value field; streaming and the type code are all
 * delegated to SecurityHelper, so they stay consistent with that helper's repository id.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** 
 * Holder for Security references, used for out and inout parameters.
 */
public final class SecurityHolder implements Streamable{
    public Security value;

    public SecurityHolder() {
    }

    public SecurityHolder(Security initial) {
        value = initial;
    }

    /**
     * A null object on the stream sets value to null; an object that is not a Security raises
     * BAD_PARAM from the helper's narrow.
     */
    public void _read(InputStream _stream) {
        value = SecurityHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        SecurityHelper.write(_stream,value);
    }

    public TypeCode _type() {
        return SecurityHelper.type();
    }

}
