/*
 * Interface whose only member is the string constant value, "it.default".
 */
package com.gallerel.corba.IT_ISF;

public interface TOKEN_TYPE_DEFAULT
{
    String  value =  "it.default";
}
