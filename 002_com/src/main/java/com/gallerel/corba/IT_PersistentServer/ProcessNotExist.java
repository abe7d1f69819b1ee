package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// The IDL exception " ProcessNotExist".
/// </summary>
public final class ProcessNotExist extends org.omg.CORBA.UserException {
    /**
     * The message is just the repository id.
     */
    public ProcessNotExist() {
        super ( ProcessNotExistHelper.id());
    }


    /// <summary>
    /// Builds the message from the repository id and the given reason.
    /// </summary>
    public ProcessNotExist(java.lang.String __reason) {
        // The message is the repository id, a space, then the reason.
        super(ProcessNotExistHelper.id() + " " + __reason);
    }


}
