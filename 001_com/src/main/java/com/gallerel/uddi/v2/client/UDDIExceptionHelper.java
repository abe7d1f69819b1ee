/*
 * Looks up exception text by key from a resource bundle, loading the bundle on the first getString
 * call and keeping it in a static field for later calls. When the bundle cannot be loaded,
 * getString logs the failure and returns a fixed "cannot find bundle" text instead of throwing.
 */
package com.gallerel.uddi.v2.client;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundleNonUI;

import java.util.MissingResourceException;

import org.apache.log4j.Category;

/** 
 * UDDIExceptionHelper Class.
 */

public class UDDIExceptionHelper 
{  
    // NLS files
    //
    private static String bundleName = "com.gallerel.uddi.v2.client.UddiExceptionResources";
    private static IonaResourceBundleNonUI _bundle = null;
    
     /* Category for logging */
    static Category cat = Category.getInstance(UDDIExceptionHelper.class.getName());
    
    /**
     * Constructor
     */
    public UDDIExceptionHelper()   
    {
    }
        
    public static String getString(String key)
    {
         try 
         { 
            if(_bundle == null)
                _bundle = new IonaResourceBundleNonUI(bundleName);
          }
          catch(MissingResourceException e)
          { 
              // _bundle stays null here, so the next getString call tries to load the bundle
              // again.
              cat.error("MissingResourceException " + bundleName);

              // bundle problems, return what we have
              return ("cannot find bundle " + bundleName);
          }
         
           // Reached only after the bundle loaded, either now or on an earlier call.
           String value = IonaResourceBundleNonUI.getString(key);              
           return value;

    }
    
    public static void main(String[] args)
    {
        // Prints the text found for each of three keys.
        String value = getString("uddiException.proxyException");
        System.out.println("value = "+value);
        value = getString("uddiException.remoteException");
        System.out.println("value = "+value);
        value = getString("uddiProxyException");
        System.out.println("value =  "+value);
    }
    
}
