/*
 * Lets a separate MBeanIteratorOperations object serve requests. The tie is the servant registered
 * with the ORB, and its get_next_n and destroy forward straight to the current delegate, which
 * _delegate(...) can replace. A POA given at construction overrides the default POA.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class MBeanIteratorPOATie extends MBeanIteratorPOA
{

  private MBeanIteratorOperations _delegate;

  private POA _poa;
  public MBeanIteratorPOATie(MBeanIteratorOperations delegate)
  {
    this._delegate = delegate;
  }
  public MBeanIteratorPOATie(MBeanIteratorOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
	public MBeanIteratorOperations _delegate()
	{
    return this._delegate;
  }
  public void _delegate(MBeanIteratorOperations delegate)
  {
    this._delegate = delegate;
  }
  public POA _default_POA()
  {
    if (_poa != null)
		return _poa;
	else
    	return super._default_POA();
	}
  public MBean[] get_next_n (int howmany) throws ManagementException
  {
    return _delegate.get_next_n(howmany);
  } // get_next_n

  public void destroy () throws ManagementException
  {
    _delegate.destroy();
  } // destroy

} // class MBeanIteratorPOATie
