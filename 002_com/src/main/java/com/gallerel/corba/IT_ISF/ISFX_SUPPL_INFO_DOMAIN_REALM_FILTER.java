/*
 * Interface holding one string constant, it.rbac, in its value field.
 */
package com.gallerel.corba.IT_ISF;

public interface ISFX_SUPPL_INFO_DOMAIN_REALM_FILTER {
  public static final String value = "it.rbac";
}
