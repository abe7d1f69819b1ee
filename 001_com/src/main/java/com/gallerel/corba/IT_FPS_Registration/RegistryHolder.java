/*
 * Wraps a Registry reference for out or inout arguments and streaming, delegating each Streamable
 * method to RegistryHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

final public class RegistryHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces it with the narrowed reference, which is null for a nil reference.
   */
  public com.gallerel.corba.IT_FPS_Registration.Registry value = null;
  
  public RegistryHolder(){
  }   

  public RegistryHolder(final com.gallerel.corba.IT_FPS_Registration.Registry initialValue){
    this.value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i){
    value = com.gallerel.corba.IT_FPS_Registration.RegistryHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type(){
    return com.gallerel.corba.IT_FPS_Registration.RegistryHelper.type();
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o){
    com.gallerel.corba.IT_FPS_Registration.RegistryHelper.write(o,value);
  }

}
