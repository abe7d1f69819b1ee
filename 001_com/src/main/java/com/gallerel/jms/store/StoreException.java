/*
 * Store-layer JMS exception that hands its message, and optionally a second reason string, to
 * InternalJMSException.
 */
package com.gallerel.jms.store;

import com.gallerel.jms.core.InternalJMSException;

public class StoreException extends InternalJMSException {
    public StoreException(String msg) { super(msg); }

    public StoreException(String msg, String initial_reason) { super(msg, initial_reason); }
    
}
