package com.gallerel.management.jmx_iiop.Util;

/**
 * This class provides helper methods to Reflect on user supplied MBean 
 * and MBeanFactory implementations of which we can't be guaranteed 
 * that implementations are visible to the default classloader at runtime.
 *
 */
public class Reflection {

    public static boolean implementsInterface(String testClassName, String testInterfaceName){
        boolean implementsTest = false;
        try{
            Class testClass = forName(testClassName);
            Class interfaces[] = testClass.getInterfaces();
            for(int i=0; i < interfaces.length; i++){
                // Matches by suffix of the string form "interface a.b.C", so a name like "C" also
                // matches "a.b.XC".
                if(interfaces[i].toString().endsWith(testInterfaceName)){
                    implementsTest = true;
                    break;
                }
            }
            // Superclasses are searched, but interfaces inherited only through other interfaces
            // are not.
            if(!implementsTest){
                Class parent = testClass.getSuperclass();
                if(parent!=null){
                    implementsTest = implementsInterface(parent.getName(),testInterfaceName);
                }
            }
        } catch (java.lang.ClassNotFoundException cnfe){
        }
        return implementsTest;
    }

    public static Class forName(String testString) throws ClassNotFoundException{
        // Loads through the thread context class loader and initialises the class, as the
        // lookup in implementsInterface does.
        return Class.forName(testString, true, Thread.currentThread().getContextClassLoader());
    }
}
