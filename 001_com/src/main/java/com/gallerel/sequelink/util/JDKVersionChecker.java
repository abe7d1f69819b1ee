package com.gallerel.sequelink.util;

public class JDKVersionChecker {


    private final static String VERS_1_4 = "1.4";
    private final static String VERS_1_2 = "1.2";

    private final static String VERS_1_1 = "1.1";

    private static boolean isJava2 = false;

    private static boolean isJava14 = false;
  
    static{
  //     Detection process is:
  //          -  First checks for a programmatic override (com.gallerel.javaversion)
  //          -  If not set, it reverts to System.getProperty("java.specification.version")
  //          -  If that failed, it sets its own version to 1.1.
  //          -  Check the returned version for 1.2 or higher

        String javaver = null; 

  
        try{
            // look for a version first
           javaver = System.getProperty("com.gallerel.javaversion");
        }catch(Exception e){
        }
        if(javaver == null) {
            try{
                // Used only when the override property is not set.
                javaver = System.getProperty("java.specification.version");
                if (javaver == null) {
                  javaver = VERS_1_1; // set to 1.1
                }
            }catch(Exception e){
                javaver = VERS_1_1; // set to 1.1 // Cant get it, assume least common demoninator
            }
        }
    
  
        // This is a string compare, fine for "1.1" to "1.9"; a later two-part version such as "10"
        // sorts before "1.2" and would count as not Java 2.
        if(javaver == null || VERS_1_2.compareTo(javaver) > 0) {
            isJava2 = false;
        }else{
            isJava2 = true;
            // here we have a potentially JDK1.2 or higher
        }
  
    
        //   For SequeLink Java we need the ability to know
        //   if the JDK version is 1.2 or 1.4.

        isJava14          = false;

      
        // A version of "1.4" or later (by the same string compare) sets the flag.
        if(javaver != null){
            if(VERS_1_4.compareTo(javaver) <= 0){
                isJava14 = true;
            }
        }else{
            // no version known: check for a 1.4 class
            try{
                Class.forName("javax.net.ssl.SSLSocket");

                isJava14 = true;
            }catch(ClassNotFoundException e){
                isJava14 = false;
            }
        }
 
   }
  // This is a static class

  private JDKVersionChecker(){} 


  public static boolean isJava14() {
      return isJava14;
  }

  public static boolean isJava2() {
      return isJava2;
  }




}
