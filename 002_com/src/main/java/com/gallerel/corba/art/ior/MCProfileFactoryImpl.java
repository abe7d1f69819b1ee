/*
 * Parses profiles whose object key contains an embedded endpoint id and resolves them through two
 * FlyweightMap tables. Incoming data is read as a counted list of components. Ids 5 and 10 supply
 * the object key, id 6 gives the endpoint id's start and inclusive end within it, and the IOR
 * manager demarshals the rest. The endpoint id is cut out of the key, and the endpoint and the
 * profile are then looked up with reusable prototypes as keys. Both lookups refill a shared
 * prototype, so they run under the factory's lock.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.MCProfileFactory;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.common.CORBAOctetSeqFactory;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

public class MCProfileFactoryImpl
extends LocalObject
implements MCProfileFactory, FlyweightFactory
{

    public MCProfileFactoryImpl(IORManager manager)
    {
        m_manager = manager;
        m_endpoint_id_factory = new CORBAOctetSeqFactory();
        // The profile table is given this factory, whose create() builds profile entries;
        // endpoints use a separate MCProfileEndpointFactory.
        m_profile_table = new FlyweightMap(this);
        m_profile_endpoint_table = new FlyweightMap(new MCProfileEndpointFactory());
        // Mutable prototypes are refilled before each table lookup; all callers share them, so
        // they are touched only inside synchronized methods.
        m_profile_proto = new MCProfileImpl();
        m_endpoint_proto = new MCProfileEndpointImpl();
    }

    public String toString()
    {
        return "MCProfileFactoryImpl";
    }

    public Object create(Object prototype)
    {
        MCProfileImpl proto = (MCProfileImpl)prototype;
        // Copies the prototype's endpoint, head and tail lengths, and key reference into a new
        // profile with this factory's ORB, since the prototype is refilled on the next lookup; the
        // key array is passed on, not copied.
        return (Object)new MCProfileImpl(get_orb(), (MCProfileEndpointImpl)proto.endpoint(), proto.bytes_before_endpoint_id(), proto.bytes_after_endpoint_id(), proto.object_bytes());
    }

    public synchronized ProfileEndpoint get_endpoint(byte endpoint_id[], Component components[])
    {
        MCProfileEndpointImpl profile_endpoint = null;
        // Set and lookup stay together under the lock; another thread refilling the prototype in
        // between would make this lookup use its data.
        m_endpoint_proto.set(this, endpoint_id, components);
        profile_endpoint = (MCProfileEndpointImpl)m_profile_endpoint_table.get(m_endpoint_proto);
        return profile_endpoint;
    }

    public Profile demarshal_profile(int tag, InStream is)
    {
        InStreamImpl is_impl = new InStreamImpl(is);
        Profile profile = get_profile_from_encapsulation(tag, is_impl);
        is_impl.finished();
        return profile;
    }

    public Profile get_profile(int tag, byte buf[])
    {
        InStreamImpl is_impl = new InStreamImpl(get_orb(), buf);
        Profile profile = get_profile_from_encapsulation(tag, is_impl);
        is_impl.finished();
        return profile;
    }

    private Profile get_profile_from_encapsulation(int tag, InStreamImpl is)
    {
        OctetSeqHolder object_key_holder = new OctetSeqHolder();
        // Defaults are an empty object key and an end of -1, used when no key component or no
        // endpoint position component appears.
        byte endpoint_id[] = NULL_ENDPOINT_ID;
        object_key_holder.value = NULL_OBJECT_KEY;
        short endpoint_id_start = 0;
        short endpoint_id_end = -1;
        int num_components = is.read_long();
        // The count is read as a signed long, so a negative value is rejected before the loop.
        if(num_components < 0)
            throw new INV_OBJREF("Invalid component count", 1230242048, CompletionStatus.COMPLETED_NO);
        List component_list = new ArrayList();
        for(int i = 0; i < num_components; i++)
        {
            int id = is.read_ulong();
            // Ids 5 and 10 carry the object key, and only a surrogate is kept in the list;
            // MCProfileImpl.marshal_data writes the key back from the profile for these ids.
            if(id == 5 || id == 10)
            {
                is.read_octet_seq_nc(object_key_holder);
                component_list.add(m_manager.get_component_surrogate(id));
                continue;
            }
            if(id == 6)
            {
                OctetSeqHolder endpoint_id_holder = new OctetSeqHolder();
                is.read_octet_seq_nc(endpoint_id_holder);
                // Component 6's octets are a nested encapsulation holding two shorts, the start
                // and the inclusive end of the endpoint id; end must exceed start.
                InStreamImpl endpoint_is = new InStreamImpl(get_orb(), endpoint_id_holder.value);
                endpoint_id_start = endpoint_is.read_short();
                endpoint_id_end = endpoint_is.read_short();
                if(endpoint_id_end <= endpoint_id_start)
                    throw new INV_OBJREF(CoreExceptionMessages.INVALID_TAG_ENDPOINT_ID_POSITION_COMPONENT_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
                component_list.add(m_manager.get_component_surrogate(id));
                endpoint_is.finished();
                continue;
            }
            component_list.add(m_manager.demarshal_component(id, is));
        }
        // Components keep their wire order, which MCProfileImpl.marshal_data reproduces.
        Component components[] = (Component[])component_list.toArray(new Component[component_list.size()]);

        int bytes_before_endpoint_id = 0;
        int bytes_after_endpoint_id = 0;
        // Rejects an end position beyond the key length; with the defaults, end -1 against an
        // empty key passes and leads to a zero-length endpoint id request with 0 bytes before and
        // 0 - (-1) - 1 = 0 after.
        if(!(object_key_holder.value != null || endpoint_id_end <= 0) || object_key_holder.value.length < endpoint_id_end)
            throw new INV_OBJREF("Invalid TAG_ENDPOINT_ID_POSITION component", 1230242048, CompletionStatus.COMPLETED_NO);
        // The length is end - start + 1 because end is inclusive; e.g. a 10-byte key with start 2
        // and end 5 gives a 4-byte endpoint id, 2 bytes before it and 10 - 5 - 1 = 4 after.
        endpoint_id = m_endpoint_id_factory.get(object_key_holder.value, endpoint_id_start, (short)((endpoint_id_end - endpoint_id_start) + 1));
        bytes_before_endpoint_id = endpoint_id_start;
        bytes_after_endpoint_id = object_key_holder.value.length - endpoint_id_end - 1;
        Profile profile = get_profile(endpoint_id, components, object_key_holder.value, (short)bytes_before_endpoint_id, (short)bytes_after_endpoint_id);
        return profile;
    }

    public synchronized MCProfileImpl get_profile(byte endpoint_id[], Component components[], byte object_key[], short bytes_before_endpoint_id, short bytes_after_endpoint_id)
    {
        // Resolves the endpoint through its table first and puts that instance into the profile
        // prototype; the lock is reentrant, so calling synchronized get_endpoint here is allowed.
        MCProfileEndpointImpl profile_endpoint = (MCProfileEndpointImpl)get_endpoint(endpoint_id, components);
        m_profile_proto.set(profile_endpoint, bytes_before_endpoint_id, bytes_after_endpoint_id, object_key);
        MCProfileImpl profile = (MCProfileImpl)m_profile_table.get(m_profile_proto);
        return profile;
    }

    protected ORB get_orb()
    {
        // Relies on the manager being an IORManagerImpl; the cast fails otherwise.
        return ((IORManagerImpl)m_manager).get_orb();
    }

    private IORManager m_manager;
    private FlyweightMap m_profile_table;
    private MCProfileImpl m_profile_proto;
    private MCProfileEndpointImpl m_endpoint_proto;
    private CORBAOctetSeqFactory m_endpoint_id_factory;
    private FlyweightMap m_profile_endpoint_table;
    private static byte NULL_OBJECT_KEY[] = new byte[0];
    private static byte NULL_ENDPOINT_ID[] = new byte[0];

}
