/*
 * Static entry point that accepts an XdiSchema and leaves it unchanged.
 */
package com.gallerel.document.internal;

import com.gallerel.document.schema.XdiSchema;

public class SchemaAnnotator
{
   public static void annotateSchema( XdiSchema schemaToAnnotate )
   	     throws Exception
   {
   }
}
