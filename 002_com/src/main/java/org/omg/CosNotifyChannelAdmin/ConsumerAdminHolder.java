package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable parameter for `ConsumerAdmin'
 * 
 */
public final class ConsumerAdminHolder
    implements Streamable
{
  
  /**
   * Null until set by a constructor or _read; a null reference may be written.
   */
  public ConsumerAdmin value;
  
  public ConsumerAdminHolder(){};
  public ConsumerAdminHolder(ConsumerAdmin val) {
    value = val;
  };
  
  /**
   * Read initial value of struct data from stream, and store it in member
   * @param in InputStream to read from
   */
  public void _read(InputStream in) {
    // Goes through narrow, so a reference of the wrong interface raises BAD_PARAM here.
    value = ConsumerAdminHelper.read(in);
  }
  
  /**
   * Write initial value of struct data to stream, from member
   *  
   *  @param out OutputStream to write to
   */
  public void _write(OutputStream out) {
    ConsumerAdminHelper.write(out, value);
  }
  
  /**
   * return the stored TypeCode
   */
  public TypeCode _type() {
    // Shares the helper's cached typecode rather than holding one here.
    return ConsumerAdminHelper.type();
  }

}
