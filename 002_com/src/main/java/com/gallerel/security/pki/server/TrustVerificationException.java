/*
 * Builds the exception raised when trust verification fails. Its text is either passed in directly
 * or read from the security resource bundle. For the keyed forms, the bundle key is the owner's
 * class name without its package, a dot, then the error number. When params are given, they are
 * merged into that text with MessageFormat. When a nested cause is given, it is kept in the
 * inherited nestedException field.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

/**
 * The <code>TrustVerificationException</code> is thrown when a trust 
 * verification fails.
 *
 */
public class TrustVerificationException extends PKIException {

    public TrustVerificationException() {
        super();
    }

    public TrustVerificationException(String msg) {
        super(msg);
    }

    public TrustVerificationException(Object owner, String errorNumber) {
        // Because lastIndexOf returns -1 when the name has no dot, a class in the default package
        // yields its whole name. A nested class keeps its $ part, as in Outer$Inner.
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        message =
            SecurityResourceBundle.getResourceBundle().getString(
                ownerClassName + "." + errorNumber);
    }

    public TrustVerificationException(
        Object owner,
        String errorNumber,
        Object[] params
    ) {
        String ownerClassName =
            owner.getClass().getName().substring(
	        owner.getClass().getName().lastIndexOf(".") + 1);
        // With bundle text "Chain for {0} failed" and params {"k1"}, the stored message becomes
        // "Chain for k1 failed".
        message =
            MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
                    ownerClassName + "." + errorNumber),
                    params);
    }

    public TrustVerificationException(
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

    public TrustVerificationException(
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
