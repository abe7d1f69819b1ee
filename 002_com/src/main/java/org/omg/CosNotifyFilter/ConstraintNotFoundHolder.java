/*
 * Holds a ConstraintNotFound in a public mutable field for out and inout parameters. _read
 * replaces value with a newly built exception, and _write and _type delegate to
 * ConstraintNotFoundHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConstraintNotFoundHolder implements Streamable
{
  public ConstraintNotFound value;
  public ConstraintNotFoundHolder() {
  }
  public ConstraintNotFoundHolder(ConstraintNotFound initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = ConstraintNotFoundHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    ConstraintNotFoundHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return ConstraintNotFoundHelper.type();
  }
}
