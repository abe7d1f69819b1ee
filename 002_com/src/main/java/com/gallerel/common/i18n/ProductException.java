package com.gallerel.common.i18n;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.MissingResourceException;

/**
 * Exception described by a MessageDef, optionally with a nested detail
 */
public class ProductException extends Exception implements Serializable {

    /**
     * Utility constant to signal that a ProductException contains another 
     * exception in its detail. It is inserted between the superior
     * exception and the detail when printing.
     */
    protected static final String CONTAINED_EXCEPTION = "nested exception:";

    /**
     * Definition for the error message
     */
    protected MessageDef messageDef;

    /**
     * Description of the exception. If there is a message definition
     * the description is retrieved from the resource bundle
     */
    protected String englishMessage;

    /**
     * The nested exception; it may be another ProductException
     */
    protected Throwable detail;
      
    /**
     * Arguments for the message
     */
    protected Object[] args;


    /**
     * Copies state straight from the runtime counterpart without calling setMessages, so the text
     * is not re-resolved. The Throwable's own message stays unset.
     */
    public ProductException(ProductRuntimeException pre){
        messageDef = pre.getMessageDef();
        englishMessage = pre.getMessage();
        args = pre.getArguments();
        detail = pre.getDetail();
    }

    /**
     * Creates new ProductException from errno
     */
    public ProductException(MessageDef messageDef){
        // setMessages resolves the English text once, here. getMessage later returns that stored
        // string, unaffected by any bundle change.
        this.setMessages(messageDef, new Object[0]);
    }

    /**
     * Construct a ProductException with the specified detail (Throwable)
     */
    public ProductException(MessageDef messageDef, Throwable detail){
        this.detail = detail;
        this.setMessages(messageDef, new Object[0]);
    }

    /**
     * Creates a new ProductException with arguments to the errnum
     */
    public ProductException(MessageDef messageDef, Object arg){
        this.setMessages(messageDef, new Object[]{arg});
    }


    /**
     * Creates a new ProductException with arguments to the errnum
     * including a detail (Throwable)
     */
    public ProductException(MessageDef messageDef, Object arg, Throwable detail){
        this.detail = detail;
        this.setMessages(messageDef, new Object[]{arg});
    }
    
    /**
     * Creates a new ProductException with more arguments to the errnum
     */
    public ProductException(MessageDef messageDef, Object arg1, Object arg2){
        this.setMessages(messageDef, new Object[] {arg1,arg2});
    }

    /**
     * Creates a new ProductException with more arguments to the errnum
     * includeing a detail (Throwable)
     */
    public ProductException(MessageDef messageDef,
                            Object arg1, Object arg2, Throwable detail){
        this.detail = detail;
        this.setMessages(messageDef, new Object[] {arg1,arg2});
    }

    /**
     * Creates a new ProductException with variable args for the errnum.
     */
    public ProductException(MessageDef messageDef, Object [] args){
        this.setMessages(messageDef, args);
    }

    /**
     * Creates a new ProductException with variable args for the errnum
     * including a detail (Throwable)
     */
    public ProductException(MessageDef messageDef, Object [] args,
                            Throwable detail){
        this.detail = detail;
        this.setMessages(messageDef, args);
    }

    /**
     * Sets the arguments, the message definition and the English message
     */
    protected void setMessages(MessageDef messageDef, Object [] args){

        this.args = args;
        this.messageDef = messageDef;
        if (messageDef != null) {
            try {
                englishMessage = messageDef.getEnglishMessage(args);
                // expandArgs has already prefixed ARG_MISMATCH_TEXT in this case, so a mismatch is
                // noted twice.
                if(messageDef.getNumParams() != args.length){
                    englishMessage = englishMessage + 
                        "\n(Wrong number of arguments passed)";
                }
            }
            catch (MissingResourceException mre) {
                // A missing bundle or key is absorbed, so constructing the exception never fails
                // for that reason.
                englishMessage = "(Text of error message not found)";
            }
        }
        else {
            englishMessage = "(No MessageDef associated with error)";
        }
    }

