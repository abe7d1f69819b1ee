/*
 * Answers a URL request with a 404 HTML page that names the requested URL, then completes the
 * request through its callback. The page is built from four fixed fragments with the escaped URL
 * placed between each pair of them. The interceptor has no successor, so it handles every request
 * it is given. Locate requests are completed with no outputs.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.io.PrintWriter;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.LocalObject;

public class FourOhFourServerRequestInterceptor
    extends LocalObject
    implements ServerRequestInterceptor
{

    public FourOhFourServerRequestInterceptor()
    {
        super();
    }

  /**
   * Fixed name under which this interceptor identifies itself.
   */
  public String name() {
        return "FourOhFourServerRequestInterceptor";
    }

    /**
     * The request is cast to URLBindingRequest, so any other request type throws
     * ClassCastException, which the catch below prints without completing the callback.
     */
    public void invoke(ServerRequestData request, ServerRequestCallback callback)
    {
        if (request instanceof ServerRequestData)
        {
            try
            {
                URLBindingRequest urlRequest = (URLBindingRequest)request;
                // Content length is taken from the page's character count, which equals its byte
                // count only when every character encodes as one byte.
                String fourOhFourPage = getErrorString(urlRequest.URL());

                ((HttpServletResponse)urlRequest.getServletResponse()).setStatus(404);
                ((ServletResponse)urlRequest.getServletResponse()).setContentType("text/html");
                ((ServletResponse)urlRequest.getServletResponse()).setContentLength(fourOhFourPage.length());

                PrintWriter print = ((ServletResponse)urlRequest.getServletResponse()).getWriter();
                print.print(fourOhFourPage);
                // The writer is flushed before the callback completes so the page body is written
                // first.
                print.flush();

                callback.write_outputs(null);
                callback.complete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void locate(ServerLocateRequestData request, ServerRequestCallback callback)
    {
        callback.write_outputs(null);
        callback.complete();
    }


    /**
     * Returns null because this interceptor ends the chain and never forwards a request.
     */
    public ServerRequestInterceptor next_interceptor()
      {
          return null;
      }

    // <sm_prefix><uri><sm_second><uri><sm_third><uri><sm_end>
    public static final String sm_prefix = "<html><head><title>ART ServletEngine - Error</title></head><body>" +
        "<h1>ART ServletEngine - HTTP Status 404 - ";

    public static final String sm_second = "</h1><HR size=\"1\" noshade><p><b>message</b> <u>";

    public static final String sm_third = "</u></p><p><b>description</b> <u>The requested resource (";

    public static final String sm_end = ") is not available.</u></p></body></html>";
    
    /**
     * Builds the HTML error page for a URL that could not be found.
     */
    protected String getErrorString(String url)
    {
        // The URL is escaped once and appears three times. For example, "/a<b" becomes "/a&lt;b"
        // in the heading, the message and the description.
        String safeUrl = escapeHtml(url);
        StringBuffer buff = new StringBuffer();
        buff.append(sm_prefix).append(safeUrl);
        buff.append(sm_second).append(safeUrl);
        buff.append(sm_third).append(safeUrl);
        buff.append(sm_end);
        return buff.toString();
    }

    // Escapes HTML metacharacters so the requested URL cannot inject markup
    private static String escapeHtml(String text)
    {
        // A null URL stays null, which append then writes as the text "null".
        if (text == null)
        {
            return null;
        }
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                // The ampersand case ensures that text already containing an entity, such as
                // "&lt;", is escaped again to "&amp;lt;" rather than being passed through.
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

}
