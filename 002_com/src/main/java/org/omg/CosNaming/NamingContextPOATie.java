/*
 * Tie servant for the basic naming context. The POA skeleton it extends dispatches requests to
 * these methods, and each method forwards unchanged to a NamingContextOperations delegate. The
 * delegate's results and exceptions pass straight back to the caller. An optional POA given at
 * construction takes the place of the skeleton's default POA.
 */
package org.omg.CosNaming;

import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;

/**
* Generated from IDL interface "NamingContext"
*/
public class NamingContextPOATie extends NamingContextPOA
{
  /**
   * Target of every operation; null here makes each call throw NullPointerException.
   */
  private NamingContextOperations _delegate;

  /**
   * Set only by the two-argument constructor.
   */
  private POA _poa;
  public NamingContextPOATie(NamingContextOperations delegate)
  {
    _delegate = delegate;
  }
  public NamingContextPOATie(NamingContextOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public NamingContextOperations _delegate()
  {
    return _delegate;
  }
  /**
   * Swaps the implementation for every later call without re-registering the servant.
   */
  public void _delegate(NamingContextOperations delegate)
  {
    _delegate = delegate;
  }
  /**
   * Returns the supplied POA if there is one, otherwise the skeleton's own default.
   */
  public POA _default_POA()
  {
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

   public void bind(NameComponent[] n, org.omg.CORBA.Object obj) 
    	throws NotFound, CannotProceed, InvalidName, AlreadyBound{
	    _delegate.bind(n, obj);
	}

	public void rebind(NameComponent[] n, org.omg.CORBA.Object obj) throws NotFound, CannotProceed, InvalidName{
	    _delegate.rebind(n, obj);
	}

	public void bind_context(NameComponent[] n, NamingContext nc) throws NotFound, CannotProceed, InvalidName, AlreadyBound{
	    _delegate.bind_context(n, nc);
	}

	public void rebind_context(NameComponent[] n, NamingContext nc) throws NotFound, CannotProceed, InvalidName{
	    _delegate.rebind_context(n, nc);
	}

	public org.omg.CORBA.Object resolve(NameComponent[] n) throws NotFound, CannotProceed, InvalidName{
	    return _delegate.resolve(n);
	}

	public void unbind(NameComponent[] n) throws NotFound, CannotProceed, InvalidName{
	    _delegate.unbind(n);
	}

	public NamingContext new_context(){
	    return _delegate.new_context();
	}

	public NamingContext bind_new_context(NameComponent[] n) throws NotFound, CannotProceed, InvalidName, AlreadyBound{
	    return _delegate.bind_new_context(n);
	}

	public void destroy() throws NotEmpty{
	    _delegate.destroy();
	}

	/**
	 * The delegate fills the binding list holder and the iterator holder; this method passes them
	 * on as given.
	 */
	public void list(int how_many, 
	             org.omg.CosNaming.BindingListHolder bl, 
	             org.omg.CosNaming.BindingIteratorHolder bi){
	    _delegate.list(how_many, bl, bi);
	}
}
