/*
 * Tie servant that lets any ProcessMonitorOperations implementation serve requests without
 * extending the skeleton. The inherited _invoke reaches announce_process here, which forwards to
 * the current delegate. An optional POA given at construction overrides the default POA.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.PortableServer.POA;

public class ProcessMonitorPOATie extends ProcessMonitorPOA {
    private ProcessMonitorOperations _delegate;

    private POA _poa;
    public ProcessMonitorPOATie(ProcessMonitorOperations delegate) {
        _delegate = delegate;
    }
    public ProcessMonitorPOATie(ProcessMonitorOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    public ProcessMonitorOperations _delegate() {
        return _delegate;
    }
    /**
     * Replaces the target for all later requests.
     */
    public void _delegate(ProcessMonitorOperations delegate) {
        _delegate = delegate;
    }
    /**
     * Falls back to the Servant default when no POA, or a null one, was given.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }
    /**
     * Declared exceptions from the delegate pass through unchanged, and the skeleton turns them
     * into exception replies.
     */
    public void announce_process(java.lang.String name_in, long time_in, com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValue event_in) throws com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExist, com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActive, com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActive {
        _delegate.announce_process(name_in, time_in, event_in);
    }
}
