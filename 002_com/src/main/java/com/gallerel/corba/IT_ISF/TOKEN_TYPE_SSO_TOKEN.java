/*
 * Interface whose only member is the string constant value, "it.token".
 */
package com.gallerel.corba.IT_ISF;

public interface TOKEN_TYPE_SSO_TOKEN
{
    String  value =  "it.token";
}
