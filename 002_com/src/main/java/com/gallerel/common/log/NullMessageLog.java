package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

/**
 * The Null MessageLog
 *
 * This class implements the MessageLog interface and is configured such
 * that all calls are routed to /dev/null.  This implementation is
 * suitable for use in cases where actions must take place on
 * MessageLog objects but when no logging is desired.
 */
public class NullMessageLog implements MessageLog {

    /**
     * Every method here does nothing, so a caller can always hold a log and never needs a null
     * check.
     */
    public void log(MessageDef msg) {
    }

    public void log(MessageDef msg, short priority) {
    }

    public void log(MessageDef msg, short priority, Object arg) {
    }

    public void log(MessageDef msg, Object arg) {
    }

    public void log(MessageDef msg, short priority, Object[] args) {
    }

    public void log(MessageDef msg, Object[] args) {
    }


    /**
     * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.ProductException)
     */
    public void logException(ProductException e) {
    	//nop
    }
    
    /**
     * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.ProductException, short)
     */
    public void logException(ProductException e, short priority) {
    	//nop
    }
    
    /**
     * The throwable is ignored as well; nothing is printed or rethrown.
     */
    public void logException(MessageDef msg, short priority, Throwable detail, Object arg) {
    }

    public void logException(MessageDef msg, short priority, Throwable detail) {
    }

    public void logException(MessageDef msg, short priority, Throwable detail, Object[] args) {
    }

}
