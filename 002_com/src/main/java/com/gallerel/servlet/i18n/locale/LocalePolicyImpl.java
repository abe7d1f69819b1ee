package com.gallerel.servlet.i18n.locale;

import com.gallerel.servlet.IT_ServletPolicy.LocalePolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * This is an implementation of the LocalePolicy.  This holds
 * the language and country of a locale.
 */

public class LocalePolicyImpl
    extends LocalObject
    implements LocalePolicy
{
    //
    // Member Variables
    //

    private final String m_language;
    private final String m_country;


    //
    // Constructors
    //


    /**
     * Implementation of the LocalePolicy interface.
     *
     * @param language The locale's language value.
     * @param country The locale's country value.
     */
    public LocalePolicyImpl(String language, String country)
    {
        m_language = language;
        m_country = country;
    }


    //
    // LocalePolicyImpl Methods
    //


    /**
     * Implementation of the language() method on the
     * LocalePolicy interface.
     *
     * @return The locale's language value.
     */
    public String
    language()
    {
        return m_language;
    }


    /**
     * Implementation of the country() method on the
     * LocalePolicy interface.
     *
     * @return The locale's country value.
     */
    public String
    country()
    {
        return m_country;
    }


    //
    // Policy Methods
    //


    /**
     * Returns the policy type.  Returns the same value as declared in the IDL.
     *
     * @return the policy type
     *
     */
    public int policy_type()
    {
        // This must equal the type used by LocaleServerRequestInterceptorFactory to look the
        // policy up.
        return 1230266231;
    }


    /**
     * Copying is not supported; this always throws a RuntimeException.
     *
     */
    public Policy copy()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }


    /**
     * This policy instance needs no destruction
     */
    public void destroy()
    {
    }

}
