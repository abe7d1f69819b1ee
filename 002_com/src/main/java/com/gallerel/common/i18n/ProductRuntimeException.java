package com.gallerel.common.i18n;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.MissingResourceException;

/**
 * A generic run-time exception using localized Message objects.
 *
 */
public class ProductRuntimeException extends RuntimeException implements Serializable {

    // ------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------

    protected MessageDef messageDef;
    protected String englishMessage;
    protected Throwable detail;
    protected Object[] args;

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------


    /*
     * Create a runtime exception from a product exception.
     */
    public ProductRuntimeException(ProductException e) {
        // Copies state from the checked exception field by field rather than re-running
        // setMessages, so the English text stays exactly as the source exception built it and no
        // argument-count note is appended again.
        messageDef = e.getMessageDef();
        englishMessage = e.getMessage();
        detail = e.getDetail();
        args = e.getArguments();
    }

    public ProductRuntimeException(MessageDef messageDef)
    {
        setMessages(messageDef, new Object[0]);
    }

    public ProductRuntimeException(MessageDef messageDef, Throwable detail) {
        // The detail is assigned before setMessages, which only sets messageDef, args and
        // englishMessage, so the nested cause is never overwritten.
        this.detail = detail;
        setMessages(messageDef, new Object[0]);
    }

    public ProductRuntimeException(MessageDef messageDef, Object parm1)
    {
        setMessages(messageDef, new Object[] {parm1});
    }

    public ProductRuntimeException(MessageDef messageDef, Object p1, Throwable detail) {
        this.detail = detail;
        setMessages(messageDef, new Object[] {p1});
    }

    public ProductRuntimeException(MessageDef messageDef, Object p1, Object p2)
    {
        setMessages(messageDef, new Object[] {p1, p2});
    }

    public ProductRuntimeException(MessageDef messageDef, Object p1, Object p2, Throwable detail) {
        this.detail = detail;
        setMessages(messageDef, new Object[] {p1, p2});
    }

    public ProductRuntimeException(MessageDef messageDef, Object[] args)
    {
        setMessages(messageDef, args);
    }

    /**
     * Like the other overloads, passing a null parms array with a non-null def makes setMessages
     * fail on args.length.
     */
    public ProductRuntimeException(MessageDef messageDef, Object[] parms, Throwable detail) {
        this.detail = detail;
        setMessages(messageDef, parms);
    }

    // ------------------------------------------------------------------------
    // Protected methods
    // ------------------------------------------------------------------------

    protected void setMessages(MessageDef def, Object[] args)
    {
        messageDef = def;
        this.args = args;
        // A null def is accepted: no lookup is made and the message becomes a fixed placeholder,
        // so construction never fails for lack of a definition.
        if (def != null) {
            try {
                englishMessage = def.getEnglishMessage(args);
                // The count is checked after formatting, so a mismatch still yields the formatted
                // text, with a warning line appended rather than an exception thrown.
                if (def.getNumParams() != args.length) {
                    englishMessage += "\n(Wrong number of arguments passed)";
                }
            } catch (MissingResourceException e) {
                // A missing resource replaces the whole message; the argument-count check is
                // skipped in that case.
                englishMessage = "(Text of error message not found)";
            }
        } else {
            englishMessage = "(No MessageDef associated with error)";
        }
    }

    /**
     * Get the contents of this exception as a localized Message object.
     * @return Internationalized Message object describing the error being raised.
     */
    public String getLocalizedMessage() {
        String localizedMessage;
        // The localized text is rebuilt on every call from messageDef and args rather than cached,
        // so it follows the current locale lookup.
        if (messageDef != null) {
            try {
                localizedMessage = messageDef.getLocalMessage(args);
                if (messageDef.getNumParams() != args.length) {
                    localizedMessage += "\n(Wrong number of arguments passed)";
                }
            } catch (MissingResourceException e) {
                // Falls back to the English text fixed at construction, which may itself be the
                // "not found" placeholder.
                localizedMessage =  englishMessage;
            }
        } else {
            localizedMessage = "(No MessageDef associated with error)";
        }
        return localizedMessage;
    }

