package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// The IDL exception "ProcessExist".
/// </summary>
public final class ProcessExist extends org.omg.CORBA.UserException {
    /**
     * The message is just the repository id.
     */
    public ProcessExist() {
        super ( ProcessExistHelper.id());
    }


    /// <summary>
    /// Builds the message from the repository id and the given reason.
    /// </summary>
    public ProcessExist(java.lang.String __reason) {
        // Example: a reason of "x" gives the message "IDL:IT_PersistentServer/ProcessExist:1.0 x".
        super(ProcessExistHelper.id() + " " + __reason);
    }


}
