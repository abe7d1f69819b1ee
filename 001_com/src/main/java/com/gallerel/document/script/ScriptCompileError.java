/*
 * Error type for script compilation that defines numeric codes grouped into ranges and maps a code
 * to a message key and a type. The constructor passes this class to the superclass, caching the
 * Class object in a static field after the first lookup. Codes of 3000 and above count as fatal,
 * 2000 to 2999 as warnings, and everything lower, including the 1000 and 1100 groups, as errors.
 */
package com.gallerel.document.script;

import com.gallerel.document.common.XdiSMTError;

public class ScriptCompileError extends XdiSMTError
{
   /**
    * Codes 1000 to 1017 cover compile failures and 1100 to 1107 cover bad arguments; WARNING_ERROR
    * and FATAL_ERROR are the lower bounds that getErrorType tests.
    */
   public static final int ERROR_ERROR = 1000;
   public static final int CLASSCAST_FAILURE_ERROR = 1011;
   public static final int UNKNOWN_OP_CODE_ERROR = 1012;
   public static final int FUNCTION_TOKEN_NOT_FOUND_ERROR = 1013;
   public static final int FUNCTION_TOKEN_UNKNOWN_ERROR = 1014;
   public static final int WRONG_NUMBER_ARGUMENTS_ERROR1 = 1015;
   public static final int WRONG_NUMBER_ARGUMENTS_ERROR2 = 1016;
   public static final int WRONG_NUMBER_ARGUMENTS_ERROR3 = 1017;

   public static final int ILLEGAL_ARGUMENT_ERROR = 1100;
   public static final int NULL_SOURCE_DOCUMENT_NAMES_ERROR = 1101;
   public static final int NULL_JMETHOD_ERROR = 1102;
   public static final int NULL_SELECT_EXPRESSION_ERROR = 1103;
   public static final int NULL_NAMESPACE_CONTEXT_ERROR = 1104;
   public static final int NULL_MATCH_EXPRESSION_ERROR = 1105;
   public static final int NULL_XPATH_VARIABLE_NAME_ERROR = 1106;
   public static final int NULL_SCRIPT_NODE_ERROR = 1107;

   public static final int WARNING_ERROR = 2000;
   public static final int FATAL_ERROR = 3000;

   public static final String COMPILE_SCRIPT_STR = "xdi.err.compilescript.";

   static Class scriptCompileErrorClass;

   public ScriptCompileError()
   {
      // The assignment inside the conditional both stores the looked-up class and passes it on, so
      // Class.forName runs only while the field is still null.
      super( scriptCompileErrorClass == null ?
         scriptCompileErrorClass =
         classForName( "com.gallerel.document.script.ScriptCompileError" ) :
         scriptCompileErrorClass );
   }

   /**
    * Builds the key by appending the number to the prefix, so 1013 gives
    * "xdi.err.compilescript.1013", and a negative number gives null.
    */
   public String getErrorKey( int num )
   {
      String key = null;

      if ( num >= 0 )
      {
         key = new StringBuffer()
            .append( ScriptCompileError.COMPILE_SCRIPT_STR )
            .append( num )
            .toString();
      }

      return key;
   }

   /**
    * Tests the higher bound first, so 3000 returns 3, 2500 returns 1, and 1015 or any negative
    * number returns 2.
    */
   public int getErrorType( int num )
   {
      // The error type is taken from the range the number falls in

      if ( num >= ScriptCompileError.FATAL_ERROR )
      {
         return 3;
      }
      else if ( num >= ScriptCompileError.WARNING_ERROR )
      {
         return 1;
      }
      else
      {
         return 2;
      }
   }


   /**
    * Turns the checked ClassNotFoundException into an Error with the same message, so the
    * constructor needs no throws clause.
    */
   static Class classForName( String className )
   {
      try
      {
         return Class.forName( className );
      }
      catch ( ClassNotFoundException e )
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
}
