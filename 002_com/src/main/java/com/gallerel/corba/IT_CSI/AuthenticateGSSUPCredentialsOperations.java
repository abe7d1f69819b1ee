/*
 * Calls offered by the GSSUP credential service: a name query and an authenticate call.
 */
package com.gallerel.corba.IT_CSI;

public interface AuthenticateGSSUPCredentialsOperations
{
    // Operations and attributes
    String authentication_service();

    /**
     * Besides the boolean result, authenticate hands back an int through ret_val, which the caller
     * must supply.
     */
    boolean authenticate(String user_name,
                         String password,
                         String target_name,
                         org.omg.CORBA.IntHolder ret_val);

}
