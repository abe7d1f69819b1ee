/*
 * Converts between authenticated principals and SAML 1.0 response documents built with the iSAML
 * classes. On the write side, generateSAMLResponse turns the single principal in _ap into one
 * assertion: its ID is the principal's token, and its attribute statement carries the session
 * duration, the issuer domain, the default principal's realms and the other principals.
 * generateReplicateResponse does the same for each entry of _aps, carrying each token in a subject
 * confirmation instead. On the read side, parse and parseReplicateSessions run a SAX parse, check
 * the response status and rebuild principals through the matching get...FromSAML readers. Writers
 * and readers agree on attribute names, the namespace and the nested principal, realm and role
 * layout, so a change on one side must be mirrored on the other.
 */
package com.gallerel.security.common;

import com.gallerel.security.iSAML.iSAMLAssertion;
import com.gallerel.security.iSAML.iSAMLAttribute;
import com.gallerel.security.iSAML.iSAMLAttributeStatement;
import com.gallerel.security.iSAML.iSAMLConfirmationMethod;
import com.gallerel.security.iSAML.iSAMLNameIdentifier;
import com.gallerel.security.iSAML.iSAMLResponse;
import com.gallerel.security.iSAML.iSAMLSAXParser;
import com.gallerel.security.iSAML.iSAMLStatusCode;
import com.gallerel.security.iSAML.iSAMLStatusMessage;
import com.gallerel.security.iSAML.iSAMLSubject;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmation;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmationData;
import com.gallerel.security.iSAML.iSAMLXMLElement;
import com.gallerel.security.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Each instance holds either one principal in _ap or an array in _aps, plus an optional realm
 * filter and error code. It is stateful: parse replaces _ap and may set errorCode, and
 * generateSAMLResponse(ap) replaces _ap before serializing.
 */
public class IS2Response
{
    /**
     * Namespace put on every custom attribute written here; the readers match on this exact
     * namespace plus the attribute name, so both sides must use the same pair.
     */
    static final String SAMLAzMgrNamespace = "http://www.gallerel.com/schemas/security/SAML/azmgr";
    /**
     * Attribute name under which the default principal's realms and roles are written and read
     * back.
     */
    static final String AzMgrRealmsAttribute = "realms";
    /**
     * Attribute name for all non-default principals, each written as a principal element with
     * nested realm and role elements.
     */
    static final String AzMgrPrincipalsAttribute = "principals";
    /**
     * Attribute name holding a single IssuerDomain element whose name attribute is the issuer
     * domain.
     */
    static final String AzMgrDomainAttribute = "Domains";
    /**
     * Attribute name holding a single SessionDuration element whose value attribute is the
     * duration as decimal text.
     */
    static final String AzMgrSessionAttribute = "Sessions";
    static final String AzMgrAttrNamespace = "";
    static final String NameAttrName = "name";
    static final String NameAttrQName = "name";
    static final String DescAttrName = "desc";
    static final String DescAttrQName = "desc";
    static final String ValueAttrName = "value";
    static final String ValueAttrQName = "value";
    static final String DomainAttrName = "domain";
    static final String DomainAttrQName = "domain";

    static final String AzMgrElemNamespace = "";
    static final String RealmElemName = "realm";
    static final String RealmElemQName = "realm";
    static final String PrincipalElemName = "principal";
    static final String PrincipalElemQName = "principal";
    static final String RoleElemName = "role";
    static final String RoleElemQName = "role";
    static final String IssuerDomainElemName = "IssuerDomain";
    static final String IssuerDomainElemQName = "IssuerDomain";
    static final String SessionDurationElemName = "SessionDuration";
    static final String SessionDurationElemQName = "SessionDuration";

    /**
     * Shared log4j category; debug output is guarded by isDebugEnabled so the message is only
     * built when debug logging is on.
     */
    private static Category LOG = Category.getInstance(IS2Response.class.getName());

    // SAML response failure message
    private final String MSG_WRONG_SAML_FORMAT = "wrongSAMLFormat";
    /**
     * Passed to LogUtils.error together with an IOException raised while reading the SAML stream.
     */
    private final String MSG_NO_READ_SAML     = "noReadSAML";
    /**
     * Used for any other exception during parsing, after the SAX and IO cases have been caught.
     */
    private final String MSG_SAML_ERROR       = "SAMLError";
    private final String MSG_PARSER_CONFIG_ERROR = "parserConfigError";


    // AuthenticatedPrincipal to create SAML from
    private AuthenticatedPrincipal _ap = null;
    /**
     * When non-null, only realms whose names pass filter.isMatched are written by the two realm
     * writers; it has no effect on parsing.
     */
    private Filter _filter = null;
    /**
     * Set by a constructor, or by parseSAMLResponse from the status message of a failed response;
     * generateSAMLResponse writes it as the status message when _ap is null.
     */
    private String errorCode = null;

    // AuthenticatedPrincipal array which contains passed replicate AuthenticatePrincipals
    private AuthenticatedPrincipal[] _aps = null;

