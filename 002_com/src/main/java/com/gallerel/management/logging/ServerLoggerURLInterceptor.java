package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

/**
 * This class creates a servlet interceptor, its parent class is 
 * BaseServerInterceptor. This strips off the data after the question mark 
 * and hash, in the URL. The data after them isn't important to the data collection.
 */
public class ServerLoggerURLInterceptor extends BaseServerInterceptor
{
    public ServerLoggerURLInterceptor(ManagementStatisticsCollector collector, ServerRequestInterceptor nextInterceptor)
    {
        super(collector, nextInterceptor);
    }

    protected String getOperationName(ServerRequestData requestData)
    {
        // Assumes requests are URLBindingRequest; other request data causes ClassCastException.
        // E.g. "/a/b?x=1#top" becomes "/a/b".
        return stripFromHash(stripFromQuestionMark(((URLBindingRequest)requestData).URL()));
    }

    protected String stripFromQuestionMark(String url)
    {
        return stripFromChar(url, '?');
    }

    protected String stripFromHash(String url)
    {
        return stripFromChar(url, '#');
    }

    protected String stripFromChar(String url, char character)
    {
        String res = url;
        // Cuts at the first occurrence; a URL without the character is returned unchanged. A null
        // URL throws.
        if (url.indexOf(character) != -1)
        {
            res = url.substring(0, url.indexOf(character));
        }
        return res;
    }
}
