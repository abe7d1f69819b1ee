/*
 * Holds one user's profile fields, a sorted array of allowed application codes and an expiry time,
 * and answers whether a code is in that array by binary search. The main method fills codes 0 to
 * 30 and prints whether the number given as the first argument is among them.
 */
package com.gallerel.session;

public class UserContext {

   /**
     * username field
     */   
    public String userame;

   /**
    * company name
    */
    public String company;
    
    /**
     * user's first name
     */
    public String firstname;
    
    /**
     * user's last name
     */
    public String lastname;
    
    /**
     * user's email
     */
    public String email;
    
    /**
     * user's password
     */
    public String password;
    
    /**
     * Access to applications (Actions)
     * sorted array of allowed application codes
     */    
    public int[] applications;
    /**
     * Absolute expiry time in milliseconds since the epoch, set by UserContextManager to load time
     * plus its expire interval; a cached context at or past this time is reloaded.
     */
    public long  expireTime;
    
    /**
     * Returns false when applications is null, otherwise narrows the range bottom..top until the
     * code is hit or the range empties. The array must be sorted ascending or present codes can be
     * missed. Example with codes 0..30 and appID 20: mid 15 is less so bottom becomes 16; mid 23
     * is greater so top becomes 22; mid 19 sets bottom 20; mid 21 sets top 20; mid 20 matches and
     * returns true.
     */
    public boolean applicationAllowed (int appID) {
        if (applications == null)
          return false;    	
            
        boolean flag = false;
        int bottom = 0;
        int top = applications.length - 1, last = 0;
        
        // binary search over the sorted application codes
        while (top >= bottom) {
          last = (top + bottom) / 2;
          
          if (applications[last] > appID) 
          {
            top = last - 1;
          }
          else if (applications[last] == appID) 
          {
            return true;	
          }
          else 
          {
            bottom = last + 1;
          }
        }        
        
        return flag;
    }
    
    
   
    public static void main (String args[]) 
    {
        UserContext userInfo = new UserContext();
        userInfo.applications = new int[31];
        
        for (int i = 0; i < 31; i++)
        {
          userInfo.applications[i] = i;
        }
        
        try
        {
          int value = Integer.parseInt(args[0]);
          
          boolean found = userInfo.applicationAllowed(value);
          System.out.println("found=" + (found ? "YES" : "NO"));
        } catch (Exception eee)
        {
          eee.printStackTrace();	
        }
    }
}
