/*
 * Tie servant that forwards recreate to a separate RecoveryCoordinatorFactoryOperations object
 * instead of requiring a subclass, and can pin the POA it reports as default.
 */
package com.gallerel.corba.IT_CosTransactions;

public class RecoveryCoordinatorFactoryPOATie 
    extends RecoveryCoordinatorFactoryPOA 
    
{
    //  instance variables 
    private RecoveryCoordinatorFactoryOperations _delegate;
    private org.omg.PortableServer.POA _poa;
    //  methods 

    // constructors
    public RecoveryCoordinatorFactoryPOATie(RecoveryCoordinatorFactoryOperations delegate) 
    { 
        _delegate = delegate; 
    }
    public RecoveryCoordinatorFactoryPOATie(RecoveryCoordinatorFactoryOperations delegate, org.omg.PortableServer.POA poa) 
    { 
        _delegate = delegate; 
        _poa = poa; 
    }
        public RecoveryCoordinatorFactoryOperations  _delegate() 
    { return _delegate; }
    /**
     * Swapping the delegate redirects every later recreate call; with a null delegate, recreate
     * throws NullPointerException.
     */
    public void _delegate(RecoveryCoordinatorFactoryOperations delegate) 
    { _delegate = delegate; }
        /**
         * Returns the POA given to the two-argument constructor, or the inherited default
         * otherwise.
         */
        public org.omg.PortableServer.POA _default_POA() 
    { 
        if (_poa != null) return _poa; 
        else return super._default_POA(); 
    }
    public org.omg.CosTransactions.RecoveryCoordinator
         recreate(org.omg.CosTransactions.otid_t otid) 
    { 
        return  _delegate.recreate(otid); 
	} 
} // end class RecoveryCoordinatorFactoryPOATie
