/*
 * Carries a SecurityUpdate reference for out and inout parameters, reading and writing it through
 * SecurityUpdateHelper.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SecurityUpdateHolder implements Streamable {

    /**
     * Holds the reference set by the constructor or by _read; it is null until one of them sets
     * it.
     */
    public SecurityUpdate value;

    public SecurityUpdateHolder() {
    }

    public SecurityUpdateHolder(SecurityUpdate value) {
        this.value = value;
    }

    public void _read(InputStream stream) {
        value = SecurityUpdateHelper.read(stream);
    }

    public void _write(OutputStream stream) {
        SecurityUpdateHelper.write(stream, value);
    }

    public TypeCode _type() {
        return SecurityUpdateHelper.type();
    }
}
