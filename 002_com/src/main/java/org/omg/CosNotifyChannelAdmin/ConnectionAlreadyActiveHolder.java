package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable parameter for `ConnectionAlreadyActive'
 * 
 */
public final class ConnectionAlreadyActiveHolder
    implements Streamable
{
  
  /**
   * Null until set by a constructor or _read; _write passes it as is to the helper.
   */
  public ConnectionAlreadyActive value;
  
  public ConnectionAlreadyActiveHolder(){};
  public ConnectionAlreadyActiveHolder(ConnectionAlreadyActive val) {
    value = val;
  };
  
  /**
   * Read initial value of struct data from stream, and store it in member
   * @param in InputStream to read from
   */
  public void _read(InputStream in) {
    // Replaces any earlier value with a fresh exception decoded from the stream.
    value = ConnectionAlreadyActiveHelper.read(in);
  }
  
  /**
   * Write initial value of struct data to stream, from member
   *  
   *  @param out OutputStream to write to
   */
  public void _write(OutputStream out) {
    ConnectionAlreadyActiveHelper.write(out, value);
  }
  
  /**
   * return the stored TypeCode
   */
  public TypeCode _type() {
    // Shares the helper's cached typecode rather than holding one here.
    return ConnectionAlreadyActiveHelper.type();
  }

}
