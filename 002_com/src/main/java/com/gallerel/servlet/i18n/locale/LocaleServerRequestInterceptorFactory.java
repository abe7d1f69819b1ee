package com.gallerel.servlet.i18n.locale;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.LocalePolicy;

import java.util.Locale;

import org.omg.CORBA.LocalObject;

/** 
 * This class is responsible for the creation of
 * LocaleServerRequestInterceptor objects.
 * <p>
 * If the associated LocalePolicy for this plug-in exists
 * in the objects' effective policy, its locale is passed to the
 * locale request interceptor.
 * <p>
 * If no LocalePolicy is found, an interceptor without a locale
 * will be returned.
 */
public class LocaleServerRequestInterceptorFactory
    extends LocalObject
    implements ServerRequestInterceptorFactory
{

    private final LocalePerORBState m_perOrbState;


    /**
     * Constructor for LocaleServerRequestInterceptorFactory
     *
     * @param perOrbState A reference back to the per-ORB state for this
     *                    plugin.
     */
    public
    LocaleServerRequestInterceptorFactory(LocalePerORBState perOrbState)
    {
        m_perOrbState = perOrbState;
    }


    /**
     * Returns the name of this interceptor factory.
     */
    public String
    name()
    {
        return "it_locale";
    }


    /**
     * Returns a server request interceptor for use in a server chain. This
     * method is passed an EffectivePolicySet and a ServerRequestInterceptor
     * which represents the end of the current interceptor chain. If the
     * EffectivePolicySet provided contains an instance of the 
     * LocalePolicy, then a instance of
     * LocaleServerRequestInterceptor is returned which is
     * primed with the locale  value taken from the
     * LocalePolicy. If the EffectivePolicySet is null, the
     * original ServerRequestInterceptor is returned.
     *
     * @param effective_policy  The effective policy to check against
     * @param next  The ServerRequestInterceptor at the end of the current chain.
     *
     * @return  An instance of the LocaleServerRequestInterceptor.
     */
    public ServerRequestInterceptor
    get_interceptor(EffectivePolicySet             effective_policy,
                    ServerRequestInterceptor       next)
    {
        // Without a policy set, the chain is returned unchanged. With one, a locale interceptor is
        // always added, even if no locale policy is present.
        ServerRequestInterceptor interceptor = next;

        if ( effective_policy != null )
        {
            // The type number must match LocalePolicyImpl.policy_type(), or the policy is never
            // found.
            LocalePolicy localePolicy = (LocalePolicy)effective_policy.get_policy(1230266231);

            if (localePolicy != null)
            {
                // Built from the policy's language and country strings.
                Locale locale = new Locale(localePolicy.language(), localePolicy.country());

                interceptor =
                    new LocaleServerRequestInterceptor(m_perOrbState, next, locale);
            }
            else
            {
                // no LocalePolicy found in policyset, create an interceptor
                // without a locale anyway
                interceptor =
                    new LocaleServerRequestInterceptor(m_perOrbState, next, null);
            }
        }
        else
        {
            // No EffectivePolicySet, so nothing to do
            interceptor = next;
        }

        return interceptor;
    }


}
