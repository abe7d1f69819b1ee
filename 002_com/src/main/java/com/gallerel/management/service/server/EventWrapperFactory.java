/*
 * Builds EventWrapper structs from a notification, a severity fixed at 0 and the caller's sequence
 * base and number. The HistoryItem overload unwraps the stored notification and delegates, so both
 * paths fill the wrapper identically.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.JMXRemote.RemoteNotification;

public class EventWrapperFactory {

    public static EventWrapper newInstance(
                                           RemoteNotification remoteNotification,
                                           String sequenceBase,
                                           long sequenceNumber) {
        EventWrapper eventWrapper = new EventWrapper();
        eventWrapper.notification = remoteNotification;
        // No input sets severity; every wrapper from this factory carries 0.
        eventWrapper.severity = 0;
        eventWrapper.sequence_base = sequenceBase;
        eventWrapper.sequence_number = sequenceNumber;
        return eventWrapper;
    }

    public static EventWrapper newInstance(HistoryItem historyItem,
                                           String sequenceBase,
                                           long sequenceNumber) {
        return newInstance(historyItem.getRemoteNotification(), sequenceBase,
                           sequenceNumber);
    }

}
