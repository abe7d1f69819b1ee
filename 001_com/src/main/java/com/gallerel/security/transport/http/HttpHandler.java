package com.gallerel.security.transport.http;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.transport.GenericResponse;
import com.gallerel.security.transport.Handler;
import com.gallerel.security.transport.Request;
import com.gallerel.security.transport.Response;
import com.gallerel.security.transport.TransportException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * HttpHandler implements the Handler interface.
 * Provides HTTP support for a adapter.
 */
public class HttpHandler
    implements Handler
{

    // Static logger.
    private static Category LOG = 
        Category.getInstance(HttpHandler.class.getName());

    // Message IDs.
    protected static final String MSG_SEND_FAILED = "sendFailed";
    private final String MSG_HTTP_RETURN_CODE = "httpReturnCode";

    private Properties props = null;

    /**
     * HttpHandler constructor. Initializes the transport
     * properties.
     *
     * @param props Properties to be initialized.
     */
    public HttpHandler(Properties props)
    {
        this.props = props;
    }

    /**
     * Send implementation for the Handler abstract method.
     * Creates an URL from the given text. Opens a HTTP
     * connection to this URL and sends the message. Returns back
     * a Response object containing the contents of the server's
     * reply.
     *
     * @param urltext URL as a string to be used to send the request.
     * @param requestobj Request object which needs to be transmitted.
     * @return Response Response object containing the contents of 
     *         response from the server.
     * @exception TransportException if errors are encountered while 
     *            opening an HTTP connection or while reading the server
     *            response.
     */
    public Response send(String urltext, Request requestobj)
        throws TransportException
    {
        // Any exception is logged at info level and rethrown as TransportException with the cause
        // kept. This includes a malformed URL, or a ClassCastException when the URL does not open
        // an HttpURLConnection. A null result from postMessage is passed through unchanged.
        try
        {

            if (LOG.isDebugEnabled())
            {
                LOG.debug("URL String in HTTPHandler: " + urltext);
            }

            // Create the URL object.
            URL url = new URL(urltext);

            // Establish an HTTP URL connection.
            HttpURLConnection connection = 
                (HttpURLConnection)url.openConnection();
            
            // Post the message.
            return postMessage(connection, requestobj);
        }
        catch (Exception reqfailed)
        {
            // Log an information level message.
            Log4JUtils.info(LOG, MSG_SEND_FAILED, reqfailed);

            // Throw a transport exception
           throw new TransportException(this, MSG_SEND_FAILED, 
                                        reqfailed);
        }
    }

    /**
     * This method opens and HTTP connection to the 
     * URL specified in the request.
     *
     * @param connection HttpURLConnection instance to be used
     *        to connect to an HTTP destination.
     * @param requestobj Request.
     * @return Response Response based on the response from
     *         the HTTP server, or null if the server did not
     *         answer with HTTP 200.
     * @exception Returns IOException if incorrect URL or if an incorrect
     *            message is received from the server.
     */
    protected GenericResponse postMessage(HttpURLConnection connection,
                                                 Request requestobj)
        throws IOException
    {

        // Get the request content.
        String content = requestobj.getContent();
        
        // Markers required for content-length.
        boolean isContentLengthSet = false;

        // Get all the transport properties from the
        // request object.
        HashMap hashmap = requestobj.getParameters();
        String keyName, keyValue;

        // Set all the transport properties onto the
        // HTTP connection.
        for (Iterator iterator = hashmap.keySet().iterator(); 
             iterator.hasNext();)
        {
            // Every parameter key and value must be a String, or the cast throws
            // ClassCastException.
            keyName = (String)iterator.next();

            // The match ignores case, so a caller-supplied length header under any capitalisation
            // suppresses the computed one.
            if (keyName.equalsIgnoreCase("content-length"))
            {
                isContentLengthSet = true;   
            }
            keyValue = (String)hashmap.get(keyName);

            // Entries with a null value are not sent as headers. A content-length key with a null
            // value still counts as set, though, so no length is computed.
            if (keyName != null && keyValue != null)
            {
                connection.setRequestProperty(keyName, keyValue);
            }
        }

        // Add the content length property to the header if not already added.
        if (!isContentLengthSet)
        {
            // The length is the UTF-8 byte count, not the character count: "é" is one character
            // but two bytes, giving "2". content must be non-null.
            connection.setRequestProperty("content-length", 
                                          ""+content.getBytes("UTF-8").length);
        }

        // Setup the connection to the end point.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // The method, the header properties and the doOutput/doInput flags must be set before
        // connect(), because HttpURLConnection rejects such changes once connected.
        connection.setRequestMethod("POST");

        // Attempt to connect to the end point.
        connection.connect();
        
        // Create an input and output stream.
        OutputStream outs = connection.getOutputStream();

        // Write the message to the output stream.
        outs.write(content.getBytes("UTF-8"));
        // The body is closed before getResponseCode so the full request is sent before the status
        // is awaited.
        outs.flush();
        outs.close();

        // Get the status returned from the connection.
        int responseCode = connection.getResponseCode();

        // Any status other than 200, including other 2xx codes such as 201 or 204, is logged and
        // returns null. Callers must handle a null response.
        if (responseCode != HttpURLConnection.HTTP_OK)
        {
            LOG.debug("Returned HTTP response code: "+responseCode);
            Log4JUtils.error(LOG, MSG_HTTP_RETURN_CODE, 
                             new Object[] { responseCode+"" });
            return null;
        }

        // Read the content from the URLConnection into an 
        // InputStream.
        InputStream in =  connection.getInputStream();
        // The response wraps the live connection stream. The caller reads it and is responsible
        // for closing it.
        GenericResponse gresponse = new GenericResponse(in);
        
        // Returns a generic response object.
        return gresponse;
    }

}
