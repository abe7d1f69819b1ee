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

public class CharacterEncodingPolicyImpl extends LocalObject
    implements CharacterEncodingPolicy
{
    protected String m_characterEncoding;
    protected Map    m_urlCharsetMap = null;

    public CharacterEncodingPolicyImpl (String charEncoding)
    {
	m_characterEncoding = charEncoding;
    }

    public CharacterEncodingPolicyImpl (ORB orb, String url)
    {
	Map uriCharsetMap = getUrlCharsetMap(orb);

	if (uriCharsetMap != null)
	{
	    int start = url.lastIndexOf('/');

	    m_characterEncoding = (String)uriCharsetMap.get(url);
	    
	    // walk up the path looking for a matching "/*" pattern
	    while (start != -1 && m_characterEncoding == null)
	    {
		String mapKey = url.substring(0, start) + "/*";
		m_characterEncoding = (String)uriCharsetMap.get(mapKey);
		start = url.lastIndexOf('/', start-1);
	    }
	}
    }

    public String character_encoding()
    {
	return m_characterEncoding;
    }
    
    public int policy_type()
    {
	return 1230266230;
    }
    
    public Policy copy()
    {
	throw new RuntimeException("NOT IMPLEMENTED");
    }
    
    public void destroy()
    {
    }


    private Map getUrlCharsetMap(ORB orb)
    {
	// The cache belongs to the instance and the constructor fills it, so each new policy reads the
	// configuration again.
	if (m_urlCharsetMap == null)
	{
	    ConfigListHolder converterHolder = new ConfigListHolder();
	    Configuration config = null;

	    try
	    {
		config = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
	    }
	    catch (Exception ex)
	    {
		// Any failure to resolve or narrow the configuration is reported as a RuntimeException
		// that does not carry the cause.
		throw new RuntimeException("Failure getting ORB configuration");
	    }

	    try
	    {
		if (config.get_list("plugins:i18n:characterencoding:url-inputcharset-map", converterHolder))
		{
		    m_urlCharsetMap = new HashMap();
		    String [] list = converterHolder.value;
		    for (int i = 0; i < list.length; i++)
		    {
			String converter = list[i];
			
			String url = converter.substring(0, converter.indexOf("="));
			String charset = converter.substring(converter.lastIndexOf("=")+1, converter.length());
			if (!url.endsWith("/*"))
			    throw new TypeMismatch("URL pattern must end in '/*'");

			m_urlCharsetMap.put(url, charset);
		    }
		    return m_urlCharsetMap;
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
	    return m_urlCharsetMap;
    }
}
