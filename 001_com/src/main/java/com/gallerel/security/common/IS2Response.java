/*
 * Converts between an AuthenticatedPrincipal and a SAML 1.0 response in XML text form. To produce
 * one, generateSAMLResponse builds an iSAMLResponse whose assertion holds one attribute statement:
 * the user ID as subject, plus up to three attributes in SAMLAzMgrNamespace for the issuer domain,
 * the default principal's realms and roles, and the other principals. getString and send serialize
 * that response. To read one, parse uses SAX on UTF-8 input and, for a successful samlp:Response
 * that carries an assertion, rebuilds a principal from the same three attributes. The _ap field is
 * set by the constructor, parse and generateSAMLResponse(ap), and the no-argument generator and
 * its add helpers read it.
 */
package com.gallerel.security.common;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.iSAML.iSAMLAssertion;
import com.gallerel.security.iSAML.iSAMLAttribute;
import com.gallerel.security.iSAML.iSAMLAttributeStatement;
import com.gallerel.security.iSAML.iSAMLNameIdentifier;
import com.gallerel.security.iSAML.iSAMLResponse;
import com.gallerel.security.iSAML.iSAMLSAXParser;
import com.gallerel.security.iSAML.iSAMLStatement;
import com.gallerel.security.iSAML.iSAMLStatusCode;
import com.gallerel.security.iSAML.iSAMLSubject;
import com.gallerel.security.iSAML.iSAMLXMLElement;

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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Builds and parses SAML responses carrying an AuthenticatedPrincipal.
 *
 * It will dump the response directly to servlet output stream
 */
public class IS2Response
{
    /*
     * These strings are used in various places throughout this class as AttributeStatement Names
     */
    static final String SAMLAzMgrNamespace = "http://www.vendor.example/schemas/security/SAML/azmgr";

    /**
     * Attribute name for the default principal's realms; the writer and
     * getDefaultPrincipalFromSAML must use the same name for a response to round-trip.
     */
    static final String AzMgrRealmsAttribute = "realms";

    /**
     * Attribute name for every principal except the default one; getPrincipalsFromSAML looks
     * attributes up by this name.
     */
    static final String AzMgrPrincipalsAttribute = "principals";

    /**
     * Attribute name for the issuer domain, written by addIssuerDomainIntoSAML and read by
     * getIssuerDomainFromSAML.
     */
    static final String AzMgrDomainAttribute = "Domains";

    // XML elements namespace
    static final String AzMgrAttrNamespace = "";

    /**
     * Each local name equals its qualified name and the namespace is empty, so the readers'
     * Attributes.getValue(name) lookups, which match on qualified name, find what the writers
     * added.
     */
    static final String NameAttrName = "name";

    static final String NameAttrQName = "name";

    static final String DescAttrName = "desc";

    static final String DescAttrQName = "desc";

    static final String DomainAttrName = "domain";

    static final String DomainAttrQName = "domain";

    /**
     * An empty element namespace keeps realm, principal, role and IssuerDomain elements
     * unqualified inside saml:AttributeValue.
     */
    static final String AzMgrElemNamespace = "";

    static final String RealmElemName = "realm";

    static final String RealmElemQName = "realm";

    static final String PrincipalElemName = "principal";

    static final String PrincipalElemQName = "principal";

    static final String RoleElemName = "role";

    static final String RoleElemQName = "role";

    static final String IssuerDomainElemName = "IssuerDomain";

    static final String IssuerDomainElemQName = "IssuerDomain";

    /**
     * Shared logger for the class; the SAML text is written to it only when debug is on.
     */
    private static Category LOG = Category.getInstance(IS2Response.class.getName());

    // Message catalog keys
    /* internal errors */
    private final String MSG_WRONG_SAML_FORMAT = "wrongSAMLFormat";

    /**
     * Message catalog keys passed to Log4JUtils.error; each exception type caught in
     * parseSAMLResponse has its own key.
     */
    private final String MSG_NO_READ_SAML = "noReadSAML";

    private final String MSG_SAML_ERROR = "SAMLError";

    private final String MSG_PARSER_CONFIG_ERROR = "parserConfigError";

    /**
     * Principal that generation reads and parse writes; null makes generateSAMLResponse report
     * Failure.
     */
    private AuthenticatedPrincipal _ap = null;

