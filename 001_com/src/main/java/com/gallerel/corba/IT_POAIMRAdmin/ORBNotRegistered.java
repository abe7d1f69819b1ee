package com.gallerel.corba.IT_POAIMRAdmin;

/** Raised when an ORB is not registered.
*/
public final class ORBNotRegistered extends org.omg.CORBA.UserException
{

    /** the name that was given */
    public String name;

    /**
     * The message is just the repository id; name stays null until it is set.
     */
    public ORBNotRegistered() {
        super(ORBNotRegisteredHelper.id());
    }

    public ORBNotRegistered(String _name) {
        super(ORBNotRegisteredHelper.id());
        name = _name;
    }

    public ORBNotRegistered(String _reason, String _name) {
        // The reason is appended after the id, separated by one space.
        super(ORBNotRegisteredHelper.id() + " " + _reason);
        name = _name;
    }
}
