/*
 * Unchecked JDO exception for an identity type that is not supported; each constructor passes its
 * message and nested exceptions straight to JDOUnsupportedOptionException.
 */
package com.gallerel.jdo.enhancer.metadata;

import javax.jdo.JDOUnsupportedOptionException;

public class UnsupportedIdentityTypeException extends JDOUnsupportedOptionException {
  public UnsupportedIdentityTypeException(){
    super();
  }
  public UnsupportedIdentityTypeException(String msg){
    super(msg);
  }
  public UnsupportedIdentityTypeException(String msg, Exception[] exceptions){
    super(msg, exceptions);
  }
}
