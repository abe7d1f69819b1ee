package com.gallerel.common.i18n;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Binds an error number to a resource bundle named after the caller class; the bundle key is the
 * number itself.
 */
public class MessageDef implements Serializable {

    /* The class that contained the message definition (used to get bundle) */
    protected Class caller;

    /* Name of subsystem */
    protected String subsystem;
        
    /* Error number */
    protected int errno;

    /* Name of the bundle */
    protected String bundle;

    /* Number of arguments */
    protected int params;

    public static final String ARG_MISMATCH_TEXT =
    "(Number of args passed doesn't match with number expected by message)";

    /**
     * Create new MessageDef structure
     */
    public MessageDef(Class caller, int errno, int params){
        this.caller = caller;

        // subsystem is "IT_" plus the simple class name without "Messages"
        bundle = caller.getName();
        // "com.foo.ParserMessages" gives "IT_Parser". Only the length of "Messages" is cut, and
        // the suffix itself is not checked. A simple name shorter than eight characters makes
        // substring throw StringIndexOutOfBoundsException.
        subsystem =
            "IT_" + bundle.substring(
                        bundle.lastIndexOf(".") + 1,
                        bundle.length() - "Messages".length());

        this.errno = errno;
        this.params = params;
    }
        
    /**
     * Return the resource bundle for the subsystem
     */
    public ResourceBundle getMessageBundle()
    {
        // Both bundle getters resolve against Locale.getDefault() and the caller's class loader. A
        // missing bundle raises MissingResourceException.
        return ResourceBundle.getBundle (bundle, 
                                         Locale.getDefault(), 
                                         caller.getClassLoader());
    }

    public ResourceBundle getLocalMessageBundle()
    {
        return ResourceBundle.getBundle (bundle, 
                                         Locale.getDefault(), 
                                         caller.getClassLoader());

    }

    /**
     * Get the name of the subsystem
     */
    public String getSubsystem(){
        return subsystem;
    }

    /**
     * get the error Number
     */
    public int getErrno(){
        return errno;
    }

    /**
     * Get the subsystem and error number as a string, separated by ":"
     */
    public String toString(){
        return subsystem+":"+errno;
    }

    private void checkZeroParams() {
        if (getNumParams() > 0) {
            throw new IllegalArgumentException(
            "No args version of getEnglishMesssage " +
            "can only be called if there are no substitutions in the message string");
        }
    }
    
    /**
     * retrieve the appropriate text of the message in English
     */
    public String getEnglishMessage() throws MissingResourceException {
        // No-argument variants refuse messages that declare parameters, so placeholders are never
        // left unexpanded silently.
        checkZeroParams();
        return getEnglishMessage(new Object[0]);
    }

    /**
     * retrieve the appropriate text of the message with variable
     * args in English
     */
    public String getEnglishMessage(Object [] args)
        throws MissingResourceException
    {
        // The key is the decimal errno, e.g. errno 42 reads key "42".
        return expandArgs(getMessageBundle().getString(String.valueOf(errno)),
                          args);
    }
        
    /**
     * retrieve the appropriate text of the message in the default locale
     * (see Locale.getDefault())
     */
    public String getLocalMessage() throws MissingResourceException {
        checkZeroParams();
        return getLocalMessage(new Object[0]);
    }

    /**
     * retrieve the appropriate text of variable message with variable
     * args in the default locale (see Locale.getDefault())
     */
    public String getLocalMessage(Object [] args)
        throws MissingResourceException {
        return expandArgs(getLocalMessageBundle()
                            .getString(String.valueOf(errno)), args);
    }
        
    /**
     * Return the number of arguments to substitute for the message
     * 
     * @return number of substitutions to make in the message
     */
    public int getNumParams(){
        return params;
    }

    /**
     * Replaces each %n in the message with the n-th entry of args.
     * Returns the message unchanged if args is null.
     */
    protected String expandArgs(String msg, Object [] args){
        StringBuffer buf = new StringBuffer();
        // "File %0 not found" with args {"a"} splits into "File " and "0 not found", giving "File
        // a not found". Only one digit is read, so "%10" takes args[1] followed by "0".
        StringTokenizer tokens = new StringTokenizer(msg, "%");
        if (args == null)
            return msg;
        // The mismatch note is placed before the expanded text, with a leading space.
        if (args.length != getNumParams())
            buf.append(" " + ARG_MISMATCH_TEXT);
            
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();

            try {
                buf.append(args[(new Integer(token.substring(0, 1))).intValue()]);
                buf.append(token.substring(1));
            }
            catch (NumberFormatException nfe) {
                buf.append(token);
            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
                // skip tokens that refer to a missing argument
            }
        }

        return buf.toString();
    }
}
