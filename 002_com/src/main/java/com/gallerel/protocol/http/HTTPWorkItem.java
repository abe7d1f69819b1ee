/*
 * Runs one parsed HTTP request for a server connection as a work queue item. execute checks the
 * request line and answers errors itself. A TRACE with Max-Forwards of zero is answered locally,
 * while every other request, HEAD included, goes through process_request to the previous
 * interceptor in the chain. That path binds the server on first use and builds the output stream
 * on the connection's send buffer unless a stream already exists. Failures are either logged or
 * cause an abortive close through the sister interceptor, and execute returns CONTINUE_WORKING in
 * every case.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.LocalObject;

class HTTPWorkItem extends LocalObject implements WorkItem
{
    private HTTPPerORBState             m_orb_state;
    private HTTPConnectionHandlerImpl   m_handler;
    private HTTPInputStream             m_instream;
    private HTTPOutputStream            m_outstream;
    private HTTPTransportInterceptorImpl  m_sister_interceptor;
    private TransportInterceptor        m_prev_interceptor;
    private Connection                  m_connection;
    private EffectivePolicySet          m_policies;

    public HTTPWorkItem(HTTPPerORBState orb_state,
        HTTPConnectionHandlerImpl handler, HTTPInputStream instream,
        HTTPTransportInterceptorImpl interceptor,
        TransportInterceptor prev_interceptor, Connection connection,
        EffectivePolicySet policies)
    {
        m_instream = instream;
        m_handler = handler;
        m_orb_state = orb_state;
        m_connection = connection;
        m_sister_interceptor = interceptor;
        m_prev_interceptor = prev_interceptor;
        m_policies = policies;
    }

    public WorkItemStatus execute()
    {
        try
        {
            String method = m_instream.method();
            // An empty or missing method gets status 505 and a parse error gets 400. Each is
            // written by http_error, and the request is not dispatched.
            if ((method == null) || (method.length() == 0))
            {
                http_error(505, null);
                return WorkItemStatus.CONTINUE_WORKING;
            }
            if (m_instream.error_state())
            {
                http_error(400, null);
                return WorkItemStatus.CONTINUE_WORKING;
            }
            if (method.equalsIgnoreCase("TRACE"))
            {
                method_trace();
            }
            else if (method.equalsIgnoreCase("HEAD"))
            {
                method_head();
            }
            else
            {
                process_request();
            }
        }
        catch (Failure f)
        {
            // Failure and IOException from http_error or dispatch are logged with the method and
            // URL, and the item still reports CONTINUE_WORKING.
            m_orb_state.log_message(21, (short) 32, HTTPEventMessages.DISPATCH_REQUEST_MSG, m_instream.method() + " " + m_instream.URL());
            return WorkItemStatus.CONTINUE_WORKING;
        }
        catch (IOException ie)
        {
            m_orb_state.log_message(21, (short) 32, HTTPEventMessages.DISPATCH_REQUEST_MSG, m_instream.method() + " " + m_instream.URL());
            return WorkItemStatus.CONTINUE_WORKING;
        }

        return WorkItemStatus.CONTINUE_WORKING;
    }

    private void process_request()
    {
        try
        {
            if(m_sister_interceptor != null) {
                m_sister_interceptor.populate_thread_context(null);
            }
            // The server binding is made only once per work item. The previous interceptor is then
            // read back from the sister interceptor, which takes it from its connection handler.
            if(m_prev_interceptor == null) {
                m_orb_state.server_factory_manager().get_server_binding(
                    m_policies, m_sister_interceptor);
                m_prev_interceptor = m_sister_interceptor.prev_interceptor();
            }
            // Skipped when method_head has already built a stream with no reserved room.
            if(m_outstream == null) {
                // Reserve room at the front of the buffer for chunked encoding
                Buffer buf = m_connection.get_send_buffer(
                    m_orb_state.default_buffer_size(),
                    m_orb_state.default_timeout());
                int reserved = m_orb_state.encoding_chunked_reserved();
                buf.eclipse(reserved);
                // The same reserved count goes to the stream along with the buffer.
                m_outstream = new HTTPOutputStream(m_orb_state, m_instream, buf, reserved,
                    m_connection);
            }
            m_prev_interceptor.recv(m_instream, m_outstream);
        }
        catch(Exception e) {
            // Any exception while binding, getting a buffer or dispatching closes the connection
            // abortively; nothing is logged here.
            m_sister_interceptor.perform_closure(com.gallerel.protocol.http.HTTPHelper.abortive_close());
        }
    }

    private void method_head()
    {
        try
        {
            // Built with zero reserved bytes before process_request, so that call reuses this
            // stream instead of reserving room for chunked encoding.
            m_outstream = new HTTPOutputStream(m_orb_state, m_instream,  m_connection.get_send_buffer(
                m_orb_state.default_buffer_size(),
                m_orb_state.default_timeout()), 0, m_connection);
        }
        catch(Failure f) {
            m_orb_state.log_message(21, (short) 32, HTTPEventMessages.DISPATCH_REQUEST_MSG, m_instream.method() + " " + m_instream.URL());
            return;
        }
        process_request();
    }

    private void method_trace()
    {
        // Only a Max-Forwards of zero is answered here; any other value takes the normal path like
        // any other request.
        if(m_instream.max_forwards() != 0) {
            process_request();
            return;
        }

        try
        {
            m_outstream = new HTTPOutputStream(m_orb_state, m_instream,  m_connection.get_send_buffer(
                m_orb_state.default_buffer_size(),
                m_orb_state.default_timeout()), 0, m_connection);
        }
        catch(Failure f) {
            m_orb_state.log_message(21, (short) 32, HTTPEventMessages.DISPATCH_REQUEST_MSG, m_instream.method() + " " + m_instream.URL());
            return;
        }

        // The response is status 200 with type message/http, and its body echoes the request line
        // and headers.
        m_outstream.status_code(200);
        m_outstream.add_header("Content-Type", "message/http", true);

        // Now we construct the body of the response

        String version = m_instream.version();
        StringBuffer response = new StringBuffer();
        StringBuffer via_header = null;
        String via_host = null;
        boolean has_via = false;

        try
        {
            // The Via entry is a slice of the request's version string followed by this host's
            // name or address, chosen by use_hostname. If the local host can't be resolved,
            // "localhost" is used instead.
            if(m_orb_state.use_hostname())
                via_host = version.substring(5,7) + " " +
                    InetAddress.getLocalHost().getHostName();
            else
                via_host = version.substring(5,7) + " " +
                    InetAddress.getLocalHost().getHostAddress();
        }
        catch(UnknownHostException e)
        {
            via_host = version.substring(5,7) + " " +
                "localhost";
        }

        //Method SP RequestURI SP Version CLRF

        response.append("TRACE ");  // Request Method
        response.append(m_instream.URL() + " ");
        response.append(m_instream.version());
        response.append(HTTPHelper.HTTP_CRLF);

        Enumeration<Map.Entry<String, List<String>>> en = m_instream.get_all_headers();

        while(en.hasMoreElements())
        {
            Map.Entry<String, List<String>> ent = en.nextElement();
            String key = ent.getKey();
            // Credential headers are dropped. An existing Via header gets this host added, so
            // values ["1.0 proxy"] become "Via: 1.0 proxy, " followed by the host entry.
            if(is_credential_header(key))
            {
                continue;
            }
            if(key.equalsIgnoreCase("Via"))
            {
                has_via = true;
                response.append("Via: ");
                append_values(response, ent);
                response.append(", ");
                response.append(via_host);
            }
            else
            {
                response.append(key);
                response.append(": ");
                append_values(response, ent);
            }
            response.append(HTTPHelper.HTTP_CRLF);
        }

        // If the request had no Via header, a Via line holding only this host is added.
        if(!has_via)
        {
            response.append("Via: ");
            response.append(via_host);
            response.append(HTTPHelper.HTTP_CRLF);
        }

        try
        {
            // getBytes uses the platform default charset. A write or completion error is logged,
            // and the connection is closed abortively.
            m_outstream.write(response.toString().getBytes());
            m_outstream.complete();
        }
        catch(IOException e)
        {
            m_orb_state.log_message(22, (short) 32, HTTPEventMessages.SEND_RESPONSE_MSG, m_instream.method() + " " + m_instream.URL());
            m_sister_interceptor.perform_closure(HTTPHelper.abortive_close());
        }
    }

    // Request headers carrying credentials are not echoed in a TRACE response (RFC 7231, 4.3.8)
    private static boolean is_credential_header(String key)
    {
        return key != null
            && (key.equalsIgnoreCase("Cookie")
                || key.equalsIgnoreCase("Authorization")
                || key.equalsIgnoreCase("Proxy-Authorization"));
    }

    private void append_values(StringBuffer response, Map.Entry<String, List<String>> ent)
    {
        // The values of one header are joined with no separator, so ["a", "b"] becomes "ab".
        List<String> values = ent.getValue();
        for(int i = 0; i < values.size();i++)
            response.append(values.get(i));
    }

    private void http_error(int _code, String reason) throws Failure,
            IOException
    {
        // Replaces any existing output stream with one on a fresh send buffer that has nothing
        // reserved. Keep-alive is turned off for the error response, and the reason is set only
        // when one is given; execute never gives one.
        m_outstream = new HTTPOutputStream(m_orb_state, m_instream,
            m_connection.get_send_buffer(
                m_orb_state.default_buffer_size(),
                m_orb_state.default_timeout()), 0, m_connection);
        m_outstream.keep_alive(false);
        m_outstream.status_code(_code);
        if (reason != null)
        {
            m_outstream.reason(reason);
        }
        m_outstream.complete();
    }

    public void destroy()
    {
    }
}
