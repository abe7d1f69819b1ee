/*
 * Lets any RefFactoryOperations object serve RefFactory requests by forwarding create to a
 * replaceable delegate. When a POA is given, _default_POA returns it instead of the inherited
 * default.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class RefFactoryPOATie extends RefFactoryPOA {
    private RefFactoryOperations _delegate;

    private POA _poa;

    public RefFactoryPOATie(RefFactoryOperations delegate) {
        _delegate = delegate;
    }

    public RefFactoryPOATie(RefFactoryOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public RefFactoryOperations _delegate() {
        return _delegate;
    }

    public void _delegate(RefFactoryOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Falls back to the Servant default when the constructor received no POA.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public Ref create( String domain, String key, MBean m, com.gallerel.management.JMXRemote.ConstructedAttributeType t, MBean parent )
          throws ManagementException
    {
        // All five arguments pass through as received, nulls included.
        return(_delegate.create( domain,  key,  m,  t,  parent ));
    }




}
