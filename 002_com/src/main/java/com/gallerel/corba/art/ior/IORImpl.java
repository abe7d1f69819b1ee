/*
 * Represents one object reference as a type id and an array of profiles, with an optional proxy
 * and a hash code fixed at construction. IORManagerImpl builds these in its flyweight create
 * method, and IORKey calls calculate_hashcode too, so a lookup key and an IORImpl with the same
 * contents hash alike. marshal writes the type id, the profile count and, for each profile, its
 * tag and then its own octets. find_endpoint checks whether every profile names one shared
 * endpoint and, if so, returns that endpoint and the object key left after the endpoint id.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.EndpointProfileHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

public class IORImpl
    extends LocalObject implements IOR
{

    private IORManagerImpl m_manager;
    private String m_type_id;
    private Profile[] m_profiles;
    private org.omg.CORBA.Object m_proxy;
    private int m_hashcode;



    public IORImpl(IORManager manager,
                   String type_id,
                   Profile[] profiles,
                   org.omg.CORBA.Object proxy)
    {
        m_manager = (IORManagerImpl)manager;
        m_type_id = type_id;
        // The caller's array reference is kept, not copied, and the hash is computed only here, so
        // later changes to that array are not reflected in hashCode.
        m_profiles = profiles;

        m_proxy = proxy;
        m_hashcode = calculate_hashcode(type_id, profiles);
    }



    public String toString()
    {
        String str = "";

        // Entries are joined with ", " and the last one is appended without a separator, giving
        // for example IORImpl[type_id=T, profiles=[a, b]].
        if (m_profiles != null && m_profiles.length > 0) {
            for (int i=0; i < m_profiles.length-1; i++) {
                str += m_profiles[i] + ", ";
            }
            str += m_profiles[m_profiles.length-1].toString();
        }

        return "IORImpl[type_id=" + m_type_id + ", profiles=[" + str + "]]";
    }



    public int hashCode()
    {
        return m_hashcode;
    }


    public String type_id()
    {
        return m_type_id;
    }

    public Profile[] profiles()
    {
        return m_profiles;
    }

    public ORB orb()
    {
        return m_manager.get_orb();
    }



    /**
     * On success, endpoint holds a new EndpointImpl and object_key holds the bytes after the
     * endpoint id. On a false return, object_key may already hold the first profile's remaining
     * key.
     */
    public boolean find_endpoint(IOREndpointHolder endpoint,
                                 OctetSeqHolder object_key)
    {


        byte[] current_endpoint_id = null;
        ProfileEndpoint[] current_profile_endpoints =
            new ProfileEndpoint[ m_profiles.length ];
        EndpointProfile endpoint_profile = null;
        byte[] tmp_endpoint_id;
        byte[] tmp_object_key;
        int id_len;
        int key_len;


        // Succeeds only if every profile is an endpoint profile and all
        // of them share the same endpoint id and the same object key
        // beyond that id.

        for (int i = 0; i < m_profiles.length; i++) {

            Profile current = m_profiles[i];

            endpoint_profile = null;
            try {
                // narrow throws BAD_PARAM for a profile that is not an EndpointProfile, which ends
                // the search with false.
                endpoint_profile = EndpointProfileHelper.narrow(current);
            }
            catch (BAD_PARAM b_e) {

                // Not an endpoint profile.
                return false;

            }

            tmp_endpoint_id = endpoint_profile.endpoint_id();
            id_len = tmp_endpoint_id.length;
            tmp_object_key = endpoint_profile.object_key();
            key_len = tmp_object_key.length;

            if (!starts_with(tmp_object_key, tmp_endpoint_id)) {

                // The object key must begin with the endpoint id.

                return false;

            }

            // The part of the object key that follows the endpoint id.

            byte[] sub_array = new byte[ key_len - id_len ];
            // Example: endpoint id {1,2} and object key {1,2,9,9} give a length of 2 and sub_array
            // {9,9}. The length cannot be negative because starts_with has already checked that
            // the id fits in the key.
            System.arraycopy(tmp_object_key, id_len, sub_array, 0, key_len - id_len);

            // Initialize the identified endpoint and object key at the
            // very first use of this loop.
            if (0 == i ) {
                current_endpoint_id = tmp_endpoint_id;
                object_key.value = sub_array;
            }
            else {
                // All later profiles must have the same endpoint id as
                // the first one.
                if (current_endpoint_id.length != tmp_endpoint_id.length
                    || !starts_with(current_endpoint_id, tmp_endpoint_id)) {

                    return false;
                }

                // ... and the same remaining object key.
                if (object_key.value.length != sub_array.length
                    || !starts_with(object_key.value, sub_array)) {

                    return false;

                }
            }

            current_profile_endpoints[i] = endpoint_profile.endpoint();

        }

        endpoint.value
            = new EndpointImpl(m_manager,
                               current_endpoint_id,
                               current_profile_endpoints);
        return true;
    }


    /**
     * Compares only the first smaller.length bytes. find_endpoint checks lengths before its later
     * calls, so there it works as an equality test.
     */
    private boolean starts_with(byte[] larger, byte[] smaller)
    {

        if (smaller.length > larger.length) {
            return false;
        }

        for (int i = 0; i < smaller.length; i++) {
            if (smaller[i] != larger[i]) {
                return false;
            }
        }
        return true;
    }



    /**
     * Centralised marshalling of IORs into OutStreams.
     */
    public void marshal(OutStream out)
    {

        out.write_string(m_type_id);
        int profiles_length = m_profiles.length;
        out.write_long(profiles_length);
        if( profiles_length != 0 ) {
            for(int i=0; i < profiles_length; i++)
            {
                // Each profile is written as its tag followed by its encoded body, which is the
                // layout demarshal_ior reads back.
                out.write_long( m_profiles[i].tag() );
                m_profiles[i].marshal_octets(out);
            }
        }

    }


    /**
     * For each non-null profile this sets hc to hc + profile hash + (hc << 8), which is hc*257 +
     * profile hash in 32-bit arithmetic. With a type hash of 1 and one profile hashing to 5, the
     * result is 262. Null entries leave hc unchanged.
     */
    protected static int calculate_hashcode(String type_id,
                                            Profile[] profiles)
    {
        int hc = type_id.hashCode();

        // Fold in the hash code of each non-null profile.

        for( int i=0; i < profiles.length; i++) {
            Profile profile = profiles[i];
            if( profile == null) { continue; }
            hc += profile.hashCode() + (hc<<8);
        }

        return hc;
    }

}
