/*
 * Tie servant that lets any SetOperations object serve CORBA requests without extending SetPOA.
 * The inherited _invoke dispatches to the methods here, and each one forwards unchanged to the
 * current delegate, passing through any ManagementException it throws. The delegate can be
 * replaced at run time through _delegate(SetOperations), and later requests then go to the new
 * one.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class SetPOATie extends SetPOA {
    private SetOperations _delegate;
    private POA _poa;

    /**
     * With this constructor _poa stays null, so _default_POA falls back to the one Servant
     * provides.
     */
    public SetPOATie(SetOperations delegate) {
        _delegate = delegate;
    }

    public SetPOATie(SetOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public SetOperations _delegate() {
        return _delegate;
    }

    public void _delegate(SetOperations delegate) {
        _delegate = delegate;
    }

    /**
     * A POA passed to the two-argument constructor takes precedence; otherwise the inherited
     * default applies.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    // implementation of com.gallerel.management.JMXRemote.ConstructedAttributeType.associated_attribute_name

    public String associated_attribute_name() {
        return _delegate.associated_attribute_name();
    }

    // implementation of com.gallerel.management.JMXRemote.ConstructedAttributeType.associated_mbean

    public MBean associated_mbean() {
        return _delegate.associated_mbean();
    }

    // implementation of com.gallerel.management.JMXRemote.ConstructedAttributeType.container

    public ConstructedAttributeType container() {
        return _delegate.container();
    }

    // implementation of com.gallerel.management.JMXRemote.ConstructedAttributeType.release

    public void release() throws ManagementException {
        _delegate.release();
    }

    // implementation of com.gallerel.management.JMXRemote.Set.get_members

    public AttributeCollectionI get_members() {
        return _delegate.get_members();
    }

    // implementation of com.gallerel.management.JMXRemote.Set.add_member

    public void add_member(AttributeType att) throws ManagementException {
        _delegate.add_member(att);
    }

    // implementation of com.gallerel.management.JMXRemote.Set.remove_member

    public void remove_member(AttributeType att) throws ManagementException {
        _delegate.remove_member(att);
    }

}
