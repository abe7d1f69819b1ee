/*
 * CORBA policy exposing a single URL pattern string through url_pattern.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public interface UrlMappingPolicy extends org.omg.CORBA.Policy
{
    String url_pattern ( );
}
