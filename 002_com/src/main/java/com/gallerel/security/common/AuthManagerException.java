/*
 * Base exception for the authentication manager methods and for both cluster exceptions, itself
 * extending IS2Exception. Each constructor hands its arguments unchanged to the IS2Exception
 * constructor of the same shape, so subclasses only need to forward to these.
 */
package com.gallerel.security.common;

public class AuthManagerException extends IS2Exception {

   public AuthManagerException() {
	   super();
   }

   public AuthManagerException(String message) {
      super(message);
   }

   public AuthManagerException(
      Object source,
      String messageKey) {
      super(source,messageKey);
   }

   public AuthManagerException(
      Object source,
      String messageKey,
      Object messageArgs[]) {
      super(source,messageKey,messageArgs);
   }

   public AuthManagerException(
      Object source,
      String messageKey,
      Throwable cause) {
      super(source,messageKey,cause);
   }

   public AuthManagerException(
      Object source,
      String messageKey,
      Object messageArgs[],
      Throwable cause) {
      super(source,messageKey,messageArgs,cause);
   }

}
