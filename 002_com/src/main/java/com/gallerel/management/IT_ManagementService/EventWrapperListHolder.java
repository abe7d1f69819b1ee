/*
 * Wraps an EventWrapper array so it can be passed as an out or inout CORBA argument; all
 * marshalling and the TypeCode come from EventWrapperListHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class EventWrapperListHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.management.IT_ManagementService.EventWrapper value[] = null;

    public EventWrapperListHolder() {
    }

    public EventWrapperListHolder(com.gallerel.management.IT_ManagementService.EventWrapper[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces value with a new array sized from the stream, so any previous array is dropped
        // rather than reused.
        value = com.gallerel.management.IT_ManagementService.EventWrapperListHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.management.IT_ManagementService.EventWrapperListHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.management.IT_ManagementService.EventWrapperListHelper.type();
    }

}
