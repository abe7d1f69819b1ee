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
 * Builds IIOP profiles and endpoints, sharing equal instances through flyweight tables so that
 * identical profiles decoded from different IORs resolve to one object.
 */
public class ProfileFactory2Impl
    extends LocalObject
    implements ProfileFactory2
{

    private IORManager m_manager;
    private ProfileFactory m_default_profile_factory;

    private FlyweightMap m_profile_1_0_table;
    /**
     * Each table keeps one mutable probe key that is refilled before every lookup, so all key use
     * must happen under the lock on this factory.
     */
    private Profile10Impl m_profile_1_0_key;

    private FlyweightMap m_profile_1_1_table;
    private Profile11BaseImpl m_profile_1_1_base_key;
    private Profile11Impl m_profile_1_1_key;
    private Profile1XImpl m_profile_1_x_key;

    private FlyweightMap m_profile_endpoint_table;
    private ProfileEndpointImpl m_profile_endpoint_key;
    private StringFactory m_host_factory;
    private CORBAOctetSeqFactory m_endpoint_id_factory;

    private static final byte[] NULL_BYTE_ARRAY = new byte[0];
    // constructors

    public ProfileFactory2Impl(IORManager manager)
    {
        // the basic profile map
        m_manager = manager;
        m_default_profile_factory = m_manager.default_profile_factory();
        // The ORB is read through m_manager, so m_manager must be assigned before these lines run.
        m_profile_1_0_table = new FlyweightMap(new Profile10Factory(get_orb()));
        m_profile_1_0_key = new Profile10Impl(get_orb());
        m_profile_1_1_table = new FlyweightMap(new Profile11Factory());
        m_profile_1_1_base_key = new Profile11BaseImpl();
        m_profile_1_1_key = new Profile11Impl();
        m_profile_1_x_key = new Profile1XImpl();

        // endpoint handling
        m_profile_endpoint_table = new FlyweightMap(new ProfileEndpointFactory());
        m_profile_endpoint_key = new ProfileEndpointImpl(this);

        // heap string handling
        m_host_factory = new StringFactory();
        m_endpoint_id_factory = new CORBAOctetSeqFactory();
    }

    public String toString() {
        return "ProfileFactory2Impl";
    }


    // public interface ProfileFactory
    public Profile demarshal_profile(int tag,
                                     InStream stream)
    {
        // stream is encapsulation of profile_data.
        // Wrap the stream in an encapsulation stream.
        InStreamImpl encap = new InStreamImpl(stream);
        Profile profile = get_profile_from_encapsulation(tag, encap, null);
        // finished() will be a no-op if we retain a reference to the encapsulation,
        // but will have no effect on performance.

        encap.finished();
        return profile;
    }

    // retrieve profile from profile_data (key is also available separately)
    public Profile get_profile(int tag,
                               byte[] profile_data) {

        // wrap data in an encapsulation-input stream
        InStreamImpl encap = new InStreamImpl(get_orb(), profile_data);

        Profile profile = get_profile_from_encapsulation(tag, encap, profile_data);

        // finished() will be a no-op if we retain a reference to the encapsulation,
        // but will have no effect on performance.

        encap.finished();
        return profile;
    }

    private Profile
    get_profile_from_encapsulation(int tag,
                                   InStream stream,
                                   byte[] raw_bytes)
    {
        byte major = stream.read_octet();
        byte minor = stream.read_octet();

        // Profiles with a major version other than 1 go to the default factory with the raw bytes;
        // from demarshal_profile those bytes are null.
        if(major != (byte)1)
        {
            // don't know what to do with major version != 1
            return m_default_profile_factory.get_profile(tag, raw_bytes);
        }

        String host = stream.read_string();
        // Interning the host lets equal host names share one String across profiles and endpoints.
        host = m_host_factory.get(host);
        short port = stream.read_ushort();
        int key_size = stream.read_ulong();
        // The key length is checked against the bytes left in the stream before allocating, so a
        // corrupt length fails as INV_OBJREF rather than as a huge allocation.
        if(key_size < 0 || key_size > ((InStreamImpl)stream).available())
            throw new INV_OBJREF(IIOPProfileExceptionMessages.INVALID_OBJECT_KEY_MSG);
        byte[] object_key = new byte[key_size];
        stream.read_octet_array(object_key, 0, key_size);

        if(minor == 0)
        {
            // A 1.0 profile has no component list, so any bytes after the object key make the
            // profile invalid.
            if(!stream.empty())
                throw new INV_OBJREF(IIOPProfileExceptionMessages.UNEXPECTED_ADDED_DATA_IN_10_PROFILE_MSG);

            synchronized(this)
            {
                m_profile_1_0_key.set(host, port, object_key);
                return (Profile) m_profile_1_0_table.get(m_profile_1_0_key);
            }
        }

        // minor >= 1, so read components
        short endpoint_start = 0, endpoint_end = -1;

        int component_count = stream.read_ulong();
        // every component carries at least its ulong tag
        if(component_count < 0 || component_count > ((InStreamImpl)stream).available() / 4)
            throw new INV_OBJREF("invalid IIOP profile component count: " + component_count);
        Component[] components = new Component[component_count];

        for(int index = 0; index < component_count; index++)
        {
            int component_id = stream.read_ulong();

            if(component_id == com.gallerel.corba.IT_IIOP_Profile.TAG_ENDPOINT_ID_POSITION.value)
            {
                InStreamImpl encap = new InStreamImpl(stream);
                endpoint_start = encap.read_ushort();
                endpoint_end = encap.read_ushort();
                if(endpoint_end < endpoint_start)
                    throw new INV_OBJREF(IIOPProfileExceptionMessages.INVALID_TAG_ENDPOINT_ID_POSITION_MSG);
                // The position component is replaced by a shared surrogate because its data is
                // kept in endpoint_start and endpoint_end.
                components[index] = m_manager.get_component_surrogate(component_id);
                encap.finished();
            }
            else
            {
                components[index] = m_manager.demarshal_component(component_id, stream);
            }
        }

        // is the profile key valid?
        int key_length = object_key.length;
        // The end position is inclusive. With a 10-byte key, end 10 would read one byte past the
        // key and is rejected.
        if(endpoint_end >= key_length)
            throw new INV_OBJREF(IIOPProfileExceptionMessages.INVALID_OBJECT_KEY_MSG);

        // calculate all the parts of the key, from tagged components
        short prefix_length = endpoint_start;
        // Inclusive range, so start 2 and end 5 give a length of 4. With a 10-byte key the suffix
        // is then 10 - (2 + 4) = 4 bytes.
        int endpoint_length = endpoint_end - endpoint_start + 1;
        int suffix_length = key_length - (prefix_length + endpoint_length);

        // Extract the key parts.
        // The prefixd and suffix should be stable over member changes, so we can intern them.
        //
        // We would prefer to intern the endpoint_id, but this has been hashed by the
        // ProfileEndpoint, and we want to be able to share it across IORs.
        // So we just retain a pointer, and incorporate hashing of the
        // endpoint into the object_keyed hashing, to ensure fletching
        // works when we want to make the Profile11BaseImpl.

        // shouldn't have null prefix bytes, but code works even if they exist.
        byte[] prefix = null;
        if(prefix_length > 0)
        {
            prefix = new byte[prefix_length];
            System.arraycopy(object_key, 0, prefix, 0, prefix_length);
        }

        // endpoint id will be a fletch'ed byte[],
        // shared across all IORs with the same
        // <tag, context, key> set

        byte[] endpoint_id = NULL_BYTE_ARRAY;
        if(endpoint_length > 0)
            endpoint_id = m_endpoint_id_factory.get(object_key, prefix_length, endpoint_length);

          // should never have a null suffix, but logic is correct regardless
        byte[] suffix = null;
        // When there is no prefix and no endpoint id, the key array is used as the suffix without
        // copying.
        if(suffix_length == key_length)
            suffix = object_key;
        else
        {
            suffix = new byte[suffix_length];
            System.arraycopy(object_key,
                             (prefix_length+endpoint_length),
                             suffix, 0, suffix_length);
        }

        // construct an OctetSequence to hold unknown IIOP extension data.
        byte[] trailing = null;
        if(!stream.empty())
        {
            // Trailing data is rejected for 1.0 to 1.2 profiles and kept as opaque extension bytes
            // only for minor 3 and above.
            if(minor <= 2)
                throw new INV_OBJREF(IIOPProfileExceptionMessages.EXTRA_ILLEGAL_DATA_IN_PROFILE_MSG);

            int available = ((InStreamImpl)stream).available();
            trailing = new byte[available];
            stream.read_octet_array(trailing, 0, available);
        }

        // retrieve full set of endpoints (might be one)
        ProfileEndpoint endpoint_impl = get_endpoint_1_1(endpoint_id, minor, host, port,
                                                         components);
        // retrieve profile, using endpoint, optional prefix, and suffix
        return get_profile_1_1((ProfileEndpointImpl)endpoint_impl,
                               prefix,
                               suffix,
                               trailing);
    }


    // ProfileFactory2 interface
    public ProfileEndpoint get_endpoint(byte[] endpoint_id,
                                        byte minor,
                                        String host,
                                        short port,
                                        Component[] components)
    {
        host = m_host_factory.get(host);

        // fletch the endpoint id
        endpoint_id = m_endpoint_id_factory.get(endpoint_id, 0,
                                              endpoint_id.length);
        // A non-empty endpoint id adds a position component to a new array, so the caller's array
        // is never changed.
        if(endpoint_id.length != 0)
        {
            // add on the TAG_ENDPOINT_ID_POSITION component; must detach
            // from the rest of the IOR, which means we have to create
            // an entirely new array for the components rather than
            // modifying the existing array

            Component[] new_components;
            if(components != null)
            {
                new_components = new Component[components.length + 1];
                for(int i = 0; i < components.length; i++)
                    new_components[i] = components[i];
                new_components[components.length] =
                    m_manager.get_component_surrogate(com.gallerel.corba.IT_IIOP_Profile.TAG_ENDPOINT_ID_POSITION.value);
            }
            else
            {
                new_components = new Component[1];
                new_components[0] =
                    m_manager.get_component_surrogate(com.gallerel.corba.IT_IIOP_Profile.TAG_ENDPOINT_ID_POSITION.value);
            }

            components = new_components;
        }

        return get_endpoint_1_1(endpoint_id, minor, host, port,
                                components);
    }

    public Profile get_non_endpoint_profile(byte[] object_key,
                                            byte minor,
                                            String host,
                                            short port,
                                            Component[] components)
    {
        Profile profile = null;
        switch(minor)
        {
        case 0:  // 1.0 profile
            // Holds the same lock as get_endpoint_1_1 and get_profile_1_1 because
            // m_profile_1_0_key is shared mutable state.
            synchronized(this)
            {
                m_profile_1_0_key.set(host, port, object_key);
                return (Profile) m_profile_1_0_table.get(m_profile_1_0_key);
            }

        case 1: // 1.1 and 1.2 profiles
        case 2:

            // we need to pass something for endpoint_id, since spec is unclear
            // about differences between having no components, and having an empty
            // TAG_ENDPOINT_ID_POSITION component.
            byte[] endpoint_id = new byte[0];

            ProfileEndpoint endpoint_impl =
                get_endpoint_1_1(endpoint_id, (byte)minor, host, port, components);

            profile = get_profile_1_1((ProfileEndpointImpl)endpoint_impl,
                                      endpoint_id,
                                      object_key,
                                      null);
            break;

        // Minor versions above 2 are not accepted by this method.
        default:
            String msg = "unsupported IIOP version: 1." +  minor;
            throw new INV_OBJREF(msg,
                                 0x49540405,
                                 CompletionStatus.COMPLETED_NO);
        }
        return profile;
    }

    // Private helper: retrieve fletched endpoint

    private synchronized ProfileEndpointImpl
    get_endpoint_1_1(byte[] endpoint_id,
                     byte minor,
                     String host,
                     short port,
                     Component[] components)
    {
        m_profile_endpoint_key.set(endpoint_id, minor, host, port, components);
        return (ProfileEndpointImpl) m_profile_endpoint_table.get(m_profile_endpoint_key);
    }


    // Helper: retrieve fletched full 1.1 profile

    protected synchronized Profile11BaseImpl
    get_profile_1_1(ProfileEndpointImpl endpoint_impl,
                    byte[] prefix,
                    byte[] suffix,
                    byte[] trailing)
    {
        Profile11BaseImpl base = null;

        // The profile class depends on the data: no trailing bytes and no prefix gives a base
        // profile, a prefix gives Profile11Impl, and trailing bytes give Profile1XImpl with an
        // empty prefix in place of null.
        if(trailing == null)
        {
            if(prefix == null)
            {
                // construct a Profile11BaseImpl
                m_profile_1_1_base_key.set(endpoint_impl,
                                           suffix);
                base = (Profile11BaseImpl) m_profile_1_1_table.get(m_profile_1_1_base_key);
            }
            else
            {
                // construct a Profile11Impl
                m_profile_1_1_key.set(endpoint_impl,
                                      prefix,
                                      suffix);
                base = (Profile11BaseImpl) m_profile_1_1_table.get(m_profile_1_1_key);
            }
        }
        else
        {
            // construct a Profile1XImpl
            if(prefix == null)
                prefix = NULL_BYTE_ARRAY;

            m_profile_1_x_key.set(endpoint_impl,
                                  prefix,
                                  suffix,
                                  trailing);
            base = (Profile11BaseImpl) m_profile_1_1_table.get(m_profile_1_x_key);
        }

        return base;
    }


    protected ORB get_orb() {
        // Works only when m_manager is an IORManagerImpl; any other type throws
        // ClassCastException.
        return ((IORManagerImpl)m_manager).get_orb();
    }

}