    /**
     * Leaves every field null, so generateSAMLResponse yields a failure response unless parse or
     * generateSAMLResponse(ap) supplies a principal first.
     */
    public IS2Response() {}

    public IS2Response(final AuthenticatedPrincipal ap)
    {
	_ap = ap;
    }

    public IS2Response(final AuthenticatedPrincipal ap, final String errorCode, final Filter filter)
    {
	_ap = ap;
	_filter = filter;
	this.errorCode = errorCode;
    }

    public IS2Response(final AuthenticatedPrincipal ap, final Filter filter)
    {
	_ap = ap;
	_filter = filter;
    }

    /**
     * Only generateReplicateResponse reads _aps; with this constructor _ap stays null, so
     * InResponseTo in that response is "unknown".
     */
    public IS2Response(final AuthenticatedPrincipal aps[])
    {
	_aps = aps;
    }

    public IS2Response(final AuthenticatedPrincipal ap, String errorCode)
    {
	_ap = ap;
	this.errorCode = errorCode;
    }

    public String getString()
    {
	// A fresh serialization on every call, so the issue instant is taken when this runs.
	return generateSAMLResponse();
    }

    /**
     * Writes the SAML document as the whole body of an HTTP 200 response, then flushes and closes
     * the servlet output stream.
     */
    public void send(HttpServletResponse response) throws IOException
    {
	response.setStatus(HttpServletResponse.SC_OK);
	response.setContentType("application/saml+xml");
	// Content length must be the byte count, not the character count; for example, "é" is one char
	// but two UTF-8 bytes.
	final byte[] msg = getString().getBytes("UTF-8");
	response.setContentLength(msg.length);

	OutputStream os = response.getOutputStream();
	os.write(msg);
	os.flush();
	os.close();
    }

    /**
     * Replaces _ap with the parsed result, which is null on any parse error, non-Response root or
     * failed status.
     */
    public AuthenticatedPrincipal parse(InputStream is)
    {
	_ap = parseSAMLResponse(is);
	return _ap;
    }

    /**
     * Parse replicate SAML response and return decoded AuthenticationPrincipals.<p>
     *
     * @param is InputStream to get replicate SAML response.
     * @return AuthenticatedPrincipal[] decoded from the passed SAML, null on failure.
     */
    public AuthenticatedPrincipal[] parseReplicateSessions(InputStream is)
    {
	// The thread's context class loader is swapped for this class's loader while parsing, so
	// anything the parser loads through the context loader sees this class's loader.
	ClassLoader savedCL = Thread.currentThread().getContextClassLoader();

	try
	{
	    Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

	    AuthenticatedPrincipal[] aps = null;
	    iSAMLSAXParser parser = new iSAMLSAXParser();

	    // The stream is read as UTF-8 to match the encoding send uses, and the SAX events build
	    // the element tree that getRoot returns.
	    IS2LocalParser.get().parse(new InputSource(new InputStreamReader(is, "UTF-8")), parser);
	    iSAMLXMLElement rootElement = parser.getRoot();
	    // A root other than Response gives null without logging anything.
	    if (rootElement.getLocalName().equals("Response")) {
		iSAMLResponse response = new iSAMLResponse();
		Object assertionElement = response.parse(rootElement);
		// status code 0 means success
		if (response.getStatusCode().getStatusCode().getStatusCode() == 0) {
		    // for replication, only iSAMLAssertion is valid
		    if (assertionElement instanceof iSAMLAssertion) {
			aps = handleReplicateAssertion((iSAMLAssertion)assertionElement);
		    }
		}
	    }

	    return aps;
	}
	catch (SAXException e) {
	    LogUtils.error(LOG, MSG_WRONG_SAML_FORMAT, e);
	    return null;
	}
	catch (IOException e) {
	    LogUtils.error(LOG, MSG_NO_READ_SAML, e);
	    return null;
	}
	catch (Exception e_message) {
	    LogUtils.error(LOG, MSG_SAML_ERROR, e_message);
	    return null;
	}
	finally
	{
	    // Restored in finally, so the caller's loader comes back on every exit, whether by return
	    // or after a caught exception.
	    Thread.currentThread().setContextClassLoader(savedCL);
	}
    }

