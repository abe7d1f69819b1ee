package com.gallerel.servlet.i18n.locale;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.omg.CORBA.ORB;

/**
 * Implements per orb state functionality for the it_locale
 * interceptor.  It creates the interceptor factory and reads the
 * locale to iana charset map from configuration.
 */
public class LocalePerORBState
    extends BasePerORBState
{

    //
    // Member Variables
    //

    private Map m_localeCharsetMap;


    //
    // Constructors
    //


    /**
     * Initializes the per-ORB state of this plugin.
     *
     * @param orb The callers ORB that holds this plugin.
     */
    public LocalePerORBState(ORB orb)
    {
        super(orb);
    }


    /**
     * This method creates a new instance of the 
     * it_locale ServerRequestInterceptorFactory.
     * 
     * @return ServerRequestInterceptorFactory.
     */
    public ServerRequestInterceptorFactory createInterceptorFactory()
    {
        ServerRequestInterceptorFactory factory =
            new LocaleServerRequestInterceptorFactory(this);

        return factory;
    }


    // 
    // Protected Methods
    // 

    /**
     * Reads locale to iana charset map from configuration.
     *
     * @return The map which maps locales to iana charsets.
     */
    protected Map getLocaleCharsetMap()
    {
        // The map is cached once it has been built. When the config has no entry, this returns
        // null but leaves an empty map behind, so a later call returns that empty map instead of
        // null.
        if (m_localeCharsetMap == null)
        {
            ConfigListHolder configValues = new ConfigListHolder();
            m_localeCharsetMap = new HashMap();

            try
            {
                if (getConfiguration().get_list("plugins:i18n:locale:locale-ianacharset-map",
                                                configValues) )
                {
                    for (int i = 0; i < configValues.value.length; i++)
                    {
                        String locale = null;
                        String lang = null;
                        String country = null;

                        // Text before the first "=" is the locale and text after the last "=" is
                        // the charset. An entry with no "=" throws
                        // StringIndexOutOfBoundsException.
                        locale  =
                            configValues.value[i].substring(0, configValues.value[i].indexOf("="));

                        if (locale.indexOf("_") != -1)
                        {
                            // For "en_US" the language is "en" and the country is "US". For a
                            // value with more than one "_", the middle part is dropped.
                            lang    = locale.substring(0, locale.indexOf("_"));
                            country = locale.substring(locale.lastIndexOf("_") + 1, locale.length());
                        }
                        else
                        {
                            // An entry with no "_" is taken as a language with an empty country,
                            // so "en" becomes Locale("en", "").
                            lang = locale;
                            country = "";
                        }

                        String iana   = configValues.value[i].substring(
                                                        configValues.value[i].lastIndexOf("=") + 1,
                                                        configValues.value[i].length());
                        m_localeCharsetMap.put(new Locale(lang, country), iana);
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

        return m_localeCharsetMap;
    }

}
