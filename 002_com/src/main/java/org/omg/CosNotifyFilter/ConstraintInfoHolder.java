/*
 * Holds one ConstraintInfo in a public mutable field so it can serve as an out or inout parameter.
 * _read overwrites value with a freshly read struct, and _write and _type delegate to
 * ConstraintInfoHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConstraintInfoHolder implements Streamable
{
  public ConstraintInfo value;
  public ConstraintInfoHolder() {
  }
  public ConstraintInfoHolder(ConstraintInfo initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = ConstraintInfoHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    ConstraintInfoHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return ConstraintInfoHelper.type();
  }
}