    /**
     * Get errmsg (i.e. the text of the English Message)
     */
    public String getMessage() {
        return englishMessage;
    }

    /**
     * Get the messageDef associated with this exception.
     * @return MessageDef associated with this exception.
     */
    public MessageDef getMessageDef() {
        return messageDef;
    }

    /**
     * Get the list of formatting arguments use to build a message.
     * @return array of formatting arguments used to build the message
     */
    public Object[] getArguments() {
        return args;
    }

    /**
      * Print the stack trace for the current exception.  This version
      * includes nested detail exceptions.
      * @param s Print stack trace for this Print Writer
      */
    public void printStackTrace(PrintWriter s) {
        // When a nested detail exists only its trace is printed; this exception's own frames are
        // omitted from the output.
        if (detail != null) {
            detail.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }

    /**
      * Print the stack trace for the current exception.  This version
      * includes nested detail exceptions.
      */
    public void printStackTrace(PrintStream s) {
        if (detail != null) {
            detail.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }

    /**
      * Print the stack trace for the current exception.  This version
      * includes nested detail exceptions.
      */
    public void printStackTrace() {
        if (detail != null) {
            // Writes to System.err explicitly, the same target as the inherited no-argument
            // version.
            detail.printStackTrace(System.err);
        } else {
            super.printStackTrace(System.err);
        }
    }

    /**
     * See if this exception contains a reference to the specified message.
     * This checks the messageDef associated with this exception, and any nested
     * ProductExceptions associated with this exception.
     * @param messageDef messageDef to look for
     * @return true if this message was found in this exception or any nested
     *         ProductExceptions
     */
    public boolean containsMessage(MessageDef messageDef) {
        // Compared by identity here, but nested ProductExceptions below are compared with equals.
        if (this.messageDef == messageDef) {
            return true;
        } else {
            Throwable d = detail;
            // Walks only a chain of ProductException details; a detail of any other type,
            // including another ProductRuntimeException, ends the search.
            while (d instanceof ProductException) {
                // Reads the messageDef field directly; a nested ProductException with a null
                // messageDef would throw here.
                if ((((ProductException) d).messageDef).equals(messageDef)) {
                    return true;
                }
                d = ((ProductException) d).getDetail();
            }
            return false;
        }
    }

    /**
     * String representation of the GLS key we use to locate the (localized)
     * string from the resource bundles.
     * @return GLS lookup key
     */
    public String getErrCode() {
        // Returns null when messageDef is null, so toString still produces a description in
        // that case.
        return messageDef != null ? messageDef.toString() : null;
    }

    /**
     * String representation of the product exception
     */
    public String toString() {
        StringBuffer y = new StringBuffer();
        y.append(getLocalizedMessage()).append(" [").append(getErrCode()).append("]\n");
        if (detail != null) {
            y.append("  ").append(detail);
        }
        return y.toString();
    }

    /**
     * Get the nested exception in this exception.  If this exception doesn't
     * contain a nested exception, null will be returned.
     * @return nested exception or null.
     */
    public Throwable getDetail() {
        return detail;
    }

    /**
     * Worker method that handles all serialization for subclasses
     */
    private void writeObject(ObjectOutputStream s)
                            throws IOException {
        // Fields are written in a fixed order, messageDef, englishMessage, detail, args, that
        // readObject must read back in the same order.
        try {
            s.writeObject(messageDef);
            s.writeObject(englishMessage);
            // The helper declares ClassNotFoundException, which is rewrapped because writeObject
            // may only throw IOException.
            ProductExceptionHelper.marshalDetail(s, detail);
            s.writeObject(args);
        } catch (ClassNotFoundException e) {
            throw new IOException("could not unmarshall " +
                                   "ProductRuntimeException: " + e.toString());
        }
    }

    /**
     * Worker method that handles all deserialization for subclasses
     */
    private void readObject(ObjectInputStream  s)
                           throws IOException, ClassNotFoundException {
        messageDef = (MessageDef) s.readObject();
        englishMessage = (String) s.readObject();
        // Must stay the third read to match the marshalDetail position in writeObject.
        detail = ProductExceptionHelper.unmarshalDetail(s);
        args = (Object[])s.readObject();
    }

}
