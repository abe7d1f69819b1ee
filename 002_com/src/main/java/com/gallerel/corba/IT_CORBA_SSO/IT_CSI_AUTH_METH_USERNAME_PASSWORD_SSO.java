/*
 * Exposes one int constant, 100, through an interface field named value.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface IT_CSI_AUTH_METH_USERNAME_PASSWORD_SSO
{
  public final static int value = (int)(100L);
}
