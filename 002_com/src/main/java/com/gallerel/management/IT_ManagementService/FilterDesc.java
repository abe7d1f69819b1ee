/*
 * Plain data carrier pairing an event type string with a severity; FilterDescHelper marshals the
 * two public fields in declaration order.
 */
package com.gallerel.management.IT_ManagementService;

public final class FilterDesc implements org.omg.CORBA.portable.IDLEntity {
    public String event_type = null;
    public short severity = (short) 0;

    public FilterDesc() {
    } // ctor

    public FilterDesc(String _event_type, short _severity) {
        event_type = _event_type;
        severity = _severity;
    } // ctor
} // class FilterDesc
