package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.ior.IORManagerImpl;
import com.gallerel.corba.common.CORBAOctetSeqFactory;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Manages the creation of IIOP profile objects.
 */
public class ProfileFactory2Impl
        extends LocalObject
        implements ProfileFactory2
{
    // Instance Data ----------------------------------------------------------

    private IORManager               m_manager;
    /**
     * Used for any profile body whose major version is not 1; it is fetched once from the manager
     * at construction.
     */
    private ProfileFactory           m_default_profile_factory;
    private FlyweightMap             m_profile_1_0_table;
    /**
     * Reusable lookup key for the 1.0 table; it is mutated before each lookup, so every use must
     * hold the lock on this object.
     */
    private Profile10Impl            m_profile_1_0_key;
    private FlyweightMap             m_profile_1_1_table;
    /**
     * The three 1.1 keys share one table; which key is used depends on whether the object key
     * carries data before or after the endpoint ID.
     */
    private Profile11BaseImpl        m_profile_1_1_base_key;
    private Profile11Impl            m_profile_1_1_key;
    private Profile1XImpl            m_profile_1_x_key;
    private FlyweightMap             m_profile_endpoint_table;
    /**
     * Shared mutable key, only touched inside the synchronized get_endpoint_1_1.
     */
    private ProfileEndpointImpl      m_profile_endpoint_key;
    private StringFactory            m_host_factory;
    private CORBAOctetSeqFactory     m_endpoint_id_factory;
    /**
     * Shared empty array used for "no endpoint ID" and "no leading data"; it must never be written
     * to.
     */
    private final static byte[]      NULL_BYTE_ARRAY = new byte[0];
    
    // Constructor ------------------------------------------------------------
    
    public ProfileFactory2Impl(IORManager manager)
    {
        m_manager = manager;
        m_default_profile_factory = 
            m_manager.default_profile_factory();
        
        // Create the data members for IIOP 1.0 profiles
        m_profile_1_0_table = new FlyweightMap(new Profile10Factory(get_orb()));
        m_profile_1_0_key = new Profile10Impl(get_orb());
        
        // Create the data members for IIOP 1.1 profiles
        m_profile_1_1_table = new FlyweightMap(new Profile11Factory());
        m_profile_1_1_base_key = new Profile11BaseImpl();
        m_profile_1_1_key = new Profile11Impl();
        m_profile_1_x_key = new Profile1XImpl();
        
        // Create the endpoint sets
        m_profile_endpoint_table = 
            new FlyweightMap(new ProfileEndpointFactory());
        m_profile_endpoint_key = new ProfileEndpointImpl(this);
        
        // Create some string factories for host names and endpoint ID's
        m_host_factory = new StringFactory();
        m_endpoint_id_factory = new CORBAOctetSeqFactory();
    }
    
    /**
     * String object representation.
     */
    public String toString()
    {
        return "ProfileFactory2Impl";
    }

    /**
     * Unmarshal an IIOP profile from the given InStream.  The unmarshaling
     * strategy differs depending on the IIOP profile version.
     *
     * @param profile_id the IIOP profile Id
     * @param in_stream An input stream containing the IIOP profile.
     */
    public Profile demarshal_profile(int profile_id, InStream in_stream)
    {
        // Wrapping the caller's stream reads the profile as a nested encapsulation, and finished()
        // afterwards consumes it so the outer stream stays positioned correctly.
        InStreamImpl in = new InStreamImpl(in_stream);
        Profile profile = 
            get_profile_from_encapsulation(profile_id, in, null);
        in.finished();
        return profile;
    }
    
    /**
     * Returns an IIOP profile from the set of profiles.  If a profile
     * already exists with the given values, that profile is returned
     * rather than creating a new one.
     *
     * @param profile_id the profile id
     * @param data the encapsulation for the IIOP profile
     */
    public Profile get_profile(int profile_id, byte[] data)
    {
        // Here profile_data is the raw encapsulation, so the default factory can be given the
        // original bytes for a non 1.x profile.
        InStreamImpl in = new InStreamImpl(get_orb(), data);
        Profile profile = get_profile_from_encapsulation(profile_id, in, data);
        in.finished();
        return profile;
    }
    
    /**
     * Reads the body of an IIOP profile and returns the shared profile
     * object for it.
     */
    private Profile get_profile_from_encapsulation(int profile_id, InStream in, byte[] profile_data)
    {
        // The version number of the profile body
        byte major = in.read_octet();
        byte minor = in.read_octet();
        
        // Hand anything other than IIOP 1.x to the default factory
        if (major != 1) 
        {
            // profile_data is null when called from demarshal_profile, so the default factory
            // receives null on that path.
            return m_default_profile_factory.get_profile(profile_id, profile_data);
        }
        
        // Read the host name directly into our Flyweight object            
        String raw_host = in.read_string();
        // Interning the host through the string factory lets equal host names share one String
        // instance across profiles.
        String host = m_host_factory.get(raw_host);
        // The port is an unsigned 16-bit value held in a signed short, so ports above 32767 appear
        // negative.
        short port = in.read_ushort();
        byte[] object_key;
        int object_key_len = in.read_ulong();
        // Bounds the length against the remaining bytes before allocating, so a corrupt length
        // cannot trigger a huge allocation.
        if (object_key_len < 0 || object_key_len > ((InStreamImpl) in).available())
            throw new INV_OBJREF(
                IIOPProfileExceptionMessages.INVALID_OBJECT_KEY_MSG);
        object_key = new byte[object_key_len];
        in.read_octet_array(object_key, 0, object_key_len);
        
        // If this is a 1.0 encapsulation, just return the profile
        if (minor == 0)
        {
            // A 1.0 body ends after the object key; any leftover bytes make the reference invalid.
            if (!in.empty())
                throw new INV_OBJREF(
                    IIOPProfileExceptionMessages.UNEXPECTED_ADDED_DATA_IN_10_PROFILE_MSG
                    );
            // The 1.0 key is shared, so setting it and looking it up must be one atomic step.
            synchronized (this)
            {
                m_profile_1_0_key.set(host, port, object_key);
                return (Profile)
                    m_profile_1_0_table.get(m_profile_1_0_key);
            }
        }
        
        // Unmarshall the components.  Replace the TAG_ENDPOINT_ID with a
        // surrogate.
        short endpoint_id_start = 0;
        // The default end of -1 with start 0 gives len 0, meaning no endpoint ID was present.
        short endpoint_id_end = -1;
        int comp_len = in.read_ulong();
        // Each component needs at least its 4-byte tag, so a count above the remaining bytes is
        // certainly malformed.
        if (comp_len < 0 || comp_len > ((InStreamImpl) in).available())
            throw new INV_OBJREF(
                "invalid component count: " + comp_len,
                0,
                CompletionStatus.COMPLETED_NO);
        Component[] components = new Component[comp_len];
        for (int i = 0; i < comp_len; i++)
        {
            int component_id = in.read_ulong();
            // 6 is the TAG_ENDPOINT_ID component
            if (component_id == 6)
            {
                // Read the encapsulation
                InStreamImpl component_data = new InStreamImpl(in);

                // Get the start and end values
                endpoint_id_start = component_data.read_ushort();
                // Both values are signed shorts, so offsets above 32767 read as negative and are
                // rejected by the check below.
                endpoint_id_end   = component_data.read_ushort();
                
                // Check the end value
                if (endpoint_id_start < 0 || endpoint_id_end < endpoint_id_start)
                    throw new INV_OBJREF(
                            IIOPProfileExceptionMessages.INVALID_TAG_ENDPOINT_ID_POSITION_MSG
                    );
                
                // Create the surrogate for the component.
                components[i] = m_manager.get_component_surrogate(component_id);
                
                // Make sure we don't read any more data
                component_data.finished();
            } else {
                components[i] = m_manager.demarshal_component(component_id, in);
            }
        }
        
        // Get the endpoint ID
        int key_size = object_key.length;
        // The range is inclusive, so the end must be below the key length; for example, with a
        // 10-byte key the end may be at most 9.
        if (endpoint_id_end >= key_size)
            throw new INV_OBJREF(
                    IIOPProfileExceptionMessages.INVALID_OBJECT_KEY_MSG);
        int start = (int) endpoint_id_start;
        // For example, start 2 and end 5 give len 4, and with a 10-byte key end_len is 10 - 6 = 4.
        int len = (endpoint_id_end - endpoint_id_start + 1);
        int end_len   = (key_size - (start + len));
        byte[] start_data = null;
        if (start > 0)
        {
            start_data = new byte[start];
            System.arraycopy(object_key, 0, start_data, 0, start);
        }
        byte[] endpoint_id = NULL_BYTE_ARRAY;
        if (len > 0) {
            // Use a flyweight for the endpoint ID
            endpoint_id = m_endpoint_id_factory.get(object_key, start, len);
        }
        byte[] end_data = null;
        // end_len equals key_size only when len is 0 and start is 0, so the whole key is reused
        // without copying.
        if (end_len == key_size)
        {
            end_data = object_key;
        } else {
            end_data = new byte[end_len];
            System.arraycopy(object_key, start+len, end_data, 0, end_len);
        }
        
        // Get the data contained in any unread portion of the header
        byte[] addl_data = null;
        if (!in.empty())
        {
            // Minor versions up to 2 allow no trailing data, while later 1.x versions keep it as
            // opaque extra data.
            if (minor <= 2)
                throw new INV_OBJREF(
                    IIOPProfileExceptionMessages.EXTRA_ILLEGAL_DATA_IN_PROFILE_MSG
                );
            int addl_len = ((InStreamImpl) in).available();
            addl_data = new byte[addl_len];
            in.read_octet_array(addl_data, 0, addl_len);
        }

        // Return the new profile
        ProfileEndpointImpl endpoint = 
            get_endpoint_1_1(endpoint_id, minor, host, port, components);
        // A null start_data and a null addl_data select the plain 1.1 key in get_profile_1_1.
        return get_profile_1_1(endpoint, start_data, end_data, addl_data);
    }
    
    public ProfileEndpoint get_endpoint(byte[] endpoint_id, byte minor_version,
                                        String host, short port, Component[] components)
    {
        // Replace the host with the flyweight object
        host = m_host_factory.get(host);
        // Throws if endpoint_id is null, since its length is read here.
        endpoint_id = m_endpoint_id_factory.
            get(endpoint_id, 0, endpoint_id.length);
        // An endpoint carrying an ID gets a TAG_ENDPOINT_ID surrogate appended, matching what
        // demarshalling produces.
        if (endpoint_id.length != 0)
        {
            // Append a TAG_ENDPOINT_ID (6) surrogate
            Component[] new_components;
            if (components != null)
            {
                new_components = new Component[components.length+1];
                int i;
                for (i = 0; i < components.length; i++)
                    new_components[i] = components[i];
                new_components[components.length] = 
                    m_manager.get_component_surrogate(6);
            } else {
                new_components = new Component[1];
                new_components[0] = 
                    m_manager.get_component_surrogate(6);
            }
            components = new_components;
        }
        
        return get_endpoint_1_1(endpoint_id, minor_version, host, port, components);
    }
    
    /**
     * Returns an IIOP profile from a set of IIOP profiles.
     *
     */
    public Profile get_non_endpoint_profile(byte[] object_key, byte minor_version,
                                            String host, short port, Component[] components)
    {
        Profile returnValue;
        ProfileEndpointImpl endpoint;
        switch (minor_version)
        {
        case 0:
            synchronized(this)
            {
                m_profile_1_0_key.set(host, port, object_key);
                returnValue = (Profile)
                    m_profile_1_0_table.get(m_profile_1_0_key);
            }
            break;
        case 1:
        case 2:
            // Get the endpoint
            byte[] empty_endpoint = new byte[0];
            endpoint = get_endpoint_1_1(empty_endpoint, minor_version, host, port, components);
            returnValue = get_profile_1_1(endpoint, empty_endpoint, object_key, null);
            break;
        // Only minor versions 0 to 2 can be built here; later 1.x versions need the extra trailing
        // data.
        default:
            throw new org.omg.CORBA.INV_OBJREF(
                "unsupported IIOP version: 1." + minor_version,
                1230242821, 
                CompletionStatus.COMPLETED_NO);
        }
        return returnValue;
    }

    private synchronized ProfileEndpointImpl get_endpoint_1_1(byte[] endpoint_id, byte minor_version, 
                                                              String host, short port, Component[] components)
    {
        m_profile_endpoint_key.set(endpoint_id, minor_version, host, port, components);
        return (ProfileEndpointImpl)
            m_profile_endpoint_table.get(m_profile_endpoint_key);
    }
    
    /**
     * The choice of key depends on null, not on emptiness: a null end selects a 1.1 key, and a
     * non-null end, even an empty one, selects the 1.x key.
     */
    protected synchronized Profile11BaseImpl get_profile_1_1(ProfileEndpointImpl endpoint, 
                                                         byte[] extra_start_data, byte[] object_key, 
                                                         byte[] extra_end_data)
    {
        Profile11BaseImpl returnValue = null;
        if (extra_end_data == null)
        {
            // No trailing data: look up a 1.1 profile
            if (extra_start_data == null)
            {
                m_profile_1_1_base_key.set(endpoint, object_key);
                returnValue = (Profile11BaseImpl)
                    m_profile_1_1_table.get(m_profile_1_1_base_key);
            } else {
                m_profile_1_1_key.set(endpoint, extra_start_data, object_key);
                returnValue = (Profile11BaseImpl)
                    m_profile_1_1_table.get(m_profile_1_1_key);
            }
        } else {
            if (extra_start_data == null) 
                extra_start_data = NULL_BYTE_ARRAY;
            m_profile_1_x_key.set(endpoint, extra_start_data, object_key, extra_end_data);
            returnValue = (Profile11BaseImpl)
                m_profile_1_1_table.get(m_profile_1_x_key);
        }
        return returnValue;
    }
    
    protected ORB get_orb()
    {
        // This assumes the manager is an IORManagerImpl; any other implementation causes a
        // ClassCastException.
        return ((IORManagerImpl) m_manager).get_orb();
    }
    
} // ProfileFactory2Impl
