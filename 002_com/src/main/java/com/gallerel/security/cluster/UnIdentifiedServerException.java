/*
 * Reports a server ID that ClusterManager.getAuthManager cannot serve: a null ID, the ID "-1", or
 * an ID with no entry in the server map. Each constructor forwards its arguments unchanged to the
 * matching AuthManagerException constructor.
 */
package com.gallerel.security.cluster;

import com.gallerel.security.common.AuthManagerException;

public class UnIdentifiedServerException extends AuthManagerException {

   public UnIdentifiedServerException(String message) {
      super(message);
   }

   public UnIdentifiedServerException() {
	   super();
   }

   public UnIdentifiedServerException(
      Object source,
      String messageKey) {
      super(source,messageKey);
   }

   public UnIdentifiedServerException(
      Object source,
      String messageKey,
      Object messageArgs[]) {
      // getAuthManager uses this form for unknown IDs, passing the ID string as the only message
      // argument.
      super(source,messageKey,messageArgs);
   }

   public UnIdentifiedServerException(
      Object source,
      String messageKey,
      Throwable cause) {
      super(source,messageKey,cause);
   }   

   public UnIdentifiedServerException(
      Object source,
      String messageKey,
      Object messageArgs[],
      Throwable cause) {
      super(source,messageKey,messageArgs,cause);
   }
}
