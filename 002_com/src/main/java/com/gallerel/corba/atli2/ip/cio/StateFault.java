package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.atli2.ip.ExceptionMessages;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;

/**
 * A state table entry for an event the state does not allow: it raises
 * BAD_INV_ORDER unless a subclass handles the event.
 */
class StateFault extends StateChange
{
    public int applyEvent(final int state)
    {
        // The two-argument form delegates here, so events with data fault too, and the state is
        // never changed.
        throw new BAD_INV_ORDER(ExceptionMessages.INVALID_DATAGRAM_ENDPOINT_STATE_MSG,
                                1230242754,
                                CompletionStatus.COMPLETED_NO);
    }
}
