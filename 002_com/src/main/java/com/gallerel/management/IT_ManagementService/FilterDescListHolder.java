/*
 * Wraps a FilterDesc array so it can be passed as an out or inout CORBA argument; marshalling and
 * the TypeCode come from FilterDescListHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class FilterDescListHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.management.IT_ManagementService.FilterDesc value[] = null;

    public FilterDescListHolder() {
    }

    public FilterDescListHolder(com.gallerel.management.IT_ManagementService.FilterDesc[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a new array read from the stream, dropping any previous one.
        value = com.gallerel.management.IT_ManagementService.FilterDescListHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.management.IT_ManagementService.FilterDescListHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.management.IT_ManagementService.FilterDescListHelper.type();
    }

}
