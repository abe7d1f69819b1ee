/*
 * Runs a JAAS login against the "IS2Login" configuration, with MyCallbackHandler prompting on the
 * console. It allows up to three attempts, waiting three seconds after each failure, and exits
 * with status -1 if the LoginContext cannot be created or every attempt fails.
 */
package com.gallerel.security.jaas;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class SampleAcn 
{
      public static void main(String args[])
      {
         int i;
         LoginContext lc = null;

    	 try
    	 {
	     // Pass the custom callback handler
	     lc = new LoginContext("IS2Login", new MyCallbackHandler());
         }
	 catch (LoginException e)
	 {
	     System.err.println("Cannot create LoginContext. "
		     + e.getMessage());
	     System.exit(-1);
	 }
	 catch (SecurityException e)
	 {
	     System.err.println("Cannot create LoginContext. "
		     + e.getMessage());
	     System.exit(-1);
	 }

   	 // Try to authenticate for three times
         for (i = 0; i < 3; i++)
         {
   	     try 
  	     {
		 lc.login();
		 break;
             } catch (LoginException e) 
             {
	  	   System.err.println("Authentication failed:");
		   System.err.println("  " + e.getMessage());

                   // An interrupted sleep is ignored, and the next attempt starts at once.
                   try
                   {
                       Thread.currentThread();
                       Thread.sleep(3000);
                   }
                   catch (Exception e1){}
             }
         }
         // i reaches 3 only when all three attempts failed; a success on the third try breaks out
         // with i at 2.
         if (i == 3)
         {
    	        System.out.println("Sorry");
		System.exit(-1);
         }

	 System.out.println("Authentication succeeded!");
     }
}
