/*
 * Skeleton that forwards evalDP to a separate DynamicPropEvalOperations object, so an
 * implementation need not extend DynamicPropEvalPOA. The delegate can be replaced later through
 * _delegate(DynamicPropEvalOperations).
 */
package org.omg.CosTradingDynamic;

public class DynamicPropEvalPOATie
  extends DynamicPropEvalPOA
{

  private DynamicPropEvalOperations _delegate;

  private org.omg.PortableServer.POA _poa;

  public DynamicPropEvalPOATie(DynamicPropEvalOperations delegate) {
    this._delegate = delegate;
  }

  public DynamicPropEvalPOATie(DynamicPropEvalOperations delegate, org.omg.PortableServer.POA poa) {
    this._delegate = delegate;
    this._poa = poa;
  }

  public DynamicPropEvalOperations _delegate() {
    return this._delegate;
  }

  public void _delegate(DynamicPropEvalOperations delegate) {
    this._delegate = delegate;
  }

  /**
   * Uses the POA given to the constructor when one was set; otherwise it falls back to the
   * servant's inherited default.
   */
  public org.omg.PortableServer.POA _default_POA() {
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }

  public org.omg.CORBA.Any evalDP(String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info)
    throws DPEvalFailure
  {
    return _delegate.evalDP(name,returned_type,extra_info);
  }

}
