/*
 * Out and inout parameter holder for a LoginService reference; _read and _write go through
 * LoginServiceHelper, and _read replaces value.
 */
package com.gallerel.corba.IT_ISF;

public final class LoginServiceHolder
  implements org.omg.CORBA.portable.Streamable {

  public LoginService value;
  public LoginServiceHolder()
  {
  }   
  public LoginServiceHolder(LoginService s)
  {
    this.value = s;
  }
  public void _read(org.omg.CORBA.portable.InputStream in)  
  {
    this.value = LoginServiceHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) 
  {
    LoginServiceHelper.write(out, this.value);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return LoginServiceHelper.type();
  };
}
