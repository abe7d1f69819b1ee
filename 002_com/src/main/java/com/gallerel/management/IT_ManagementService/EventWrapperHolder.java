/*
 * Wraps one EventWrapper so it can be passed as an out or inout CORBA argument, and leaves
 * reading, writing and the TypeCode to EventWrapperHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class EventWrapperHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.management.IT_ManagementService.EventWrapper value = null;

    public EventWrapperHolder() {
    }

    public EventWrapperHolder(com.gallerel.management.IT_ManagementService.EventWrapper initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a newly read struct instead of filling the existing one.
        value = com.gallerel.management.IT_ManagementService.EventWrapperHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.management.IT_ManagementService.EventWrapperHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.management.IT_ManagementService.EventWrapperHelper.type();
    }

}
