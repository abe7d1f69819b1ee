/*
 * Serves key locate and validate operations by passing them to a back-end adapter obtained from an
 * adapter factory. A single shared instance is normally reached through getInstance. init must be
 * called with configuration properties before any locate or validate call, because init is what
 * asks the factory for the adapter. processXKMSRequest parses an XML request stream and routes it
 * to locate or validate, which look the key up by name, certificate or key value and wrap the
 * adapter result in a response; any failure becomes a Failure response. The plain overloads call
 * the adapter directly and let its exceptions propagate.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.common.PKIObject;
import com.gallerel.security.common.PKIService;
import com.gallerel.security.pki.server.adapters.PKIAdapter;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xkms.XKMSGenericResponse;
import com.gallerel.security.xkms.XKMSKeyBinding;
import com.gallerel.security.xkms.XKMSKeyInfo;
import com.gallerel.security.xkms.XKMSLocateRequest;
import com.gallerel.security.xkms.XKMSLocateResponse;
import com.gallerel.security.xkms.XKMSMalformedRequestException;
import com.gallerel.security.xkms.XKMSRequest;
import com.gallerel.security.xkms.XKMSResponse;
import com.gallerel.security.xkms.XKMSValidateRequest;
import com.gallerel.security.xkms.XKMSValidateResponse;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

import java.io.InputStream;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Implements the <code>PKIService</code> interface.
 *
 */
public class PKIServerService implements PKIService {
    private static Category log =
        LogUtils.getInstance(PKIServerService.class.getName());
    
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static PKIServerService _instance = null;
    /**
     * Null until init succeeds.
     */
    private PKIAdapter adapter = null;
    private PKIAdapterFactory factory = null;
    private Properties initProps = null;

    /**
     * Creates a PKIService.  PKIService may be
     * created with the default getInstance () method.
     *
     */
    protected PKIServerService() {
        // Sets a default factory so init works even if setPKIAdapterFactory is never called. A
        // factory set later replaces this one.
        factory = getDefaultFactory();
        debug("in constructor");
    }

    /**
     * static factory method
     *
     * @return <code>PKIService</code>
     */
    public static PKIServerService getInstance() {
	debug("creating instance");
	if (_instance == null) {
	    _instance = new PKIServerService();
	}
	return _instance;
    }

    /**
     * Initializes the service and obtains the adapter for the back-end
     * from the given properties.
     *
     * @param props <code>java.util.Properties</code>
     */
    public void init(Properties props) throws PKIException {
	initProps = props;
	if (factory == null) {
	    factory = getDefaultFactory();
	}
	// Each init call replaces the adapter, so calling init again with other properties switches
	// the back-end.
	adapter = factory.getAdapter(props);
        return;
    }

    /**
     * Sets the <code>PKIAdapterFactory</code> so that we
     * can get an Adapter for the back-end from the factory.
     *
     * @param factory <code>PKIAdapterFactory</code>
     */
    public void setPKIAdapterFactory(PKIAdapterFactory factory) {
        this.factory = factory;
    }

    /**
     * Get a <code>PKIAdapterFactory</code>
     * We may want to override this in subclasses.
     *
     * @return <code>PKIAdapterFactory</code>
     */
    public PKIAdapterFactory getDefaultFactory() {
	return new PKIAdapterFactoryImpl();
    }

    /**
     * Processes an XKMSRequest
     *
     * @param request an <code>InputStream</code> holding the request document
     * @return XKMSResponse
     */
    public XKMSResponse processXKMSRequest(InputStream request)
	throws XKMSMalformedRequestException,
	SignatureVerificationFailedException {

	XKMSResponse response=null;
	XKMSRequest  xkmsRequest=null;

	// Get the request
	try {
	    xkmsRequest = XKMSRequestHandler.handle(request);
	}
	catch (Throwable ex) {
	    // request was not correctly formed.
	    // we need to send an error message
	    response = new XKMSGenericResponse();
	    // Any failure from the handler, including SignatureVerificationFailedException, is
	    // answered here instead of thrown. The error code is set to the exception's class name and
	    // message.
	    response.setResultCode("Failure");

	    response.setErrorCode(ex.getClass().getName(), ex.getMessage());

	    return response;
	}
	debug("Request has been process. Start to locate/validate...");
	if (xkmsRequest instanceof XKMSLocateRequest) {
	    // Locate
	    response = locate(xkmsRequest);
	}
	else if (xkmsRequest instanceof XKMSValidateRequest) {
	    // Validate
	    response = validate(xkmsRequest);
	}
	else {
	    debug("Request is not a locate/validate type");
	}

	// Holds the locate or validate response. It stays null only if the request is neither type.
	return response;
    }

