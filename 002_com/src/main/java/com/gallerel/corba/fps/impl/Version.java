/*
 * Holds the product version as a string and as an integer constant.
 */
package com.gallerel.corba.fps.impl;

/**
  Version information
*/
public final class Version {
  public final static String version = "2.0.0";
  public final static int integer_version = 2020000;

};
