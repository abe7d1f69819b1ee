/*
 * NoSuchException subtype for a missing field; inside this package it shadows
 * java.lang.NoSuchFieldException.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchFieldException extends NoSuchException {
  public NoSuchFieldException(String s){
    super(s);
  }
  public NoSuchFieldException(){

  }
}
