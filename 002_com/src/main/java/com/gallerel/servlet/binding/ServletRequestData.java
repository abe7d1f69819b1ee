/*
 * Request data for one HTTP request that arrives on web streams. The constructor takes the URL
 * from the input stream and builds servlet request and response objects around this instance, plus
 * a thread context. write_outputs sends the Content-Type header and status code, and complete
 * flushes the servlet response and then completes the output stream. Each is guarded by a flag, so
 * calls after the first success do nothing.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.OutputStream;
import com.gallerel.protocol.streams.WebInputStream;
import com.gallerel.protocol.streams.WebOutputStream;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.HttpServletRequestImpl;
import com.gallerel.servlet.http.HttpServletResponseImpl;
import com.gallerel.servlet.msgs.ServletMessages;

import java.io.IOException;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class ServletRequestData extends BaseServletRequestData {
    protected final WebInputStream m_requestStream;
    protected final WebOutputStream m_outputStream;
    protected final HttpServletRequestImpl m_coreServletRequest;
    protected final HttpServletResponseImpl m_coreServletResponse;
    /**
     * Set only after both the flush and the stream completion succeed; a failed attempt leaves it
     * false, so complete can be called again.
     */
    protected boolean m_complete = false;
    protected boolean m_outputsWritten = false;
    protected final ThreadContext m_threadContext;

    private String m_hostName;

    // leaves all streams and servlet objects unset
    public ServletRequestData() {
        m_requestStream = null;
        m_outputStream = null;
        m_coreServletRequest = null;
        m_coreServletResponse = null;
        m_threadContext = null;
    }

    public ServletRequestData(ORB orb,
                              InputStream requestStream,
                              OutputStream outputStream) {
        // No callback is handed to the base class for a request built from streams.
        super(orb, null);

        // The casts require the web stream types; any other stream implementation fails here with
        // ClassCastException.
        m_requestStream = (WebInputStream) requestStream;
        m_outputStream = (WebOutputStream) outputStream;
        setURL(m_requestStream.URL());

        m_coreServletRequest = new HttpServletRequestImpl(this);
        m_coreServletResponse = new HttpServletResponseImpl(this, this);

        m_threadContext = new ThreadContextImpl(m_orb, false);
    }

    public byte[] object_key() {
        // The key is the URL's bytes in the platform default charset.
        return URL().getBytes();
    }

    public String operation() {
        return m_requestStream.method();
    }

    public ORB orb() {
        return m_orb;
    }

    public ThreadContext thread_context() {
        return m_threadContext;
    }

    public void complete() {
        if (m_complete) {
            return;
        }

        try {
            // Buffered servlet output is flushed into the stream before the stream is completed.
            getServletResponse().flushBuffer();

            getWebOutputStream().complete();
        }
        catch (IOException ex) {
            // An IOException becomes a CORBA INTERNAL whose message includes the URL; m_complete
            // stays false.
            throw new INTERNAL(
                ServletMessages.FAILURE_COMPLETING_RESPONSE
                .getLocalMessage(new Object[]{URL()}));
        }

        m_complete = true;
    }

    public void read_inputs(TargetContext target_context) {
        // no inputs to read.
    }

    public void write_outputs(TargetContext target_context) {
        // write response headers.
        if (m_outputsWritten) {
            // already written outputs
            return;
        }

        WebOutputStream out = (WebOutputStream) getWebOutputStream();

        // The header is added only when a content type was set on the response.
        if (getServletResponse().getContentType() != null) {
            out.add_header("Content-Type",
                           getServletResponse().getContentType(), true);
        }
        int status = getServletResponse().getStatusCode();
        // -1 means no status was set, so it defaults to 200; a servlet that only writes a body
        // sends 200, while one that set 404 sends 404.
        status = (status == -1) ? 200 : status;
        out.status_code(status);

        m_outputsWritten = true;
    }

    public InputStream getWebInputStream() {
        return m_requestStream;
    }

    public OutputStream getWebOutputStream() {
        return m_outputStream;
    }

    public ExtendedHttpServletRequest getServletRequest() {
        return m_coreServletRequest;
    }

    public ExtendedHttpServletResponse getServletResponse() {
        return m_coreServletResponse;
    }

    public String getHostNameFromConfiguration() {

        // Looked up once and cached; plugins:servlet-adapter:host-name is used when set, otherwise
        // "localhost".
        if (m_hostName == null) {
            try {
                Configuration config
                    = ConfigurationHelper.narrow(orb().resolve_initial_references("IT_Configuration"));
                StringHolder sh = new StringHolder();
                config.get_string("plugins:servlet-adapter:host-name", sh);
                if (sh.value == null) {
                    sh.value = "localhost";
                }
                m_hostName = sh.value;

            }
            catch (Exception ex) {
                // Any failure, from resolving IT_Configuration to reading the value, also caches
                // "localhost", so the lookup is not retried.
                m_hostName = "localhost";
            }
        }

        return m_hostName;
    }
}
