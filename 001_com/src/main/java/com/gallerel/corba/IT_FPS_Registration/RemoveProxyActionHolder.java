/*
 * Wraps a RemoveProxyAction for out or inout arguments and streaming, delegating each Streamable
 * method to RemoveProxyActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class RemoveProxyActionHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; each _read replaces it with a newly decoded struct.
   */
  public com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction value = null;
  
  public RemoveProxyActionHolder(){
  }   

  public RemoveProxyActionHolder(final com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.write(o,value);
  }

}
