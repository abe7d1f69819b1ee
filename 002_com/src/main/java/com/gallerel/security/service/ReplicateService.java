/*
 * Servlet endpoint that accepts replicated session data in the request body and hands the raw
 * stream to the ReplicateManager that SecurityService currently supplies. GET is treated the same
 * as POST. Failures are logged and not reported back, so the caller gets no error status from this
 * code.
 */
package com.gallerel.security.service;

import com.gallerel.security.common.ReplicateManager;
import com.gallerel.security.common.SecurityService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class ReplicateService extends HttpServlet
{
    private static final String MSG_INIT_FAILED = "initFailed";
    private static final String MSG_SHUTDOWN_FAILED = "shutdownFailed";
    private static final String MSG_AUTH_FAILED = "authFailed";
    private static final String MSG_NO_PROPERTY = "AuthSerivce.noProperty";
    private static final String MSG_ERROR_LOADING_PROPERTY = "AuthService.errorLoadingProperty";
    private static final String MSG_AUTH_SUCCESS = "authSuccess";
    private static final String MSG_SAML_ERROR = "samlError";
    private static final String MSG_GENERAL_ERROR = "generalError";
    private static final String MSG_CERT_EXCEPTION = "certException";

    private static Category LOG = Category.getInstance(AuthService.class.getName());

	/**
	 * Delegating to super keeps the config available through getServletConfig().
	 */
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
	}

	public void destroy()
	{
	}

	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	{
		doPost(req, resp);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	{
		// The manager is looked up on every request, not cached in a field.
		try {
			SecurityService ss = SecurityService.instance();
			ReplicateManager rm = ss.getReplicateManager();
			// The body stream goes straight to the manager unbuffered; the manager parses it.
			rm.replicate(req.getInputStream());
		} catch (Exception ex) {
			// Only the message is logged and the response is left untouched, so the container's
			// default success response is sent.
			LOG.error(ex.getMessage());
		}
	}

	private byte[] read(InputStream is) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = 0;
		// Copies in 1 KB chunks until read returns -1; a 2500-byte body read in full chunks gives
		// 1024, 1024, then 452.
		while ((len = is.read(buf)) != -1) { bos.write(buf, 0, len); }
		return bos.toByteArray();
	}
}
