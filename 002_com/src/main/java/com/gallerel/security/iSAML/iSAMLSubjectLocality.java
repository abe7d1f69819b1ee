package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 * This class contains the models the SAML oasis
 * subject locality component
 */
public class iSAMLSubjectLocality {

    final static String  subjectLocalityHeaderStart      = "<" +
(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) + "SubjectLocality ";

    private String             m_dns_address                        = null;


    private String             m_ip_address                         = null;


    private StringBuffer       m_subject_locality_statement        = null;



    /**
     * A default constructor
     */
    public iSAMLSubjectLocality() {
        //Default constructor
    }



    /**
     * A parameterized constructor
     */
    public iSAMLSubjectLocality(String dnsAddr, String ipAddr) {
        // Null arguments leave the fields null rather than storing anything.
        if (dnsAddr != null) {
            m_dns_address = new String(dnsAddr);
        }

        if (ipAddr != null) {
            m_ip_address  = new String(ipAddr);
        }
    }



    /**
     * parses an XML subject locality and populates the members of this class
     *
     * @param ele The top of the subject element contained in the SAML assertion
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

        if (ele == null) {
            return false;
        }

        Attributes mapAttrs = ele.getAttributes();

        if (mapAttrs != null) {
            String domainAddr = null;
            String ipAddr = null;

            for (int i = 0; i < mapAttrs.getLength(); i++) {
                String name = mapAttrs.getQName(i);

                // getQName is assumed non-null; a null name throws here.
                if ( name.equals("DNSAddress") ) {
                    domainAddr =
                            new String(mapAttrs.getValue(i));
                } else if ( name.equals("IPAddress") ) {
                    ipAddr =
                            new String(mapAttrs.getValue(i));
                }

            }

            // The setters ignore null, so an attribute missing from the element keeps any value
            // set earlier.
            setIpAddress(ipAddr);
            setDnsAddress(domainAddr);
        }

        return true;
    }


    /**
     * Set the Internet protocol address of the client owning
     * all subjects of this assertion
     *
     * @param ip The IP address of the client using the host
     *
     * @return true if the operation was successful, false otherwise
     */
    public boolean setIpAddress(String ip) {
        if (null == ip) {
            return false;
        }

        m_ip_address = new String(ip);

        return true;
    }


    /**
     * Sets the domain name server address for the
     * owner of all subjects within the given SAML assertion
     *
     * @param dns The DNS address of the client
     *
     * @return true if the operation was successful, false otherwise
     */
    public boolean setDnsAddress(String dns) {
        if ( null == dns) {
            return false;
        }

        m_dns_address = new String(dns);

        return true;
    }


    /**
     * Returns the IP address of the host computer of all
     * subjects contained in this assertion
     *
     * @return the IP address of the subjects host
     */
    public String getIpAddress() {
        return m_ip_address;
    }


    /**
     * Returns the DNS address of the owner of the
     * subjects within this assertion
     *
     * @return the DNS address of the subjects host
     */
    public String getDnsAddress() {
        return m_dns_address;
    }


    /**
     * Returns the XML representation of this object 
     * as a <code>String</code> object
     *
     * @return the XML represention as a string
     */
    public String toString() {
        m_subject_locality_statement =
                new StringBuffer(subjectLocalityHeaderStart);

        // put the DNS and IP address attributes in the SAML tag
        m_subject_locality_statement.append("DNSAddress=\"");
        // A null address makes escapeXml return "", so the attribute is written empty.
        m_subject_locality_statement.append(escapeXml(m_dns_address));
        m_subject_locality_statement.append(
                "\" IPAddress=\"");
        m_subject_locality_statement.append(
                escapeXml(m_ip_address));
        m_subject_locality_statement.append("\"/>\n");

        return m_subject_locality_statement.toString();
    }

    /**
     * Returns "" for null input so toString writes an unset address as an empty value.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  buf.append("&amp;");  break;
                case '<':  buf.append("&lt;");   break;
                case '>':  buf.append("&gt;");   break;
                case '"':  buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default:   buf.append(c);
            }
        }
        return buf.toString();
    }
}
