/*
 * Carries a principal id and password as confirmation data, with a confirmation method that falls
 * back to a shared default when unset.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.security.AssertionProvider.iSPConfirmationData;

public class GSPNamePasswordAuth extends iSPConfirmationData
{
    private String userId = null;
    private String password = null;
    private int confirmationMethod = 0;
    private static int defaultConfirmationMethod = 1;
    
    public GSPNamePasswordAuth(){}
    
    public GSPNamePasswordAuth(String _userId, String _password)
    {
        this.setUseridPassword(_userId, _password);
    }

    public String getConfirmationData()
    {
        return this.password;
    }
    
    public int getConfirmationMethod()
    {
        // Zero means unset: with no setter call, or after setConfirmationMethod(0), this returns
        // the static default 1, while any other value, even a negative one, is returned as set.
        if(this.confirmationMethod != 0){
            return this.confirmationMethod;
        }
        return this.defaultConfirmationMethod;
    }


    public String getPrincipalId()
    {
        return this.userId;
    }


    public void setConfirmationMethod(int _method)
    {
        this.confirmationMethod = _method;
    }
    
    public void setUseridPassword(String _userId, String _password){
   	   userId = _userId;
   	   password = _password;
    }
}
