/*
 * Per-ORB plugin state that creates the character-encoding interceptor factory. It also builds,
 * lazily and from ORB configuration, the map from IANA charset names to Java converter names that
 * the request and response wrappers use.
 */
package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.ORB;

public class CharacterEncodingPerORBState extends BasePerORBState
{
    private Map m_ianaConvertorMap;

    public CharacterEncodingPerORBState(ORB orb)
    {
	super(orb);
    }
    

    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
	return new CharacterEncodingServerRequestInterceptorFactory(this);
    }

     protected Map getIanaConvertorMap()
    {
	if (m_ianaConvertorMap == null)
	{
	    ConfigListHolder converterHolder = new ConfigListHolder();
	    m_ianaConvertorMap = new HashMap();
	    try
	    {
		// Returns null when the configuration has no such list. A TypeMismatch from the lookup is
		// rethrown as a RuntimeException.
		if (getConfiguration().get_list("plugins:i18n:characterencoding:ianacharset-javaconverter-map", converterHolder))
		{
		    String [] list = converterHolder.value;
		    for (int i = 0; i < list.length; i++)
		    {
			String converter = list[i];
			
			// The key is the text before the first '=' and the value is the text after the last
			// one, so 'ISO-8859-1=ISO8859_1' maps ISO-8859-1 to ISO8859_1.
			String iana = converter.substring(0, converter.indexOf("="));
			String javaconvertor = converter.substring(converter.lastIndexOf("=")+1, converter.length());
			
			m_ianaConvertorMap.put(iana, javaconvertor);
		    }
		    return m_ianaConvertorMap;
		}
		else
		    return null;
	    }
	    catch(TypeMismatch tm)
	    {
		throw new RuntimeException(tm.toString());
	    }
	}
	else
	    return m_ianaConvertorMap;
     }
}
