/*
 * Turns any EnumeratedOperations object into a servant. The inherited skeleton dispatches each
 * request to these methods, and every method forwards its call unchanged to the delegate held in a
 * field. An optional POA given at construction overrides the servant's default POA.
 */
package com.gallerel.management.JMXRemote;

public class EnumeratedPOATie extends EnumeratedPOA  {


    // Instance Variables
    private EnumeratedOperations _delegate;
    private org.omg.PortableServer.POA _poa;

    // Constructors
    public EnumeratedPOATie(EnumeratedOperations delegate) {
        // No POA is stored, so _default_POA falls back to the inherited one.
        this._delegate = delegate;
    }

    public EnumeratedPOATie(EnumeratedOperations delegate, 
                            org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }
    public EnumeratedOperations _delegate() {
        return this._delegate;
    }
    public void _delegate(EnumeratedOperations _delegate) {
        // Replacing the delegate redirects every call made after this point to the new object.
        this._delegate = _delegate;
    }
    @Override
    public org.omg.PortableServer.POA _default_POA() {
        // A POA given to the constructor wins; otherwise the Servant's own default is used.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }
    @Override
    public String associated_attribute_name() {
        return _delegate.associated_attribute_name();
    }

    @Override
    public MBean associated_mbean() {
        return _delegate.associated_mbean();
    }

    @Override
    public ConstructedAttributeType container() {
        return _delegate.container();
    }

    @Override
    public void release() throws ManagementException {
        // A ManagementException from the delegate passes straight through to the caller.
        _delegate.release();
    }

    @Override
    public String current_state() {
        return _delegate.current_state();
    }

    @Override
    public String[] list_states() {
        return _delegate.list_states();
    }

    @Override
    public void change_state(String new_state) throws ManagementException {
        _delegate.change_state(new_state);
    }
    
}
