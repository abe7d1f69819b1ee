package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.ORB;

/**
 * This class is used for ORB specific plugin information.
 * In this case it is used to create an interceptor factory, configured
 * with the hashmap that has a mapping of the IANA equivalents to
 * Java converters....
 */
public class CharacterEncodingPerORBState extends BasePerORBState
{
    private Map m_ianaConvertorMap;

    /**
     * Constructor.
     * @param orb ORB
     */
    public CharacterEncodingPerORBState(ORB orb)
    {
        super(orb);
    }

    /**
     * Create interceptor factory specific to this plugin.
     * @return ServerRequestInterceptorFactory in this case 
     * CharacterEncodingServerRequestInterceptorFactory
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return new CharacterEncodingServerRequestInterceptorFactory(this);
    }

    /**
     * Load the map mapping of the IANA equivalents to
     * Java converters from the config file. This is an 1-1 mapping 
     * @return Map IANA equivalents to
     * Java converters.
     */
    protected Map getIanaConvertorMap()
    {

        // The map is built once and cached; it is not synchronized.
        if (m_ianaConvertorMap == null)
        {
            ConfigListHolder v =
                new ConfigListHolder();

            m_ianaConvertorMap = new HashMap();

            try
            {
                if (!getConfiguration().get_list(
                    "plugins:i18n:characterencoding:ianacharset-javaconverter-map",
                    v))
                {
                    // if there is no value, then return null.. not an error
                    return null;
                }

                for (int i=0; i < v.value.length; i++)
                {
                    String mapping = v.value[i];
                    // An entry without '=' throws StringIndexOutOfBoundsException. The key runs to
                    // the first '=' and the value starts after the last, so "a=b=c" maps "a" to
                    // "c". A repeated key keeps the last value.
                    String key = mapping.substring(0,mapping.indexOf("="));
                    String value = mapping.substring(
                        mapping.lastIndexOf("=")+1,mapping.length());
                    m_ianaConvertorMap.put(key, value);
                }
            }
            catch (TypeMismatch ex)
            {
                // A wrongly typed config value becomes an unchecked exception that carries only
                // its text.
                throw new RuntimeException(ex.toString());
            }

            return m_ianaConvertorMap;
        }
        return m_ianaConvertorMap;
    }
}
