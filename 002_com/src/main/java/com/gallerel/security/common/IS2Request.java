/*
 * Converts between user credentials and SAML authentication requests, in both directions. The two
 * createAuthenticationRequest overloads build an iSAMLRequest from a UserCredential or a
 * RequestData, keep it as the current request and number it from a counter held by the instance.
 * parse reads an XML stream, builds an element tree with a SAX parser and, when the root is a
 * Request holding an authentication query, rebuilds a UserCredential and an optional Filter into
 * this object's fields. Any exception during parsing is logged and rethrown as
 * InvalidSAMLRequestException under one of the message keys.
 */
package com.gallerel.security.common;

import com.gallerel.security.iSAML.iSAMLAuthenticationQuery;
import com.gallerel.security.iSAML.iSAMLConfirmationMethod;
import com.gallerel.security.iSAML.iSAMLDomainRealmPair;
import com.gallerel.security.iSAML.iSAMLFilter;
import com.gallerel.security.iSAML.iSAMLNameIdentifier;
import com.gallerel.security.iSAML.iSAMLRequest;
import com.gallerel.security.iSAML.iSAMLSAXParser;
import com.gallerel.security.iSAML.iSAMLSubject;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmation;
import com.gallerel.security.iSAML.iSAMLSubjectConfirmationData;
import com.gallerel.security.iSAML.iSAMLXMLElement;
import com.gallerel.security.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.cert.CertificateEncodingException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.apache.log4j.Category;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instances keep state between calls: the request counter, the last request built or set, and the
 * credential and filter that parse fills in.
 */
public class IS2Request {
    
    /**
     * Filled by parse or by setUserCredential. The create methods take their credential from their
     * argument instead of this field.
     */
    private UserCredential   _userCredential;
    /**
     * Replaced by parse only when the query carries a filter element; otherwise it keeps its
     * previous value.
     */
    private Filter           _filter;
    /**
     * Only reached through its accessors. The RequestData overload of createAuthenticationRequest
     * reads its argument, not this field.
     */
    private RequestData      _requestData;
    /**
     * Replaced by each createAuthenticationRequest call and by setSAMLRequest; parse leaves it
     * alone.
     */
    private iSAMLRequest     _req;
    /**
     * Next request ID to hand out. Each create call uses the current value and then increments it.
     */
    private int              _requestID;
    private final String     ENCODE                 = "UTF-8";
    /**
     * Each key serves both as the log message and as the message of the thrown
     * InvalidSAMLRequestException.
     */
    private final String     MSG_WRONG_SAML_FORMAT  = "wrongSAMLFormat";
    private final String     MSG_WRONG_IO_FOR_SAML  = "noReadSAML";
    private final String     MSG_SAML_NO_SUBJECT    = "samlNoSubject";
    private final String     MSG_PARSER_CONFIG_ERROR = "parserConfigError";
    private final String     MSG_GENERAL_SAML_ERROR = "samlError";
    private final String     MSG_WRONG_CERT_ENCODING = "wrongCertEncoding";
    
    private static Category LOG                     = Category.getInstance(com.gallerel.security.common.IS2Request.class.getName());    

    /**
     * The counter starts at 0, so the first request built by this instance gets ID "0".
     */
    public IS2Request() {
        _userCredential = null;
        _filter = null;
        _requestData = null;
        _req = null;
        _requestID = 0;
    }
    
    public RequestData getRequestData(){
        return _requestData;
    }
    
    public void setRequestData(RequestData requestData){
        _requestData = requestData;
    }    
    
    public Filter getFilter(){
        return _filter;
    }
    
    public void setFilter(Filter filter){
        _filter = filter;
    }    
    
