package com.gallerel.servlet.i18n.locale;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.LocalObject;

/**
 * This class implements the API ServerRequestCallback.
 * When the outputs are written it adds a Content-Language header for
 * the locale of the response, and it passes each call on to the
 * previous callback only once.
 */
public class LocaleServerRequestCallback extends LocalObject
                                         implements ServerRequestCallback
{
    private final ServerRequestCallback m_previousCallback;
    private final URLBindingRequest     m_requestData;

    private boolean m_outputsWritten      = false;
    private boolean m_complete            = false;
    private boolean m_inputsRead          = false;

    private HttpServletResponse m_response;


    /**
     * Constructor.
     *
     * @param requestData The URLBindingRequest
     * @param previousCallback The ServerRequestCallback from the next interceptor
     *                         in the chain.
     * @param response The response whose locale is reported in the headers.
     */
    public LocaleServerRequestCallback(URLBindingRequest requestData,
                                       ServerRequestCallback previousCallback,
                                       HttpServletResponse response)
    {
        m_requestData = requestData;
        m_previousCallback = previousCallback;
        m_response = response;
    }


    /**
     * Called when the outputs are written. Adds the Content-Language header
     * for the response's locale.
     *
     * @param targetContext The TargetContext containing information on the servant
     */
    public void write_outputs(TargetContext targetContext)
    {
        // Guards against a second call so the header is only added once.
        if (m_outputsWritten)
            return;

        m_outputsWritten = true;

        // The locale is read from the locale response wrapper, which reflects any setLocale call
        // made by the servlet. The header itself goes on the raw response.
        Locale locale = getServletResponse().getLocale();

        if (locale != null)
        {
            // For Locale("en", "US") this gives "en-US". A locale with an empty language gives
            // "-US", and one with an empty country gives "en-".
            m_requestData.getServletResponse().addHeader("Content-Language",
                                                         locale.getLanguage() +
                                                         "-" +
                                                         locale.getCountry());
        }

        m_previousCallback.write_outputs(targetContext);
    }


    /**
     * Called when the inputs of the request are read.
     *
     * @param targetContext The TargetContext containing information on the servant.
     */
    public void
    read_inputs(TargetContext targetContext)
    {
        if (m_inputsRead)
            return;

        // The flag is set only after the call returns, so if the previous callback throws, a retry
        // forwards the call again.
        m_previousCallback.read_inputs(targetContext);

        m_inputsRead = true;
    }


    /**
     * Called to notify this ServerRequestCallback that it has finished processing
     * and will not be provided with any further ServerRequestCallback data.
     */
    public void
    complete()
    {
        if (m_complete)
            return;

        // As with read_inputs, the flag is set only after a successful forward.
        m_previousCallback.complete();

        m_complete = true;
    }


    private HttpServletResponse
    getServletResponse()
    {
        return m_response;
    }

}
