package com.gallerel.document.util.dtd2schema;

/** 
 * 
 * Convertion exception.
 * Thrown if convertion process fails.
 * @see DTD2Schema
 */
public class DTD2SchemaException extends Exception
{
   /**
    * Thrown by the converter when a DTD cannot be turned into a schema.
    */
   public DTD2SchemaException()
   {
      super();
   }

   public DTD2SchemaException( String msg )
   {
      super( msg );
   }
}
