/*
 * Reads the plugins:it_web_redirector:redirects list at construction into a map from URL prefix to
 * redirect target, and makes that map available to the interceptors built by its factory. Each
 * list entry must have the form prefix=target; any malformed entry stops start-up with INITIALIZE.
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
     * Raw map from request URL prefix to redirect URL, filled only in the constructor;
     * getRedirectMap returns this same object, not a copy.
     */
    private Map m_redirects = new HashMap();

    public RedirectorPerORBState(ORB orb)
    {
        super(orb);
        
        ConfigListHolder configListHolder = new ConfigListHolder();
        try
        {
            if (getConfiguration().get_list(
                                                "plugins:it_web_redirector:redirects",
                                            configListHolder))
            {
                // Entries are trimmed first, so " /a = /b " yields the key "/a " and the value "
                // /b" with the inner spaces kept.
                for (int i = 0; i < configListHolder.value.length; i++)
                {
                    String entry = configListHolder.value[i].trim();
                    
                    // Rejects an entry with no '=', with '=' first or with '=' last; "=", "/a="
                    // and "/a" all fail, and an empty entry fails because it has no '='.
                    if (entry.indexOf("=") == -1
                        || entry.indexOf("=") == 0 
                        || entry.indexOf("=") == entry.length()-1)
                    {
                        report_message(
                            203,
                            (short) 32,
                            ServletMessages.WEB_REDIRECTOR_INVALID_LIST_ENTRY.getLocalMessage(
                                new String[] {entry}));
  
                        throw new INITIALIZE(
                            ServletMessages.WEB_REDIRECTOR_INVALID_LIST_ENTRY.getLocalMessage(
                                new String[] {entry}));
                    }
                    
                    // Splits at the first '=', so "/a=/b=c" maps "/a" to "/b=c"; a repeated key
                    // overwrites the earlier entry.
                    getRedirectMap().put(
                        entry.substring(0, entry.indexOf("=")), 
                        entry.substring(entry.indexOf("=")+1));
                }
            }
            
        }
        catch(TypeMismatch tex)
        {
            throw new INTERNAL(tex.toString());
        }
    }

    public Map getRedirectMap()
    {
        return m_redirects;
    }

    /**
     * The factory receives this state object, so the interceptors it creates read the redirect map
     * filled in above.
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return new RedirectorServerRequestInterceptorFactory(this);
    }

}
