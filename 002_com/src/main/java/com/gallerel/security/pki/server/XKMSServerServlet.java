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
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * The XKMS servlet. It initializes the PKI server manager, and it takes all HTTP XKMS requests and
 * passes them to the PKI engine for processing. It serves as a buffer between remote XKMS clients
 * and the PKI engine.
 *
 * <p>The <code>is2.properties</code> file is the conduit to pass essential parameters from the PKI
 * administrator to this class.
 */
public class XKMSServerServlet extends HttpServlet {

    /**
     * the certificate key store for protecting PKI engine
     */
    private String keyStore = null;

    /**
     * password for the certificate key store
     */
    private char[] password = null;

    /**
     * the pki information provider
     */
    private PKIAdapter provider = null;

    /**
     * the pki server manager
     */
    private PKIServerService manager = null;

    /**
     * is2 configuration properties
     */
    private Properties is2Props = null;

    /**
     * init param name by which we look up the system properties
     */
    public static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";
    private static Category LOG = LogUtils.getInstance(XKMSServerServlet.class.getName());

    /**
     * Initializes the servlet and PKI engine.
     *
     * @param config the ServletConfig object passed by the servlet container
     * @exception javax.servlet.ServletException This is an exception when the servlet has failed to
     *         get initialized.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        InputStream is = null;

        // Initialize logging
        LogUtils.initializeLogging();

        try {
            String param = getInitParameter(IS2_PROPERTIES_INIT_PARAM);
            if (param == null) {
                // Without the init parameter, the same name is tried as a file path relative to
                // the working directory and then on the classpath.
                param = "is2.properties";
            }

            File propFile = new File(param);
            // A file on disk takes precedence over a classpath resource of the same name.
            if (propFile.exists()) {
                is = new FileInputStream(param);
            } else {
                is = Thread.currentThread().getContextClassLoader().getResourceAsStream(param);
                if (is == null) {
                    throw new FileNotFoundException(
                            "Could not found " + param + " at specified location or in classpath");
                }
            }
            // Every load failure is logged and fails the servlet's start.
            if (is != null) {
                is2Props = new Properties();
                is2Props.load(is);
            }
        } catch (FileNotFoundException fnfe) {
            LogUtils.error(LOG, fnfe.getMessage(), fnfe);
            throw new ServletException(fnfe.getMessage(), fnfe);
        } catch (Exception e) {
            LogUtils.error(LOG, e.getMessage(), e);
            throw new ServletException(e.getMessage(), e);
        } finally {
            // The stream is closed on every path, including a failed load; a close failure is
            // logged and not rethrown.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignore) {
                LogUtils.error(LOG, ignore.getMessage(), ignore);
            }
        }

        // Get the PKI server manager
        try {
            manager = PKIServerService.getInstance();
            // A PKIException here is logged and fails the servlet's start.
            manager.init(is2Props);
        } catch (PKIException e) {
            LogUtils.error(LOG, e.getMessage(), e);
            throw new ServletException(e.getMessage(), e);
        }
    }

    /**
     * Frees out all the resources.
     */
    public void destroy() {
        // Only references are dropped; the shared manager from getInstance is not shut down here.
        provider = null;
        keyStore = null;
        password = null;
        manager = null;
    }

    /**
     * The default <code>GET</code> method of Servlet&nbsp;API will be overridden. XKMS does not
     * define an equivalent of <code>GET</code> operation.
     *
     * @param req the request object passed by the servlet container
     * @param res the response object passed by the servlet container to receive the response
     * @exception javax.servlet.ServletException if the request for the GET could not be handled
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException {
        // Any GET gets a plain text refusal with the container's default status, since XKMS
        // defines no GET operation.
        try {
            OutputStream os = res.getOutputStream();
            String msg = "\"Get\" operation is not supported here.";
            os.write(msg.getBytes());
            os.flush();
            os.close();
        } catch (IOException ioe) {
            LOG.error(ioe);
        } catch (Exception ex) {
            LOG.error(ex);
        }
    }

    /**
     * The default <code>POST</code> method of Servlet&nbsp;API will be overridden.
     *
     * @param req the request object passed by the servlet container
     * @param res the response object passed by the servlet container to receive the response
     * @exception javax.servlet.ServletException if the request for the POST could not be handled
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException {
        try {
            ServletInputStream is = req.getInputStream();
            // If init did not set the manager, this throws NullPointerException, which the generic
            // catch turns into the error reply.
            XKMSResponse resp = manager.processXKMSRequest(is);
            if (resp != null) {
                resp.sendResponse(new XKMSTransport(req, res));
            } else {
                // A null response is treated as an error, with no exception message added.
                logErrorAndReturn(null, res);
            }
        } catch (IOException ex) {
            logErrorAndReturn(ex, res);
        } catch (Exception ex) {
            logErrorAndReturn(ex, res);
        }
    }

    /**
     * Every failure is reported in the body with status 200, so clients must read the body to
     * detect an error.
     */
    private void logErrorAndReturn(Throwable ex, HttpServletResponse res) {
        if (ex != null) {
            LogUtils.error(LOG, ex.getMessage(), ex);
        }

        try {
            res.setStatus(200);
            res.setContentType("application/saml+xml");
            OutputStream os = res.getOutputStream();
            String msg = "Errors happended processing the XKMS request: ";
            if (ex != null) {
                msg += ex.getMessage();
            }
            // The length is counted in chars while the body is encoded with the platform default
            // charset; these agree only when the message is all single-byte text.
            res.setContentLength(msg.length());
            os.write(msg.getBytes());
            os.flush();
            os.close();
        } catch (IOException e) {
            LOG.error(e);
        }
    }
}
