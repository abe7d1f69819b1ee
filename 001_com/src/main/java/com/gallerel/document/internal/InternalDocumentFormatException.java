/*
 * Checked exception the document layer throws for a bad format version, a missing schema or a
 * duplicate registration.
 */
package com.gallerel.document.internal;

public class InternalDocumentFormatException extends Exception
{
   public InternalDocumentFormatException( String s )
   {
      super( s );
   }
}
