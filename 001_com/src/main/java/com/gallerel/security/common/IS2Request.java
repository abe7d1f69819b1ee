/*
 * Converts between SAML request XML and a UserCredential in both directions. parse decodes a UTF-8
 * stream, SAX-parses it with external entities turned off and, when the root is a samlp:Request
 * holding an authentication query, fills _userCredential from the subject's name identifier and
 * its first confirmation method. createAuthenticationRequest goes the other way: it builds an
 * iSAMLRequest from a credential according to its auth method (1 password, 2 sso_token, 3
 * certificate), stores it in _req and numbers it with a per-instance counter. Parsing failures are
 * logged at info level and rethrown as InvalidSAMLRequestException carrying a message key.
 */
package com.gallerel.security.common;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.iSAML.iSAMLAuthenticationQuery;
import com.gallerel.security.iSAML.iSAMLConfirmationMethod;
import com.gallerel.security.iSAML.iSAMLNameIdentifier;
import com.gallerel.security.iSAML.iSAMLRequest;
import com.gallerel.security.iSAML.iSAMLSAXParser;
import com.gallerel.security.iSAML.iSAMLSubject;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmation;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmationData;
import com.gallerel.security.iSAML.iSAMLXMLElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Category;
import org.xml.sax.SAXException;

/**
 * When security server receives a SAML request, security server reads it and
 * turns it into IS2Request object to be processed.
 * Also, when there is a need,
 * from credentials client side (application or browser redirection) has, security 
 * server creates SAML request, wrapped in IS2Request.
 *
 * @see	IS2Response
 */
public class IS2Request {

    /**
     * Holds the credential read by parse or given to setUserCredential; each handled
     * authentication query replaces it with a fresh object.
     */
    private UserCredential _userCredential = null;
    /**
     * The last request built by createAuthenticationRequest or given to setSAMLRequest.
     */
    private iSAMLRequest _req = null;

    // Counter used to number the created requests.
    private int _requestID = 0;

    /**
     * The reader uses this charset to decode the stream, so it fixes the decoding before the SAX
     * parser sees any characters.
     */
    private final String ENCODE = "UTF-8";
    /**
     * The same key is passed both to the log call and to the thrown exception.
     */
    private final String MSG_WRONG_SAML_FORMAT
	= "wrongSAMLFormat";
    private final String MSG_WRONG_IO_FOR_SAML
	= "noReadSAML";
    private final String MSG_SAML_NO_SUBJECT
	= "samlNoSubject";
    private final String MSG_PARSER_CONFIG_ERROR
	= "parserConfigError";
    private final String MSG_GENERAL_SAML_ERROR
	= "samlError";
    private final String MSG_WRONG_CERT_ENCODING
	= "wrongCertEncoding";
    
    /**
     * Names the log category after the class's fully qualified name, looked up once through
     * classForName and cached in is2RequestClass.
     */
    private static Category LOG = Category
	.getInstance((IS2Request.is2RequestClass == null ? (IS2Request.is2RequestClass = classForName("com.gallerel.security.common.IS2Request")) : IS2Request.is2RequestClass).getName());
    /**
     * parse is2 request
     */
    public void parse(InputStream isamlreq)
	throws InvalidSAMLRequestException {

	try {

	    Reader r = new InputStreamReader(isamlreq, ENCODE);
	    parseRequest(r);

	} catch(org.xml.sax.SAXException saxe) {
	    Log4JUtils.info(LOG, MSG_WRONG_SAML_FORMAT, saxe);
	    throw new InvalidSAMLRequestException(this, MSG_WRONG_SAML_FORMAT, saxe);
	} catch(java.io.IOException iox) {
	    Log4JUtils.info(LOG, MSG_WRONG_IO_FOR_SAML, iox);
	    throw new InvalidSAMLRequestException(this, MSG_WRONG_IO_FOR_SAML, iox);
	} catch(javax.xml.parsers.ParserConfigurationException pce) {
	    Log4JUtils.info(LOG, MSG_PARSER_CONFIG_ERROR, pce);
	    throw new InvalidSAMLRequestException(this, MSG_PARSER_CONFIG_ERROR, pce);
	} catch (Exception e) {
	    Log4JUtils.info(LOG, MSG_GENERAL_SAML_ERROR, e);
	    throw new InvalidSAMLRequestException(this, MSG_GENERAL_SAML_ERROR, e);
	}

    }
    

