/*
 * Tie servant for the extended naming context. The POA skeleton it extends dispatches incoming
 * requests to these methods. Each method forwards its arguments unchanged to a
 * NamingContextExtOperations delegate and returns that delegate's result or lets its exception
 * through. The delegate can be replaced at any time. An optional POA given at construction takes
 * the place of the skeleton's default POA.
 */
package org.omg.CosNaming;

import org.omg.CosNaming.NamingContextExtPackage.InvalidAddress;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;

/**
* Generated from IDL interface "NamingContextExt"
*/
public class NamingContextExtPOATie extends NamingContextExtPOA
{
  /**
   * Target of every forwarded call; the one-argument constructor and the setter accept null, and a
   * null delegate makes each operation throw NullPointerException.
   */
  private NamingContextExtOperations _delegate;

  /**
   * Stays null unless the two-argument constructor supplied it.
   */
  private POA _poa;
  public NamingContextExtPOATie(NamingContextExtOperations delegate)
  {
    _delegate = delegate;
  }
  public NamingContextExtPOATie(NamingContextExtOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public NamingContextExtOperations _delegate()
  {
    return _delegate;
  }
  /**
   * Replaces the target used by all operations called after this point.
   */
  public void _delegate(NamingContextExtOperations delegate)
  {
    _delegate = delegate;
  }
  /**
   * Falls back to the POA that the inherited skeleton reports when none was supplied.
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

  //implementation of all operations defined in IDL interface 
    public void bind(NameComponent[] n, org.omg.CORBA.Object obj) throws NotFound, CannotProceed, InvalidName, AlreadyBound{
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

    public org.omg.CORBA.Object resolve(NameComponent[] n)  throws NotFound, CannotProceed, InvalidName{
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
     * Results come back through the two holders, which the delegate fills in; how_many is passed
     * through without any check.
     */
    public void list(int how_many, 
             org.omg.CosNaming.BindingListHolder bl, 
             org.omg.CosNaming.BindingIteratorHolder bi){
        _delegate.list(how_many, bl, bi);
    }

    /**
     * to_string, to_name, to_url and resolve_str are the stringified-name operations that the
     * extended interface adds; like the basic operations, they only forward to the delegate.
     */
    public String to_string(NameComponent[] n) throws InvalidName{
        return _delegate.to_string(n);
    }

    public NameComponent[] to_name(String sn) throws InvalidName{
        return _delegate.to_name(sn);
    }

    public String to_url(String addr, String sn) throws InvalidAddress, InvalidName{
        return _delegate.to_url(addr, sn);
    }

    public org.omg.CORBA.Object resolve_str(String n)throws NotFound, CannotProceed, InvalidName{
        return _delegate.resolve_str(n);
    }

}
