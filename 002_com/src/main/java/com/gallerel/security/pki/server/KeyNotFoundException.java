/*
 * Builds the exception raised when no key matches the lookup data. Its text is either passed in
 * directly or looked up in the security resource bundle. The keyed constructors build the lookup
 * key from the owner object's class name without its package, a dot and the error number. Some
 * also fill MessageFormat placeholders from params, and the result is stored in the inherited
 * message field. Two of them also keep a nested cause.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * The <code>KeyNotFoundException</code> is thrown when we can't locate a key
 * by the information provided.
 *
 */
public class KeyNotFoundException extends PKIException {

    public KeyNotFoundException() {
        super();
    }

    public KeyNotFoundException(String msg) {
        super(msg);
    }

    public KeyNotFoundException(Object owner, String errorNumber) {
        // Strips the package. For an owner of class
        // com.gallerel.security.pki.server.PKIServerService and error number 1, the key is
        // PKIServerService.1. The owner must not be null.
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        message =
            SecurityResourceBundle.getResourceBundle().getString(
                ownerClassName + "." + errorNumber);
    }

    public KeyNotFoundException(
        Object owner,
        String errorNumber,
        Object[] params
    ) {
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        // Placeholders such as {0} and {1} in the bundle text are replaced by the params entries
        // in order.
        message =
            MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
                    ownerClassName + "." + errorNumber),
                    params);
    }

    public KeyNotFoundException(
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
        this.nestedException = nestedException;
    }

    public KeyNotFoundException(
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
