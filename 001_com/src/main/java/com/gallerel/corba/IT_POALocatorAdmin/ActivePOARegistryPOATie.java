/*
 * Tie servant that lets any ActivePOARegistryOperations object serve requests without extending
 * the skeleton. The inherited _invoke dispatch calls these overrides, and each one forwards its
 * arguments and result unchanged to the current delegate, which the setter can replace at runtime.
 * A POA given to the two-argument constructor replaces the Servant default.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;

import org.omg.PortableServer.POA;

public class ActivePOARegistryPOATie extends ActivePOARegistryPOA  {

    
    // Constructors
    public ActivePOARegistryPOATie (ActivePOARegistryOperations delegate) {
		_delegate = delegate;
    } 
    
    public ActivePOARegistryPOATie (ActivePOARegistryOperations delegate, POA poa) {
		_delegate = delegate; _poa = poa; 
    }
    
    // Accessor methods
    public POA _default_POA ()  {
        // _poa is null only when the one-argument constructor was used, and then the inherited
        // default applies.
        return _poa != null ? _poa : super._default_POA();
    }
    
    public ActivePOARegistryOperations _delegate () {   
		return _delegate;
    }

    public void _delegate (ActivePOARegistryOperations delegate) {
		_delegate = delegate;
    }

    // IDL Operations			

    public  int register_observer (Observer new_observer) {
        return _delegate.register_observer (new_observer);	    
    }
        
    public  void unregister_observer (int id) throws ObserverNotRegistered {
        // ObserverNotRegistered from the delegate passes straight up to the skeleton handler,
        // which turns it into an exception reply.
        _delegate.unregister_observer ( id );	    
    }
        
    public  _ActivePOA find (String[] full_name) {
        return _delegate.find (full_name);	    
    }
        
    public  int number_of_entries () {
        return _delegate.number_of_entries ();	    
    }
        
    public  ActivePOAEntry[] list () {
        return _delegate.list ();	    
    }
            
    // Data Members
    
    private ActivePOARegistryOperations	_delegate;
    private POA	_poa;
    
} // class ActivePOARegistryPOATie
