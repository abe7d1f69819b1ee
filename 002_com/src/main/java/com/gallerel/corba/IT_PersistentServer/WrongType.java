package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// The IDL exception “WrongType”.
/// </summary>
public final class WrongType extends org.omg.CORBA.UserException {
    /**
     * The message is just the repository id.
     */
    public WrongType() {
        super ( WrongTypeHelper.id());
    }


    /// <summary>
    /// Builds the message from the repository id and the given reason.
    /// </summary>
    public WrongType(java.lang.String __reason) {
        // The message is the repository id, a space, then the reason.
        super(WrongTypeHelper.id() + " " + __reason);
    }


}
