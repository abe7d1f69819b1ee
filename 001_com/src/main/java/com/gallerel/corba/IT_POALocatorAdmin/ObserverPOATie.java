/*
 * Tie servant that routes Observer notices to any ObserverOperations implementation. The inherited
 * dispatcher calls these methods, and each forwards its argument unchanged to the current
 * delegate, which the setter can replace. A POA given to the two-argument constructor replaces the
 * Servant default.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.PortableServer.POA;

public class ObserverPOATie extends ObserverPOA  {

    
    // Constructors
    public ObserverPOATie (ObserverOperations delegate) {
		_delegate = delegate;
    } 
    
    public ObserverPOATie (ObserverOperations delegate, POA poa) {
		_delegate = delegate; _poa = poa; 
    }
    
    // Accessor methods
    public POA _default_POA ()  {
        // A null _poa means the one-argument constructor was used, so the inherited default POA
        // applies.
        return _poa != null ? _poa : super._default_POA();
    }
    
    public ObserverOperations _delegate () {   
		return _delegate;
    }

    public void _delegate (ObserverOperations delegate) {
		_delegate = delegate;
    }

    // IDL Operations			

    public  void add_notify (_ActivePOA new_enrty) {
        _delegate.add_notify ( new_enrty );	    
    }
        
    public  void modify_notify (_ActivePOA new_info) {
        _delegate.modify_notify ( new_info );	    
    }
        
    public  void remove_notify (String[] name) {
        _delegate.remove_notify (name);	    
    }
            
    //      Data members 
    
    private ObserverOperations	_delegate;
    private POA	_poa;
    
} // class ObserverPOATie
