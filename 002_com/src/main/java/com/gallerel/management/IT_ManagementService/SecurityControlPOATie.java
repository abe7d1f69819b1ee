package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

import org.omg.PortableServer.POA;

/**
 * Tie servant for SecurityControl; forwards every operation to a
 * SecurityControlOperations delegate.
 */
public class SecurityControlPOATie extends SecurityControlPOA {
    // Instance variables

    private SecurityControlOperations _delegate;

    /**
     * Null unless the two-argument constructor was used; _default_POA then falls back to the
     * inherited POA.
     */
    private POA _poa;

    /**
    * Constructor.
    * Assigns the InterfaceOperations implementation object - the delegate.
    * @param delegate InterfaceOperations Reference to delegation target.
    */
    public SecurityControlPOATie(SecurityControlOperations delegate) {
        _delegate = delegate;
    }

    /**
    * Constructor.
    * Assigns the InterfaceOperations implementation object - the delegate.
    * @param delegate InterfaceOperations Reference to delegation target.
    * @param poa POA Reference to POA it is instantiated under.
    */
    public SecurityControlPOATie(SecurityControlOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
    * Accessor for InterfaceOperations (delegate).
    * @return Interface InterfaceOperations The delegate.
    */
    public SecurityControlOperations _delegate() {
        return _delegate;
    }

    /**
    * Mutator for InterfaceOperations (delegate).
    * @param _delegate InterfaceOperations Reference to delegation target.
    */
    public void _delegate(SecurityControlOperations _delegate) {
        // Replacing the delegate takes effect for the next call that is forwarded; calls already
        // running keep using the old one.
        this._delegate = _delegate;
    }

    /**
     * Returns the POA given at construction; if none was given, the
     * inherited default POA.
     * @return POA Reference to default POA.
     */
    public POA _default_POA() {
        // Lets the tie be activated under a chosen POA instead of the root POA.
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }

    /**
     * Returns true if security is currently enabled for calls against this 
     * entity.
     * @return boolean  
     */
    public boolean security_enabled() {
        // Every operation forwards without checks, so a null delegate fails with
        // NullPointerException on the first call.
        return _delegate.security_enabled();
    }

    /**
     * Returns the roles assigned to the calling user.
     * @return RoleMap  
     */
    public RoleMap user_roles() {
        return _delegate.user_roles();
    }

    /**
     * Used to subscribe to security-related updates.
     * 
     * @param sec_update SecurityUpdate 
     * @return java.lang.String ID of the subscription
     * @exception ManagementException Any error 
     */
    public String subscribe_to_updates(SecurityUpdate sec_update) 
        throws ManagementException {
        return _delegate.subscribe_to_updates(sec_update);
    }

    /**
     * Used to unsubscribe from security updates. Provide the ID returned 
     * by subscribe_to_updates.
     * 
     * @param id ID of update object from
     * origin subscription to updates
     * @exception ManagementException Any error 
     */
    public void unsubscribe_to_updates(String id) 
        throws ManagementException {
        _delegate.unsubscribe_to_updates(id);
    }

    /**
     * Allows calling entities to verify a security credential.
     * @param credential 
     * @return boolean  
     * @exception ManagementException Any error 
     */
    public boolean validate_credential(String credential) 
        throws ManagementException {
        return _delegate.validate_credential(credential);
    }

    /**
     * Allows calling entities to invalidate a security credential. 
     * @param credential 
     * @exception ManagementException Any error 
     */
    public void invalidate_credential(String credential) 
        throws ManagementException {
        _delegate.invalidate_credential(credential);
    }

}
