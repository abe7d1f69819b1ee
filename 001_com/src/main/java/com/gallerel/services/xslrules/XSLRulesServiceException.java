package com.gallerel.services.xslrules;

/**
 * This exception is thrown when any error occurs with the XSL Rules Service.
 */
public class XSLRulesServiceException extends Exception {


/**
 * Creates a new xslrules exception with the given explanation.
 */
public XSLRulesServiceException(String reason) {
    // Carries only a message; no cause is kept, so the underlying exception must be described in
    // reason.
    super(reason);
}


/**
 * Creates a new xslrules exception.
 */
public XSLRulesServiceException() {
    // Without a reason the message is null.
    super();
}


}
