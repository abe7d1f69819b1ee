package com.gallerel.system;

import java.io.Serializable;

/**
 * A specialized <code>UID</code> which is associated with
 * a combination of objects rather than a single one.
 */
public class CompositeID extends UID implements Serializable
{
  /**
   * Creates a <code>CompositeID</code> with room for <code>size</code> external IDs.
   */
  protected CompositeID(int size)
  {
    // Every slot starts null and must be filled before equals or hashCode is called, since both
    // dereference each element.
    _identifiers = new Object[size];
  }
  /**
   * Returns <code>true</code> if <code>rhs</code> is a <code>CompositeID</code> with the same identifier and the same vector of external IDs.
   */
  public boolean equals(Object rhs)
  {
    if (rhs==null)
    {
      return false;
    }
    if (rhs instanceof CompositeID)
    {
      CompositeID id = (CompositeID)rhs;
      if (id._identifier!=_identifier)
      {
        return false;
      }
      if (id._identifiers.length!=_identifiers.length)
      {
        return false;
      }
      for (int i=0; i<_identifiers.length; ++i)
      {
        if (!id._identifiers[i].equals(_identifiers[i]))
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  /**
   * Returns a (possibly cached) hash code for this instance.
   */
  public int hashCode()
  {
    // Zero marks "not yet computed". An instance whose hash really is 0 is recomputed on every
    // call.
    if (_hash==0)
    {
      synchronized(this)
      {
        if (_hash==0)
        {
          // XOR ignores element order while equals does not. Equal instances still get equal
          // hashes.
          _hash = super.hashCode();
          for (int i=0; i<_identifiers.length; ++i)
          {
            _hash ^= _identifiers[i].hashCode();
          }
        }
      }
    }
    return _hash;
  }
  /**
   * Returns a (possibly cached) textualisation of this instance.
   */
  public String toString()
  {
    // For example, identifier 7 with elements "a" and "b" gives "7-a-b". The cache is not locked,
    // so concurrent first calls may each build the string.
    if (idString!=null)
    {
      return idString;
    }

    StringBuffer b = new StringBuffer();
    b.append(_identifier);
    for (int i=0; i<_identifiers.length; ++i)
    {
      b.append("-");
      b.append(_identifiers[i]);
    }
    idString = b.toString();
    return idString;
  }
  // Raw Attributes
  protected Object[] _identifiers;

  // Derived Attributes
  int _hash;

  // Cached String Attr
  protected String idString = null;
}
