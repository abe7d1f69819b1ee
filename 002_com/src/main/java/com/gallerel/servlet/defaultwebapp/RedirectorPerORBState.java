/*
 * Reads the plugins:it_web_redirector:redirects list once in the constructor into a map from URL
 * prefix to redirect target, which the interceptors read on every request.
 * createInterceptorFactory hands this same state to the factory, so all interceptors share one
 * map.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.plugin.BasePerORBState;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;

public class RedirectorPerORBState extends BasePerORBState
{
    /**
     * Raw HashMap, so its iteration order is unspecified; a duplicate prefix later in the list
     * replaces the earlier target.
     */
    private Map m_redirects = new HashMap();
    
	public RedirectorPerORBState(ORB orb)
	{
		super(orb);
        ConfigListHolder holder = new ConfigListHolder();
        try
        {
            if(getConfiguration().get_list("plugins:it_web_redirector:redirects", holder))
            {
                for(int i = 0; i < holder.value.length; i++)
                {
                    String entry = holder.value[i];
                    // Only the whole entry is trimmed, so "/old = /new" yields the key "/old " and
                    // the target " /new".
                    entry = entry.trim();
                    // An entry is rejected when it has no '=' or its first '=' is its first or
                    // last character; entries already added stay in the map when this throws.
                    if(entry.indexOf("=") == -1 ||
                            entry.indexOf("=") == 0 ||
                            entry.indexOf("=") == entry.length() - 1)
                    {
            			report_message(203,
            					(short)32,
            					ServletMessages.WEB_REDIRECTOR_INVALID_LIST_ENTRY.getLocalMessage(new String[] { entry }));
            			throw new INITIALIZE(ServletMessages.WEB_REDIRECTOR_INVALID_LIST_ENTRY.getLocalMessage(new String[] { entry }));
                    }
                    // The split is at the first '=', so "/old=/new" maps "/old" to "/new" and
                    // "/a=b=c" maps "/a" to "b=c".
                    getRedirectMap().put(entry.substring(0, entry.indexOf("=")),
                            entry.substring(entry.indexOf("=")+1));
                }
            }
        }
        catch(TypeMismatch e)
        {
            throw new INTERNAL(e.toString());
        }
	}
    
    public Map getRedirectMap()
    {
        return m_redirects;
    }
    
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return new RedirectorServerRequestInterceptorFactory(this);
    }
}
