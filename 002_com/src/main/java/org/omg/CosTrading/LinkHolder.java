/*
 * Holder that carries a Link reference for out and inout parameters, reading and writing it
 * through LinkHelper; value may be null until set.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class LinkHolder implements Streamable
{
  public Link value = null;

  public LinkHolder ()
  {
  }

  public LinkHolder (Link initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LinkHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    LinkHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return LinkHelper.type ();
  }

}
