/*
 * Lets an object that only implements AdminServiceOperations act as a servant by forwarding each
 * operation to a held delegate. A POA passed to the constructor overrides the default one.
 */
package com.gallerel.corba.IT_ISF;

public class AdminServicePOATie
    extends AdminServicePOA {
    
    
    /**
     * Target of every forwarded call. If it is null, each operation fails with
     * NullPointerException; the setter can swap it at any time.
     */
    private AdminServiceOperations _delegate;
    
    private org.omg.PortableServer.POA _poa;
    public AdminServicePOATie(AdminServiceOperations delegate) {
        _delegate = delegate;
    }
    
    public AdminServicePOATie(AdminServiceOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    
    public AdminServiceOperations _delegate() {
        return _delegate;
    }
    
    public void _delegate(AdminServiceOperations delegate) {
        _delegate = delegate;
    }
    
    /**
     * Without a POA from the constructor, this falls back to the servant's default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }
    
    public String service_id(){
        return _delegate.service_id();
        
    }
    
    public void shutdown(){
        _delegate.shutdown();
        
    }
    
}
