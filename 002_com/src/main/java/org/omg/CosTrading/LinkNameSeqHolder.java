/*
 * Holder that carries a String[] of link names for out and inout parameters, reading and writing
 * the whole sequence through LinkNameSeqHelper; value may be null until set.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class LinkNameSeqHolder implements Streamable
{
  public String value[] = null;

  public LinkNameSeqHolder ()
  {
  }

  public LinkNameSeqHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LinkNameSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    LinkNameSeqHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return LinkNameSeqHelper.type ();
  }

}