    /**
     * Same steps as parseReplicateSessions, but it keeps only the first rebuilt principal and
     * records the server's status message as the error code when the status is not success.
     */
    private AuthenticatedPrincipal parseSAMLResponse(InputStream is)
    {
	AuthenticatedPrincipal ap = null;
	ClassLoader savedCL = Thread.currentThread().getContextClassLoader();

	try
	{
	    // The loader swap and restore mirror parseReplicateSessions; see the finally block below.
	    Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

	    iSAMLSAXParser parser = new iSAMLSAXParser();

	    IS2LocalParser.get().parse(new InputSource(new InputStreamReader(is, "UTF-8")), parser);
	    iSAMLXMLElement rootElement = parser.getRoot();
	    // When the root is not Response, errorCode is left untouched and null is returned.
	    if (rootElement.getLocalName().equals("Response")) {
		iSAMLResponse response = new iSAMLResponse();
		Object assertionElement = response.parse(rootElement);
		// status code 0 means success
		if (response.getStatusCode().getStatusCode().getStatusCode() == 0) {
		    if (assertionElement instanceof iSAMLAssertion) {
			AuthenticatedPrincipal ps[] = handleAssertion((iSAMLAssertion)assertionElement);
			// the first authenticated principal is the result
			ap = ps[0];
		    }
		} else {
		    // On a non-success status the message text becomes errorCode, so callers can read
		    // getErrorCode() after parse returns null.
		    iSAMLStatusMessage message = response.getStatusMessage();
		    if (message != null) {
			this.errorCode = message.getMessage();
		    }
		    ap = null;
		}
	    }

	    return ap;
	}
	catch (SAXException e) {
	    LogUtils.error(LOG, MSG_WRONG_SAML_FORMAT, e);
	    return null;
	}
	catch (IOException e) {
	    LogUtils.error(LOG, MSG_NO_READ_SAML, e);
	    return null;
	}
	catch (Exception e_message) {
	    LogUtils.error(LOG, MSG_SAML_ERROR, e_message);
	    return null;
	}
	finally
	{
	    Thread.currentThread().setContextClassLoader(savedCL);
	}
    }

    /**
     * Builds one principal per attribute statement, named by the subject's name identifier. The
     * four readers then fill in its duration, domain, default principal and other principals.
     * Order matters: the principal must exist before the readers run, because
     * getDefaultPrincipalFromSAML names the default principal after ap.getUserID().
     */
    private AuthenticatedPrincipal[] handleAssertion(iSAMLAssertion assertion)
    {
	AuthenticatedPrincipal aps[] = null;

	if (assertion.getAttributeStatementList() != null) {
	    List attributeStatementList = assertion.getAttributeStatementList();
	    // Array positions line up with statement positions, so aps[0] comes from the first
	    // attribute statement.
	    aps = new AuthenticatedPrincipal[attributeStatementList.size()];
	    for (int index = 0; index < attributeStatementList.size(); ++index) {
		iSAMLAttributeStatement attributeStatement =
		    (iSAMLAttributeStatement)attributeStatementList.get(index);

		iSAMLSubject subject = attributeStatement.getSubjectElement();
		if (subject != null) {
		    iSAMLNameIdentifier nameIdentifier = subject.getNameIdentifier();
		    if (nameIdentifier != null) {
			String identity = nameIdentifier.getAttributeName();
			// add userid into the AuthenticatedPrincipal
			aps[index] = new AuthenticatedPrincipal(identity);
		    }
		}

		// get all the iSAMLAttributes
		List attributeList = attributeStatement.getAttributeList();

		// Each reader scans the same attribute list and picks out the attributes with its own name
		// in the shared namespace.
		getServerSessionDurationFromSAML(attributeList, aps[index]);
		getIssuerDomainFromSAML(attributeList, aps[index]);
		getDefaultPrincipalFromSAML(attributeList, aps[index]);
		getPrincipalsFromSAML(attributeList, aps[index]);

		// copy the ssoToken from SAML assertionID into AuthenticatedPrincipal
		aps[index].setToken(assertion.getAssertionID());
	    }
	}


	return aps;
    }

    /**
     * Like handleAssertion, but each principal's token comes from its subject confirmation instead
     * of the shared assertion ID, since one replicate assertion carries many principals with
     * different tokens.
     */
    private AuthenticatedPrincipal[] handleReplicateAssertion(iSAMLAssertion assertion)
    {
	AuthenticatedPrincipal aps[] = null;

	if (assertion.getAttributeStatementList() != null) {
	    List attributeStatementList = assertion.getAttributeStatementList();
	    aps = new AuthenticatedPrincipal[attributeStatementList.size()];
	    for (int index = 0; index < attributeStatementList.size(); ++index) {
		iSAMLAttributeStatement attributeStatement =
		    (iSAMLAttributeStatement)attributeStatementList.get(index);

		iSAMLSubject subject = attributeStatement.getSubjectElement();
		if (subject != null) {
		    iSAMLNameIdentifier nameIdentifier = subject.getNameIdentifier();
		    if (nameIdentifier != null) {
			String identity = nameIdentifier.getAttributeName();
			// add userid into the AuthenticatedPrincipal
			aps[index] = new AuthenticatedPrincipal(identity);
		    }
		}

		// The token is taken only when the first confirmation method equals "sso_token", ignoring
		// case, and the confirmation data is not blank.
		iSAMLSubjectConfirmation subjectConfirmation = subject.getSubjectConfirmation();
		if (subjectConfirmation != null) {
		    List confirmationMethodList = subjectConfirmation.getConfirmationMethodList();
		    if ("sso_token".equalsIgnoreCase(((iSAMLConfirmationMethod)confirmationMethodList.get(0)).getConfirmationMethod())) {
			if (subjectConfirmation.getSubjectConfirmationData() != null) {
			    String data = subjectConfirmation.getSubjectConfirmationData().getData();
			    // Whitespace-only data such as "  " fails the trim check, so the principal keeps
			    // whatever token it already had.
			    if (data != null && data.trim().length() > 0) {
				aps[index].setToken(data);
			    }
			}
		    }
		}

		// get all the iSAMLAttributes
		List attributeList = attributeStatement.getAttributeList();

		getServerSessionDurationFromSAML(attributeList, aps[index]);
		getIssuerDomainFromSAML(attributeList, aps[index]);
		getDefaultPrincipalFromSAML(attributeList, aps[index]);
		getPrincipalsFromSAML(attributeList, aps[index]);
	    }
	}

	return aps;
    }

