/*
 * Builds the exception raised when a key cannot be validated from the data given. Its message is
 * either a literal string or text from the security resource bundle. That text is keyed by the
 * owner's class name without its package, a dot and the error number, and is optionally filled in
 * from params through MessageFormat. The last two constructors also record the underlying cause in
 * the inherited nestedException field.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * The <code>ValidateFailedException</code> is thrown when we can't validate
 * a key by the information provided.
 *
 */
public class ValidateFailedException extends PKIException {

    public ValidateFailedException() {
        super();
    }

    public ValidateFailedException(String msg) {
        super(msg);
    }

    public ValidateFailedException(Object owner, String errorNumber) {
        // The owner argument is dereferenced here, so a null owner raises NullPointerException
        // before any message is set.
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        message =
            SecurityResourceBundle.getResourceBundle().getString(
                ownerClassName + "." + errorNumber);
    }

    public ValidateFailedException(
        Object owner,
        String errorNumber,
        Object[] params
    ) {
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        // For error number 2 raised from PKIServerService, the key read is PKIServerService.2, and
        // its {0}-style slots take the params values.
        message =
            MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
                    ownerClassName + "." + errorNumber),
                    params);
    }

    public ValidateFailedException(
        Object owner,
        String errorNumber,
        Throwable nestedException
    ) {
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        message =
            SecurityResourceBundle.getResourceBundle().getString(
                ownerClassName + "." + errorNumber);
        // Only this and the four-argument constructor store a cause. The others leave
        // nestedException as PKIException initializes it.
        this.nestedException = nestedException;
    }

    public ValidateFailedException(
        Object owner,
        String errorNumber,
        Object[] params,
        Throwable nestedException
    ) {
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        message =
            MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
                    ownerClassName + "." + errorNumber),
                    params);
        this.nestedException = nestedException;
    }

}
