package com.gallerel.isf.plugins;

import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/** Error manager for the Security Service plugin.
  */
public class ErrorManager implements com.gallerel.isf.service.provider.ErrorManager {
   private final Map m_error_map = new HashMap();
   /**
    * Every exception class used with createException needs a public (int, String) constructor.
    */
   private final static Class[] ctor_signature = new Class[] {Integer.TYPE, (ErrorManager.stringClass == null)?(ErrorManager.stringClass = loadClass("java.lang.String")):ErrorManager.stringClass};

   ErrorManager() {
   }

   /** Method for registering a group of error codes.
     * @param error_code_class A class or interface whose int fields named
     * "ERR_..." hold the error codes to register.
     * @param errorRB A resource bundle containing entries matching 
     * the value of the error codes contained in error_code_class. Each 
     * entry of the resource bundle's lookup table must contain a format 
     * string that collaborates with the com.gallerel.isf.types.Exception class.
     */
   public final void registerErrorCodes(Class error_code_class, ResourceBundle errorRB) {
      try {
         Field[] fields = error_code_class.getDeclaredFields();

         for (int i=0;i<fields.length;i++)
            if (    (fields[i].getModifiers() & (Modifier.PUBLIC |
                     Modifier.STATIC | Modifier.FINAL)) != 0
                 && fields[i].getName().startsWith("ERR_")
                 && fields[i].getType().isAssignableFrom(Integer.TYPE)
               )
               registerErrorCode(fields[i].getInt(null), errorRB);
      } catch (Exception ex) {
         // Any reflection failure while registering is reported as this single InitFailure.
         throw new InitFailure(ErrorCodes.ERR_INTERNAL_LOGIC, "Internal Error: this condition should never occur!");
      }
   }

   /** Method for registering an error code.
     * @param error_code The code to register. This value may be the name of a
     * field from the interface that defines a list of error codes, but this
     * is not a requirement.
     * @param errorRB A resource bundle containing an entry matching 
     * the value of the error code. The entry must contain a format 
     * string that collaborates with the com.gallerel.isf.types.Exception class.
     */
   public final void registerErrorCode(int error_code, ResourceBundle errorRB) {
      // A later registration of the same code replaces the earlier bundle.
      m_error_map.put(new Integer(error_code), errorRB);
   }

   /** This method will:
     * <OL>
     * <LI>Lookup an error message entry based upon the error_code argument
     * <LI>Format the args argument into the error message entry
     * <LI>Create an instance of cls, and return the instance
     * </OL>
     * @param cls The Exception class to instantiate; this must be a
     * derivative of com.gallerel.isf.types.Exception
     * @param error_code The error code to pass to the exception
     * @param args Format parameters used to fill out the entry
     * that was retrieved from the resource bundle (based upon the
     * error_code arg)
     * @return the exception created; this method returns the exception
     * rather than throwing it
     */
   public final com.gallerel.isf.types.Exception createException(Class cls, int error_code, Object[] args) {
      try {
         Constructor cstor
            = cls.getConstructor(ctor_signature);
         Object[] ctor_args
            = new Object[] {new Integer(error_code),
                            MessageFormat.format(lookupMsg(error_code), args)
            };

         return (com.gallerel.isf.types.Exception) cstor.newInstance(ctor_args);
      } catch (Exception ex) {
         // When building the exception fails, BadParam with code 0 is thrown instead, carrying the
         // intended class, code and arguments.
         throw new BadParam(0, "Error constructing an informative error message.  The exception type intended to be thrown is: " + cls + ".  The error code is: " + toHex(error_code) + "  The input parmeters are: " + toString(args) + "  The error that caused a problem with reporting " + " a complete error message is: " + ex.getMessage());
      }
   }

   private String toString(Object[] o) {
      StringBuffer sb = new StringBuffer("[");
      // Assumes a non-null array; a null args here would throw NullPointerException.
      int num_entries = o.length;

      for (int i=0;i<num_entries;i++) {
         if (i > 0) sb.append(", ");

         sb.append(o[i]);
      }

      sb.append(']');

      return sb.toString();
   }

   private String lookupMsg(int error_code) throws Exception {
      ResourceBundle errorRB
         = (ResourceBundle) m_error_map.get(new Integer(error_code));

      // An unregistered code fails here and ends up as the BadParam fallback in createException.
      if (errorRB == null)
         throw new RuntimeException("No ResourceBundle registered under error code " + toHex(error_code));

      return errorRB.getString(toHex(error_code));
   }

   private static String toHex(int num) {
      return "0x" + Integer.toHexString(num);
   }
   static Class stringClass;
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
