package com.gallerel.security.common;

import com.gallerel.security.util.SecurityResourceBundle;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The base class for exceptions thrown by the Iona Security Server package.
 *
 */

public class IS2Exception extends Exception {
    /**
     * The message associated with this exception.
     */
    protected String message = null;

    /**
     * The nested exception may be non-null if the operation wraps an
     * internal implementation failure with a higher level error.
     */
    protected Throwable nestedException = null;

    /**
     * Header printed before the nested exception, if it exists.
     */
    protected static final String CONTAINED_EXCEPTION =
        "nested exception: ";

    public IS2Exception() {
        super();
    }

    public IS2Exception(String s) {
        super(s);
        this.message = s;
    }

    /**
     * The message is taken from this.message, not the superclass. The String constructor also
     * sets this.message, so getMessage() returns its text.
     */
    public IS2Exception( Object managerObj, String key )
    {
        String mgrClassName = 
	managerObj.getClass().getName();
        // Uses the short class name. For com.gallerel.security.cluster.ClusterManager with key
        // wrongID, the bundle key is "ClusterManager.wrongID".
        String mgrName = mgrClassName.substring(mgrClassName.lastIndexOf(".")+ 1 );
        ResourceBundle resources =
            SecurityResourceBundle.getResourceBundle();
      
        // A key missing from the bundle makes ResourceBundle throw MissingResourceException while
        // the exception is being built.
        this.message = resources.getString( mgrName + "." + key );
    }

    public IS2Exception( Object managerObj, 
	                 String key,
                         Object[] params)
    {
        String mgrClassName = managerObj.getClass().getName();
        String mgrName = mgrClassName.substring(mgrClassName.lastIndexOf(".")+ 1 );
        ResourceBundle resources = SecurityResourceBundle.getResourceBundle();
        String fmt =  resources.getString( mgrName + "." + key );
	// params fill the {0}, {1}, ... placeholders of the bundle text in order.
	this.message = MessageFormat.format( fmt, params );
    }

    public IS2Exception( Object managerObj, String key, Throwable chainEx )
    {
        String mgrClassName = managerObj.getClass().getName();
        String mgrName = mgrClassName.substring(mgrClassName.lastIndexOf(".")+ 1 );
        ResourceBundle resources =
            SecurityResourceBundle.getResourceBundle();
      
        this.message = resources.getString( mgrName + "." + key );
	this.nestedException = chainEx;
    }

    public IS2Exception( Object managerObj, 
	                 String key,
                         Object[] params,
                         Throwable chainEx)
    {
        String mgrClassName = managerObj.getClass().getName();
        String mgrName = mgrClassName.substring(mgrClassName.lastIndexOf(".")+ 1 );
        ResourceBundle resources = SecurityResourceBundle.getResourceBundle();
        String fmt =  resources.getString( mgrName + "." + key );
	this.message = MessageFormat.format( fmt, params );
	this.nestedException = chainEx;
    }

    /**
     * Provide a "default" chained localized message.
     */
    public String getLocalizedMessage() {
        return message;
    }     

    /**
     * Provide a "default" chained message.
     */
    public String getMessage() {
        return message;
    }     

    // Add the optional chained exception to the print stream output.

    public void printStackTrace(PrintWriter output) {
        // The nested exception's trace follows this one's, after the header line.
        super.printStackTrace(output);
        if( nestedException != null ) {
	    output.println(CONTAINED_EXCEPTION);
            nestedException.printStackTrace(output);
	}
    }

    public void printStackTrace(PrintStream output) {
        super.printStackTrace(output);
        if( nestedException != null ) {
	    output.println(CONTAINED_EXCEPTION);
            nestedException.printStackTrace(output);
	}
    }

    public void printStackTrace() {
        // The no-argument form writes both traces to System.err.
        super.printStackTrace(System.err);
        if( nestedException != null ) {
	    System.err.println(CONTAINED_EXCEPTION);
            nestedException.printStackTrace(System.err);
	}
    }
}
