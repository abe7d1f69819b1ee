/*
 * Holds the scoped IDL name of POACache as a string constant.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public interface POA_CACHE {
  public final static String value = "IT_POALocatorAdmin::POACache";
}
