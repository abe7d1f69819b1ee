/*
 * Declares an exception derived from RuntimeManagementException, built with no message or with a
 * message string handed to the superclass.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

public class DuplicateRootObserverException 
   extends RuntimeManagementException 
{
   public DuplicateRootObserverException()
   {
      super();
   }   
   
   public DuplicateRootObserverException( String theString )
   {
      super( theString );
   }
}
