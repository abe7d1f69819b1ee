/*
 * Wraps a CreateProxyAction so it can be passed as an out or inout argument and streamed, with
 * _read, _write and _type delegating to CreateProxyActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class CreateProxyActionHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null and is replaced by a fresh struct on each _read, not filled in place.
   */
  public com.gallerel.corba.IT_FPS_Registration.CreateProxyAction value = null;
  
  public CreateProxyActionHolder(){
  }   

  public CreateProxyActionHolder(final com.gallerel.corba.IT_FPS_Registration.CreateProxyAction initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.CreateProxyActionHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.CreateProxyActionHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.CreateProxyActionHelper.write(o,value);
  }

}
