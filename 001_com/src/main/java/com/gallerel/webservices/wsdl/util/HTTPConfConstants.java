/*
 * Names the HTTP transport configuration extension: a namespace and prefix, client and server
 * element QNames, and many attribute names. The strings fit the property argument of
 * Node.getExtensorValue and setExtensorValue, paired with NE_HTTP_CONF_CLIENT or
 * NE_HTTP_CONF_SERVER as the element QName.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *	Contains HTTP CONF constants
 *	This represents the WSDL extensors to the HTTP transport
 */

public interface HTTPConfConstants {
	/**
	 * Lookups must go by NU_WSDL_HTTP_CONF, since a document may bind a different prefix to that
	 * URI.
	 */
	public static final String NP_WSDL_HTTP_CONF = "http-conf";
	public static final String NU_WSDL_HTTP_CONF = "http://schemas.gallerel.com/transports/http/configuration";

	/**
	 * Both elements share one namespace and differ only by local name.
	 */
	public static final QName NE_HTTP_CONF_CLIENT = new QName(NU_WSDL_HTTP_CONF, "client");
	public static final QName NE_HTTP_CONF_SERVER = new QName(NU_WSDL_HTTP_CONF, "server");

	/**
	 * Attribute names are capitalized and case-sensitive, so "SendTimeout" does not match an
	 * attribute spelled "sendTimeout".
	 */
	public static final String SEND_TIMEOUT = "SendTimeout";
	public static final String RECEIVE_TIMEOUT = "ReceiveTimeout";
	public static final String TRUSTED_ROOT_CERTIFICATES = "TrustedRootCertificates";
	public static final String USE_SECURE_SOCKETS = "UseSecureSockets";
	public static final String CONTENT_TYPE = "ContentType";
	public static final String SUPPRESS_CLIENT_SEND_ERRORS = "SuppressClientSendErrors";
	public static final String SUPPRESS_CLIENT_RECEIVE_ERRORS = "SuppressClientReceiveErrors";
	public static final String HONOR_KEEP_ALIVE = "HonorKeepAlive";
	public static final String MULTIPLEX_POOL_SIZE = "MultiplexPoolSize";
	
	public static final String REDIRECT_URL = "RedirectURL";
	public static final String CONTENT_LOCATION = "ContentLocation";
	public static final String CONTENT_ENCODING = "ContentEncoding";

	/**
	 * The SERVER_, CLIENT_ and PROXY_ groups are grouped by name only. No constant here ties an
	 * attribute to the client or server element, so the code that reads them decides which element
	 * to query.
	 */
	public static final String SERVER_TYPE = "ServerType";
	public static final String SERVER_CERTIFICATE = "ServerCertificate";
	public static final String SERVER_CERTIFICATE_CHAIN = "ServerCertificateChain";
	public static final String SERVER_PRIVATE_KEY = "ServerPrivateKey";
	public static final String SERVER_PRIVATE_KEY_PASSWORD = "ServerPrivateKeyPassword";

	/**
	 * Several names mirror HTTP request headers but drop the hyphen. For example, ACCEPT_LANGUAGE
	 * is "AcceptLanguage", not Accept-Language. Compare them exactly as written.
	 */
	public static final String AUTO_REDIRECT = "AutoRedirect";
	public static final String USER_NAME = "UserName";
	public static final String PASSWORD = "Password";
	public static final String AUTHORIZATION_TYPE = "AuthorizationType";
	public static final String AUTHORIZATION = "Authorization";
	public static final String ACCEPT = "Accept";
	public static final String ACCEPT_LANGUAGE = "AcceptLanguage";
	public static final String ACCEPT_ENCODING = "AcceptEncoding";
	public static final String HOST = "Host";
	public static final String CONNECTION = "Connection";
	public static final String COOKIE = "Cookie";
	public static final String BROWSER_TYPE = "BrowserType";
	public static final String REFERER = "Referer";
	public static final String PROXY_SERVER = "ProxyServer";
	public static final String PROXY_USER_NAME = "ProxyUserName";
	public static final String PROXY_PASSWORD = "ProxyPassword";
	public static final String PROXY_AUTHORIZATION_TYPE = "ProxyAuthorizationType";
	public static final String PROXY_AUTHORIZATION = "ProxyAuthorization";
	public static final String CLIENT_CERTIFICATE = "ClientCertificate";
	public static final String CLIENT_CERTIFICATE_CHAIN = "ClientCertificateChain";
	public static final String CLIENT_PRIVATE_KEY = "ClientPrivateKey";
	public static final String CLIENT_PRIVATE_KEY_PASSWORD = "ClientPrivateKeyPassword";
	public static final String CACHE_CONTROL = "CacheControl";
}
