/*
 * Writes each message or exception through the superclass, then hands it to registered listeners
 * as a MessageLogEvent. Listeners live in a Swing EventListenerList keyed by
 * MessageLogListener.class. The add and remove methods change that list, and the two fire methods
 * walk a snapshot of it. The other inherited overloads reach this class's overrides through
 * dynamic dispatch.
 */
package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;

import java.io.PrintStream;

import javax.swing.event.EventListenerList;

/**
 * Default messagelog implementation
 *
 * This class notifies registered listeners of logged messages and exceptions.
 */
public class DefaultMessageLog extends SimpleMessageLog implements MessageLog {
    /**
     * List of the listeners registered to be notified of messagelog activity.
     */
    EventListenerList listenerList = new EventListenerList();

    public DefaultMessageLog() {
        super();
    }

    public DefaultMessageLog(PrintStream out) {
        super(out);
    }

    public void addMessageLogListener(MessageLogListener listener) {
        listenerList.add(MessageLogListener.class, listener);
    }

    public void removeMessageLogListener(MessageLogListener listener) {
        listenerList.remove(MessageLogListener.class, listener);
    }

    /**
     * Listeners hear of every message, even those the superclass skips for being below its level.
     */
    public void log(MessageDef msg, short priority, Object[] args) {
        super.log(msg, priority, args);
        fireMessageLogged(msg, priority, args);
    }

    public void logException(MessageDef msg, short priority, Throwable e, Object[] args) {
        super.logException(msg, priority, e, args);
        fireExceptionLogged(msg, priority, e, args);
    }

    protected void fireMessageLogged(MessageDef msg, short priority, Object[] args) {
        MessageLogEvent event = null;
        Object[] listeners = listenerList.getListenerList();
        // The array holds class/listener pairs, so stepping by two from the end visits listeners
        // newest first. For example, a length of 4 visits index 2, then 0.
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == MessageLogListener.class) {
                // The event is built once, lazily, and shared by all listeners, so nothing is
                // allocated when no one is registered.
                if(event == null)
                    event = new MessageLogEvent(this, msg, priority, args);
                ((MessageLogListener)listeners[i + 1]).messageLogged(event);
            }
        }
    }

    protected void fireExceptionLogged(MessageDef msg, short priority, Throwable e, Object[] args) {
        MessageLogEvent event = null;
        Object[] listeners = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == MessageLogListener.class) {
                // This works like fireMessageLogged, except that the shared event also carries the
                // throwable.
                if(event == null)
                    event = new MessageLogEvent(this, msg, priority, args, e);
                ((MessageLogListener)listeners[i + 1]).exceptionLogged(event);
            }
        }
    }
}
