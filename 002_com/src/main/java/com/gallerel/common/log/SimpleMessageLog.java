package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

import java.io.PrintStream;

/**
 * Simple message log
 *
 * This class implements the MessageLog interface to provide basic
 * functionalities.  All output is sent to a PrintStream at the specified
 * priority/level.
 */
public class SimpleMessageLog implements MessageLog {
    /**
     * Default priority/level is 0, so every message is printed
     */
    int level = 0;

    /**
     * Our output stream
     */
    protected PrintStream out;

    /**
     * Writes to System.out with level 0, so every priority shown passes the filter.
     */
    public SimpleMessageLog() {
        this(System.out, 0);
    }

    /**
     * A level above FATAL_ERROR (48) hides every ordinary message, but exceptions are still
     * printed.
     */
    public SimpleMessageLog(int level) {
        this(System.out, level);
    }

    public SimpleMessageLog(PrintStream out) {
        this(out, 0);
    }

    /**
     * A null stream is allowed and turns all output into no-ops.
     */
    public SimpleMessageLog(PrintStream out, int level) {
        this.out = out;
        this.level = level;
    }

    /**
     * Send a message with INFO_LOW priority
     *
     * @param msg Message definition
     */
    public void log(MessageDef msg) {
        // A fresh empty array is passed instead of null so message formatting always has an
        // argument array.
        log(msg, INFO_LOW, new Object[0]);
    }

    /**
     * Send a message with INFO_LOW priority
     *
     * @param msg Message definition
     * @param arg Object parameter for message template
     */
    public void log(MessageDef msg, Object arg) {
        // A null arg still becomes a one-element array holding null.
        log(msg, INFO_LOW, new Object[] { arg });
    }

    /**
     * Send a message with INFO_LOW priority
     *
     * @param msg Message definition
     * @param args Array of object parameters for message template
     */
    public void log(MessageDef msg, Object[] args) {
        log(msg, INFO_LOW, args);
    }

    /**
     * Send a message at the specified priority
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     */
    public void log(MessageDef msg, short priority) {
        log(msg, priority, new Object[0]);
    }

    /**
     * Send a message at the specified priority
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     * @param arg Object parameter for message template
     */
    public void log(MessageDef msg, short priority, Object arg) {
        log(msg, priority, new Object[] { arg });
    }

    /**
     * Send a message at the specified priority
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     * @param args Array of object parameters for message template
     */
    public void log(MessageDef msg, short priority, Object[] args) {
        // Messages below the configured level are dropped; a null stream drops everything.
        if ((out != null) && (priority >= level)) {
            // Locking on the stream keeps lines from different threads from interleaving when
            // several logs share it.
            synchronized (out) {
                out.println(msg.getLocalMessage(args));
                out.flush();
            }
        }
    }

    /**
     * Send an exception at the specified priority
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     * @param e Exception
     */
    public void logException(MessageDef msg, short priority, Throwable e) {
        logException(msg, priority, e, new Object[0]);
    }

    /**
     * Send an exception at the specified priority
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     * @param arg Object parameter for message template
     * @param e Exception
     */
    public void logException(MessageDef msg, short priority,
                             Throwable e, Object arg) {
        logException(msg, priority, e, new Object[] { arg });
    }

    /**
     * Send an exception regardless of the configured level
     *
     * @param msg Message definition
     * @param priority Integer severity of the message
     * @param args Array of object parameters for message template
     * @param e Exception
     */
    public void logException(MessageDef msg, short priority,
                             Throwable e, Object[] args) {
        // The level is not checked here, so exceptions are printed whatever their priority.
        if (out != null) {
            synchronized (out) {
                // The trace follows its message under the same lock, keeping the pair together; a
                // null throwable throws here.
                out.println(msg.getLocalMessage(args));
                e.printStackTrace(out);
            }
        }
    }

    /**
     * Send the detail embedded in ProductException 
     * at the specified priority
     * 
     * @param e ProductException carrying the message definition,
     * arguments and Throwable cause
     *
     * @param priority Integer severity of the message.
     */
    public void logException(ProductException e, short priority) {
        // The message, arguments and cause all come from the exception itself.
        logException(e.getMessageDef(), priority, e.getDetail(), e.getArguments());
    }

    /**
     * Send the detail embedded in ProductException 
     * at the default #ERROR priority
     * 
     * @param e ProductException carrying the message definition,
     * arguments and Throwable cause.
     */
    public void logException(ProductException e) {
    	// ERROR is 32, so this prints unless the level is set above 32.
    	logException(e, ERROR);
    }
    
}
