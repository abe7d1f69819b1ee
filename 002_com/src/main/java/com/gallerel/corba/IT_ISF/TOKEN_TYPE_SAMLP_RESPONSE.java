/*
 * Interface whose only member is the string constant value, "it.samlp_resp".
 */
package com.gallerel.corba.IT_ISF;

public interface TOKEN_TYPE_SAMLP_RESPONSE
{
    String  value =  "it.samlp_resp";
}
