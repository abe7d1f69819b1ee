package com.gallerel.jdo.sm.jdbc;

import javax.jdo.JDOFatalException;

/**
 * Thrown where an instance is not of a class handled by the JDBC State Manager.
 */
public class InvalidPersistenceCapableForThisStateManagerException extends JDOFatalException {
    /**
     * Builds the exception with no message.
     */
    public InvalidPersistenceCapableForThisStateManagerException() {
    }

    public InvalidPersistenceCapableForThisStateManagerException(final String msg) {
        super(msg);
    }

    public InvalidPersistenceCapableForThisStateManagerException(final String msg, final Exception[] nested) {
        super(msg, nested);
    }

}
