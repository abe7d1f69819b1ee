/*
 * Plain data carrier for one notification sent to a listener, with a severity, a sequence base
 * string and a sequence number; EventWrapperHelper marshals the four public fields in declaration
 * order.
 */
package com.gallerel.management.IT_ManagementService;

public final class EventWrapper implements org.omg.CORBA.portable.IDLEntity {
    public com.gallerel.management.JMXRemote.RemoteNotification notification = null;
    public short severity = (short) 0;
    public String sequence_base = null;
    public long sequence_number = (long) 0;

    public EventWrapper() {
    } // ctor

    /**
     * Stores the arguments as given, with no copying or checks.
     */
    public EventWrapper(com.gallerel.management.JMXRemote.RemoteNotification _notification, short _severity,
            String _sequence_base, long _sequence_number) {
        notification = _notification;
        severity = _severity;
        sequence_base = _sequence_base;
        sequence_number = _sequence_number;
    } // ctor
} // class EventWrapper
