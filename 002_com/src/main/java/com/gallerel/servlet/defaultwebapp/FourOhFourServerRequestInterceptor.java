/*
 * Answers every request that reaches it with an HTML 404 page and never delegates, since
 * next_interceptor returns null. The page is built from four fixed fragments with the HTML-escaped
 * URL placed between them. Locate requests complete at once with no outputs.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.io.PrintWriter;

import org.omg.CORBA.LocalObject;

public class FourOhFourServerRequestInterceptor extends LocalObject implements ServerRequestInterceptor
{
    /**
     * The four fragments join in the order prefix, URL, second, URL, third, URL, end to form one
     * page.
     */
    public static final String sm_prefix = "<html><head><title>ART ServletEngine - Error</title></head><body><h1>ART ServletEngine - HTTP Status 404 - "; 
    public static final String sm_second = "</h1><HR size=\"1\" noshade><p><b>message</b> <u>";
    public static final String sm_third = "</u></p><p><b>description</b> <u>The requested resource (";
    public static final String sm_end = ") is not available.</u></p></body></html>";
    
	public String name()
	{
	    return "FourOhFourServerRequestInterceptor";
	}
	
	/**
	 * Answers the request with an HTTP 404 error page naming the requested URL.
	 */
	public void invoke(ServerRequestData data, ServerRequestCallback callback)
	{       
	    // The operand's declared type is already ServerRequestData, so this test only filters out
	    // null, which is ignored without completing the callback.
	    if (data instanceof ServerRequestData)
	    {
	        try
	        {
	            // A request of any other class throws ClassCastException here, which the catch
	            // below prints.
	            URLBindingRequest request = (URLBindingRequest) data;
	            
                String errMessage = getErrorString(request.URL());
                
                request.getServletResponse().setStatus(404);
                request.getServletResponse().setContentType("text/html");
                // The length set is the page's character count, computed after escaping.
                request.getServletResponse().setContentLength(errMessage.length());
                PrintWriter writer = request.getServletResponse().getWriter();
                writer.print(errMessage);
                writer.flush();
	  	        // The body has already been written and flushed through the servlet response, so
	  	        // the callback completes with no outputs.
	  	        callback.write_outputs(null);
		        callback.complete();
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	    }
	}    
	
    /**
     * Called to process an HTTP locate request.
     */
    public void locate(ServerLocateRequestData data, ServerRequestCallback callback)
    {
        callback.write_outputs(null);
        callback.complete();
    }    

    public ServerRequestInterceptor next_interceptor()
    {
        // Returning null marks this as the last interceptor in the chain.
        return null;
    }
	
    /**
     * The URL appears three times in the page, and each occurrence is escaped. For example, "/a<b"
     * becomes "/a&lt;b".
     */
    protected String getErrorString(String uri)
    {
        // Escaping happens once and the result is reused for all three occurrences.
        String safeUri = escapeHtml(uri);
        StringBuffer buf = new StringBuffer();
        buf.append(sm_prefix).append(safeUri);
        buf.append(sm_second).append(safeUri);
        buf.append(sm_third).append(safeUri);
        buf.append(sm_end);

        return buf.toString();
    }

    // Escapes characters with a meaning in HTML so the URL is shown as text
    private static String escapeHtml(String text)
    {
        // A null URL stays null, and StringBuffer.append then writes the text "null" into the
        // page.
        if (text == null)
        {
            return null;
        }
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                // For example, "/a<b>&c" becomes "/a&lt;b&gt;&amp;c".
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