    /**
     * Stores ap in _ap, so later calls such as send or getString serialize the same principal.
     */
    public String generateSAMLResponse(AuthenticatedPrincipal ap)
    {
	_ap = ap;
	return generateSAMLResponse();
    }

    /**
     * Create replicate SAML response.<p>
     *
     * @return iSAML response, null on failure.
     */
    public String generateReplicateResponse() {

	iSAMLResponse response = new iSAMLResponse();

	try {
	    // InetAddress.toString gives host name and address separated by a slash; if the local host
	    // cannot be resolved, the fixed issuer below is used.
	    response.setIssuer(InetAddress.getLocalHost().toString());
	} catch (UnknownHostException e) {
	    response.setIssuer("iSF"); // by default
	}

	response.setIssueInstant();

	if (_ap != null) {
	    response.setInResponseTo(_ap.getRequestID());
	} else {
	    response.setInResponseTo("unknown");
	}

	if (_aps == null) {
            response.setStatusCode(iSAMLStatusCode.Value.Failure);
	} else {
	    response.setStatusCode(iSAMLStatusCode.Value.Success);
	}

	if (_aps == null) { // indicate the problem in creating the replicate
	    if (LOG.isDebugEnabled())
		LOG.debug("Replicate AuthenticationPrincipals are null. Create SAML to report failure.");
	    return null;
	}

	iSAMLAssertion assertion = new iSAMLAssertion();

	// Null entries are skipped, so the assertion can hold fewer statements than _aps.length; an
	// array of only nulls gives an assertion with no statements.
	for (int i = 0; i < _aps.length; i++) {
	    AuthenticatedPrincipal ap = _aps[i];
	    if (ap == null) {
		continue;
	    }
	    iSAMLAttributeStatement attributeStatement = new iSAMLAttributeStatement();

	    // create the nameidentifier

	    iSAMLSubject subject = new iSAMLSubject();
	    subject.setNameIdentifier(ap.getUserID(),
				      "iS2QualifiedName");
	    attributeStatement.setSubjectElement(subject);

	    iSAMLSubjectConfirmation subjectConfirmation =
		new iSAMLSubjectConfirmation();

	    // The token travels in the confirmation data under the "sso_token" method, which is
	    // exactly what handleReplicateAssertion checks for when reading it back.
	    subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(ap.getToken()));
	    subjectConfirmation.insertConfirmationMethod("sso_token");

	    subject.setSubjectConfirmation(subjectConfirmation);

	    // put session attributes into the attributestatement
	    addServerSessionDuration(ap, attributeStatement);

	    // put domain into the attributestatement
	    addIssuerDomainIntoSAML(ap, attributeStatement);

	    // put realms into the attributestatements
	    addDefaultPrincipalsRealmIntoSAML(ap, attributeStatement);

	    // put principals into the attributestatements
	    addPrincipalsIntoSAML(ap, attributeStatement);

	    assertion.insertStatement(attributeStatement);
	}


