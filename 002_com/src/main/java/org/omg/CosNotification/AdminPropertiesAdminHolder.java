/*
 * Mutable container that carries an AdminPropertiesAdmin reference for out and inout parameters;
 * reading, writing and the TypeCode all come from AdminPropertiesAdminHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Generated from IDL interface "AdminPropertiesAdmin"
*/
public final class AdminPropertiesAdminHolder implements Streamable
{
  /**
   * Public and may be null; _read replaces it with the narrowed reference read from the stream.
   */
  public AdminPropertiesAdmin value;

  public AdminPropertiesAdminHolder() { }
  
  public AdminPropertiesAdminHolder(AdminPropertiesAdmin value) { this.value = value; }

  public void _read(InputStream _stream) { value = AdminPropertiesAdminHelper.read(_stream); }

  public void _write(OutputStream _stream) { AdminPropertiesAdminHelper.write(_stream, value); }

  public TypeCode _type() { return AdminPropertiesAdminHelper.type(); }
}
