package com.gallerel.jms.store;

import javax.jms.JMSException;

/**
 * Represents contract to cache the destination descriptors. One can register a topic
 * and retrieve it later. The descriptor is uniqued using the destination type and
 * name. Both of them are needed to actuate the search.
 */

public interface DestinationCache
{
    /**
     * Return the destination desciptor number.
     * If the descriptor does not exist in the cache the implementation
     * is free to retrieve it from the underlying store.
     */
    public abstract long getDestinationNum(String destName, int destType)
    throws JMSException;

    /*
     * Return the destination desciptor.
     * If the descriptor does not exist in the cache the implementation
     * is free to retrieve it from the underlying store.
     */
    public abstract DestinationDesc getDestinationDesc(String destName, int type)
    throws JMSException;

    /**
     * Return the destination desciptor.
     * If the descriptor does not exist in the cache the implementation
     * is free to retrieve it from the underlying store.
     * If the QUEUE is found and forUpdate is set to true,
     * the implementation shall not remove the queue desc from the cache.
     */
    public abstract DestinationDesc
	getDestinationDesc(long destNum, boolean forUpdate)
	throws JMSException;

    /**
     * Adds a destination to the cache.
     */
    public void
    addDestination(DestinationDesc dd);

    /**
     * Removes a destination from the cache.
     */
    public void
    removeDestination(DestinationDesc dd);

}
