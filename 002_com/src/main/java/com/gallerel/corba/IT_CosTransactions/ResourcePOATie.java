/*
 * Tie servant that forwards prepare, rollback, commit, commit_one_phase and forget to a separate
 * ResourceOperations delegate, and lets the caller fix the POA it reports as default.
 */
package com.gallerel.corba.IT_CosTransactions;

public class ResourcePOATie 
	extends ResourcePOA 
	
{
	//  instance variables 
	private ResourceOperations _delegate;
	private org.omg.PortableServer.POA _poa;
	//  methods 

	// constructors
	public ResourcePOATie(ResourceOperations delegate) 
	{ 
		_delegate = delegate; 
	}
	public ResourcePOATie(ResourceOperations delegate, org.omg.PortableServer.POA poa) 
	{ 
		_delegate = delegate; 
		_poa = poa; 
	}
		public ResourceOperations  _delegate() 
	{ return _delegate; }
	public void _delegate(ResourceOperations delegate) 
	{ _delegate = delegate; }
		/**
		 * Uses the POA passed to the two-argument constructor if there is one, else the inherited
		 * default.
		 */
		public org.omg.PortableServer.POA _default_POA() 
	{ 
		if (_poa != null) return _poa; 
		else return super._default_POA(); 
	}
	public org.omg.CosTransactions.Vote
		 prepare() 
			throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
	{ 
		// The vote and the declared heuristic exceptions pass straight through from the delegate;
		// with a null delegate every forwarded call throws NullPointerException.
		return  _delegate.prepare(); 
	} 
	public void rollback() 
			throws org.omg.CosTransactions.HeuristicCommit, org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
	{ 
		 _delegate.rollback(); 
	} 
	public void commit() 
			throws org.omg.CosTransactions.NotPrepared, org.omg.CosTransactions.HeuristicRollback, org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
	{ 
		 _delegate.commit(); 
	} 
	public void commit_one_phase() 
			throws org.omg.CosTransactions.HeuristicHazard
	{ 
		 _delegate.commit_one_phase(); 
	} 
	public void forget() 
	{ 
		 _delegate.forget(); 
	} 
} // end class ResourcePOATie
