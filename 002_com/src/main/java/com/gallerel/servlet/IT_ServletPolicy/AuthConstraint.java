/*
 * Struct whose single member is an array of role names; role_names stays null unless assigned.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class AuthConstraint implements org.omg.CORBA.portable.IDLEntity
{
  public String[] role_names;

  public AuthConstraint ()
  {
  }

  public AuthConstraint (
    String[] role_names)
  {
    this.role_names = role_names;
  }

}
