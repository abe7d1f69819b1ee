package com.gallerel.corba.iiop.tls;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileSeqHolder;
import com.gallerel.corba.IT_URL.Protocol;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.tls.policy_resolution.AssociationOptionsSet;
import com.gallerel.corba.tls.policy_resolution.UnsupportedAssociationOptionException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

/**
 @exclude
*/
public class IT_IiopsURLProtocolImpl extends LocalObject implements Protocol {

    private ORB m_orb;
    private IORManager m_ior_manager;
    private ProfileFactory2 m_profile_factory;
    private SSLComponentFactory m_ssl_sec_trans_factory;
    private IIOPTLSPerORBState m_per_orb_state;

    /* Constants to help with the parsing of the object URL address */

    // constant for the string which denotes this protocol to the protocol factory

    static final String PROTOCOL_STRING = "it_iiops";
    
    private static final byte DEFAULT_MAJOR_VERSION = 1;
    private static final byte DEFAULT_MINOR_VERSION = 0;
    private static final byte LATEST_MAJOR_VERSION = 1;
    private static final byte LATEST_MINOR_VERSION = 2;
    private static final short DEFAULT_PORT = 2908;

    // Constructor
    public IT_IiopsURLProtocolImpl(ORB orb, IIOPTLSPerORBState per_orb_state) {

        m_orb = orb;

        m_per_orb_state = per_orb_state;

        org.omg.CORBA.Object obj = null;
        try {
            // If the name cannot be resolved, obj stays null and is passed to narrow as it is.
            obj = m_orb.resolve_initial_references("IT_IORManager");
        } catch (InvalidName e) {
        }

        m_ior_manager = IORManagerHelper.narrow(obj);

        m_profile_factory = ProfileFactory2Helper.narrow(m_ior_manager.find_profile_factory(0));

    }
    
    public
    String toString()
    {
	return "IT_IiopsURLProtocolImpl";
    }

    // The main method that all Protocol plugins have to implement
    public void parse(String in_url, byte[] key, ProfileSeqHolder profiles) {

        // try and get the SSL component factory
        try
        {
            // Looked up on every parse; a system error leaves the previously stored factory in
            // place.
            m_ssl_sec_trans_factory =
                SSLComponentFactoryHelper.narrow(m_per_orb_state.ior_manager().find_component_factory(20));
        }
        catch(SystemException e)
        {
        }

        String url = in_url;
        if (in_url == null || in_url.equals("")) {
            throw new BAD_PARAM("bad Object URL address", 0x4f4d0000 | 8, CompletionStatus.COMPLETED_NO);
        }

        // Set up the address specific values, starting with the defaults
        byte minor_version = DEFAULT_MINOR_VERSION;
        String host = null;
        short port = DEFAULT_PORT;

        // Locate the @ to find the end of the version number
        int sep_pos = url.indexOf("@");

        if (sep_pos != -1) {
            // The dot is searched from the start of the whole URL, so a dot in the host name is
            // found only when no version prefix appears before it.
            int point_pos = url.indexOf(".");  // find the dot to find the end of the major version number

            if (point_pos == -1) {
                throw new BAD_PARAM("bad Object URL address", 0x4f4d0000 | 8, CompletionStatus.COMPLETED_NO);
            }

            // store the major and minor version numbers
            byte major_version = Byte.parseByte(url.substring(0,point_pos));
            // A non-numeric or out-of-range version throws NumberFormatException rather than
            // BAD_PARAM.
            minor_version = Byte.parseByte(url.substring(point_pos + 1, sep_pos));
    
            // verify the versions
            if (major_version > LATEST_MAJOR_VERSION) {
                throw new BAD_PARAM("bad Object URL address", 0x4f4d0000 | 8, CompletionStatus.COMPLETED_NO);
            } 
            // A newer minor version is capped at 2 rather than rejected, whereas a major version
            // above 1 is rejected.
            if (minor_version > LATEST_MINOR_VERSION) {
                minor_version = LATEST_MINOR_VERSION;
            }
            // scrap the version number off of the string passed in
            url = url.substring(sep_pos + 1);
        }

        // try and find the : which will indicate a port number is being provided
        int colon_pos = url.indexOf(":");

        if (colon_pos != -1) {
            // store the host name and port number
            host = url.substring(0, colon_pos); 
            // The port is parsed as an int, so values up to 65535 fit and are stored in a signed
            // short.
            port = UnsignedUtility.unshift_signed_int(Integer.parseInt(url.substring(colon_pos + 1)));
        } else {
            // no port number supplied - use the default port number
            host = url;
        } 
        
        // Secure options are passed as the supported set and insecure options as the required set,
        // so protection is offered but none is demanded.
        AssociationOptionsSet secure_options = new AssociationOptionsSet("Partial options, QOP and Establish Trust");
        AssociationOptionsSet insecure_options = new AssociationOptionsSet("Partial options, QOP and Establish Trust");

        // Add the required bits for Confidentiality, Integrity, Detect Replay, Detect Misordering

        try {
            insecure_options.add(AssociationOption.NO_PROTECTION, true);

            secure_options.add(AssociationOption.NO_PROTECTION, true);
            secure_options.add(AssociationOption.INTEGRITY, true);
            secure_options.add(AssociationOption.CONFIDENTIALITY, true);
            secure_options.add(AssociationOption.ESTABLISH_TRUST_IN_TARGET, true);
            secure_options.add(AssociationOption.DETECT_REPLAY, true);
            secure_options.add(AssociationOption.DETECT_MISORDERING, true);

        } catch(UnsupportedAssociationOptionException e) {
            // If an option cannot be added, parse returns without adding any profile.
            return;
        }

        // only have one component in the profile
        Component[] components = new Component[1];

        // Get the SSLComponent so that we can add it to the single profile from here
        components[0] = m_ssl_sec_trans_factory.get_ssl_component(secure_options.associationOptions().value(),
                                                                  insecure_options.associationOptions().value(), 
                                                                  port);

        Profile profile = m_profile_factory.get_non_endpoint_profile(key, minor_version, host, port, components);

        // If the profile holder value is null
        if (profiles.value == null)
        {
            // Create a new Profile[]
            profiles.value = new Profile[1];
            profiles.value[0] = profile;
        }
        else // pad out the array
        {
            // Create a new Profile[] which is one larger than the Profile[] 
            // passed in
            Profile[] profile_out = new Profile[profiles.value.length + 1];

            // Copy all the Profiles that were passed in over
            System.arraycopy(profiles.value, 0, profile_out, 0, profiles.value.length);

            // Add the new Profile to the end of the Profile[]
            profile_out[profiles.value.length] = profile;
    
            // Place the new Profile[] in the holder value
            profiles.value = profile_out;
        }
    }
}
