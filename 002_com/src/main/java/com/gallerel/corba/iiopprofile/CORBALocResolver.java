/*
 * Turns a corbaloc-style URL body into a CORBA object reference for the iiop and rir schemes. For
 * iiop, resolve splits the text at the first '/', parse_address_list and parse_address turn the
 * addresses into ProfileEndpoints, and the decoded object key is attached to each endpoint's
 * profile. The profiles go into one IOR, and the binding manager returns a proxy for it. For rir,
 * the ORB's initial references are searched by key.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_URL.Resolver;

import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;

/**
 * CORBALocResolver resolves corbaloc URLs (iiop and rir schemes).
 *
 */
public class CORBALocResolver extends org.omg.CORBA.LocalObject implements Resolver {

    private static final byte IIOPLOC_DEFAULT_MAJOR_VERSION = 1;

    private static final byte IIOPLOC_DEFAULT_MINOR_VERSION = 0;

    private static final short IIOPLOC_DEFAULT_PORT = 2809; // default port.

    /**
     * Collaborators fixed at construction: the factory builds endpoints, the IOR and binding
     * managers serve iiop, and the ORB serves only rir.
     */
    private BindingManager m_binding_manager;
    private IORManager m_ior_manager;
    private ProfileFactory2Impl m_factory;
    private ORB m_orb;

    public CORBALocResolver(ORB orb,
                            BindingManager binding_manager,
                            IORManager ior_manager,
                            ProfileFactory2Impl factory)
    {
        m_binding_manager = binding_manager;
        m_ior_manager = ior_manager;
        m_factory = factory;
        m_orb = orb;
    }

    /**
     * Parses [major.minor@]host[:port] with defaults 1.0 and 2809; for "1.2@host" the '@' is at 3
     * and the '.' at 1, giving minor 2 on host "host", port 2809. Empty input or a version without
     * '.' raises BAD_PARAM, and non-numeric parts raise NumberFormatException.
     */
    private ProfileEndpoint parse_address(String endpoint)
    {
        if("".equals(endpoint))
            throw new org.omg.CORBA.BAD_PARAM(
                      IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
                      1330446344,
                      CompletionStatus.COMPLETED_NO);

        byte major_version = 1;
        byte minor_version = 0;
        short port = 2809; // default port.

        int idx = endpoint.indexOf("@");
        if (idx != -1)
        {
            int idx2 = endpoint.indexOf(".");
            if (idx2 == -1)
                throw new org.omg.CORBA.BAD_PARAM(
                          IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
                          1330446344,
                          CompletionStatus.COMPLETED_NO);
            major_version = Byte.parseByte(endpoint.substring(0, idx2));
            minor_version = Byte.parseByte(endpoint.substring(idx2+1, idx));
            // Now strip off version info.
            endpoint = endpoint.substring(idx+1);

            // Only major version 1 passes; the factory receives just the minor version.
            if (major_version != 1)
                throw new org.omg.CORBA.BAD_PARAM(
                          IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
                          1330446344,
                          CompletionStatus.COMPLETED_NO);
        }

        String host = null;
        int port_idx = endpoint.indexOf(":");
        if (port_idx != -1)
        {
          host = endpoint.substring(0, port_idx);
          // The text after the first ':' is parsed as an int and turned into the short port by
          // UnsignedUtility.unshift_signed_int.
          port = UnsignedUtility.unshift_signed_int(Integer.parseInt(endpoint.substring(port_idx + 1)));
        }
        else
          host = endpoint;

        byte[] by = new byte[0]; // null endpoint id.
        Component[] comps = new Component[0]; // no components.

        return m_factory.get_endpoint(by, minor_version, host, port, comps);
    }

    /**
     * Drops each comma token's text up to and including its first ':', so ":h1,iiop:h2" yields
     * "h1" and "h2"; a token without ':' is kept whole because indexOf returns -1.
     */
    private ProfileEndpoint[] parse_address_list(String address_list)
    {
        ProfileEndpoint[] ret = null;
        int cnt = 0;

        StringTokenizer toks = new StringTokenizer(address_list, ",");

        ret = new ProfileEndpoint[toks.countTokens()];

        while (toks.hasMoreTokens())
        {
          String tok = toks.nextToken();
          ret[cnt++] = parse_address(tok.substring(tok.indexOf(":") + 1));
        }

        return ret;
    }

