/*
 * Client-side proxy for a ServantManager reference that declares no operations and only supplies
 * its operations class and repository id. The static block loads ServantManagerOperations by name,
 * caches it in a field, and builds the one-entry id array that _ids returns.
 */
package org.omg.PortableServer;

import org.omg.CORBA.portable.ObjectImpl;

public class _ServantManagerStub extends ObjectImpl implements ServantManager {
  public static final Class _opsClass;
  
  public static final String[] _interfaces;
  
  static Class servantManagerOperationsClass;
  
  public String[] _ids() {
    return _interfaces;
  }
  
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    } 
  }
  
  static {
    Class localOpsClass = servantManagerOperationsClass;
    if (localOpsClass == null)
      localOpsClass = servantManagerOperationsClass = loadClass("org.omg.PortableServer.ServantManagerOperations"); 
    _opsClass = localOpsClass;
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "IDL:omg.org/PortableServer/ServantManager:1.0";
    _interfaces = arrayOfString;
  }
}
