/*
 * CORBA Policy subtype that reports its character encoding as a String.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public abstract interface CharacterEncodingPolicy extends org.omg.CORBA.Policy
{
  String character_encoding ();
}