    /**
     * Locates a Key and returns what the request needs
     *
     * @param request <code>XKMSRequest</code>
     * @return XKMSResponse
     */
    public XKMSResponse locate(XKMSRequest request) {

    	XKMSLocateResponse response = null;
	// get the keyId and initialize the request
	try {
	    String keyName = request.getKeyName();
	    debug("Locate request keyName = " + keyName);
	    boolean success = true;
	    // The key name wins when present, so a request naming signing-key is looked up by name
	    // even if it also carries a certificate. Otherwise the certificate is tried, then the raw
	    // key value.
	    if ((keyName != null) && (keyName.length() > 0)) {
		// get the key from the back-end
		XKMSKeyInfo keyInfo = (XKMSKeyInfo)adapter.locate(keyName,
		    ((XKMSLocateRequest)request).getRespond());
		debug("Key " + keyName + " is located successfully");
		response = new XKMSLocateResponse(keyInfo,request.getTransID());
	    } else if (request.getKeyInfo().getX509Cert() != null) {
	        // On this path keyName is null or empty, so info only supplies a name for the debug
	        // line.
	        XKMSKeyInfo info = new XKMSKeyInfo(keyName);
		X509Certificate cert = request.getKeyInfo().getX509Cert();
		XKMSKeyInfo keyInfo = (XKMSKeyInfo)adapter.locate(cert,
		    ((XKMSLocateRequest)request).getRespond());
		debug("Key " + info.getKeyName() + " is located successfully");
		response = new XKMSLocateResponse(keyInfo,request.getTransID());
	    } else if (request.getKeyInfo().getKeyValue() != null) {
	        XKMSKeyInfo info = new XKMSKeyInfo(keyName);
		Key key = request.getKeyInfo().getKeyValue();
		XKMSKeyInfo keyInfo = (XKMSKeyInfo)adapter.locate(key,
		    ((XKMSLocateRequest)request).getRespond());
		debug("Key " + info.getKeyName() + " is located successfully");
		response = new XKMSLocateResponse(keyInfo,request.getTransID());
	    }
	    else {
		// No response is built on this path, so null is returned.
		debug("Request is not properly formed");
	    }

	}
	catch (Throwable ex) {
	    // Any Throwable from the adapter or from reading the request becomes a Failure response
	    // named after the exception class. This covers missing key info and a call made before
	    // init, while the adapter is still null.
	    response = new XKMSLocateResponse();
	    response.setResultCode("Failure");
	    response.setErrorCode(ex.getClass().getName(), ex.getMessage());

	}
	return response;
    }

    /**
     * Validates a key that is sent in the request
     *
     * @param request <code>XKMSRequest</code>
     * @return XKMSResponse
     */

    public XKMSResponse validate(XKMSRequest request) {

	XKMSValidateResponse response = null;
	
	try {
	    String keyId = request.getKeyName();
	    debug("Validate request keyName = " + keyId);
	    XKMSKeyInfo keyInfo = request.getKeyInfo();
	    X509Certificate cert = null;
	    Key key = null;
	    // A request without key info leaves both values null, so then only a non-blank name can be
	    // validated.
	    if (keyInfo != null) {
		cert = keyInfo.getX509Cert();
		key = keyInfo.getKeyValue();
	    }
	    boolean success = true;
	    // Trimming first means a name made only of spaces counts as absent, and the certificate or
	    // key value is tried instead. A name of " k1 " reaches the adapter as "k1".
	    if (keyId != null)
		keyId = keyId.trim();
	    if (keyId != null && keyId.length() > 0) {
		debug("Validate request keyName = " + keyId);
		// get the key from the back-end
		XKMSKeyBinding keyBinding = (XKMSKeyBinding)adapter.validate(keyId,
		    ((XKMSValidateRequest)request).getRespond());
		debug("Key " + keyId + " is validated successfully");
		response = new XKMSValidateResponse(keyBinding,
		    request.getTransID());
		
	    } else if (cert != null) {
		XKMSKeyBinding keyBinding = (XKMSKeyBinding)adapter.validate(
		   cert,	
		   ((XKMSValidateRequest)request).getRespond());
		// The log uses the name from the returned binding, since the request supplied none.
		debug("Key " + keyBinding.getKeyName() + " is validated successfully");
		response = new XKMSValidateResponse(keyBinding,
		    request.getTransID());

	    } else if (key != null) {
		XKMSKeyBinding keyBinding = (XKMSKeyBinding)adapter.validate(
		   key,	
		   ((XKMSValidateRequest)request).getRespond());
		debug("Key " + keyBinding.getKeyName() + " is validated successfully");
		response = new XKMSValidateResponse(keyBinding,
		    request.getTransID());

	    } else {
		debug("Request is not properly formed");
	    }

		

	}
	catch (Throwable ex) {
	    // Failures are reported in the response rather than thrown, as in locate.
	    response = new XKMSValidateResponse();
	    response.setResultCode("Failure");
	    response.setErrorCode(ex.getClass().getName(), ex.getMessage());
	}

	return response;
    }
  
    /**
     * Unlike the XKMS methods, these overloads require init to have run and pass adapter
     * exceptions straight to the caller.
     */
    public PKIObject locate(String keyId, String[] respond ) 
        throws PKIException {
	return adapter.locate(keyId, respond);
    }
    
	public PKIObject locate(X509Certificate cert, String[] respond) 
        throws PKIException {
	return adapter.locate(cert, respond);
    }
    
    public PKIObject locate(Key key, String[] respond) throws PKIException {
	return adapter.locate(key, respond);
    }

    public PKIObject validate(String keyId, String[] respond ) 
        throws PKIException {
	return adapter.validate(keyId, respond);
    }

    public PKIObject validate(X509Certificate cert, String[] respond) 
        throws PKIException {
	return adapter.validate(cert, respond);
    }

    public PKIObject validate(Key key, String[] respond ) 
        throws PKIException {
	return adapter.validate(key, respond);
    }
  
    private static void debug(String text) {
        // The level check skips the logger call when debug output is off. The caller has already
        // built the string by then.
        if (log.isDebugEnabled()) {
            log.debug(text);
        }
    }
}
