/*
 * Exception type that the adapter interfaces declare for initialize, refresh, close and the
 * permission checks. Each constructor hands its arguments unchanged to the IS2Exception
 * constructor of the same shape and adds no state of its own, so behaviour such as message
 * building comes entirely from the superclass.
 */
package com.gallerel.security.is2AzAdapter;

import com.gallerel.security.common.IS2Exception;

import java.util.ResourceBundle;

/*
**  This is the thrown exception.
*/
public class IS2AzAdapterException extends IS2Exception {

	/**
	 * Fixed type strings that can be passed as the type argument of the thrower/type constructors
	 * below; the file adapter shown builds its exceptions from plain messages instead.
	 */
	public static final String NULL_INIT_PROPERTY = "nullInitProperty";
	public static final String INVALID_PARAM = "invalidParam";

    public IS2AzAdapterException() {
    }

    /**
     * The file adapter uses this form, passing the file name or the text of a wrapped exception's
     * message.
     */
    public IS2AzAdapterException(String msg) {
	    super(msg);
    }

    public IS2AzAdapterException(
    	Object thrower,
	String type) {
	    super(thrower, type);
    }

    public IS2AzAdapterException(
        Object thrower,
	String type,
	Object[] args) {
	    super(thrower, type, args);
    }

    public IS2AzAdapterException(
        Object thrower,
	String type,
	Throwable chained) {
	    super(thrower, type, chained);
    }

    public IS2AzAdapterException(
        Object thrower,
	String type,
	Object[] args,
	Throwable chained) {
	    super(thrower, type, args, chained);
    }

    public IS2AzAdapterException(
	ResourceBundle bundle,
	Object thrower,
	String type) {
	    super(bundle, thrower, type);
    }

    public IS2AzAdapterException(
	ResourceBundle bundle,
        Object thrower,
	String type,
	Object[] args) {
	    super(bundle, thrower, type, args);
    }

    public IS2AzAdapterException(
	ResourceBundle bundle,
        Object thrower,
	String type,
	Throwable chained) {
	    super(bundle, thrower, type, chained);
    }

    public IS2AzAdapterException(
	ResourceBundle bundle,
        Object thrower,
	String type,
	Object[] args,
	Throwable chained) {
	    super(bundle, thrower, type, args, chained);
    }

}
