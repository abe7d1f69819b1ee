/*
 * Times servlet requests, keying statistics by the request URL with any query string and fragment
 * removed, so requests that differ only after '?' or '#' share one entry.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

public class ResponseTimeLoggerURLInterceptor extends BaseInterceptor
{

    public ResponseTimeLoggerURLInterceptor(ManagementStatisticsCollector msc, 
                                            ServerRequestInterceptor next)
    {
        super(msc, next);
    }

    protected String getOperationName(ServerRequestData context)
    {
        // The cast requires context to be a URLBindingRequest. For "/app/page?x=1#top", cutting at
        // '?' gives "/app/page"; for "/app/page#s?x", it gives "/app/page#s" and cutting at '#'
        // then gives "/app/page".
        return stripFromHash(stripFromQuestionMark(((URLBindingRequest)context).URL()));
    }
    
    protected String stripFromQuestionMark(String operation)
    {
        return stripFromChar(operation, '?');
    }
    
    protected String stripFromHash(String operation)
    {
        return stripFromChar(operation, '#');
    }
    
    protected String stripFromChar(String operation, final char delimiter)
    {
        // Cuts at the first occurrence, so "/a?b?c" with '?' gives "/a"; a string without the
        // delimiter is returned unchanged.
        if (operation.indexOf(delimiter)!=-1)
        {
            return operation.substring(0, operation.indexOf(delimiter));
        }
        else
        {
            return operation;
        }
    }
}
