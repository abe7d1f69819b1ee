package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.pki.server.adapters.PKIAdapter;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xkms.XKMSResponse;
import com.gallerel.security.xkms.XKMSTransport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * Servlet implementation of an HTTP XKMS exposure. The assumption is that
 * all messages sent to the XKMS server will be delivered via an HTTP POST
 * operation, where the body of the post constitutes the XKMS request.
 */
public class XKMSServerServlet extends HttpServlet
{
    private String keyStore = null;
    private char[] password = null;
    private PKIAdapter provider = null;
    private PKIServerService mgr = null;
    private Properties _is2Props = null;

    public static final String IS2_PROPERTIES_INIT_PARAM    = "is2.properties";

    private static Category log = LogUtils.getInstance(XKMSServerServlet.class.getName());

/**
 * Loads the IS2 properties, from the file system or the classpath,
 * and initializes the PKI server service with them.
 */
public void init(ServletConfig config) throws ServletException
{
    super.init(config);
    InputStream in = null;
    try {
        // When the init parameter is absent, its own name, "is2.properties", is used as the file
        // name.
        String propFilename = getInitParameter(IS2_PROPERTIES_INIT_PARAM);
        if (propFilename == null)
            propFilename = IS2_PROPERTIES_INIT_PARAM;
        File propFile = new File(propFilename);
        // A file on the file system takes precedence; the context class loader is searched only
        // when no such file exists.
        if (propFile.exists()) {
            in = new FileInputStream(propFilename);
        } else {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                        propFilename);
            if (in == null) {
                throw new FileNotFoundException(
                                    "Could not found " +
                                    propFilename + " at specified location or in classpath");
            }
        }
        if (in != null) {
            _is2Props = new Properties();
            _is2Props.load(in);
        }
    } catch (FileNotFoundException fnf) {
        fnf.printStackTrace();
        throw new ServletException(fnf.getMessage(), fnf);
    }
    catch (Exception ex)
    {
        ex.printStackTrace();
        throw new ServletException(ex.getMessage(), ex);
    }
    finally {
        // The stream is closed on success and failure alike; a close error is only printed, so it
        // cannot replace the original exception.
        try {
            if (in != null) in.close();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }

    // Logging is set up after the properties are read and before the service starts.
    LogUtils.initializeLogging();

    // Initialize the PKI server service with the loaded configuration
    try {
        // The service is a shared instance from getInstance and is initialized with the properties
        // loaded above.
        mgr = PKIServerService.getInstance();
        mgr.init(_is2Props);
    } catch (PKIException pe) {
        pe.printStackTrace();
        throw new ServletException(pe.getMessage(), pe);
    }
}

/**
 * Called by the servlet container to indicate to a servlet that
 * web application is being taken out of service.
 */
public void destroy()
{
    provider = null;
    keyStore = null;
    password = null;
    mgr = null;
}

/**
 * To process an HTTP "GET" type message. A GET operation doesn't
 * convey any XKMS messages, so it's not supported. A message saying so
 * is written back to the requester.
 * @param request       the HTTP request
 * @param response      the HTTP response
 */
public void doGet(
    HttpServletRequest request,
    HttpServletResponse response) throws ServletException
{
    // Write failures are only logged; the client gets nothing further.
    try
    {
        OutputStream out = response.getOutputStream();
        out.write("\"Get\" operation is not supported here.".getBytes());
        out.flush();
        out.close();
    }
    catch (IOException io)
    {
        log.error(io);
    }
    catch (Exception e)
    {
        log.error(e);
    }
}

/**
 * To process an HTTP "POST" type message. A POST request is assumed to
 * convey an XKMS request in XML format. The response produced by the
 * PKI server service is written back to the requester.
 * @param request       the HTTP request
 * @param response      the HTTP response
 */
public void doPost(
    HttpServletRequest request,
    HttpServletResponse response) throws ServletException
{
    try
    {
        // Get input stream as result of the HTTPPost
        InputStream in = request.getInputStream();

        // Now pass the input stream to the XKMS manager
        XKMSResponse xr = mgr.processXKMSRequest(in);

        // Now that we have the response, send it.
        if (xr != null)
            xr.sendResponse(new XKMSTransport(request, response));
        else
        {
            // A null result from the service is reported like an exception, but without cause
            // text.
            logErorrAndReturn(null, response);
        }
    }
    catch (IOException e)
    {
        e.printStackTrace();
        logErorrAndReturn(e, response);
    }
    catch (Exception e)
    {
        e.printStackTrace();
        logErorrAndReturn(e, response);
    }
}

/**
 * Logs the error and writes an error message back to the requester.
 * @param e             the cause of the error, may be null
 * @param response      the HTTP response
 */
private void logErorrAndReturn(Throwable e, HttpServletResponse response)
{
    log.error(e);
    try
    {
        // Failures go back with status 200, so clients must read the body, not the status, to
        // detect them.
        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType("application/saml+xml");
        OutputStream out = response.getOutputStream();
        String msg = "Errors happended processing the XKMS request: ";
        if (e != null) msg += e.getMessage();
        // The length counts characters, which matches the bytes written only while every character
        // of the message takes one byte in the platform default charset.
        response.setContentLength(msg.length());
        out.write(msg.getBytes());
        out.flush();
        out.close();
    }
    catch (IOException io)
    {
        log.error(io);
    }
}
}
