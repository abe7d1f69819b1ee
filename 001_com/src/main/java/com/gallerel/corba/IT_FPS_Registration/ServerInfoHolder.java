/*
 * Wraps a ServerInfo for out or inout arguments and streaming, delegating each Streamable method
 * to ServerInfoHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class ServerInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces it with a freshly decoded struct.
   */
  public com.gallerel.corba.IT_FPS_Registration.ServerInfo value = null;
  
  public ServerInfoHolder(){
  }   

  public ServerInfoHolder(final com.gallerel.corba.IT_FPS_Registration.ServerInfo initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.write(o,value);
  }

}
