/*
 * Wraps another ServerRequestCallback and, when outputs are written, turns a user exception or an
 * error status on a URL request into a forward to a configured error page. write_outputs sets the
 * standard javax.servlet.error request attributes, resets the response and forwards to the page.
 * If no page is shown, it puts back the status or exception it had cleared. Any write_outputs call
 * after the first returns early, and read_inputs and complete return early once one call has
 * finished, so callers may repeat them.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.adapter.ServletCurrent;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.LocalObject;

/******************************************************************************
 * ServerRequestCallback which provides support for custom error handling.
 */
public class ExceptionMappingServerRequestCallback extends LocalObject 
    implements ServerRequestCallback
{
    protected final ServerRequestCallback m_prevciousCallback;
    protected final URLBindingRequest m_requestData;
    /**
     * Maps exception class names (String keys) and status codes (Integer keys) to error page paths
     * in one map; values are cast to String.
     */
    protected final Map m_errorPageMap;
    protected boolean m_outputsWritten = false;
    protected boolean m_complete = false;
    protected boolean m_inputsRead = false;
    /**
     * Set through setMessage, as sendError does; when non-null it replaces the response's own
     * message in the status branch.
     */
    protected String m_message; 

    public ExceptionMappingServerRequestCallback(URLBindingRequest requestData,
                                                 ServerRequestCallback previousCallback, Map errorPageMap) {
        m_requestData = requestData;
        m_prevciousCallback = previousCallback;
        m_errorPageMap = errorPageMap;
    }

    public void setMessage(String msg) {
        m_message = msg;
    }


    /***************************************************************
     * encode output parameters.
     */
    public void write_outputs(TargetContext context_target_data) {
        if (m_outputsWritten) {
            return;
        }
        // Setting the flag before any work makes a nested call, or a call after this one threw,
        // return at once.
        m_outputsWritten = true;
        String errorPage = null;
        Map requestMap = new HashMap();
        // A user exception is matched by its class name or the nearest mapped superclass.
        if (getRequestData().status().value() == ServerRequestStatus.
            REQUEST_USER_EXCEPTION.value()) {
            Throwable t = getRequestData().get_exception();
            Class mappedClass = t.getClass();
            // Walks up from the thrown class until a mapped name is found; Object's superclass is
            // null, so an unmapped hierarchy ends with mappedClass null and no page. Example: a
            // thrown FooException extending BarException, with only BarException's name in the
            // map, forwards to BarException's page.
            while (mappedClass != null && !m_errorPageMap.containsKey(mappedClass.getName()))
                mappedClass = mappedClass.getSuperclass();
            if (mappedClass != null) {
                errorPage = (String)m_errorPageMap.
                    get(mappedClass.getName());
                requestMap.put("javax.servlet.error.exception_type", t.getClass());
                requestMap.put("javax.servlet.error.exception", t);
                requestMap.put("javax.servlet.error.status_code",
                               new Integer(getRequestData().getServletResponse().
                                               getStatusCode()));
                requestMap.put("javax.servlet.error.message",
                               t.getMessage());
                // The exception is cleared so the page replaces it; it is restored below if
                // forwarding does not happen.
                getRequestData().clear_exception();
            }

        } else if (getRequestData().getServletResponse().
                       getStatusCode() != -1) {

            // -1 means no status was set; any other value, such as 404, is looked up as an Integer
            // key, so an entry keyed by the String "404" would not match.
            Integer sc =
                new Integer(getRequestData().getServletResponse().
                                getStatusCode());
            requestMap.put("javax.servlet.error.status_code", sc);
            requestMap.put("javax.servlet.error.message",
                           m_message != null ? m_message : getRequestData().getServletResponse().
                                                   getMessage());

            if (m_errorPageMap.containsKey(sc)) {
                errorPage = (String)m_errorPageMap.get(sc);
                // Clear status code of template response
                ((HttpServletResponse)getRequestData().getServletResponse()).setStatus(-1);
            }
        }

        // Both branches that can set errorPage also store a status code, so the cast in the
        // fallback below always finds one.
        if (errorPage != null) {
            ServletCurrent servletCurrent =
                ServletCurrent.currentServlet(getRequestData().orb());
            requestMap.put("javax.servlet.error.servlet_name",
                           servletCurrent.getServlet().getServletConfig().
                               getServletName());

            requestMap.put("javax.servlet.error.request_uri",
                           ((HttpServletRequest)getRequestData().getServletRequest()).
                               getRequestURI());
             
            boolean forwarded = false;
            try {
                ((ServletResponse)getRequestData().getServletResponse()).reset();
                RequestDispatcher dispatcher =
                    ((ServletRequest)getRequestData().getServletRequest()).getRequestDispatcher(errorPage);
                // With no dispatcher no attribute is set and the fallback restores the status.
                if (dispatcher != null) {
                    for (Iterator i = requestMap.keySet().iterator(); i.hasNext(); ) {
                        String key = (String)i.next();
                        ((ServletRequest)getRequestData().getServletRequest()).setAttribute(key,
                                                                                            requestMap.get(key));
                    }
                    dispatcher.forward(getRequestData().getServletRequest(),
                                       getRequestData().getServletResponse());
                    forwarded = true;
                }
            } catch (Exception io)
                {}
            // No page was shown: the exception or status cleared above goes back on the reply
            if (!forwarded) {
                ((HttpServletResponse)getRequestData().getServletResponse()).
                    setStatus(((Integer)requestMap.get("javax.servlet.error.status_code")).intValue());
                if (requestMap.containsKey("javax.servlet.error.exception"))
                    getRequestData().set_exception((Throwable)requestMap.get("javax.servlet.error.exception"));
            }

        }

        // The wrapped callback is always reached on the first call, whether or not a page was
        // found or shown.
        m_prevciousCallback.write_outputs(context_target_data);
    }

    protected URLBindingRequest getRequestData() {
        return m_requestData;
    }

    public void read_inputs(TargetContext context_target_data) {
        if (m_inputsRead) {
            return;
        }
        // The flag is set only after the wrapped call returns, so if it throws, a later call tries
        // again; complete works the same way.
        m_prevciousCallback.read_inputs(context_target_data);
        m_inputsRead = true;
    }

    public void complete() {
        if (m_complete) {
            return;
        }
        m_prevciousCallback.complete();
        m_complete = true;
    }

}