    public iSAMLRequest createAuthenticationRequest(UserCredential uc) {

	_req = new iSAMLRequest();
	// Post-increment: the first request gets id "0" and the counter becomes 1, so getRequestID
	// then returns "1".
	_req.setRequestID(_requestID++ +"");

	iSAMLSubject subject = new iSAMLSubject();
	iSAMLSubjectConfirmation subConf = new iSAMLSubjectConfirmation();

	// at this point, we only accept one of Password, sso_token, or certificate
	if (uc.getAuthMethod() == 1) {

	    // Password login: the user id is the name identifier and the password travels as
	    // confirmation data.
	    subject.setNameIdentifier(uc.getUserID(), "iS2QualifiedName");
	  
	    // we need to create the subject confirmation
	    
	    subConf.setSubjectConfirmationData(new 
					       iSAMLSubjectConfirmationData(uc.getPassword()));
	    subConf.insertConfirmationMethod("Password");

	    subject.setSubjectConfirmation(subConf);


	} else if (uc.getAuthMethod() == 2) {

	    // The token is the name identifier; the user id, when present, goes into the confirmation
	    // data, where the parsing side reads it back.
	    subject.setNameIdentifier(uc.getAuthToken(), "sso_token");
	    if (uc.getUserID() != null) {
		subConf.setSubjectConfirmationData(new 
					       iSAMLSubjectConfirmationData(uc.getUserID()));
	    }
	    subConf.insertConfirmationMethod("sso_token");
	    subject.setSubjectConfirmation(subConf);

		
	} else if (uc.getAuthMethod() == 3) {
	    
	    subject.setNameIdentifier(uc.getUserID(), "iS2QualifiedName");

	    String certText = uc.getCertificateEncodedString();

	    // Without certificate text the subject gets no confirmation at all, only the name
	    // identifier.
	    if (certText != null) {
		// CDATA keeps the certificate text from being read as markup.
		String ct = "<![CDATA[" + certText + "]]>"; 
		subConf.setSubjectConfirmationData(new 
						   iSAMLSubjectConfirmationData(ct));
		subConf.insertConfirmationMethod("certificate");
		subject.setSubjectConfirmation(subConf);
	    }

	}

	// For an auth method other than 1, 2 or 3 the subject is attached with neither name identifier
	// nor confirmation.
	iSAMLAuthenticationQuery query 
	    = _req.createAuthenticationQuery();
	query.setSubjectElement(subject);

	return _req;

    }

    public iSAMLRequest getSAMLRequest() {
	return _req;
    }

    public void setSAMLRequest(iSAMLRequest req) {
	_req = req;
    }


    /**
     * get credentials information : userID and credentials object
     */
    public UserCredential getUserCredential() {
       return _userCredential;
    }


    /**
     * Set userID and credentials object to IS2Request object
     * @param uc UserCredential object
     */
    public void setUserCredential(UserCredential uc) {
	_userCredential = uc;
    }

    /**
     * Returns the current request counter as a string.
     */
    public String getRequestID() {
	// This is the number the next created request will get, not the one last assigned.
	return _requestID + "";
    }


