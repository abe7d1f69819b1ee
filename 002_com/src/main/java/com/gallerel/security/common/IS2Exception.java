package com.gallerel.security.common;

import com.gallerel.security.util.SecurityResourceBundle;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Base exception type which can keep a nested exception and print
 * its stack trace too.
 * <p>
 * This class also supports reading message strings from a resource bundle
 * and formatting the message with arguments. The <i>getMessage()</i> and
 * <i>getLocalizedMessage()</i> methods both return the computed message.
 */

public class IS2Exception extends Exception
{

    protected String message = null;
    protected Throwable nestedException = null;
    protected static final String CONTAINED_EXCEPTION = "nested exception: ";
    /**
     * Only a flag for callers. Nothing in this class refuses to throw.
     */
    protected boolean allowedToThrow = true;


    /**
     * An error code; taken over from a nested IS2Exception if there is one.
     */
    protected String errorCode = null;


    /** Create an exception.
     */
    public IS2Exception()
    {
        super();
    }

    /** Create an exception based on the given message.
     */
    public IS2Exception( String msg )
    {
        super( msg );
        // Kept in its own field because getMessage returns this field, not the superclass message.
        message = msg;
    }

    /** Create an exception with a message from a resource bundle.
     * The message is looked up in the resource bundle using the
     * unqualified class name of the <i>owner</i> as the prefix to the key.
     */
    public IS2Exception( Object owner, String key )
    {
    
        // The key is prefixed with the owner's simple class name; see createException.
        createException( SecurityResourceBundle.getResourceBundle(), owner, key, null, null );
    }

    /** Create an exception with a message from a resource bundle which takes
     * parameters.
     * The message is looked up in the resource bundle using the
     * unqualified class name of the <i>owner</i> as the prefix to the key.
     * The given parameters are passed to the <i>format</i> method of
     * <i>java.text.MessageFormat</i> to produce the final message.
     */
    public IS2Exception( Object owner, String key, Object[] msgParameters )
    {
    	
        createException( SecurityResourceBundle.getResourceBundle(), owner, key, msgParameters, null );
    }

    /** Create an exception containing a message as well as a nested exception.
     * The message is looked up in the resource bundle using the
     * unqualified class name of the <i>owner</i> as the prefix to the key.
     */
    public IS2Exception( Object owner, String key, Throwable nestedExc )
    {
    	
        createException( SecurityResourceBundle.getResourceBundle(), owner, key, null, nestedExc );
    }

    /** Create an exception with a message from a resource bundle which takes
     * parameters and a nested exception.
     * The message is looked up in the resource bundle using the
     * unqualified class name of the <i>owner</i> as the prefix to the key.
     * The given parameters are passed to the <i>format</i> method of
     * <i>java.text.MessageFormat</i> to produce the final message.
     */
    public IS2Exception( Object owner, String key, Object[] msgParameters, Throwable nestedExc )
    {
        createException( SecurityResourceBundle.getResourceBundle(), owner, key, msgParameters, nestedExc );
    }

    /** Create an exception with a message from the given resource bundle.
     */
    public IS2Exception( ResourceBundle rb, Object owner, String key )
    {
        createException( rb, owner, key, null, null );
    }

    /** Create an exception with a message from the given resource bundle which takes
     * parameters.
     */
    public IS2Exception( ResourceBundle rb, Object owner, String key, Object[] msgParameters )
    {
        createException( rb, owner, key, msgParameters, null );
    }

    /** Create an exception with a message from the given resource bundle as well as a nested exception.
     */
    public IS2Exception( ResourceBundle rb, Object owner, String key, Throwable nestedExc )
    {
        createException( rb, owner, key, null, nestedExc );
    }

    /** Create an exception with a message from the given resource bundle which takes
     * parameters and a nested exception.
     */
    public IS2Exception( ResourceBundle rb, Object owner, String key, Object[] msgParameters, Throwable nestedExc )
    {
        createException( rb, owner, key, msgParameters, nestedExc );
    }

    /**
     * Return the message of the exception as computed at creation time.
     */
    public String getLocalizedMessage()
    {
        // Null for the no-argument constructor.
        return message;
    }

    /**
     * Return the message of the exception as computed at creation time.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Print the stack trace for this exception to the given stream.
     */
    public void printStackTrace( PrintWriter w )
    {
        // Prints this trace, then the nested one under a marker line.
        super.printStackTrace( w );

        if( nestedException != null )
        {
            w.println( CONTAINED_EXCEPTION );
            nestedException.printStackTrace( w );
        }
    }

    /**
     * Print the stack trace for this exception to the given stream.
     */
    public void printStackTrace( PrintStream ps )
    {
        super.printStackTrace( ps );

        if( nestedException != null )
        {
            ps.println( CONTAINED_EXCEPTION );
            nestedException.printStackTrace( ps );
        }
    }

    /**
     * Print the stack trace for this exception to <code>System.err</code>.
     */
    public void printStackTrace()
    {
        // Writes to System.err explicitly so that the nested trace follows on the same stream.
        super.printStackTrace( System.err );

        if( nestedException != null )
        {
            System.err.println( CONTAINED_EXCEPTION );
            nestedException.printStackTrace( System.err );
        }
    }

    /**
     * Set the flag saying whether or not this exception should be allowed to
     * be thrown. The default is TRUE.
     */
    public void setAllowedToThrow( boolean state )
    {
        allowedToThrow = state;
    }

    /**
     * Return TRUE if this exception is allowed to be thrown.
     */
    public boolean isAllowedToThrow()
    {
        return allowedToThrow;
    }

    /**
     * Get any nested (i.e. contained) exception.
     */
    public Throwable getNestedException()
    {
        // Returns the nested exception whether or not it allows throwing.
        Throwable retNested = null;

        if( nestedException instanceof IS2Exception )
        {
            if( ((IS2Exception)nestedException).isAllowedToThrow() )
                retNested = nestedException;
            else
                retNested = nestedException;
        }
        else
            retNested = nestedException;
        
        return retNested;
    }

    /**
     * Set the error code of this exception.
     */
    public void setErrorCode( String code ) 
    {
        errorCode = code;
    }

    /**
     * Get the error code assigned by this or a nested exception.
     */
    public String getErrorCode() 
    {
        // Null unless it was set here or taken over from a nested IS2Exception.
        return errorCode;
    }

    private void createException( ResourceBundle rb, Object owner, String key, Object[] msgParameters, Throwable nestedExc )
    {
        if( rb != null )
        {
            // Example: an owner of class a.b.Foo with key "bad" looks up "Foo.bad". A null owner
            // throws NullPointerException. A missing key makes ResourceBundle throw
            // MissingResourceException.
            String tmpClassName = owner.getClass().getName().substring( owner.getClass().getName().lastIndexOf(".") + 1 );
            message = rb.getString( tmpClassName + "." + key );

            if( msgParameters != null )
                message = MessageFormat.format( message, msgParameters );
        }
        else
            message = key;

        if( nestedExc != null )
        {
            nestedException = nestedExc;
            // Also registered as the standard cause, so getCause works. No superclass constructor
            // set a cause, so this single initCause call is allowed.
            initCause( nestedException );

            if( nestedExc instanceof IS2Exception )
            {
                // Take over the error code of a nested IS2Exception
                errorCode = ((IS2Exception)nestedExc).getErrorCode();
            }
        }
    }
}
