/*
 * Reports a failure to build the cluster manager. ClusterManager.instance throws it with a plain
 * message when it is given null properties. Each constructor passes its arguments unchanged to the
 * AuthManagerException constructor of the same shape, so callers can catch it as an
 * AuthManagerException.
 */
package com.gallerel.security.cluster;

import com.gallerel.security.common.AuthManagerException;

public class ClusterInitializationException extends AuthManagerException {

   public ClusterInitializationException() {
	   super();	
   }

   public ClusterInitializationException(String message) {
      super(message);
   }

   public ClusterInitializationException(
      Object source,
      String messageKey) {
      super(source,messageKey);
   }

   public ClusterInitializationException(
      Object source,
      String messageKey,
      Object messageArgs[]) {
      super(source,messageKey,messageArgs);
   }

   public ClusterInitializationException(
      Object source,
      String messageKey,
      Throwable cause) {
      super(source,messageKey,cause);
   }
   
   public ClusterInitializationException(
      Object source,
      String messageKey,
      Object messageArgs[],
      Throwable cause) {
      super(source,messageKey,messageArgs,cause);
   }
}
