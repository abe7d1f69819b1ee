package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;

import java.util.EventObject;

/**
 * MessageLog Event
 */
public class MessageLogEvent extends EventObject {
    /** message def associated to the current event */
    MessageDef msgdef;
    /** priority for the current event */
    short priority;
    /** Object[] arguments associated to the message def for current event */
    Object[] args;
    /** Throwable instance associated to the current event */
    Throwable cause;

    /**
     * Constructor
     *
     * @param source source of the event
     * @param msgdef message definition for the event
     * @param priority priority of the event
     * @param args Object[] arguments for the message definition
     */
    public MessageLogEvent(MessageLog source, MessageDef msgdef, short priority, Object[] args) {
        // The source is the log that produced the event; EventObject rejects a null source.
        super(source);
        this.msgdef = msgdef;
        this.priority = priority;
        this.args = args;
    }

    /**
     * Constructor
     *
     * @param source source of the event
     * @param msgdef message definition for the event
     * @param priority priority of the event
     * @param args Object[] arguments for the message definition
     * @param cause Throwable cause of message log
     */
    public MessageLogEvent(MessageLog source, MessageDef msgdef, short priority, Object[] args, Throwable cause) {
        // Used for exception events; getThrowable returns null for events made by the other
        // constructor.
        super(source);
        this.msgdef = msgdef;
        this.priority = priority;
        this.args = args;
        this.cause = cause;
    }

    /**
     * @return message definition that is relative to this event.
     */
    public MessageDef getMessageDef() {
        return msgdef;
    }

    /**
     * @return String repesentation of the message for the current locale definition
     */
    public String getLocalMessage() {
        // Throws if the event was built with a null message definition.
        return msgdef.getLocalMessage(args);
    }

    /**
     * @return String representation of the message for the english locale
     */
    public String getEnglishMessage() {
        return msgdef.getEnglishMessage(args);
    }

    /**
     * @return Object[] Arguments associated with the message template for this event
     */
    public Object[] getArguments() {
        // The array is handed out as held, so changes by one listener are seen by the others.
        return args;
    }

    /**
     * @return priority associated to the message for the current event
     */
    public short getPriority() {
        return priority;
    }

    /**
     * @return Throwable instance associated to the logging of the current event
     */
    public Throwable getThrowable() {
        return cause;
    }

}
