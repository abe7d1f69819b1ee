/*
 * Lets any ORBOperations object serve as an ORB servant. The inherited skeletons call these
 * methods, which forward the name getter, destroy and both target_process accessors to the
 * delegate. A HasReferences thrown by the delegate's destroy reaches the skeleton, which sends it
 * as an exception reply.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;

import org.omg.PortableServer.POA;

public class ORBPOATie extends ORBPOA {
    private ORBOperations _delegate;

    private POA _poa;

    public ORBPOATie(ORBOperations delegate) {
        _delegate = delegate;
    }

    public ORBPOATie(ORBOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Prefers the POA passed to the constructor and otherwise falls back to the Servant default.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public ORBOperations _delegate() {
        return _delegate;
    }

    public void _delegate(ORBOperations delegate) {
        _delegate = delegate;
    }

    public String name() {
        return _delegate.name();
    }

    public void destroy(DestroyType type) throws HasReferences {
        _delegate.destroy(type);
    }

    public Process target_process() {
        return _delegate.target_process();
    }

    public void target_process(Process _val) {
        _delegate.target_process(_val);
    }

}
