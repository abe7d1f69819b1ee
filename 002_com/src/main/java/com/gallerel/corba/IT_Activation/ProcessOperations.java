/*
 * Declares what a process servant implements: nine no-argument queries such as name, timestamps,
 * state and pid, plus remove and kill with their checked exceptions. ProcessPOA dispatches remote
 * requests to these methods, and ProcessPOATie forwards them to a delegate.
 */
package com.gallerel.corba.IT_Activation;

public interface ProcessOperations {
    public java.lang.String name();
    public long start_time();
    public java.lang.String domain_name();
    public int startup_timestamp();
    public int died_timestamp();
    public int expiration_timestamp();
    public java.lang.String termination_status();
    public com.gallerel.corba.IT_Activation.ProcessPackage.StateValue state();
    public java.lang.String pid();
    public void remove() throws com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActive;
    public void kill(int signum_in) throws com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActive, com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailed;
}
