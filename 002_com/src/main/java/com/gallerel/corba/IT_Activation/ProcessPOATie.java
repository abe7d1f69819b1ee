/*
 * Tie servant that lets any ProcessOperations object serve process requests without extending
 * ProcessPOA. The inherited _invoke calls the methods here, and each forwards unchanged to the
 * current delegate, along with that delegate's declared exceptions. The optional POA passed at
 * construction replaces the default POA.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.PortableServer.POA;

public class ProcessPOATie extends ProcessPOA {
    private ProcessOperations _delegate;

    private POA _poa;
    public ProcessPOATie(ProcessOperations delegate) {
        _delegate = delegate;
    }
    public ProcessPOATie(ProcessOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    public ProcessOperations _delegate() {
        return _delegate;
    }
    /**
     * Swaps the target for all later requests; with a null delegate, each forwarded call throws
     * NullPointerException.
     */
    public void _delegate(ProcessOperations delegate) {
        _delegate = delegate;
    }
    /**
     * Returns the POA given to the constructor, or the Servant default when none, or null, was
     * given.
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
     * Each attribute read returns exactly what the delegate returns, and the skeleton then
     * marshals it.
     */
    public java.lang.String name() {
        return _delegate.name();
    }
    public long start_time() {
        return _delegate.start_time();
    }
    public java.lang.String domain_name() {
        return _delegate.domain_name();
    }
    public int startup_timestamp() {
        return _delegate.startup_timestamp();
    }
    public int died_timestamp() {
        return _delegate.died_timestamp();
    }
    public int expiration_timestamp() {
        return _delegate.expiration_timestamp();
    }
    public java.lang.String termination_status() {
        return _delegate.termination_status();
    }
    public com.gallerel.corba.IT_Activation.ProcessPackage.StateValue state() {
        return _delegate.state();
    }
    public java.lang.String pid() {
        return _delegate.pid();
    }
    public void remove() throws com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActive {
        _delegate.remove();
    }
    /**
     * Exceptions from the delegate's kill reach the skeleton unchanged and become exception
     * replies there.
     */
    public void kill(int signum_in) throws com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActive, com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailed {
        _delegate.kill(signum_in);
    }
}