    /**
     * Returns a localized description of this throwable.
     */
    public String getLocalizedMessage() {
        // Overrides Throwable's hook, so toString and stack trace headers show default-locale
        // text, not getMessage.
        return getLocalMessage();
    }

    /**
     * Returns a localized description of this throwable.
     */
    public String getLocalMessage() {
        if (messageDef != null) {
            try {
                String localMessage = messageDef.getLocalMessage(args);
                
                if (messageDef.getNumParams() != args.length){
                    localMessage += "\n(Wrong number of arguments passed)";
                }
                return localMessage;
            }
            catch (MissingResourceException mre) {
                // Falls back to the English text stored at construction, or its placeholder
                // string.
                return englishMessage;
            }
        }
        else {
            return "(No MessageDef associated with error)";
        }
    }

    /**
     * Returns information about this throwable.
     */
    public String getMessage() {
        return englishMessage;
    }

    /** 
     * Return the object arguments passed to the errno
     */
    public Object[] getArguments(){
        return args;
    }
    
    /**
     * Returns the MessageDef object associated with this error
     * @return MessageDef object associated with this error
     */
    public MessageDef getMessageDef(){
        return messageDef;
    }

    /**
     * Print the stack trace for this throwable to the specific writer.
     */
    public void printStackTrace(PrintWriter out) {
        // The detail is kept in its own field rather than as the Throwable cause, so it is printed
        // here after this trace, separated by CONTAINED_EXCEPTION.
        super.printStackTrace(out);
        if (detail!=null) {
            out.println(CONTAINED_EXCEPTION);
            detail.printStackTrace(out);
        }
    }

    /**
     * Prints the stack trace for this throwable to the specific stream.
     */
    public void printStackTrace(PrintStream out) {
        super.printStackTrace(out);
        if (detail!=null) {
            out.println(CONTAINED_EXCEPTION);
            detail.printStackTrace(out);
        }
    }

    /**
     * Prints the stack trace for this throwable on System.err
     */
    public void printStackTrace() {
        super.printStackTrace(System.err);
        if (detail!=null) {
            System.err.println(CONTAINED_EXCEPTION);
            detail.printStackTrace(System.err);
        }
    }

    /*
     * Return true if the messageDef passed in equals the current or any
     * ProductException's messageDef in the detail chain
     */
    public boolean containsMessage(MessageDef messageDef) {
        // check outer exception
        if (this.messageDef==messageDef) {
            return true;
        }
        // check the contained execeptions in the chain
        Throwable detail = this.detail;
        // The walk stops at the first detail that is not a ProductException, so definitions nested
        // below another exception type are not found.
        while (detail instanceof ProductException) {
            if (((ProductException)detail).messageDef.equals(messageDef)) {
                return true;
            }
            detail = ((ProductException)detail).getDetail(); 
        }
        return false;
    }

    /**
     * @return the string value of the message def, i.e. subsystem and errno
     */
    public String getErrCode() {
        // Gives "null" when there is no MessageDef, otherwise e.g. "IT_Parser:42".
        return String.valueOf(messageDef);
    }

    /**
     * Prints a usefull string of the exception, its message and its detail.
     */
    public String toString() {
        StringBuffer sBuf =
            new StringBuffer();
        sBuf.append(getClass().getName());
        sBuf.append(": ");
        // Uses the localized text, unlike getMessage, which returns the English text.
        sBuf.append(getLocalizedMessage());
        sBuf.append(" [");
        sBuf.append(getErrCode());
        sBuf.append("]");
        if (detail!=null) {
            sBuf.append("\n ");
            sBuf.append(CONTAINED_EXCEPTION);
            sBuf.append(" ");
            // Appends the detail's own toString, so a ProductException detail recursively adds its
            // nested chain.
            sBuf.append(detail);
        }
        return sBuf.toString();
    }

    /**
     * @return The nested exception what can be any type of exception;
     * the returned Throwable may have further exceptions in its detail.
     */
    public Throwable getDetail() {
        return detail;
    }
}
