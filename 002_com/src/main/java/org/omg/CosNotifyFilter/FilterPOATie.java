/*
 * Tie servant: lets an object that implements FilterOperations, without extending FilterPOA, serve
 * Filter requests. The inherited skeleton decodes each request and calls these methods, and each
 * one forwards to _delegate and returns its result or exception unchanged. _default_POA prefers
 * the POA given at construction.
 */
package org.omg.CosNotifyFilter;

public class FilterPOATie extends org.omg.CosNotifyFilter.FilterPOA
{
  /**
   * Every operation dereferences this, so it must be non-null before requests arrive; replacing it
   * through the setter redirects all later calls to the new object.
   */
  private org.omg.CosNotifyFilter.FilterOperations _delegate;

  /**
   * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
   * the base class.
   */
  private org.omg.PortableServer.POA _poa;
  public FilterPOATie(org.omg.CosNotifyFilter.FilterOperations delegate)
  {
    this._delegate = delegate;
  }
  public FilterPOATie(org.omg.CosNotifyFilter.FilterOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
  public org.omg.CosNotifyFilter.FilterOperations _delegate()
  {
    return this._delegate;
  }
  public void _delegate(org.omg.CosNotifyFilter.FilterOperations delegate)
  {
    this._delegate = delegate;
  }
  /**
   * The Servant base class default returns the root POA of the servant's ORB.
   */
  public org.omg.PortableServer.POA _default_POA()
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

  public String constraint_grammar()
  {
    return _delegate.constraint_grammar();
  } // constraint_grammar

  /**
   * Declared user exceptions thrown by the delegate pass through unchanged, and the FilterPOA
   * handler turns them into exception replies.
   */
  public org.omg.CosNotifyFilter.ConstraintInfo[] add_constraints(org.omg.CosNotifyFilter.ConstraintExp[] constraint_list)
    throws org.omg.CosNotifyFilter.InvalidConstraint
  {
    return _delegate.add_constraints(constraint_list);
  } // add_constraints

  public void modify_constraints(int[] del_list, org.omg.CosNotifyFilter.ConstraintInfo[] modify_list)
    throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.ConstraintNotFound
  {
    _delegate.modify_constraints(del_list, modify_list);
  } // modify_constraints

  public org.omg.CosNotifyFilter.ConstraintInfo[] get_constraints(int[] id_list)
    throws org.omg.CosNotifyFilter.ConstraintNotFound
  {
    return _delegate.get_constraints(id_list);
  } // get_constraints

  public org.omg.CosNotifyFilter.ConstraintInfo[] get_all_constraints()
  {
    return _delegate.get_all_constraints();
  } // get_all_constraints

  public void remove_all_constraints()
  {
    _delegate.remove_all_constraints();
  } // remove_all_constraints

  public void destroy()
  {
    _delegate.destroy();
  } // destroy

  public boolean match(org.omg.CORBA.Any filterable_data)
    throws org.omg.CosNotifyFilter.UnsupportedFilterableData
  {
    // Any UnsupportedFilterableData raised by the delegate reaches the caller as an exception
    // reply; the three match methods behave alike.
    return _delegate.match(filterable_data);
  } // match

  public boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data)
    throws org.omg.CosNotifyFilter.UnsupportedFilterableData
  {
    return _delegate.match_structured(filterable_data);
  } // match_structured

  public boolean match_typed(org.omg.CosNotification.Property[] filterable_data)
    throws org.omg.CosNotifyFilter.UnsupportedFilterableData
  {
    return _delegate.match_typed(filterable_data);
  } // match_typed

  public int attach_callback(org.omg.CosNotifyComm.NotifySubscribe callback)
  {
    // The callback ID comes from the delegate; this class neither assigns nor records IDs.
    return _delegate.attach_callback(callback);
  } // attach_callback

  public void detach_callback(int callback)
    throws org.omg.CosNotifyFilter.CallbackNotFound
  {
    _delegate.detach_callback(callback);
  } // detach_callback

  public int[] get_callbacks()
  {
    return _delegate.get_callbacks();
  } // get_callbacks

} // class FilterPOATie
