package com.gallerel.servlet.IT_ServletPolicy;

/**
 * A Policy that carries a locale for servlet configuration
 */
public interface LocalePolicy extends org.omg.CORBA.Policy
{

    /**
     * Indicates the language code
     */
    String language();


    /**
     * Indicates the country code
     */
    String country();
}