    /**
     * The scheme is the text before the first ':', and the scheme-specific part keeps that colon.
     * For "iiop:1.2@host:2809/Key" this gives ":1.2@host:2809/Key", whose '/' at index 14 splits
     * the addresses from the key. A leading ':' means iiop.
     */
    public org.omg.CORBA.Object resolve(String url)
    {
        int scheme_idx = url.indexOf(":");
        String scheme = new String("");

        if (scheme_idx == 0)
          scheme = "iiop"; // no scheme identifier defaults to iiop.
        else
          scheme = url.substring(0, scheme_idx);

        String scheme_specific_part = url.substring(scheme_idx);
        int obj_key_idx = scheme_specific_part.indexOf("/");


        if (scheme.equals("iiop"))
        {
            // If there is no obj key, raise exception.
            if (obj_key_idx == -1)
                throw new org.omg.CORBA.BAD_PARAM(
                          IIOPProfileExceptionMessages.URL_BAD_SCHEME_SPECIFIC_PART_MSG,
                          1330446345,
                          CompletionStatus.COMPLETED_NO);

            if (obj_key_idx == 0)
                throw new org.omg.CORBA.BAD_PARAM(
                          IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
                          1330446344,
                          CompletionStatus.COMPLETED_NO);

            ProfileEndpoint[] endpoints =
                parse_address_list(scheme_specific_part.substring(0, obj_key_idx));

            // Decode the object key, translating %XX escapes into octets.
            byte[] key_chars = scheme_specific_part.substring(obj_key_idx + 1).getBytes();
            // Octets go into a Vector because escapes make the key shorter than its text; plain
            // bytes come from getBytes with the platform default charset.
            Vector<Byte> key_octets = new Vector<Byte>();
            for (int i = 0; i < key_chars.length; i++)
            {
                byte b;
                if (key_chars[i] == '%')
                {
                    // Two characters must follow '%'; for "a%2" the '%' is at 1, and 3 - 1 = 2
                    // leaves only one, so BAD_PARAM.
                    if (key_chars.length - i < 3)
                        throw new org.omg.CORBA.BAD_PARAM(
                                  IIOPProfileExceptionMessages.URL_BAD_SCHEME_SPECIFIC_PART_MSG,
                                  1330446344,
                                  CompletionStatus.COMPLETED_NO);
                    char[] hex = new char[2];
                    i++;
                    hex[0] = (char) key_chars[i];
                    i++;
                    hex[1] = (char) key_chars[i];
                    // Only the first decoded byte is kept, one octet per escape.
                    b = StringAndHexUtility.hexString2Bytes(new String(hex))[0];
                }
                else
                    b = key_chars[i];
                key_octets.addElement(new Byte(b));
            }

            Profile[] profs = null;

            profs = new Profile[endpoints.length];

            byte[] obj_key_ba = new byte[key_octets.size()];
            for (int i = 0; i < obj_key_ba.length; i++)
                obj_key_ba[i] = key_octets.elementAt(i).byteValue();

            // Each endpoint gets its own profile with the same key, in address order.
            for (int i = 0; i < profs.length; i++)
                profs[i] = endpoints[i].get_profile(null, obj_key_ba);

            // The IOR has an empty type id.
            IOR ior = m_ior_manager.get_ior("", profs);
            org.omg.CORBA.Object proxy = m_binding_manager.get_proxy(ior);
            return proxy;
        }

        if (scheme.equals("rir"))
        {
            String object_key = null;

            // The key starts after ":/" at index 2; "rir:" and "rir:/" both fall back to
            // NameService.
            if (scheme_specific_part.length() <= 2)
                object_key = new String("NameService");
            else
                object_key = scheme_specific_part.substring(2);

            if (object_key.equals(""))
                object_key = new String("NameService");

            org.omg.CORBA.Object proxy = null;
            try {
                proxy = m_orb.resolve_initial_references(object_key);
                // The resolved reference is printed to standard output in stringified form.
                System.out.println("rir, object_to_string :" + m_orb.object_to_string(proxy));
                return proxy;
            }
            catch (org.omg.CORBA.ORBPackage.InvalidName e)
            {
                // An unknown initial reference name is reported with the same minor code as a bad
                // address.
                throw new org.omg.CORBA.BAD_PARAM(
                          IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
                          1330446344,
                          CompletionStatus.COMPLETED_NO);
            }
        }


        // Schemes other than iiop and rir give null instead of raising.
        return null;
    }

    public String toString() {
        return "CORBALocResolver";
    }

}