    public void parse(InputStream inputStream) throws InvalidSAMLRequestException {
        try {
            // The parser receives a character Reader, so the bytes are decoded as UTF-8 whatever
            // encoding the XML prolog declares.
            Reader reader = new InputStreamReader(inputStream, ENCODE);
            parseRequest(reader);
        } catch (SAXException sex) {
            LogUtils.info(LOG, MSG_WRONG_SAML_FORMAT, sex);
            throw new InvalidSAMLRequestException(this, MSG_WRONG_SAML_FORMAT, sex);
        } catch (IOException iox) {
            LogUtils.info(LOG, MSG_WRONG_IO_FOR_SAML, iox);
            throw new InvalidSAMLRequestException(this, MSG_WRONG_IO_FOR_SAML, iox);
        } catch (ParserConfigurationException pex) {
            LogUtils.info(LOG, MSG_PARSER_CONFIG_ERROR, pex);
            throw new InvalidSAMLRequestException(this, MSG_PARSER_CONFIG_ERROR, pex);
        } catch (Exception ex) {
            // Anything not caught above, including runtime exceptions from the credential mapping,
            // is reported under the general error key.
            LogUtils.info(LOG, MSG_GENERAL_SAML_ERROR, ex);
            throw new InvalidSAMLRequestException(this, MSG_GENERAL_SAML_ERROR, ex);
        }

    }

    public iSAMLRequest createAuthenticationRequest(UserCredential userCredential) {

        // initialize SAML request
        _req = new iSAMLRequest();
        // Post-increment: on a new instance the request gets "0" and the counter moves to 1.
        _req.setRequestID(Integer.toString(_requestID++));

        // initialize request subject
        iSAMLSubject subject = new iSAMLSubject();

        iSAMLSubjectConfirmation subjectConfirmation = new iSAMLSubjectConfirmation();
        // Auth method codes are 1 for password, 2 for token and 3 for certificate. Any other value
        // leaves the subject with no name identifier and no confirmation.
        int authMethod = userCredential.getAuthMethod(); 
       
        // insert userPasswordCredential into subject
        if (authMethod == 1) {
            // This is the layout that handleAuthenticationRequest reads back for the Password
            // method: the user ID goes in an iS2QualifiedName identifier and the password in the
            // confirmation data.
            subject.setNameIdentifier(userCredential.getUserID(), "iS2QualifiedName");

            subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(userCredential.getPassword()));

            subjectConfirmation.insertConfirmationMethod("Password");

            subject.setSubjectConfirmation(subjectConfirmation);

            // insert userTokenBasedCredential into subject
        } else if (authMethod == 2){

            // For tokens, the token itself is the name identifier and the user ID is optional
            // confirmation data. The sso_token method is added in either case.
            subject.setNameIdentifier(userCredential.getAuthToken(), "sso_token");

            if (userCredential.getUserID() != null)
                subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(userCredential.getUserID()));

            subjectConfirmation.insertConfirmationMethod("sso_token");

