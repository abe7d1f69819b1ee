package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicy;

import org.omg.CORBA.LocalObject;

/** 
 * This class is responsible for the creation of
 * CharacterEncodingServerRequestInterceptor objects.
 * <p>
 * If the associated CharacterEncodingPolicy for this plug-in exists
 * in the objects' effective policy, its character encoding is passed
 * to the character encoding request interceptor.
 * <p>
 * If no CharacterEncodingPolicy is found, an interceptor without a
 * character encoding will be returned.
 */
public class CharacterEncodingServerRequestInterceptorFactory extends LocalObject
                                                              implements ServerRequestInterceptorFactory
{
    private CharacterEncodingPerORBState m_perOrbState;


    /**
     * Constructor for CharacterEncodingServerRequestInterceptorFactory
     *
     * @param perOrbState The per-orb state.
     */
    public CharacterEncodingServerRequestInterceptorFactory(CharacterEncodingPerORBState perOrbState)
    {
        m_perOrbState = perOrbState;
    }


    /**
     * Returns the name of the interceptor being built by this factory.
     *
     * @return The interceptor name
     */
    public String name()
    {
        return "it_character_encoding";
    }


    /**
     * Returns a server request interceptor for use in a server chain. This
     * method is passed an EffectivePolicySet and a ServerRequestInterceptor
     * which represents the end of the current interceptor chain. If the
     * EffectivePolicySet provided contains an instance of the 
     * CharacterEncodingPolicy, then a instance of
     * CharacterEncodingServerRequestInterceptor is returned which is
     * primed with the character encoding value taken from the
     * CharacterEncodingPolicy. If the EffectivePolicySet is null, the
     * original ServerRequestInterceptor is returned.
     *
     * @param effective_policy  The effective policy to check against
     * @param next  The ServerRequestInterceptor at the end of the current chain.
     *
     * @return  An instance of the CharacterEncodingServerRequestInterceptor.
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet effective_policy,
                                                    ServerRequestInterceptor next)
    {
        // Without a policy set this factory adds nothing to the chain. With a policy set it always
        // adds an interceptor, even if no encoding policy is present.
        ServerRequestInterceptor interceptor = next;

        if ( effective_policy != null )
        {
            CharacterEncodingPolicy characterEncodingPolicy =
                (CharacterEncodingPolicy)effective_policy.get_policy(1230266230);

            if (characterEncodingPolicy != null)
            {
                String characterEncoding =
                    characterEncodingPolicy.character_encoding();

                interceptor =
                    new CharacterEncodingServerRequestInterceptor(m_perOrbState, next,
                                                                 characterEncoding);
            }
            else
            {
                // no CharacterEncodingPolicy found in policyset, create an
                // interceptor without a character encoding anyway
                interceptor =
                    new CharacterEncodingServerRequestInterceptor(m_perOrbState, next,
                                                                 null);
            }
        }
        else
        {
            // No EffectivePolicySet, so nothing to do
            interceptor = next;
        }

        return interceptor;
    }


    /**
     * Return the plugins per ORB state object.
     * @return The plugins per ORB state.
     */
    public CharacterEncodingPerORBState per_orb_state()
    {
        return m_perOrbState;
    }
}