    private void parseRequest(Reader isamlreq) 
	throws InvalidSAMLRequestException, 
	SAXException, 
	java.io.IOException, 
	javax.xml.parsers.ParserConfigurationException {

	// parsing

	iSAMLSAXParser h = new iSAMLSAXParser();
	SAXParserFactory factory = SAXParserFactory.newInstance();
	// External general and parameter entities are disabled and secure processing is on, so the
	// parser does not fetch entities named by the incoming document.
	factory.setValidating(false);
	// do not resolve external entities in incoming requests
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

	SAXParser parser = factory.newSAXParser();

	// The handler builds an element tree while parsing; getRoot below reads its top element.
	parser.parse(new org.xml.sax.InputSource(isamlreq), h);

	iSAMLXMLElement xmle = h.getRoot();

	// only a samlp:Request root element is processed
	if (xmle.getQName().equals("samlp:Request")) {
	    iSAMLRequest req1 = new iSAMLRequest();
	    // Other query types, and roots other than samlp:Request, return without touching
	    // _userCredential.
	    Object o = req1.parse(xmle);

	    // There are several samlp:Request
	    // - AuthenticationQuery
	    // - AttributeQuery
	    // - AuthorizationDecisionQuery
	    if (o instanceof iSAMLAuthenticationQuery) {
		handleAuthenticationRequest((iSAMLAuthenticationQuery) o);
	    }
	}

    }

    private void handleAuthenticationRequest(iSAMLAuthenticationQuery asq) 
    	throws InvalidSAMLRequestException {

	// we will extract UserCredential here
	iSAMLSubject subject = asq.getSubjectElement();

	if (subject == null) {
	    Log4JUtils.info(LOG,MSG_SAML_NO_SUBJECT);
	    throw new InvalidSAMLRequestException(this, MSG_SAML_NO_SUBJECT);
	}

	// A new credential is built each time, so fields from an earlier request never carry over.
	_userCredential = new UserCredential();

	iSAMLNameIdentifier ni = subject.getNameIdentifier();
	iSAMLSubjectConfirmation sc = subject.getSubjectConfirmation();
	// Only the first listed confirmation method decides how the subject is read.
	iSAMLConfirmationMethod conffirmationMethod = (iSAMLConfirmationMethod) sc.getConfirmationMethodList().get(0);
	String confMethod = conffirmationMethod.getConfirmationMethod();

    	if ("Password".equalsIgnoreCase(confMethod)) {
      		// The user id and auth method 1 are set only when the format is iS2QualifiedName;
      		// otherwise the credential holds just the password.
      		if((ni!= null) && ("iS2QualifiedName".equalsIgnoreCase(ni.getFormat()) ))
      		{
           		_userCredential.setUserID(ni.getAttributeName());
           		_userCredential.setAuthMethod(1);

      		}
      		// Surrounding whitespace is trimmed from the password before storing it.
      		_userCredential.setPassword(sc.getSubjectConfirmationData().getData().trim());

    	} else if ("sso_token".equalsIgnoreCase(confMethod)) {

      		// the name identifier carries the sso_token.
      		if (ni != null) {
           		_userCredential.setAuthToken(ni.getAttributeName());
      		}

		// get the user id out of subject confirmation data.
		if (sc != null && sc.getSubjectConfirmationData() != null) 
		{
	    	String userID = sc.getSubjectConfirmationData().getData();
	    	// Auth method 2 is set only with a non-blank user id; a token alone leaves the method
	    	// unset.
	    	if (userID != null && userID.trim().length() > 0) {
				_userCredential.setUserID(userID.trim());
				_userCredential.setAuthMethod(2);
		  	}
		}
    	} else if ("certificate".equalsIgnoreCase(confMethod)) {

      		// get the certificate
      		try {
           		// setCertificate may throw CertificateEncodingException, which is rethrown with
           		// the key but without the cause.
           		_userCredential.setCertificate(sc.getSubjectConfirmationData().getData());
	      			if("iS2QualifiedName".equalsIgnoreCase(ni.getFormat()) ) 
				{		
					_userCredential.setUserID(ni.getAttributeName());
					_userCredential.setAuthMethod(3);
				}
			
      		} catch (java.security.cert.CertificateEncodingException  cee) {

			Log4JUtils.info(LOG,MSG_WRONG_CERT_ENCODING,cee);
	    		throw new InvalidSAMLRequestException(this, MSG_WRONG_CERT_ENCODING);

      		}
    	}
    }

    static Class is2RequestClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the call can
     * sit in the static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
