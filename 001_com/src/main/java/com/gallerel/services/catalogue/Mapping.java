/*
 * Serializable value linking a source transaction type to a destination type for an owning trading
 * partner, under a resource identifier.
 */
package com.gallerel.services.catalogue;

import com.gallerel.tp.TradingPartner;

import java.io.Serializable;

public class Mapping implements Serializable
{
  ResourceID _identifier;
  TradingPartner _tp;
  String _srcType;
  String _destType;

  public Mapping(ResourceID id, TradingPartner owner, String src, String dest)
  {
    _identifier = id;
    _tp = owner;
    _srcType = src;
    _destType = dest;
  }

  public String getSrcTxType()
  {
    return _srcType;
  }

  public String getDestTxType()
  {
    return _destType;
  }

  public TradingPartner getOwner()
  {
    return _tp;
  }

  /**
   * Renders as src->dest, e.g. "PO->Invoice"; a null type prints as "null".
   */
  public String toString ()
  {
    return "" + _srcType + "->" + _destType;
  }
}
