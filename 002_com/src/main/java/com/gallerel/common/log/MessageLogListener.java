package com.gallerel.common.log;

import java.util.EventListener;

/**
 * MessageLog listener definition
 *
 * This interface models the basic methods that a MessageLogListener
 * should implement in order be notified about logged messages and
 * exceptions.
 */
public interface MessageLogListener extends EventListener {
    /**
     * The method invoked when a new message is sent to the MessageLog instance
     * that this object is listening on.
     *
     * @param event MessageLogEvent instance for the just logged message
     */
    public void messageLogged(MessageLogEvent event);

    /**
     * The method invoked when a new exception needs to be logged by the MessageLog
     * instance that this object is listening on.
     *
     * @param event MessageLogEvent instance for the exception that needs to be logged
     */
    public void exceptionLogged(MessageLogEvent event);
}
