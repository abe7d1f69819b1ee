/*
 * Lets a separate SecurityOperations object serve Security requests. The inherited _invoke
 * dispatches to this class's methods, and each one forwards unchanged to the delegate, returning
 * its result and letting its exceptions pass. An optional POA given at construction replaces the
 * default POA.
 */
package com.gallerel.management.IT_ManagementService;

public class SecurityPOATie extends SecurityPOA {
    /**
     * Without a POA, _default_POA falls back to the servant's inherited default.
     */
    public SecurityPOATie(com.gallerel.management.IT_ManagementService.SecurityOperations delegate) {
        _delegate = delegate;
    }

    public SecurityPOATie(com.gallerel.management.IT_ManagementService.SecurityOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public com.gallerel.management.IT_ManagementService.SecurityOperations _delegate() {
        return _delegate;
    }

    /**
     * Swaps the target for later calls; a call already inside a delegated method keeps running on
     * the old delegate.
     */
    public void _delegate(com.gallerel.management.IT_ManagementService.SecurityOperations delegate) {
        _delegate = delegate;
    }

    /**
     * A POA given to the two-argument constructor takes precedence; otherwise the inherited
     * default is used.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    /**
     * With a null delegate every operation throws NullPointerException, which _invoke rethrows
     * unchanged as a runtime exception.
     */
    public boolean prior_login() {
        return _delegate.prior_login();
    }

    /**
     * credential is the out holder the skeleton created, and the delegate fills its value.
     */
    public com.gallerel.management.IT_ManagementService.SecurityControl perform_login(java.lang.String username, java.lang.String password, org.omg.CORBA.StringHolder credential) throws com.gallerel.management.JMXRemote.ManagementException{
        return _delegate.perform_login(username, password, credential);
    }

    public boolean add_user(java.lang.String user, java.lang.String password, java.lang.String root_password) throws com.gallerel.management.JMXRemote.ManagementException{
         return _delegate.add_user(user, password, root_password);
    }

    public boolean remove_user(java.lang.String user, java.lang.String root_password) throws com.gallerel.management.JMXRemote.ManagementException{
        return _delegate.remove_user(user, root_password);
    }

    public boolean change_password(java.lang.String user, java.lang.String current_password, java.lang.String new_password) throws com.gallerel.management.JMXRemote.ManagementException{
        return _delegate.change_password(user, current_password, new_password);
    }
    public boolean reset_password(java.lang.String user, java.lang.String users_new_password, java.lang.String root_password) throws com.gallerel.management.JMXRemote.ManagementException{
       return _delegate.reset_password(user, users_new_password, root_password);
    }

    public java.lang.String[] get_all_users(java.lang.String root_password) throws com.gallerel.management.JMXRemote.ManagementException{
        return _delegate.get_all_users(root_password);
    }

    private com.gallerel.management.IT_ManagementService.SecurityOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
