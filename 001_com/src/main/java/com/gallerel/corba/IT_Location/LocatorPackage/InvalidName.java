package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.UserException;

/** Exception raised when the name cannot be resolved */
public final class InvalidName
    extends UserException {
    
    /** The name that could not be located */
    public String identifier;

    public InvalidName() {
        super(InvalidNameHelper.id());
    }

    public InvalidName(String identifier) {
        super(InvalidNameHelper.id());
        this.identifier = identifier;
    }

    public InvalidName(String _reason, String identifier) {
        // The reason is appended after the repository id, separated by one space, to form the
        // exception message.
        super(InvalidNameHelper.id() + " " + _reason);
        this.identifier = identifier;
    }
}
