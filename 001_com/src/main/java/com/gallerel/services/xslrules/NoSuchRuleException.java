package com.gallerel.services.xslrules;

/**
 * Thrown when the named rule does not exist in the repository.
 */
public class NoSuchRuleException extends Exception {


/**
 * Creates a new xslrules exception with the given explanation.
 */
public NoSuchRuleException(String reason) {
    super(reason);
}


/**
 * Creates a new xslrules exception.
 */
public NoSuchRuleException() {
    super();
}


}
