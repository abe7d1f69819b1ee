package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// The IDL exception "ProcessInWrongNodeDaemon".
/// </summary>
public final class ProcessInWrongNodeDaemon extends org.omg.CORBA.UserException {
    /**
     * The message is just the repository id.
     */
    public ProcessInWrongNodeDaemon() {
        super ( ProcessInWrongNodeDaemonHelper.id());
    }


    /// <summary>
    /// Builds the message from the repository id and the given reason.
    /// </summary>
    public ProcessInWrongNodeDaemon(java.lang.String __reason) {
        // The message is the repository id, a space, then the reason.
        super(ProcessInWrongNodeDaemonHelper.id() + " " + __reason);
    }


}