            subject.setSubjectConfirmation(subjectConfirmation);
        // insert userCertificateCredential into subject
        } else if (authMethod == 3){

            subject.setNameIdentifier(userCredential.getUserID(), "iS2QualifiedName");

            String certificate = userCredential.getCertificateEncodedString();

            // Without an encoded certificate, the subject carries only the name identifier and no
            // confirmation.
            if (certificate != null) {
                // The CDATA markers become part of the data string that is passed to
                // iSAMLSubjectConfirmationData.
                String certificateData = "<![CDATA[" + certificate + "]]>";
                subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(certificateData));

                subjectConfirmation.insertConfirmationMethod("certificate");
                subject.setSubjectConfirmation(subjectConfirmation);
            }
        }

        // insert subject into query
        _req.createAuthenticationQuery().setSubjectElement(subject);

        // The returned object is also kept as the current request for getSAMLRequest.
        return _req;

    }


    /**
     * Builds the same subject as the UserCredential overload, using requestData's credential, then
     * attaches the domain/realm filter if one is present. requestData and its credential must be
     * non-null.
     */
    public iSAMLRequest createAuthenticationRequest(RequestData requestData) {

        // initialize SAML request
        _req = new iSAMLRequest();
        _req.setRequestID(Integer.toString(_requestID++));

        // initialize request subject
        iSAMLSubject subject = new iSAMLSubject();

        iSAMLSubjectConfirmation subjectConfirmation = new iSAMLSubjectConfirmation();

        UserCredential  userCredential = requestData.getUserCredential();   
        Filter filter = requestData.getFilter(); 
        int authMethod = userCredential.getAuthMethod(); 
       
        // insert userPasswordCredential into subject
        if (authMethod == 1) {
            subject.setNameIdentifier(userCredential.getUserID(), "iS2QualifiedName");

            subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(userCredential.getPassword()));

            subjectConfirmation.insertConfirmationMethod("Password");

            subject.setSubjectConfirmation(subjectConfirmation);

            // insert userTokenBasedCredential into subject
        } else if (authMethod == 2){

            subject.setNameIdentifier(userCredential.getAuthToken(), "sso_token");

            if (userCredential.getUserID() != null)
                subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(userCredential.getUserID()));

            subjectConfirmation.insertConfirmationMethod("sso_token");

            subject.setSubjectConfirmation(subjectConfirmation);
        // insert userCertificateCredential into subject
        } else if (authMethod == 3){

            subject.setNameIdentifier(userCredential.getUserID(), "iS2QualifiedName");

            String certificate = userCredential.getCertificateEncodedString();

            if (certificate != null) {
                String certificateData = "<![CDATA[" + certificate + "]]>";
                subjectConfirmation.setSubjectConfirmationData(new iSAMLSubjectConfirmationData(certificateData));

                subjectConfirmation.insertConfirmationMethod("certificate");
                subject.setSubjectConfirmation(subjectConfirmation);
            }
        }
        
        // The query is held in a local so the filter element can be attached to the same query
        // after the subject.
        iSAMLAuthenticationQuery query = _req.createAuthenticationQuery();
                
        // insert subject into query
        query.setSubjectElement(subject);
        
        // Pairs are copied in iteration order. A filter with no pairs still yields an empty filter
        // element on the query.
        if (filter != null) {
            Iterator iter = filter.getFilter().iterator();
            iSAMLFilter iisamlFilter = new iSAMLFilter();

            while(iter.hasNext()){
                // Each entry must be a DomainRealmPair, or the cast throws ClassCastException.
                DomainRealmPair pair = (DomainRealmPair)iter.next();
                iisamlFilter.insertDomainRealmPairElement( 
                                 new iSAMLDomainRealmPair(pair.getDomain(), pair.getRealm()));
            }
            
            query.setFilterElement(iisamlFilter);
        }


        return _req;

    }    

    /**
     * Null until a create call or setSAMLRequest has run.
     */
    public iSAMLRequest getSAMLRequest() {
        return _req;
    }

    public void setSAMLRequest(iSAMLRequest req) {
        _req = req;
    }

    public UserCredential getUserCredential() {
        return _userCredential;
    }
    
    public void setUserCredential(UserCredential userCredential) {
        _userCredential = userCredential;
    }

    /**
     * Reports the counter, not the ID of the last request. After the first create call the request
     * holds "0" and this method returns "1".
     */
    public String getRequestID() {
        return Integer.toString(_requestID);
    }

    /**
     * The tree is built with iSAMLSAXParser as the handler and then interpreted. A root whose
     * local name is not Request, or a request that is not an authentication query, is skipped
     * without error, and the credential and filter fields stay as they were.
     */
    private void parseRequest(Reader reader) throws InvalidSAMLRequestException, SAXException, IOException, ParserConfigurationException {

        iSAMLSAXParser isamlParser = new iSAMLSAXParser();

        // The SAXParser comes from IS2LocalParser instead of being created on each call.
        SAXParser parser = IS2LocalParser.get();
        parser.parse(new InputSource(reader), isamlParser);
        iSAMLXMLElement document = isamlParser.getRoot();

        if (document.getLocalName().equals("Request")) {
            iSAMLRequest subReq = new iSAMLRequest();
            Object samlObject = subReq.parse(document);
            // only authentication queries are handled
            if (samlObject instanceof iSAMLAuthenticationQuery) {
                handleAuthenticationRequest((iSAMLAuthenticationQuery)samlObject);
            }
        }
    }


    /**
     * Maps the query's subject onto a new UserCredential. It dispatches on the first confirmation
     * method, compared without regard to case, and then copies any domain/realm filter.
     */
    private void handleAuthenticationRequest(iSAMLAuthenticationQuery authQuery) throws InvalidSAMLRequestException {

        iSAMLSubject subject = authQuery.getSubjectElement();
        if (subject == null) {
            LogUtils.info(LOG, MSG_SAML_NO_SUBJECT);
            throw new InvalidSAMLRequestException(this, MSG_SAML_NO_SUBJECT);
        }

        // The credential is replaced before the method check, so an unrecognized method leaves an
        // empty credential in place of any earlier one.
        _userCredential = new UserCredential();

        iSAMLNameIdentifier nameIdentifier = subject.getNameIdentifier();
        iSAMLSubjectConfirmation subjectConfirmation = subject.getSubjectConfirmation();

        // Only the first confirmation method is considered, and the list must not be empty.
        iSAMLConfirmationMethod confirmMethod =
            (iSAMLConfirmationMethod) subjectConfirmation.getConfirmationMethodList().get(0);
        String method = confirmMethod.getConfirmationMethod();

        if ("Password".equalsIgnoreCase(method)) {

            // The trimmed password is always stored. The user ID and auth method 1 are set only
            // when the name identifier is present with the iS2QualifiedName format.
            String password = subjectConfirmation.getSubjectConfirmationData().getData().trim();

            // for Kerberos authentication the subject information is passed back to the server side in the user id
            if (nameIdentifier != null && "iS2QualifiedName".equalsIgnoreCase(nameIdentifier.getFormat())) {

                String userId = nameIdentifier.getAttributeName();

                // The marker password "__KERBEROS_TOKEN__" means the user ID carries
                // space-separated subject information, which replace turns into CRLF-separated
                // lines.
                if (password.equals("__KERBEROS_TOKEN__"))
                userId = replace(userId);

                _userCredential.setUserID(userId);
                _userCredential.setAuthMethod(1);

            }

            _userCredential.setPassword(password);


        } else if ("sso_token".equalsIgnoreCase(method)) {

            // The token alone does not set an auth method. Method 2 is set only when the
            // confirmation data holds a user ID that is not blank after trimming.
            if (nameIdentifier != null)
                _userCredential.setAuthToken(nameIdentifier.getAttributeName());  // token in the name identifier

            if (subjectConfirmation != null && (subjectConfirmation.getSubjectConfirmationData() != null)) {
                String subjectConfirmData = subjectConfirmation.getSubjectConfirmationData().getData();
                if (subjectConfirmData != null && subjectConfirmData.trim().length() > 0) {
                    _userCredential.setUserID(subjectConfirmData.trim());
                    _userCredential.setAuthMethod(2);
                }
            }


        } else if ("certificate".equalsIgnoreCase(method)) {

            try {
                // setCertificate can reject the data with CertificateEncodingException, which is
                // rethrown without its cause under the certificate key. The user ID and method 3
                // are set only for the iS2QualifiedName format.
                _userCredential.setCertificate(subjectConfirmation.getSubjectConfirmationData().getData());
                if ("iS2QualifiedName".equalsIgnoreCase(nameIdentifier.getFormat())) {
                    _userCredential.setUserID(nameIdentifier.getAttributeName());
                    _userCredential.setAuthMethod(3);
                }

            } catch (CertificateEncodingException cee) {
                LogUtils.info(LOG, MSG_WRONG_CERT_ENCODING, cee);
                throw new InvalidSAMLRequestException(this, MSG_WRONG_CERT_ENCODING);
            }


        }

        iSAMLFilter filter = authQuery.getFilterElement();
        
        // A new Filter is created only when the query has a filter element, and pairs are added in
        // list order.
        if (filter != null) {
            _filter = new Filter();
            List list = filter.getDomainRealmPairList();
            for ( int i = 0; i < list.size(); i++ ) {
                iSAMLDomainRealmPair pair = (iSAMLDomainRealmPair)list.get(i);
                DomainRealmPair domainRealmPair = new DomainRealmPair(pair.getDomainName(), pair.getRealmName());
                _filter.addPair(domainRealmPair);
            }
        }
    }

    // replaces every space with a CRLF line break (Kerberos subject information)
    private String replace(String a) {
        StringBuffer sb = new StringBuffer(a);

        // The scan steps over the inserted line break: after a replacement i points at '\r', and
        // the increment moves it to '\n'. For example, "a b c" becomes "a\r\nb\r\nc".
        for ( int i = 0; i < sb.length(); i++ ) {
            if(sb.charAt(i) == ' ')
                sb.replace(i, i+1, "\r\n");
        }

        return sb.toString();
     }
     
}
