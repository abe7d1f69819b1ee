/*
 * Wraps one FilterDesc so it can be passed as an out or inout CORBA argument, and leaves reading,
 * writing and the TypeCode to FilterDescHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class FilterDescHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.management.IT_ManagementService.FilterDesc value = null;

    public FilterDescHolder() {
    }

    public FilterDescHolder(com.gallerel.management.IT_ManagementService.FilterDesc initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a newly read struct instead of filling the existing one.
        value = com.gallerel.management.IT_ManagementService.FilterDescHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.management.IT_ManagementService.FilterDescHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.management.IT_ManagementService.FilterDescHelper.type();
    }

}
