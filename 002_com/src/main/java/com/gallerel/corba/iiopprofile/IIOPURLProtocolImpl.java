/*
 * Turns the address part of an iiop object URL into one IIOP profile and appends it to a caller's
 * profile sequence. The address has an optional "major.minor@" version, a host that may be a
 * bracketed IPv6 literal, and an optional ":port". parse drives the work: set_url_properties
 * resets the parse state, then calls parse_version, parse_host and parse_port in that order. Each
 * helper stores its result in instance fields, which parse then hands to the profile factory, so
 * one instance parses one URL at a time. Bad input is reported as BAD_PARAM with COMPLETED_NO.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileSeqHolder;
import com.gallerel.corba.IT_URL.Protocol;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

public class IIOPURLProtocolImpl extends LocalObject
    implements Protocol
{
    private ProfileFactory2 m_profile_factory;
    /**
     * These four fields hold the result of the most recent parse and are overwritten by every call
     * to set_url_properties.
     */
    private String m_host;
    private byte m_major_version;
    private byte m_minor_version;
    private short m_port;

    static final String PROTOCOL_STRING = "iiop";
    private static final byte DEFAULT_MAJOR_VERSION = 1;
    private static final byte DEFAULT_MINOR_VERSION = 0;
    private static final byte LATEST_MAJOR_VERSION = 1;
    private static final byte LATEST_MINOR_VERSION = 2;
    /**
     * Port used when the URL has no ":port" part.
     */
    private static final short DEFAULT_PORT = 2809;

    public IIOPURLProtocolImpl(ProfileFactory2 profile_factory)
    {
        m_profile_factory = profile_factory;
    }


    public String toString()
    {
        return "IIOPURLProtocolImpl";
    }


    public void parse(String url, byte object_key[], ProfileSeqHolder pg_holder)
    {
        // set_url_properties returns false for a null or empty URL, a version part without a dot,
        // or a major version above 1. Host and port errors are thrown directly by the helpers
        // instead.
        if (!set_url_properties(url))
        {
           throw new BAD_PARAM("bad Object URL address", 
               1330446344,
                 CompletionStatus.COMPLETED_NO);
        }

        Profile profile;

        // the URL carries no components
        Component[] components = 
            new Component[0];

        // Only the minor version reaches the factory; the major version is checked while parsing
        // but not passed on.
        profile = m_profile_factory.get_non_endpoint_profile(object_key,
                                                             m_minor_version,
                                                             m_host,
                                                             m_port,
                                                             components);

        // A null holder value means the sequence is still empty, so a one-element array is made.
        // Otherwise a copy one element longer is built, keeping earlier profiles in order with the
        // new one last.
        if (pg_holder.value == null)
        {
            pg_holder.value = new Profile[1];
            pg_holder.value[0] = profile;
        }
        else
        {
            Profile profile_groups[] = new Profile[pg_holder.value.length + 1];
            System.arraycopy(pg_holder.value, 0, profile_groups, 0, 
                             pg_holder.value.length);
            profile_groups[pg_holder.value.length] = profile;
            pg_holder.value = profile_groups;
        }
    }


    private boolean set_url_properties(String url)
    {
        String endpoint;         

        // Resetting to defaults on each call keeps values from an earlier URL out of this one,
        // such as a port from a previous URL when this one gives none.
        if ((url != null) && !("".equals(url)))
        {
            m_host = null;
            m_major_version = DEFAULT_MAJOR_VERSION;
            m_minor_version = DEFAULT_MINOR_VERSION;
            m_port = DEFAULT_PORT;
        }
        else
        {
            return false;
        }

        endpoint = url;

        int index = url.indexOf("@");

        // Example: for "1.2@[::1]:2810" the text before "@" is "1.2", and parsing goes on with
        // "[::1]:2810". Without "@" the version stays at the default 1.0.
        if (index != -1)
        {
            if(!parse_version(endpoint.substring(0, index)))
            {
                return false;
            }
            endpoint = url.substring(index + 1);
        }

        // parse_host has to run after parse_version because its IPv6 check reads m_minor_version.
        endpoint = parse_host(endpoint);

        index = endpoint.indexOf(":");

        // For a plain host the remainder starts at the colon, so "host:2810" gives "2810". With no
        // colon the default port stays, and text after "]" that holds no colon is ignored.
        if (index != -1)
        {
            m_port = parse_port(endpoint.substring(index+1));
        }

        return true;
    }


    private boolean parse_version(String version) {

        int dot = version.indexOf(".");

        // if no dot then nothing to do, with regard to the version parsing.
        if (dot == -1) {
            return false;
        }

        // A part that is not a decimal byte, such as "x" in "x.2", makes Byte.parseByte throw
        // NumberFormatException, which is not caught here and leaves parse unchanged.
        m_major_version = Byte.parseByte(version.substring(0, dot));
        m_minor_version = Byte.parseByte(version.substring(dot + 1));

        // A major above 1 is rejected, while a minor above 2 is clamped, so "1.5@host" parses as
        // version 1.2.
        if (m_major_version > LATEST_MAJOR_VERSION) {
            return false;
        }

        if (m_minor_version > LATEST_MINOR_VERSION) {
            m_minor_version = LATEST_MINOR_VERSION;
        }

        return true;

    }


    /**
     * Sets m_host from the endpoint and returns the rest of the
     * endpoint that follows the host.
     */
    private String parse_host(String endpoint) {

        int index1 = endpoint.indexOf("[");
        int index2 = endpoint.indexOf("]");

        // Exactly one bracket present is an error; neither or both decides between a plain host
        // and an IPv6 host.
        if ((index1 != -1 && index2 == -1) || (index1 == -1 && index2 != -1)) {

            throw new BAD_PARAM("bad Object URL address, IPv6 address has a " +
                                "missing '['||']'",
                                1330446344,
                                CompletionStatus.COMPLETED_NO);

        }

        if (index1==-1) {

            int index = endpoint.indexOf(":");
            if (index == -1) {
               m_host = endpoint;
               return "";
            } else {
               m_host = endpoint.substring(0, index);
               return endpoint.substring(index);
            }

        } else {
            // Bracketed hosts need minor version 2 or more. The default minor is 0, so this is
            // only reached through an explicit prefix: "[::1]" alone fails and "1.2@[::1]"
            // succeeds.
            if(m_minor_version < 2) {
              throw new BAD_PARAM("bad Object URL address," +
                                  " IPv6 address is only compatible" +
                                  " with IIOP version 1.2 or higher",
                                 1330446344,
                                 CompletionStatus.COMPLETED_NO);
            }

            // The host is the text between the brackets, and the returned remainder starts just
            // after "]".
            m_host = endpoint.substring(index1 + 1, index2);
            return endpoint.substring(index2 + 1);
        }

    }


    private short parse_port(String endpoint) {

        int ival;
        
        // "host:" arrives here as an empty string and is rejected rather than falling back to the
        // default port.
        if (endpoint.length() == 0)
        {                          
             throw new BAD_PARAM("bad Object URL address, port is not specified.",                                
                                 1330446344,
                                 CompletionStatus.COMPLETED_NO);
        }

        try
          {
            ival = Integer.parseInt(endpoint);

          } catch(NumberFormatException e) {

            throw new BAD_PARAM("bad Object URL address, port is not a number.",
                            1330446344,
                            CompletionStatus.COMPLETED_NO);

        }

        // Zero and values above 65535 are rejected, so the conversion below only ever receives 1
        // through 65535.
        if ((ival <= 0) || (ival > 65535))
         {
             throw new BAD_PARAM("bad Object URL address, port is out of range.",
                                 1330446344, 
                                 CompletionStatus.COMPLETED_NO);

         }
             
        return UnsignedUtility.unshift_signed_int(ival);
    }

}
