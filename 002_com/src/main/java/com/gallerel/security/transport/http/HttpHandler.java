package com.gallerel.security.transport.http;

import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.Response;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.GenericResponse;
import com.gallerel.security.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * A basic, generic HTTP transport handler.
 */
public class HttpHandler implements TransportHandler
{
    // Log
    private static Category LOG = Category.getInstance(HttpHandler.class.getName());
    
    // Resource bundle keys for messages
    protected static final String MSG_SEND_FAILED = "sendFailed";
    private final String MSG_HTTP_RETURN_CODE = "httpReturnCode";

    protected LinkedList list = null;
    protected String url = null;
    protected Properties props = null;
    
    /**
     * Create a HTTP handler.
     */
    public HttpHandler()
    {
    }

    /**
     * Create a HTTP handler that is initialized with properties. 
     *
     * @param props Properties for initialization
     * @exception TransportInitException Thrown when initialization fails
     */
    public HttpHandler(Properties props) throws TransportInitException
    {
        initialize(props);        
    }

    /**
     * Initialize a HTTP handler with properties.
     *
     * @param props Properties for initialization
     * @exception TransportInitException Thrown when initialization fails
     */
    public void initialize(Properties props) throws TransportInitException
    {
        if (props != null)
        {
            this.props = props;

            // May be null when the property is absent. send(request) then fails on new URL(null)
            // and falls back to backups.
            url = props.getProperty("com.gallerel.security.common.securityInstanceURL");

            // A new list on each call, so backups from an earlier initialize are discarded. With
            // null properties all fields keep their previous values.
            list = new LinkedList();
            getBackupURLList(props, list);
            
        } 
    }

    /**
     * Send a request to the default destination URL.
     *
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     */
    public Response send(Request request) throws TransportException
    {
        return send(url,request);
    }

    /**
     * Send a request to the specified URL. If sending to @urlString fails,
     * backup URLs will be used if present. 
     *
     * @param urlString URL of destination
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     */
    public Response send(String urlString, Request request) throws TransportException
    {
        HttpURLConnection urlc = null;
        Response response = null;
        try
        {
            LOG.debug("URL String in HTTPHandler: " + urlString);
            URL url = new URL(urlString);
            urlc = (HttpURLConnection)url.openConnection();
            response = postMessage(urlc, request);
        }
        catch(TransportException tex)
        {
            LogUtils.debug(LOG, "Try backup with transport exception...");
            // Backups come from configuration and are tried whatever urlString was passed. The
            // list is null when no properties were given, and then the original failure is
            // rethrown.
            if (list != null && list.size() != 0){
                response = tryBackupURLs(request); 
            }
            else{
                throw tex;
            }
        }
        catch (Exception e)
        {
            LogUtils.debug(LOG, "Try backup with exception...");
            if (list != null && list.size() != 0){
                response = tryBackupURLs(request);
            }
            else{
                // Wraps everything else, such as a malformed or null URL or an IOException, with
                // the failing URL and its message.
                throw new TransportException(this, MSG_SEND_FAILED, new Object[]{urlString, e.getMessage()}, e);
            }
        }
        return response;
    }

    protected GenericResponse postMessage(HttpURLConnection urlc, Request request)
        throws IOException, TransportException
    {
        String body = request.getContent();
        byte[] bodyBytes = body.getBytes("UTF-8");
        HashMap headers = request.getParameters();
        boolean contentLengthPresent = false;
        for (Iterator iter = headers.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            // Matched case-insensitively so a caller-supplied length is kept. Otherwise the length
            // is the UTF-8 byte count, not the character count: "é" is one character but 2 bytes.
            if (key.equalsIgnoreCase("content-length"))
            {
                contentLengthPresent = true;
            }	

            String value = (String)headers.get(key);
            // send non-null keys and non-null values
            if (key != null && value != null){
                urlc.setRequestProperty(key,value);
            }
        }
        if (!contentLengthPresent)
        {
            urlc.setRequestProperty("content-length", 
                                    bodyBytes.length + "");
        }   
        urlc.setDoOutput(true);
        urlc.setDoInput(true);
        // Request properties and output mode must be set before connect(). HttpURLConnection
        // rejects these calls once connected.
        urlc.setRequestMethod("POST");

        urlc.connect();

        OutputStream out = urlc.getOutputStream();
        out.write(bodyBytes);
        out.flush();
        out.close();

        // now try and read the response
        InputStream in = urlc.getInputStream();
        // getInputStream above already throws IOException for most error statuses. So this check
        // mainly sees other statuses, such as 204, and rejects them because exactly 200 is
        // required.
        int returncode = getResponseCode(urlc);
        LogUtils.debug(LOG, "Returned HTTP response code: " + returncode);
        if (returncode != 200)
        {
            LogUtils.error(LOG, MSG_HTTP_RETURN_CODE, 
                           new Object[]{returncode + ""});
            throw new TransportException(this, MSG_HTTP_RETURN_CODE, 
                                         new Object[]{returncode + ""});
        }

        // The response stream is handed over unread, and the connection is not disconnected here.
        return new GenericResponse(in);
    }

