/*
 * Checked base exception for metadata lookups that find no matching entry.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchException extends Exception {
  public NoSuchException(String s){
    super(s);
  }
  public NoSuchException(){
  }
}
