package com.gallerel.jms.store;

import com.gallerel.jms.core.InternalJMSException;

/**
 * Defines method for retrieving simple sequence generators that are keps
 * in the persistent store.
 */
public interface Counters
{
    /**
     * Retrieves the next consumer number.
     */
    public long getNextConsumerNumber() throws InternalJMSException;

    /**
     * Retrieves the message number that can be used to store a new
     * message.
     */
    public long getNextMessageNumber() throws InternalJMSException;

    /**
     * Returns next transaction number.
     */
    public long getNextTransactionNumber() throws InternalJMSException;

    /**
     * Returns the next destinaton number.
     */
    public long getNextDestinationNumber() throws InternalJMSException;
}