    /*
     * Constructors
     */
    public IS2Response()
    {
        // do nothing
    }

    /**
     * Stores the principal so that a later getString or send can describe it.
     */
    public IS2Response(AuthenticatedPrincipal ap)
    {
        _ap = ap;
    }

    /**
     * Generates fresh text from _ap on each call, so a change to the principal appears in the next
     * call.
     */
    public String getString()
    {
        String samlResp = generateSAMLResponse();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("SAML Response Sent: \n" + samlResp);
        }

        return samlResp;
    }

    /**
     * Status and content type are set before the body is written, as the servlet API requires for
     * headers to take effect.
     */
    public void send(HttpServletResponse resp) throws IOException
    {
        resp.setStatus(HttpServletResponse.SC_OK);
        resp.setContentType("application/saml+xml");

        String samlResp = getString();
        // Content length is the UTF-8 byte count, not the character count; a name such as "José"
        // is 4 characters but 5 bytes.
        byte content[] = samlResp.getBytes("UTF-8");
        resp.setContentLength(content.length);

        // Closing the stream ends the response, so nothing else can be written to it after send.
        OutputStream out = resp.getOutputStream();
        out.write(content);
        out.flush();
        out.close();
    }

    /*
     * Parses the inputStream to produce an AuthenticatedPrincipal and stores it in the
     * member variable _ap
     */
    public AuthenticatedPrincipal parse(InputStream in)
    {
        // Replaces _ap even when parsing fails and returns null, so a later getString then reports
        // Failure.
        _ap = parseSAMLResponse(in);
        return _ap;
    }

    // parse the message buffer and return AuthenticatedPrincipal
    private AuthenticatedPrincipal parseSAMLResponse(InputStream is)
    {
        // Stays null on every exception path and on any response that is not a successful
        // assertion.
        AuthenticatedPrincipal ap = null;

        // JAXP looks up the parser implementation through the context class loader, so it is
        // switched to this class's loader and restored in finally.
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();

        try
        {
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

            // Parse the xml stream
            iSAMLSAXParser saxParser = new iSAMLSAXParser();
            // No DTD validation; together with the two disabled features, the parser does not
            // fetch external entities.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setValidating(false);
            // Do not resolve external entities from the incoming document
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = spf.newSAXParser();

            // A character stream is passed, so the bytes are always decoded as UTF-8 whatever
            // encoding the XML declaration names.
            parser.parse(new InputSource(new InputStreamReader(is, "UTF-8")), saxParser);

            // The handler has built the whole document tree; the root is checked before any
            // SAML-specific parsing.
            iSAMLXMLElement element = saxParser.getRoot();

            // The qualified name is compared literally, so a response whose prefix is not samlp is
            // ignored and null is returned.
            if (element.getQName().equals("samlp:Response"))
            {
                iSAMLResponse samlResponse = new iSAMLResponse();
                Object parsed = samlResponse.parse(element);

                // Only a nested status code value of 0 is accepted; any other status leaves ap
                // null.
                if (samlResponse.getStatusCode().getStatusCode().getStatusCode() == 0)
                {
                    if (parsed instanceof iSAMLAssertion)
                    {
                        iSAMLAssertion as = (iSAMLAssertion)parsed;
                        // The assertion is turned into a principal before the private context is
                        // attached.
                        ap = handleAssertion(as);

                        // Keep the whole SAML response as the principal's private context
                        ap.setPrivateContext(samlResponse.toString());
                    }
                }
            }
        }
        catch (org.xml.sax.SAXException se)
        {
            // Malformed XML is logged and ap stays null.
            Log4JUtils.error(LOG, MSG_WRONG_SAML_FORMAT, se);
        }
        catch (java.io.IOException ioe)
        {
            Log4JUtils.error(LOG, MSG_NO_READ_SAML, ioe);
        }
        catch (ParserConfigurationException pce)
        {
            Log4JUtils.error(LOG, MSG_PARSER_CONFIG_ERROR, pce);
        }
        catch (Exception e)
        {
            // Trap any other exceptions, including NullPointers
            Log4JUtils.error(LOG, MSG_SAML_ERROR, e);
        }
        finally
        {
            // Runs on success and failure alike, so the thread never keeps this class's loader.
            Thread.currentThread().setContextClassLoader(oldLoader);
        }

        return ap;
    }

    /**
     * A principal is created from each attribute statement's subject name identifier, so when
     * several statements have subjects the last one wins. Each statement's attributes are then
     * read into it, and the assertion ID becomes its token.
     */
    private AuthenticatedPrincipal handleAssertion(iSAMLAssertion as)
    {
        iSAMLNameIdentifier nameId = null;
        AuthenticatedPrincipal ap = null;

        if (as.getAttributeStatementList() != null)
        {
            List<iSAMLStatement> statements = as.getAttributeStatementList();
            for (int idx = 0; idx < statements.size(); idx++)
            {
                // Every statement in the list is cast to an attribute statement; any other kind
                // throws, which parseSAMLResponse catches and logs.
                iSAMLAttributeStatement attributeStatement = (iSAMLAttributeStatement)statements.get(idx);
                iSAMLSubject subj = attributeStatement.getSubjectElement();

                if (subj != null)
                {
                    nameId = subj.getNameIdentifier();

                    if (nameId != null)
                    {
                        // Assume the format is QualifiedName
                        //
                        ap = new AuthenticatedPrincipal(nameId.getAttributeName());
                    }
                }

                List<iSAMLAttribute> attributes = attributeStatement.getAttributeList();

                // The issuer domain is read first, then the default principal named after the user
                // ID, then the other principals, the same grouping generateSAMLResponse writes.
                getIssuerDomainFromSAML(attributes, ap);
                getDefaultPrincipalFromSAML(attributes, ap);
                getPrincipalsFromSAML(attributes, ap);
            }
        }

        // Set tokenID from the assertion ID
        ap.setToken(as.getAssertionID());

        return ap;
    }

    /*
     * Generates the SAML response for the given AuthenticatedPrincipal
     */
    public String generateSAMLResponse(AuthenticatedPrincipal ap)
    {
        // Replaces _ap, so later calls to getString or send describe this principal.
        _ap = ap;
        return generateSAMLResponse();
    }

    public String generateSAMLResponse()
    {
        iSAMLResponse response = new iSAMLResponse();

        try
        {
            // InetAddress.toString gives "hostname/address", and that string becomes the Issuer.
            response.setIssuer(InetAddress.getLocalHost().toString()); // Hard-code
                                                                       // for
                                                                       // now,
                                                                       // we
                                                                       // should
                                                                       // have a
                                                                       // config
                                                                       // entry
                                                                       // to
                                                                       // specify
                                                                       // the
                                                                       // server
                                                                       // address
        }
        catch (UnknownHostException uhe)
        {
            // Fallback issuer used when the local host name cannot be resolved.
            response.setIssuer("iSF");
        }
        response.setIssueInstant(); // Set to now

        // InResponseTo ties this response to the principal's request ID; "unknown" is used when
        // there is no principal.
        if (_ap != null)
        {
            response.setInResponseTo(_ap.getRequestID());
        }
        else
        {
            response.setInResponseTo("unknown");
        }

        // Without a principal the response says Failure and carries no assertion.
        if (_ap == null)
        {
            response.setStatusCode(iSAMLStatusCode.Value.Failure);
        }
        else
        {
            response.setStatusCode(iSAMLStatusCode.Value.Success);
        }

        if (_ap == null)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("AuthenticationPrincipal is null. Create SAML to report failure.");
            }
        }
        else
        {
            // Create Assertions
            iSAMLAssertion as = new iSAMLAssertion();
            // The token becomes the assertion ID; handleAssertion copies it back with setToken, so
            // the token survives a round trip.
            as.setAssertionID(_ap.getToken());

            // Create Statements to hold attributes
            iSAMLAttributeStatement statement = new iSAMLAttributeStatement();
            iSAMLSubject subj = new iSAMLSubject();
            // The user ID is the subject name; handleAssertion reads it back as the principal's
            // user ID.
            subj.setNameIdentifier(_ap.getUserID(), "iS2QualifiedName");
            statement.setSubjectElement(subj);

            // Add attributes - You can add attributes with detailed xml data,
            // or just plain simple string name/value

            addIssuerDomainIntoSAML(statement);
            // The helpers run in this order, so the attributes appear as issuer domain, realms,
            // then principals; each helper may add nothing.
            addDefaultPrincipalsRealmIntoSAML(statement);
            addPrincipalsIntoSAML(statement);

            // Insert the last statement to Assertion
            as.insertStatement(statement);

            // Done adding Assertions and statements
            response.setAssertion(as);
        }

        // Generate xml
        String resp = response.toString();

        return resp;
    }

    /**
     * Wraps a single IssuerDomain element, whose name attribute holds the domain, in a
     * saml:AttributeValue; when the principal has no issuer domain, no Domains attribute is added.
     */
    private void addIssuerDomainIntoSAML(iSAMLAttributeStatement statement)
    {

        // Put issuer domain into SAML Domains
        // [Domains
        // xsi:type="iSF:Domains"]
        // [name="domain1"/]
        iSAMLXMLElement valueEl = new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion", "AttributeValue",
                "saml:AttributeValue", new AttributesImpl());

        AttributesImpl attrs = new AttributesImpl();

        if (_ap.getIssuerDomainName() != null)
        {
            attrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", _ap.getIssuerDomainName());

            iSAMLXMLElement domains = new iSAMLXMLElement(AzMgrElemNamespace, IssuerDomainElemName, IssuerDomainElemQName, attrs);
            valueEl.insertChild(domains);

            statement.insertAttribute(AzMgrDomainAttribute, SAMLAzMgrNamespace, valueEl);
        }
    }

    /**
     * Writes every principal except the default one (the principal named after the user ID) as
     * principal elements, with realm and role elements nested under each; the default one's realms
     * go under the realms attribute instead.
     */
    private void addPrincipalsIntoSAML(iSAMLAttributeStatement statement)
    {

        Set<Principal> principals = (_ap == null) ? null : _ap.getPrincipals();
        Principal defaultPrincipal = _ap.getPrincipal(_ap.getUserID());

        // A single principal alongside an existing default is taken to be that default, so there
        // is nothing to add.
        if (principals.size() == 1 && defaultPrincipal != null)
        {
            return;
        }

        // With no principals the Principals attribute is left out entirely.
        if (principals == null || principals.size() == 0)
        {
            return;
        }

        // Put all principals except the default one into SAML
        // [Principals
        // xsi:type="iSF:Principals"]
        // [principal(1..n)]
        iSAMLXMLElement principalResponse = new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion", "AttributeValue",
                "saml:AttributeValue", new AttributesImpl());

        Iterator<Principal> it = principals.iterator();

        while (it.hasNext())
        {
            Principal p = it.next();

            // Skips the default principal by equals, so it is not sent twice.
            if (p.equals(defaultPrincipal))
            {
                continue;
            }

            // The new principal element is returned so its realms can be nested under it.
            iSAMLXMLElement e = addPrincipalIntoSAML(p, principalResponse);

            Map<String, Realm> realms = p.getRealms();

            if (realms != null)
            {
                Iterator<Realm> realmIt = realms.values().iterator();
                while (realmIt.hasNext())
                {
                    Realm r = realmIt.next();

                    AttributesImpl attrs = new AttributesImpl();
                    attrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", r.getName());
                    attrs.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA", r.getDescription());
                    iSAMLXMLElement realm = new iSAMLXMLElement(AzMgrElemNamespace, RealmElemName, RealmElemQName, attrs);
                    // Realm elements sit under their principal and role elements under their
                    // realm, the three-level shape getPrincipalsFromSAML walks.
                    e.insertChild(realm);

                    Map<String, Role> roles = r.getRoles();

                    if (roles != null)
                    {
                        Iterator<Role> roleIt = roles.values().iterator();

                        while (roleIt.hasNext())
                        {
                            Role role = roleIt.next();

                            AttributesImpl roleAttrs = new AttributesImpl();
                            roleAttrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", role.getName());
                            roleAttrs.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA", role.getDescription());
                            iSAMLXMLElement roleElement = new iSAMLXMLElement(AzMgrElemNamespace, RoleElemName, RoleElemQName, roleAttrs);
                            realm.insertChild(roleElement);
                        }
                    }
                }
            }
        }

        // Added only after every principal has been nested into the value element.
        statement.insertAttribute(AzMgrPrincipalsAttribute, SAMLAzMgrNamespace, principalResponse);
    }

    /**
     * Appends a principal element to the given container and returns it; the name is always
     * written, while description and domain are written only when not null.
     */
    private iSAMLXMLElement addPrincipalIntoSAML(Principal principal, iSAMLXMLElement principals)
    {

        AttributesImpl attrs = new AttributesImpl();

        attrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", principal.getName());

        // Description and domain are optional
        if (principal.getDescription() != null)
            attrs.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA", principal.getDescription());

        if (principal.getDomainName() != null)
            attrs.addAttribute(AzMgrAttrNamespace, DomainAttrName, DomainAttrQName, "CDATA", principal.getDomainName());

        iSAMLXMLElement p = new iSAMLXMLElement(AzMgrElemNamespace, PrincipalElemName, PrincipalElemQName, attrs);
        principals.insertChild(p);

        return p;
    }

    /**
     * Uses only the first Domains attribute in the namespace and only its first child's name
     * attribute; when that value has no children, the issuer domain stays unset.
     */
    private void getIssuerDomainFromSAML(List<iSAMLAttribute> attributes, AuthenticatedPrincipal ap)
    {

        for (int idx = 0; idx < attributes.size(); idx++)
        {
            iSAMLAttribute attribute = attributes.get(idx);
            if (attribute.getNamespace().equals(SAMLAzMgrNamespace) && attribute.getAttributeName().equals(AzMgrDomainAttribute))
            {
                iSAMLXMLElement valueElement = attribute.getValue();

                if (valueElement != null)
                {
                    List<iSAMLXMLElement> children = valueElement.getChildren();

                    for (Iterator<iSAMLXMLElement> it = children.iterator(); it.hasNext();)
                    {
                        iSAMLXMLElement domainElement = it.next();

                        // Only the first Domain is used
                        ap.setIssuerDomainName(domainElement.getAttributes().getValue(NameAttrName));
                        break;
                    }
                }
                // Stops at the first matching attribute even when its value is null, so later
                // Domains attributes are never read.
                break;
            }
        }
    }

    /**
     * Writes the realms and roles of the principal whose name equals the user ID; nothing is added
     * when there is no such principal or its realms are null.
     */
    private void addDefaultPrincipalsRealmIntoSAML(iSAMLAttributeStatement statement)
    {
        Map<String, Realm> realms = null;
        Principal defaultPrincipal = _ap.getPrincipal(_ap.getUserID());

        if (defaultPrincipal == null)
        {
            _ap.getIdentity();
        }

        if (defaultPrincipal == null)
        {
            return;
        }

        realms = defaultPrincipal.getRealms();

        // An empty realms map still adds a Realms attribute, with no realm children.
        if (realms != null)
        {
            // Put realm into SAML Attribute Value [Realms xsi:type="iSF:Realm"]
            // [realm(1..n)]
            iSAMLXMLElement valueEl = new iSAMLXMLElement("urn:oasis:names:tc:SAML:1.0:assertion", "AttributeValue",
                    "saml:AttributeValue", new AttributesImpl());

            Iterator<Realm> it = realms.values().iterator();

            while (it.hasNext())
            {
                Realm r = it.next();

                AttributesImpl attrs = new AttributesImpl();
                attrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", r.getName());
                attrs.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA", r.getDescription());
                iSAMLXMLElement realm = new iSAMLXMLElement(AzMgrElemNamespace, RealmElemName, RealmElemQName, attrs);
                valueEl.insertChild(realm);

                Map<String, Role> roles = r.getRoles();

                if (roles != null)
                {
                    Iterator<Role> roleIt = roles.values().iterator();

                    while (roleIt.hasNext())
                    {
                        Role role = roleIt.next();

                        AttributesImpl roleAttrs = new AttributesImpl();
                        roleAttrs.addAttribute(AzMgrAttrNamespace, NameAttrName, NameAttrQName, "CDATA", role.getName());
                        roleAttrs.addAttribute(AzMgrAttrNamespace, DescAttrName, DescAttrQName, "CDATA", role.getDescription());
                        iSAMLXMLElement roleElement = new iSAMLXMLElement(AzMgrElemNamespace, RoleElemName, RoleElemQName, roleAttrs);
                        realm.insertChild(roleElement);
                    }
                }
            }

            // Added once, after every realm and its roles are nested.
            statement.insertAttribute(AzMgrRealmsAttribute, SAMLAzMgrNamespace, valueEl);
        }
    }

    /**
     * Always adds a principal named after the user ID, with realms built from each Realms
     * attribute in the namespace. Realm names are trimmed; role names are stored as given.
     */
    private void getDefaultPrincipalFromSAML(List<iSAMLAttribute> attributes,
                                             AuthenticatedPrincipal ap)
    {
        // The description is null here, since the response carries none for the default principal.
        Principal defaultPrincipal = new Principal(ap.getUserID(), null);

        for (int idx = 0; idx < attributes.size(); idx++)
        {
            iSAMLAttribute attribute = (iSAMLAttribute)attributes.get(idx);
            if (attribute.getNamespace().equals(SAMLAzMgrNamespace)
                    && attribute.getAttributeName().equals(AzMgrRealmsAttribute))
            {
                iSAMLXMLElement valueElement = attribute.getValue();

                if (valueElement != null)
                {
                    // List of realm elements
                    //
                    List<iSAMLXMLElement> realmList = valueElement.getChildren();

                    iSAMLXMLElement realmElement = null;
                    iSAMLXMLElement roleElement = null;

                    Map<String, Role> roleList = null;

                    String realmName = null;
                    String realmDescription = null;
                    Realm realm = null;

                    Map<String, Realm> realms = new HashMap<String, Realm>();

                    String roleName = null;
                    String roleDescription = null;

                    for (Iterator<iSAMLXMLElement> it = realmList.iterator(); it.hasNext();)
                    {
                        realmElement = it.next();

                        Attributes realmAttrs = realmElement.getAttributes();
                        realmName = realmAttrs.getValue(NameAttrName);
                        realmDescription = realmAttrs.getValue(DescAttrName);

                        // Ignore null realm names
                        //
                        if (realmName != null)
                        {
                            realmName = realmName.trim();
                        }
                        else
                        {
                            continue;
                        }

                        realm = new Realm(realmName, realmDescription);

                        Iterator<iSAMLXMLElement> roleIt = realmElement.getChildren().iterator();

                        roleList = new HashMap<String, Role>();

                        while (roleIt.hasNext())
                        {
                            roleElement = roleIt.next();

                            Attributes roleAttrs = roleElement.getAttributes();
                            roleName = roleAttrs.getValue(NameAttrName);
                            roleDescription = roleAttrs.getValue(DescAttrName);

                            // Roles without a name are dropped, and a repeated role name keeps the
                            // last description.
                            if (roleName != null)
                            {
                                roleList.put(roleName, new Role(roleName, roleDescription));
                            }
                        }

                        if (realm != null)
                        {
                            realm.setRoles(roleList);
                            // Keyed by trimmed name, so a repeated realm name replaces the earlier
                            // one; e.g. " admin " and "admin" collapse into one.
                            realms.put(realm.getName(), realm);
                        }
                    }

                    // The realms are set only when at least one named realm was found; with
                    // several Realms attributes, the last non-empty one wins.
                    if (realms != null && !realms.isEmpty())
                    {
                        defaultPrincipal.setRealms(realms);
                    }
                }
            }
        }

        // Added even when no Realms attribute exists, so the user's own principal is always
        // present, with no realms.
        ap.addPrincipal(defaultPrincipal);
    }

    /**
     * Reads each child of the Principals value as a principal, its children as realms and their
     * children as roles, adding each principal to ap. Repeated realm or role names replace earlier
     * ones.
     */
    private void getPrincipalsFromSAML(List<iSAMLAttribute> attributes,
                                       AuthenticatedPrincipal ap)
    {
        iSAMLXMLElement principalList;
        iSAMLXMLElement principalElement;
        iSAMLXMLElement roleElement;
        iSAMLXMLElement realmElement;

        Iterator<iSAMLXMLElement> it;
        Iterator<iSAMLXMLElement> iterator;

        Principal p;
        Map<String, Realm> realms = null;
        Realm realm = null;

        Map<String, Role> realmRoles;
        Role role = null;

        for (int idx = 0; idx < attributes.size(); idx++)
        {
            iSAMLAttribute attribute = (iSAMLAttribute)attributes.get(idx);

            if (attribute.getNamespace().equals(SAMLAzMgrNamespace)
                    && attribute.getAttributeName().equals(AzMgrPrincipalsAttribute))
            {
                iSAMLXMLElement valueElement = attribute.getValue();

                if (valueElement != null)
                {
                    // List of principal elements
                    //
                    principalList = (iSAMLXMLElement)valueElement;

                    for (it = principalList.getChildren().iterator(); it.hasNext();)
                    {
                        principalElement = (iSAMLXMLElement)it.next();
                        // Name and domain are trimmed; the principal is null when the element has
                        // no name attribute.
                        p = getPrincipalFromSAML(principalElement);

                        // List of realm elements
                        //
                        iterator = principalElement.getChildren().iterator();

                        // Each principal gets a fresh realms map, so realms never leak from one
                        // principal to the next.
                        realms = new HashMap<String, Realm>();

                        while (iterator.hasNext())
                        {
                            realmElement = iterator.next();
                            realm = getRealmFromSAML(realmElement);
                            Iterator<iSAMLXMLElement> roleIterator = realmElement.getChildren().iterator();

                            realmRoles = new HashMap<String, Role>();

                            while (roleIterator.hasNext())
                            {
                                roleElement = (iSAMLXMLElement)roleIterator.next();
                                role = getRoleFromSAML(roleElement);
                                realmRoles.put(role.getName(), role);
                            }

                            // Keep non null realms only
                            //
                            if (realm != null)
                            {
                                realm.setRoles(realmRoles);
                                realms.put(realm.getName(), realm);
                            }
                        }

                        // Replaces any realms the principal had, even with an empty map.
                        p.setRealms(realms);

                        // Add principal to AuthenticatedPrincipal
                        if (ap != null)
                        {
                            ap.addPrincipal(p);
                        }
                    }
                }
            }
        }

        return;
    }

    /**
     * Returns null when the element has no name attribute. Name and domain are trimmed but the
     * description is kept as given; name=" bob " domain=" corp " gives a principal named "bob" in
     * domain "corp".
     */
    private Principal getPrincipalFromSAML(iSAMLXMLElement principalElement)
    {
        String principalName = null;
        String principalDescription = null;

        String principalDomain = null;

        Principal p = null;

        Attributes atrs = principalElement.getAttributes();
        principalName = atrs.getValue(NameAttrName);
        principalDescription = atrs.getValue(DescAttrName);

        principalDomain = atrs.getValue(DomainAttrName);
        if (principalName != null)
        {
            principalName = principalName.trim();
            if (principalDomain != null)
                principalDomain = principalDomain.trim();
            p = new Principal(principalName, principalDescription, principalDomain);
        }

        return p;
    }

    /**
     * Returns null for a nameless realm element; otherwise the name is trimmed and the description
     * kept as given.
     */
    private Realm getRealmFromSAML(iSAMLXMLElement realm)
    {
        String realmName = null;
        String realmDescription = null;

        Realm r = null;

        Attributes realmAttrs = realm.getAttributes();
        realmName = realmAttrs.getValue(NameAttrName);
        realmDescription = realmAttrs.getValue(DescAttrName);

        if (realmName != null)
        {
            realmName = realmName.trim();
            r = new Realm(realmName, realmDescription);
        }

        return r;
    }

    /**
     * Returns null for a nameless role element; otherwise the name is trimmed and the description
     * kept as given.
     */
    private Role getRoleFromSAML(iSAMLXMLElement role)
    {
        String roleName = null;
        String roleDescription = null;

        Role r = null;

        Attributes roleAttrs = role.getAttributes();
        roleName = roleAttrs.getValue(NameAttrName);
        roleDescription = roleAttrs.getValue(DescAttrName);
        if (roleName != null)
        {
            roleName = roleName.trim();
            r = new Role(roleName, roleDescription);
        }

        return r;
    }

    /*
     * Helper methods
     */
    private InputStream dumpSAMLResponse(InputStream is, byte buf[])
    {

        // Reads the whole stream into memory and returns a fresh in-memory stream over the same
        // bytes, so the content can be read again.
        InputStream newInput = null;
        byte data[] = null;

        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte b[] = new byte[512];

            int count = 0;

            // Copies in 512-byte chunks until read returns -1 at end of stream; a zero-length read
            // just loops again.
            while ((count = is.read(b, 0, b.length)) >= 0)
            {
                bos.write(b, 0, count);
            }

            data = bos.toByteArray();
        }
        catch (IOException ioe)
        {
            // On a read error the original stream is returned, possibly already partly consumed.
            return is;
        }

        // The copy starts at the first byte read, independent of the source stream's state.
        newInput = new ByteArrayInputStream(data);
        return newInput;
    }

}