	response.setAssertion(assertion);
	return response.toString();

    }


    /**
     * Always returns a document. With no principal it is a failure response that carries errorCode
     * as its status message when errorCode is set. Otherwise it is a success response with one
     * assertion and one attribute statement.
     */
    public String generateSAMLResponse()
    {
	iSAMLResponse response = new iSAMLResponse();

	try {
	    response.setIssuer(InetAddress.getLocalHost().toString());
	} catch (UnknownHostException e) {
	    response.setIssuer("iSF"); // by default
	}

	response.setIssueInstant();

	if (_ap != null) {
	    response.setInResponseTo(_ap.getRequestID());
	} else {
	    response.setInResponseTo("unknown");
	}

	if (_ap == null) {
            iSAMLStatusCode.Value code = iSAMLStatusCode.Value.Failure;
            response.setStatusCode(code);
            if (this.errorCode != null) {
                response.setStatusMessage(this.errorCode, null);
            }
	}
	else {
	    response.setStatusCode(iSAMLStatusCode.Value.Success);
	}

	if (_ap == null) { // indicate the problem in creating the response
	    if (LOG.isDebugEnabled())
		LOG.debug("AuthenticationPrincipal is null. Create SAML to report failure.");

	    return response.toString();
	}

	iSAMLAssertion assertion = new iSAMLAssertion();
	// The principal's token becomes the assertion ID; handleAssertion copies it back into each
	// principal it rebuilds.
	assertion.setAssertionID(_ap.getToken());

	iSAMLAttributeStatement attributeStatement = new iSAMLAttributeStatement();

	// create the nameidentifier

	iSAMLSubject subject = new iSAMLSubject();
	// The user ID becomes the subject's name identifier, which handleAssertion reads back as the
	// identity.
	subject.setNameIdentifier(_ap.getUserID(),
				  "iS2QualifiedName");
	attributeStatement.setSubjectElement(subject);

	// put session durations into the attributestatement
	addServerSessionDuration(_ap, attributeStatement);

	// put domain name into the attributestatement
	addIssuerDomainIntoSAML(_ap, attributeStatement);

	// put realm into the attributestatements
	addDefaultPrincipalsRealmIntoSAML(_ap, attributeStatement);

	// put principals into the attributestatements
	addPrincipalsIntoSAML(_ap, attributeStatement);

	assertion.insertStatement(attributeStatement);

	response.setAssertion(assertion);
	return response.toString();
    }

    /**
     * Wraps a SessionDuration element in a SAML AttributeValue under the Sessions attribute; for
     * example, a duration of 1800 is written as value="1800".
     */
    private void addServerSessionDuration(AuthenticatedPrincipal ap,
					  iSAMLAttributeStatement attributeStatement)
    {
	// put durations into the attributestatement
	iSAMLXMLElement value =
            new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion",
            "AttributeValue",
            iSAMLAttribute.attributeValueElemQName,
            new AttributesImpl());

	AttributesImpl attr = new AttributesImpl();
	// a zero duration is not written
	if (ap.getSessionDuration() != 0) {
	    attr.addAttribute(AzMgrAttrNamespace, ValueAttrName, ValueAttrQName, "CDATA",
			      "" + ap.getSessionDuration());
	    iSAMLXMLElement duration =
		new iSAMLXMLElement(AzMgrElemNamespace,
				    SessionDurationElemName, SessionDurationElemQName,
				    attr);

	    value.insertChild(duration);

	    attributeStatement.insertAttribute(AzMgrSessionAttribute,
					       SAMLAzMgrNamespace,
					       value);
	}

    }

    /**
     * Get the error code associated with this response.
     *
     * @return null if no error code is set.
     */
		public String getErrorCode() {
			return this.errorCode;
		}

    /**
     * Writes an IssuerDomain element named after the principal's issuer domain; with a null domain
     * the Domains attribute is omitted altogether.
     */
    private void addIssuerDomainIntoSAML(AuthenticatedPrincipal ap,
					  iSAMLAttributeStatement attributeStatement)
    {
	// put domain into the attributestatement
	iSAMLXMLElement value =
            new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion",
            "AttributeValue",
            iSAMLAttribute.attributeValueElemQName,
            new AttributesImpl());

	AttributesImpl attr = new AttributesImpl();
	if (ap.getIssuerDomainName() != null) {
	    attr.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
			      ap.getIssuerDomainName());
	    iSAMLXMLElement drealm =
		new iSAMLXMLElement(AzMgrElemNamespace,
				    IssuerDomainElemName, IssuerDomainElemQName,
				    attr);

	    value.insertChild(drealm);

	    attributeStatement.insertAttribute(AzMgrDomainAttribute,
					       SAMLAzMgrNamespace,
					       value);
	}
    }


    /**
     * Writes every principal except the default one, the one found under the user's own ID, as
     * principal, then realm, then role elements under one AttributeValue. For example, principals
     * {default, svc} give a single svc element. The default principal's realms go out separately
     * through addDefaultPrincipalsRealmIntoSAML.
     */
    private void addPrincipalsIntoSAML(AuthenticatedPrincipal ap,
				       iSAMLAttributeStatement attributeStatement)
    {
	Set principals = (ap == null) ? null : ap.getPrincipals();
	Principal defPrinc = ap.getPrincipal(ap.getUserID());

	// don't add this attribute if default is the only principal
	if (principals.size() == 1) {
	    if (defPrinc != null) {
		return;
	    }
	}

	if (principals == null || principals.size() == 0) { // nothing to insert
	    return;
	}

	iSAMLXMLElement value =
            new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion",
            "AttributeValue",
            iSAMLAttribute.attributeValueElemQName,
            new AttributesImpl());

	// iterate over all its principals, create an element for each
	// principal along with its realms and roles
	for (Iterator it = principals.iterator(); it.hasNext();)
	{
	    Principal p = (Principal)it.next();
            // The default principal is left out here because the realms attribute carries it.
            if (p.equals(defPrinc))
                continue;

	    // The principal element is added before its realms are checked, so a principal with no
	    // realms still appears as a bare element.
	    iSAMLXMLElement e = addPrincipalIntoSAML(p, value);
	    Map realms = p.getRealms();

	    if (realms == null) {
		continue; // no realms in this principal
	    }

	    // iterate over all its realms, create an element for each
	    // new realm along with its roles
	    for (Iterator it2 = realms.values().iterator(); it2.hasNext();)
	    {
		Realm r = (Realm)it2.next();
		// Realms the filter rejects are dropped along with their roles; the principal element
		// itself stays.
		if (this._filter != null && !matchFilter(r.getName(), _filter)) {
		    continue;
		}
		AttributesImpl a = new AttributesImpl();
		a.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
			       r.getName());
		a.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA",
			       r.getDescription());

		iSAMLXMLElement drealm =
		    new iSAMLXMLElement(AzMgrElemNamespace,
					RealmElemName, RealmElemQName,
					a);
		e.insertChild(drealm);

		// iterate over all roles in this realm
		Map roles = r.getRoles();
		if (roles == null) { // This realm has no roles
		    continue;
		}

		for (Iterator it3 = roles.values().iterator(); it3.hasNext();)
		{
		    Role ro = (Role)it3.next();

		    AttributesImpl a2 = new AttributesImpl();
		    a2.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
				    ro.getName());
		    a2.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA",
				    ro.getDescription());

		    // insert each role element to this realm element
		    drealm.insertChild(new iSAMLXMLElement(AzMgrElemNamespace,
							   RoleElemName, RoleElemQName,
							   a2));
		}
	    }
	}

	attributeStatement.insertAttribute(AzMgrPrincipalsAttribute,
					   SAMLAzMgrNamespace,
					   value);
    }

    /**
     * The filter is asked with a null first argument and the realm name as the second.
     */
    private boolean matchFilter(String name, Filter filter) {
	return filter.isMatched(null, name);
    }

    /**
     * Adds a principal element to value and returns it so the caller can nest realm elements
     * inside. The desc and domain attributes are written only when non-null, and
     * getPrincipalFromSAML treats a missing attribute as null.
     */
    private iSAMLXMLElement addPrincipalIntoSAML(Principal p, iSAMLXMLElement value) {
	AttributesImpl a = new AttributesImpl();
	a.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
		       p.getName());
	if (p.getDescription() != null) {
	    a.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA",
			   p.getDescription());
	}
	if (p.getDomainName() != null) {
	    a.addAttribute(AzMgrAttrNamespace, DomainAttrName, DomainAttrQName, "CDATA",
			   p.getDomainName());
	}
	iSAMLXMLElement e = new iSAMLXMLElement(AzMgrElemNamespace,
						PrincipalElemName, PrincipalElemQName,
						a);
	value.insertChild(e); // insert this element to the global attribute element
	return e; // return this element as we should continue parsing its children
    }


    /**
     * Uses only the first Sessions attribute and only its first child element, then stops
     * scanning. The value text is parsed as a long and passed to setSessionExpirationTime; for
     * example, "1800" gives 1800.
     */
    private void getServerSessionDurationFromSAML(List attributeList, AuthenticatedPrincipal ap)
    {
	int index = 0;
	while (index < attributeList.size()) {
	    iSAMLAttribute attribute =
		(iSAMLAttribute)attributeList.get(index);
	    String attrNamespace = attribute.getNamespace();
	    String attrName = attribute.getAttributeName();

	    if (attrNamespace.equals(SAMLAzMgrNamespace) &&
		attrName.equals(AzMgrSessionAttribute)) {
		iSAMLXMLElement value = attribute.getValue();
		if (value != null) {
		    Iterator it = value.getChildren().iterator();

		    if (it.hasNext()) {
			iSAMLXMLElement duration = (iSAMLXMLElement)it.next();

			Attributes attrs = duration.getAttributes();

			String s_durationtime = attrs.getValue(ValueAttrName);

			// a missing or malformed duration falls back to 0
			long durationtime;
			try {
			    // Long.parseLong throws NumberFormatException for a null string too, so a missing
			    // value attribute also falls into the zero branch.
			    durationtime = Long.parseLong(s_durationtime);
			}
			catch (NumberFormatException nfe) {
			    durationtime = 0;
			}

			ap.setSessionExpirationTime(durationtime);
		    }
		}
		// The break stops the scan even when the value is null or has no children, so a later
		// Sessions attribute is never read.
		break;
	    }
	    index++;
	}
    }

    /**
     * Reads the name attribute of the first child of the first Domains attribute. When that
     * attribute is absent, SAX getValue returns null and the issuer domain is set to null.
     */
    private void getIssuerDomainFromSAML(List attributeList, AuthenticatedPrincipal ap)
    {
	int index = 0;
	while (index < attributeList.size()) {
	    iSAMLAttribute attribute =
		(iSAMLAttribute)attributeList.get(index);
	    String attrNamespace = attribute.getNamespace();
	    String attrName = attribute.getAttributeName();

	    if (attrNamespace.equals(SAMLAzMgrNamespace) &&
		attrName.equals(AzMgrDomainAttribute)) {
		iSAMLXMLElement value = attribute.getValue();
		if (value != null) {
		    Iterator it = value.getChildren().iterator();

		    if (it.hasNext()) {
			iSAMLXMLElement realm = (iSAMLXMLElement)it.next();
			Attributes attrs = realm.getAttributes();
			ap.setIssuerDomainName(attrs.getValue(NameAttrName));
		    }
		}
		break;
	    }
	    index++;

	}
    }


    /**
     * Writes the realms and roles of the default principal, the one found under the user's own ID,
     * under the realms attribute. It returns without writing when that principal or its realm map
     * is null.
     */
    private void addDefaultPrincipalsRealmIntoSAML(AuthenticatedPrincipal ap,
						   iSAMLAttributeStatement attributeStatement)
    {
	Principal p = ap.getPrincipal(ap.getUserID());
	if (p == null) {
	    ap.getIdentity();
	}

	if (p == null) {
	    return;
	}

	// iterate over all its realms, create an element for each
	// new realm along with its roles
	Map realms = p.getRealms();
	if (realms == null) {
	    return;
	}

	iSAMLXMLElement value =
            new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion",
            "AttributeValue",
            iSAMLAttribute.attributeValueElemQName,
            new AttributesImpl());

	// A realms attribute is written even when the filter rejects every realm, leaving an empty
	// AttributeValue.
	for (Iterator it2 = realms.values().iterator(); it2.hasNext();)
	{
	    Realm r = (Realm)it2.next();
	    if (this._filter != null && !matchFilter(r.getName(), _filter)) {
		continue;
	    }

	    AttributesImpl a = new AttributesImpl();
	    a.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
			   r.getName());
	    a.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA",
			   r.getDescription());

	    iSAMLXMLElement drealm =
		new iSAMLXMLElement(AzMgrElemNamespace,
				    RealmElemName, RealmElemQName,
				    a);
	    value.insertChild(drealm);

	    // iterate over all roles
	    Map roles = r.getRoles();
	    if (roles == null) { // this realm contains no roles
		continue;
	    }

	    for (Iterator it3 = roles.values().iterator(); it3.hasNext();)
	    {
		Role ro = (Role)it3.next();

		AttributesImpl a2 = new AttributesImpl();
		a2.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA",
				ro.getName());
		a2.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA",
				ro.getDescription());

		drealm.insertChild(new iSAMLXMLElement(AzMgrElemNamespace,
						       RoleElemName, RoleElemQName,
						       a2));
	    }

	}

	attributeStatement.insertAttribute(AzMgrRealmsAttribute,
					   SAMLAzMgrNamespace,
					   value);
    }



    /**
     * Always adds a default principal named after ap.getUserID(). Every realms attribute in the
     * list is scanned; each one that yields at least one named realm replaces the realms set by an
     * earlier one.
     */
    private void getDefaultPrincipalFromSAML(List attributeList, AuthenticatedPrincipal ap)
    {
	// create the default principal
	Principal assocPrincipal = new Principal(ap.getUserID(), null);

	int index = 0;
	while (index < attributeList.size()) {
	    iSAMLAttribute attribute =
		(iSAMLAttribute)attributeList.get(index);
	    String attrNamespace = attribute.getNamespace();
	    String attrName = attribute.getAttributeName();

	    if (attrNamespace.equals(SAMLAzMgrNamespace) &&
		attrName.equals(AzMgrRealmsAttribute)) {
		iSAMLXMLElement value = attribute.getValue();
		if (value != null) {

		    List children = value.getChildren();
		    Iterator it = children.iterator();

		    Realm r = null;
		    Role ro = null;

		    HashMap realms2 = new HashMap();
		    HashMap roles2 = null;

		    while (it.hasNext()) {
			iSAMLXMLElement realm = (iSAMLXMLElement)it.next();
			Attributes attrs = realm.getAttributes();

			String name = attrs.getValue(NameAttrName);
			String desc = attrs.getValue(DescAttrName);
			// Realm names are trimmed, but role names in this method are not; a realm element
			// without a name is skipped together with its roles.
			if (name != null) {
			    name = name.trim();
			    r = new Realm(name, desc);
			}
			else {
			    continue;
			}

			Iterator it2 = realm.getChildren().iterator();

			roles2 = new HashMap();

			while (it2.hasNext()) {
			    iSAMLXMLElement role = (iSAMLXMLElement)it2.next();
			    Attributes attrs2 = role.getAttributes();
			    name = attrs2.getValue(NameAttrName);
			    desc = attrs2.getValue(DescAttrName);
			    if (name != null) {
				ro = new Role(name, desc);
				// Roles are keyed by name, so a repeated role name keeps only the last element;
				// realms2 behaves the same way for repeated realm names.
				roles2.put(name, ro);
			    }
			}
			if (r != null) {
			    r.setRoles(roles2);
			    realms2.put(r.getName(), r);
			}
		    }

		    // If no realm in the attribute had a name, the principal keeps the realms it had
		    // before.
		    if ((realms2 != null) && (!realms2.isEmpty())) {
			assocPrincipal.setRealms(realms2);
		    }
		}
	    }
	    index++;

	}
	ap.addPrincipal(assocPrincipal);
    }

    /**
     * Rebuilds one principal from each principal element under every principals attribute, nesting
     * realms and roles keyed by their names, and adds each to ap.
     */
    private void getPrincipalsFromSAML(List attributeList, AuthenticatedPrincipal ap)
    {
	Principal p = null;
	Realm r = null;
	Role ro = null;

	int index = 0;
	while (index < attributeList.size()) {
	    iSAMLAttribute attribute =
		(iSAMLAttribute)attributeList.get(index);
	    String attrNamespace = attribute.getNamespace();
	    String attrName = attribute.getAttributeName();

	    if (attrNamespace.equals(SAMLAzMgrNamespace) &&
		attrName.equals(AzMgrPrincipalsAttribute)) {
		iSAMLXMLElement value = attribute.getValue();
		if (value != null) {

		    // get all the principals from this attribute
		    List principals = value.getChildren();

		    // iterate over all principals and build the map for each
		    for (Iterator it = principals.iterator(); it.hasNext();) {
			iSAMLXMLElement principal = (iSAMLXMLElement)it.next();
			p = getPrincipalFromSAML(principal);

			List realms = principal.getChildren(); // get realms
			HashMap realms2 = new HashMap();
			HashMap roles2;

			// iterate over all realms for this principal
			for (Iterator it2 = realms.iterator(); it2.hasNext();) {
			    iSAMLXMLElement realm = (iSAMLXMLElement)it2.next();
			    // A realm element without a name gives null, and its roles are then left out of
			    // realms2.
			    r = getRealmFromSAML(realm);

			    List roles = realm.getChildren();
			    roles2 = new HashMap();

			    // iterate over all the roles for this realm
			    for (Iterator it3 = roles.iterator(); it3.hasNext();) {
				iSAMLXMLElement role = (iSAMLXMLElement)it3.next();
				ro = getRoleFromSAML(role);
				roles2.put(ro.getName(), ro);
			    }

			    if (r != null) {
				r.setRoles(roles2);
				realms2.put(r.getName(), r);
			    }
			}
			// The map is set even when empty, so a principal written as a bare element comes back
			// with an empty realm map.
			p.setRealms(realms2);

			if (ap != null)
			    ap.addPrincipal(p);
		    }
		}
	    }
	    index++;
	}
    }

    /**
     * Get a principal out of a principal element in SAML.<p>
     *
     * @param e is the principal element in the SAML.
     * @return The principal reconstructed from the SAML, null if the element has no name.
     */
    private Principal getPrincipalFromSAML(iSAMLXMLElement e) {
	// Trims the name and the domain but not the description.
	String description = null;
	String domain = null;
	Principal p = null;

	Attributes attrs = e.getAttributes();
	String idname = attrs.getValue(NameAttrName);
	description = attrs.getValue(DescAttrName);
	domain = attrs.getValue(DomainAttrName);

	if (idname != null) {
	    idname = idname.trim();
	    if (domain != null) domain = domain.trim();
	    p = new Principal(idname, description, domain);
	}

	return p;
    }

    /**
     * Trims the name but not the description; without a name the result is null.
     */
    private Realm getRealmFromSAML(iSAMLXMLElement e) {
	String name = null;
	String description = null;
	Realm r = null;
	Attributes attrs = e.getAttributes();
	name = attrs.getValue(NameAttrName);

	description = attrs.getValue(DescAttrName);

	if (name != null) {
	    name = name.trim();
	    r = new Realm(name, description);
	}
	return r;
    }

    /**
     * Same rules as getRealmFromSAML: the name is trimmed, the description is kept as is, and a
     * missing name gives null.
     */
    private Role getRoleFromSAML(iSAMLXMLElement e) {
	String name = null;
	String description = null;
	Role ro = null;
	Attributes attrs = e.getAttributes();
	name = attrs.getValue(NameAttrName);
	description = attrs.getValue(DescAttrName);
	if (name != null) {
	    name = name.trim();
	    ro = new Role(name, description);
	}
	return ro;
    }


    /**
     * Reads the whole stream into memory in 512-byte chunks and returns a new stream over those
     * bytes, so the content can be read again. For example, 1200 bytes are read as 512, 512 and
     * 176, and then read returns -1.
     */
    private InputStream dumpSAMLResponse(InputStream is, byte[] output)
    {
	byte buffer[];

	try {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    buffer = new byte[512];
	    int num = 0;
	    while ((num = is.read(buffer, 0, buffer.length)) >= 0) {
		bos.write(buffer, 0, num);
	    }
	    buffer = bos.toByteArray();

        }
        catch (IOException e)
        {
        	// On a read error the original stream is returned, positioned after whatever bytes
        	// were already consumed.
        	return is; // abort the dump, just return the original is

        }

	return new ByteArrayInputStream(buffer);
    }
}
