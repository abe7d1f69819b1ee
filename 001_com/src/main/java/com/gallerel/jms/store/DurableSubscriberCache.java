package com.gallerel.jms.store;

import javax.jms.JMSException;

/**
 * interface to allow durable subscribers to be removed from a cache
 * 
*/
public interface DurableSubscriberCache {

    /**
     * Removes the given durable subscriber from the cache; it may throw JMSException.
     */
    public void removeDurableSubscriber(ConsumerDesc desc) throws JMSException;

}
