/*
 * Turns any ListFactoryOperations object into a servant. The inherited skeleton dispatches create
 * here, and the call is forwarded unchanged to the delegate. An optional POA supplied at
 * construction overrides the default POA for this servant.
 */
package com.gallerel.management.JMXRemote;

public class ListFactoryPOATie extends ListFactoryPOA {

        // Instance Variables
    private ListFactoryOperations _delegate;

    private org.omg.PortableServer.POA _poa;


        // Constructors

    public ListFactoryPOATie( ListFactoryOperations delegate ) {
        // No POA is stored, so _default_POA falls back to the inherited one.
        _delegate = delegate;
    }

    public ListFactoryPOATie( ListFactoryOperations delegate, org.omg.PortableServer.POA poa ) {
        _delegate = delegate;
        _poa = poa;
    }

        /**
         * Gets the implementation of the delegate.
         */
    public ListFactoryOperations _delegate() {
        return _delegate;
    }

        /**
         * Sets the implemenation of the delegate.
         */
    public void _delegate(ListFactoryOperations delegate) {
        // Later create calls go to the new delegate.
        _delegate = delegate;
    }

        /**
         * Returns the poa for the tie implementation.
         */
    @Override
    public org.omg.PortableServer.POA _default_POA() {
        // A POA given to the constructor takes precedence over the Servant default.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    @Override
    public List create(
        java.lang.String type,
        java.lang.String id,
        ConstructedAttributeType container,
        MBean associatedMBean,
        AttributeType [] membersFilterList
        ) throws com.gallerel.management.JMXRemote.ManagementException {

        // A ManagementException from the delegate passes through unchanged, and the skeleton
        // handler turns it into an exception reply.
        return _delegate.create( type, id, container, associatedMBean, membersFilterList );

    } // create
        
}