    protected GenericResponse tryBackupURLs(Request request)
        throws TransportException
    {
        HttpURLConnection urlc = null;

        // Backups are tried in configured order. The first successful post wins, and each failure
        // is only logged before moving on.
        ListIterator iterator = list.listIterator();

        while(iterator.hasNext())
        {
            try
            {
                String urlString = (String)iterator.next();
                LogUtils.debug(LOG, "Using backup URL: " + urlString);
                URL url = new URL(urlString);
                urlc = (HttpURLConnection)url.openConnection();
                return postMessage(urlc, request);
            }
            catch (Exception e)
            {
                LogUtils.debug(LOG, "Connecting to backup URL failed: " + 
                               e.getMessage());
                continue;
            }
        }
        // Reached when every backup failed or the list was empty.
        throw new TransportException(this, MSG_SEND_FAILED, 
                                     new Object[] {"all backup URLs", "No backup URL specified"});
    }

    /**
     * Backup URL list is a list of URLs delimited by a semicolon.
     * Parse the backup URL list and get all the URLs
     */
    protected void getBackupURLList(Properties props, LinkedList list)
    {
        // Retrieve a backup URL string from the property file
        if (props == null){
            return;
        }
        
        String tempList = props.getProperty("com.gallerel.security.common.backupURLs");

        if (tempList == null){
            return;
        }

        // StringTokenizer drops empty tokens, so "a;;b" yields two URLs. Tokens are not trimmed,
        // so a space after a semicolon stays part of the URL.
        StringTokenizer st = new StringTokenizer(tempList,";");
        while(st.hasMoreElements())
        {
            String urlstr = st.nextToken();
            LogUtils.debug(LOG, "Backup URL: " + urlstr); 
            list.add(urlstr);
        }
    }

    private int getResponseCode(HttpURLConnection urlc)
    {
        String header = urlc.getHeaderField(0);
        LogUtils.debug(LOG, "Response Header: " + header);

        int returncode = -1;
        try
        {
            // Field 0 is the status line. For "HTTP/1.1 404 Not Found" the first space is at index
            // 8, any further spaces are skipped, and the next three characters "404" give 404. A
            // null header, a short line or non-digits all end in -1.
            int firstcharloc = header.indexOf(' ');
            while (header.charAt(firstcharloc)==' ')
            {		
                firstcharloc++;
            }
            String strRC = header.substring(firstcharloc,firstcharloc+3);
            returncode = Integer.parseInt(strRC);
        }
        catch(Exception e)
        {
            //ignore any sort of exception
            //over here just return -1
        }
        return returncode;
    }

    /**
     * Send authentication request to the default destination. 
     *
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     *
     * @see com.gallerel.security.common.transport.TransportHandler#sendAuthenticationRequest(com.gallerel.security.common.transport.Request)
     */
    public Response sendAuthenticationRequest(Request request) throws TransportException
    {	
        return send(request);
    }

    /**
     * Send replication request to the default destination. 
     *
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     *
     * @see com.gallerel.security.common.transport.TransportHandler#sendReplicationRequest(com.gallerel.security.common.transport.Request)
     */
    public Response sendReplicationRequest(Request request) throws TransportException
    {
        return send(request);
    }

    /**
     * Send replication request to the specified URL.
     *
     * @param urlString URL of the replication server 
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     * 
     * @see com.gallerel.security.common.transport.TransportHandler#sendReplicationRequest(java.lang.String, com.gallerel.security.common.transport.Request)
     */
    public Response sendReplicationRequest(String urlString, Request request) throws TransportException
    {
        return send(urlString,request);
    }
   
    /**
     * Send authentication request to the specified URL.
     *
     * @param urlString URL of a destination service
     * @param request A request to be sent 
     * @return Response received from destination
     * @exception TransportException Thrown when a request fails to be sent 
     * 
     * @see com.gallerel.security.common.transport.TransportHandler#sendTrustedAuthenticationRequest(java.lang.String, com.gallerel.security.common.transport.Request)
     */
    public Response sendTrustedAuthenticationRequest(String urlString, Request request) throws TransportException
    {
        return send(urlString,request);
    }
    
}
