package com.gallerel.corba.IT_POAIMRAdmin;

/** Raised when trying to register a POA that has already been registered
*/
public final class POAAlreadyRegistered extends org.omg.CORBA.UserException
{

    /** the name that was given */
    public String[] name;

    /**
     * The message is just the id, and name stays null.
     */
    public POAAlreadyRegistered() {
        super(POAAlreadyRegisteredHelper.id());
    }

    public POAAlreadyRegistered(String[] _name) {
        super(POAAlreadyRegisteredHelper.id());
        name = _name;
    }

    public POAAlreadyRegistered(String _reason, String[] _name) {
        // The reason is appended after the id with a single space.
        super(POAAlreadyRegisteredHelper.id() + " " + _reason);
        name = _name;
    }
}
