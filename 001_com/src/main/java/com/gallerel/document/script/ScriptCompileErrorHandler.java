/*
 * Adapts JAXP ErrorListener callbacks onto a single ScriptCompileError. Each callback picks a code
 * by severity and passes the exception's message and location as the first of three substitution
 * values. An XdiSMTException from the error object becomes a TransformerException or an
 * IllegalArgumentException, depending on the entry point.
 */
package com.gallerel.document.script;

import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

public class ScriptCompileErrorHandler implements ErrorListener
{
   private ScriptCompileError m_compileErr;

   public ScriptCompileErrorHandler()
   {
      // A single error object is shared by all the callbacks, so the handler set through
      // setErrorHandler applies to every report.
      m_compileErr = new ScriptCompileError();
   }


   public void setErrorHandler( XdiSMTErrorHandler handler )
   {
      m_compileErr.setErrorHandler( handler );
   }

   public void warning( TransformerException e )
   throws TransformerException
   {
      // Warnings, errors and fatal errors map to codes 2000, 1000 and 3000, each falling in a
      // different range of ScriptCompileError.getErrorType.
      error( ScriptCompileError.WARNING_ERROR, e.getMessageAndLocation(), null, null );
   }

   public void error( TransformerException e )
   throws TransformerException
   {
      error( ScriptCompileError.ERROR_ERROR, e.getMessageAndLocation(), null, null );
   }

   public void fatalError( TransformerException e )
   throws TransformerException
   {
      error( ScriptCompileError.FATAL_ERROR, e.getMessageAndLocation(), null, null );
   }

   /**
    * If handleError returns normally, nothing is thrown, and the caller carries on after the
    * report.
    */
   public void error( int num, String val1, String val2, String val3 )
   throws TransformerException
   {
      try
      {
         m_compileErr.handleError( num, null, null, new String[]{val1, val2, val3}, null );
      }
      catch( XdiSMTException e )
      {
         throw new TransformerException( e );
      }
   }

   public void illegalArgumentError( int num, String val1, String val2, String val3 )
   throws IllegalArgumentException
   {
      try
      {
         m_compileErr.handleError( num, null, null, new String[]{val1, val2, val3}, null );
      }
      catch( XdiSMTException e )
      {
         // Only the message is kept; the original exception is not attached as a cause.
         throw new IllegalArgumentException( e.getMessage() );
      }
   }
}
