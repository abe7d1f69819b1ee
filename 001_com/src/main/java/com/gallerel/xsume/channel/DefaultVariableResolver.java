package com.gallerel.xsume.channel;

import com.gallerel.xutil.parser.VariableResolver;

import java.util.Properties;

/**
 * A resolver backed by this Properties table. Unknown keys resolve to the empty string, never
 * null.
 */
public class DefaultVariableResolver extends Properties implements VariableResolver {
   public DefaultVariableResolver() {}
   
   /**
    * Lookup if we can resolve the variable.
    */
   public boolean canResolve( String key ) {
      // Only keys stored in this table count.
      if (this.containsKey( key )) {
         return true;
      } else {
         return false;
      }
   }
   public String resolve( String key ) {
      if (canResolve( key )) {
         return getProperty( key );
      }
      return "";
   }
   
   /**
   * Get a system property like java.version.
   *
   * This method is the same as System.getProperty(key) except that it returns
   * the empty string instead of null if the property is not found.
   */
   public String getSystemProperty( String key ) {
      Properties props = System.getProperties();
      if ( props.containsKey( key ) ) {
         return props.getProperty( key );
      }
      return "";
   }

}
