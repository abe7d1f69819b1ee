package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicy;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;

/**
 * This is an implementation of the CharacterEncodingPolicy.  This
 * holds a character set name.  It can also retrieve
 * character sets from configuration based on pattern matching URLS.
 */

public class CharacterEncodingPolicyImpl extends LocalObject
                                         implements CharacterEncodingPolicy
{
    protected String m_characterEncoding;
    protected Map    m_urlCharsetMap = null; // url + charset combination from configuration.


    /**
     * Creates the policy with the given character set name.
     *
     * @param characterEncoding  The compliant name of a character set
     */
    public CharacterEncodingPolicyImpl(String characterEncoding)
    {
        m_characterEncoding = characterEncoding;
    }


    /**
     * The target URL is passed in, which is pattern matched against
     * patterns in config and a character set determined.
     *
     * @param orb The ORB, used to access the ORB configuration.
     * @param url The URL to pattern match against.
     */
    public CharacterEncodingPolicyImpl(ORB orb, String url)
    {
        // get map from config, if it hasn't yet been read
        Map urlCharsetMap = getUrlCharsetMap(orb);
        if (urlCharsetMap != null)
        {
            String pattern = null;

            // find out if we've encountered a pattern that is a substring
            // of this url. patterns refer to directories
            // for example:  '/salutations/english/*'
            int lastIndexOfSlash = url.lastIndexOf('/');

            // An exact match on the full URL wins before any directory pattern is tried.
            m_characterEncoding = (String)urlCharsetMap.get(url);

            while ((lastIndexOfSlash != -1) && (m_characterEncoding == null))
            {
                pattern = (url.substring(0, lastIndexOfSlash)) + "/*";
                m_characterEncoding = (String)urlCharsetMap.get(pattern);
                lastIndexOfSlash = url.lastIndexOf('/', lastIndexOfSlash - 1);
            }
        }
    }


    /**
     * Implementation of the character_encoding() method of the
     * CharacterEncodingPolicy interface.
     *
     * @return a character encoding
     */
    public String character_encoding()
    {
        return m_characterEncoding;
    }


    /**
     * Returns the policy type.  Returns the same value as declared in the IDL.
     *
     * @return the policy type
     *
     */
    public int policy_type()
    {
        // This must equal the type used by CharacterEncodingServerRequestInterceptorFactory to
        // look the policy up.
        return 1230266230;
    }


    /**
     * Copying is not supported; this always throws a RuntimeException.
     *
     */
    public Policy copy()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }


    /*
     * This policy instance needs no destruction
     */
    public void destroy()
    {
    }


    /**
     * Reads the config list once per instance. If the config has no entry, this returns null and
     * leaves the field null, so a later call reads the config again.
     */
    private Map getUrlCharsetMap(ORB orb)
    {
        // read map, if it hasn't been already
        if (m_urlCharsetMap == null)
        {
            ConfigListHolder configValues = new ConfigListHolder();
            Configuration configuration   = null;

            try
            {
                configuration =
                    ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
            }
            catch (Exception e)
            {
                // The original exception is dropped; only this message reaches the caller.
                throw new RuntimeException("Failure getting ORB configuration");
            }

            try
            {
                if (configuration.get_list("plugins:i18n:characterencoding:url-inputcharset-map",
                                           configValues) )
                {
                    m_urlCharsetMap  = new HashMap();

                    for (int i = 0; i < configValues.value.length; i++)
                    {
                        // Text before the first "=" is the URL pattern, and text after the last
                        // "=" is the charset. An entry with no "=" makes indexOf return -1, and
                        // substring then throws StringIndexOutOfBoundsException.
                        String url    =
                            configValues.value[i].substring(0, configValues.value[i].indexOf("="));
                        String iana   =
                            configValues.value[i].substring(
                                                    configValues.value[i].lastIndexOf("=") + 1,
                                                    configValues.value[i].length());
                        // Every key must be a directory pattern. A bare URL key is rejected here,
                        // so only the pattern lookups in the constructor can ever match.
                        if (url.endsWith("/*"))
                        {
                          m_urlCharsetMap.put(url, iana);
                        }
                        else
                        {
                          // error!
                          throw new TypeMismatch("URL pattern must end in '/*'");
                        }
                    }
                }
                else
                {
                    return null; // no entry for map
                }
            }
            catch (TypeMismatch e)
            {
                throw new RuntimeException(e.toString());
            }
        }

        return m_urlCharsetMap;
    }

}
