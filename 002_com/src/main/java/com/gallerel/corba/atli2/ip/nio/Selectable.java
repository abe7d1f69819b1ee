/*
 * Contract between a channel owner and the selector-driven engine: it exposes the channel and its
 * key and is told of registration, interest changes, readiness and cancellation.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_WorkQueue.WorkItem;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

public interface Selectable
{
    /**
     * REGISTRATION is zero while the others are distinct single bits, so several of the others can
     * be OR-ed together in one int.
     */
    interface Disposition
    {
        final int REGISTRATION  = 0x00000000;
        final int INTEREST      = 0x00000001;
        final int DISINTEREST   = 0x00000002;
        final int CANCELLATION  = 0x00000004;
    }

    SelectableChannel
    channel(
    );

    SelectionKey
    key(
    );

    void
    registered(
        SelectionKey    key
    );

    /**
     * Notification that the interest set has been updated.
     *
     * @param interest  interest bitmask.
     */
    void
    interest_set_updated(
        int     interest
    );

    /**
     * Receives the work item currently in hand and returns a work item, so the caller can carry
     * one on from one readiness event to the next.
     */
    WorkItem
    ready(
        WorkItem    current_item
    );

    void
    cancelled(
    );
}
