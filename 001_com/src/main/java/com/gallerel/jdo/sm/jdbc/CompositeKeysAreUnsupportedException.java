/*
 * A JDOUnsupportedOptionException subtype visible only inside this package. Its three constructors
 * pass nothing, a message, or a message with nested exceptions straight to the parent.
 */
package com.gallerel.jdo.sm.jdbc;

import javax.jdo.JDOUnsupportedOptionException;

class CompositeKeysAreUnsupportedException extends JDOUnsupportedOptionException {
    CompositeKeysAreUnsupportedException() {
    }

    CompositeKeysAreUnsupportedException(final String msg) {
        super(msg);
    }

    CompositeKeysAreUnsupportedException(final String msg, final Exception[] nested) {
        super(msg, nested);
    }
}
