/*
 * Wraps a CreateProxyGroupAction for out or inout arguments and streaming, with each Streamable
 * method delegating to CreateProxyGroupActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class CreateProxyGroupActionHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; each _read replaces it with a newly built struct.
   */
  public com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction value = null;
  
  public CreateProxyGroupActionHolder(){
  }   

  public CreateProxyGroupActionHolder(final com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupActionHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupActionHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupActionHelper.write(o,value);
  }

}
