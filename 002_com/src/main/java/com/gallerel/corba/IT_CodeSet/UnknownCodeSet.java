/*
 * User exception declared by Registry and ConverterFactory operations.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.UserException;

public final class UnknownCodeSet extends UserException {
    
    public UnknownCodeSet() {
        super(UnknownCodeSetHelper.id());
    }
    
    public UnknownCodeSet(final String message) {
        // The message text is the repository id, a space, then the given message.
        super(UnknownCodeSetHelper.id() + " " + message);
    }
    
}
