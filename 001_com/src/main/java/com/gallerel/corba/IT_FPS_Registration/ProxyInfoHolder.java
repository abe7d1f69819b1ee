/*
 * Wraps a ProxyInfo for out or inout arguments and streaming, delegating each Streamable method to
 * ProxyInfoHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class ProxyInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read swaps in a newly decoded struct.
   */
  public com.gallerel.corba.IT_FPS_Registration.ProxyInfo value = null;
  
  public ProxyInfoHolder(){
  }   

  public ProxyInfoHolder(final com.gallerel.corba.IT_FPS_Registration.ProxyInfo initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.write(o,value);
  }

}
