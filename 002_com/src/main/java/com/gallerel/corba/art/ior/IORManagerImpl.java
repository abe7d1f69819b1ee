/*
 * Decodes object references and keeps registries for them. Profile factories and component
 * factories sit in two tables keyed by tag, and a tag with no factory falls back to a default
 * factory; demarshal_profile and demarshal_component dispatch through these lookups. demarshal_ior
 * reads a type id and a profile count, decodes each profile by its tag and passes the result to
 * get_ior. get_ior looks the reference up in a flyweight table, for which this object's create
 * method builds new IORImpl instances. EndpointManagerImpl reads the service list so each
 * registered service can add an endpoint manager, and the code set registry is resolved from the
 * ORB on first use.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.RegistryHelper;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponentFactory;
import com.gallerel.corba.IT_IOR.MCProfileFactory;
import com.gallerel.corba.IT_IOR.ORBTypeComponentFactory;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileFactory;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.codeset.CodeSetRegistryImpl;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

public class IORManagerImpl
    extends LocalObject
    implements IORManager, FlyweightFactory
{
    /**
     * Both tables map Integer tags to factories. Every register, unregister and find method locks
     * on the table it uses.
     */
    private Hashtable m_profile_factory_table;
    private Hashtable m_component_factory_table;

    private FlyweightMap m_ior_table;
    /**
     * One key object serves every get_ior lookup and is overwritten on each call, which is why
     * get_ior is synchronized.
     */
    private IORKey m_ior_key;
    private StringFactory m_type_id_factory;
    /**
     * Holds Service objects. register_service and unregister_service lock on this Vector, and
     * EndpointManagerImpl iterates it through get_service_list.
     */
    private Vector m_service_list;

    private ORB m_orb;
    private ProfileFactory m_default_profile_factory;
    private ComponentFactory m_default_component_factory;
    private ORBTypeComponentFactory m_orb_type_component_factory;
    private CodeSetComponentFactory m_codeset_component_factory;
    private JavaCodebaseComponentFactory m_java_codebase_component_factory;
    private MCProfileFactory m_mc_profile_factory;
    private ComponentSurrogateFactory m_component_surrogate_factory;

    // CodeSet registry used during demarshaling of codeset components.
    private Registry                 m_codeset_registry;

    public IORManagerImpl(ORB orb)
    {
        m_orb                           = orb;
        m_profile_factory_table         = new Hashtable();
        m_component_factory_table       = new Hashtable();
        // The map is given this object as its FlyweightFactory, so it calls create with an IORKey
        // when it needs a new IORImpl.
        m_ior_table                     = new FlyweightMap(this);
        m_ior_key                       = new IORKey();
        m_type_id_factory               = new StringFactory();
        m_default_profile_factory       = new DefaultProfileFactoryImpl();
        m_default_component_factory     = new DefaultComponentFactoryImpl();
        m_mc_profile_factory            = new MCProfileFactoryImpl(this);
        m_orb_type_component_factory    = new ORBTypeComponentFactoryImpl(m_orb);
        m_codeset_component_factory     = new CodeSetComponentFactoryImpl(m_orb);
        m_java_codebase_component_factory =
            new JavaCodebaseComponentFactoryImpl(m_orb);

        // Built-in factories: TAG_MULTIPLE_COMPONENTS profiles and
        // TAG_ORB_TYPE, TAG_CODE_SETS and TAG_JAVA_CODEBASE components.
        register_profile_factory(1,
                                 m_mc_profile_factory);
        // Registering a tag that is already present throws BAD_PARAM. These tags are therefore
        // taken from construction on, and replacing one of their factories needs an unregister
        // first.
        register_component_factory(0,
                                   m_orb_type_component_factory);
        register_component_factory(1,
                                   m_codeset_component_factory);
        register_component_factory(25,
                                   m_java_codebase_component_factory);
        m_component_surrogate_factory = new ComponentSurrogateFactory(this);
        m_service_list                = new Vector();
    }


    public String toString()
    {
        return "IORManagerImpl";
    }

    /**
     * IORKey.proxy always returns null, so IORs built here have no proxy. The key's current type
     * id and profile array are handed to the new IORImpl, which keeps those references.
     */
    public Object create( Object key_object )
    {
        IORKey key = (IORKey)key_object;
        return new IORImpl(this,
                           key.type_id(),
                           key.profiles(),
                           key.proxy());
    }


    /* IORManager interface */
    public ProfileFactory default_profile_factory()
    {
        return m_default_profile_factory;
    }

    /*
     * Maps an IOP::ProfileId (unique tag identifying each profile
     * type) to an IOR.ProfileFactory implementation object.
     */
    public void register_profile_factory(int profile_factory_tag,
                                         ProfileFactory profile_factory)
    {
        // A tag that is already in the table is rejected with BAD_PARAM rather than overwritten,
        // and the message includes the tag number.
        Integer tag = new Integer(profile_factory_tag);
        synchronized (m_profile_factory_table) {
            if (m_profile_factory_table.containsKey(tag)) {
                throw new BAD_PARAM
                    (CoreExceptionMessages.PROFILE_FACTORY_ALREADY_REGISTERED_MSG
                     + profile_factory_tag,
                     1230242055,
                     CompletionStatus.COMPLETED_NO);
            };

            m_profile_factory_table.put(tag, profile_factory);
        }
    }

    /**
     * Lookups would return the default factory anyway, but the tag now counts as registered. A
     * later register_profile_factory for it therefore throws until the tag is unregistered.
     */
    public void register_default_profile_factory(int ProfileId)
    {
        register_profile_factory(ProfileId, m_default_profile_factory);
    }

    public void unregister_profile_factory(int profile_id)
    {
        Integer tag = new Integer(profile_id);
        synchronized(m_profile_factory_table) {

            // Removing a tag that is not registered raises BAD_PARAM instead of doing nothing.
            if (!m_profile_factory_table.containsKey(tag)) {
                throw new BAD_PARAM
                    (CoreExceptionMessages.PROFILE_FACTORY_NOT_FOUND_MSG
                     + profile_id,
                     1230242056,
                     CompletionStatus.COMPLETED_NO);
            };

            m_profile_factory_table.remove(tag);
        }
    }

    /*
     * Returns the factory to use to demarshall a profile from a ProfileId.
     *
     * If no factory is found for the profile_id then return the default
     * profile factory.
     */
    public ProfileFactory find_profile_factory(int profile_id)
    {
        ProfileFactory profile_factory = null;
        Integer tag = new Integer(profile_id);

        synchronized (m_profile_factory_table) {
            Object result = m_profile_factory_table.get(tag);
            // The result is the default factory for any tag without its own factory; in a new
            // manager that is every tag except 1.
            profile_factory = (result == null) ?
                m_default_profile_factory : (ProfileFactory)result;
        }

        return profile_factory;
    }


    public ComponentFactory default_component_factory()
    {
        return m_default_component_factory;
    }


    /*
     * Maps a component tag to an IOR.ComponentFactory implementation
     * object.
     */
    public void register_component_factory(int component_factory_tag,
                                           ComponentFactory component_factory)
    {
        Integer tag = new Integer(component_factory_tag);

        synchronized (m_component_factory_table) {

            if (m_component_factory_table.containsKey(tag)) {
                throw new BAD_PARAM
                    (CoreExceptionMessages.COMPONENT_FACTORY_ALREADY_REGISTERED_MSG
                     + component_factory_tag,
                     1230242055,
                     CompletionStatus.COMPLETED_NO);
            };

            m_component_factory_table.put(tag, component_factory);
        }
    }


    public void register_default_component_factory(int component_id)
    {
        register_component_factory(component_id,
                                   m_default_component_factory);
    }


    public void unregister_component_factory(int component_id)
    {
        Integer tag = new Integer(component_id);
        synchronized (m_component_factory_table) {

            if (!m_component_factory_table.containsKey(tag)) {
                throw new BAD_PARAM
                    (CoreExceptionMessages.COMPONENT_FACTORY_NOT_FOUND_MSG
                     + component_id,
                     1230242057,
                     CompletionStatus.COMPLETED_NO);
            }

            m_component_factory_table.remove(tag);
        }
    }


    /**
     * Returns the factory to use to demarshall a component from its tag.
     *
     * If no factory is found for the component_id the default
     * component factory is used.
     */
    public ComponentFactory find_component_factory(int component_id)
    {
        ComponentFactory component_factory = null;
        Integer tag = new Integer(component_id);

        synchronized (m_component_factory_table) {
            Object result = m_component_factory_table.get(tag);
            // This uses the same fallback as profiles. In a new manager only tags 0, 1 and 25 have
            // their own factories, and every other tag is decoded by m_default_component_factory.
            component_factory = (result == null) ?
                m_default_component_factory : (ComponentFactory)result;
        }

        return component_factory;
    }


    /*
     * Returns the surrogate Component for the given tag.
     */
    public Component get_component_surrogate( int policy_tag )
    {
        return m_component_surrogate_factory.get(policy_tag);
    }


    /*
     * Adds a service to the list consulted when endpoint managers
     * are created.
     */
    public void register_service(Service service)
    {
        // A null service is rejected before the lock is taken. Duplicates are found with
        // Vector.contains, which compares with equals.
        if (service == null) {
            throw new BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                1230242058, CompletionStatus.COMPLETED_NO);
        }
        synchronized(m_service_list) {
            if (m_service_list.contains(service)) {
                throw new BAD_PARAM
                    (CoreExceptionMessages.SERVICE_ALREADY_REGISTERED_MSG,
                     1230242059, CompletionStatus.COMPLETED_NO);
            }
            m_service_list.addElement(service);
        }
    }


    public void unregister_service(Service service)
    {
        if (service == null) {
            throw new BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                1230242058, CompletionStatus.COMPLETED_NO);
        }
        synchronized(m_service_list) {
            // Unregistering a service that is not in the list raises BAD_PARAM instead of being
            // ignored.
            if (!m_service_list.contains(service)) {

                throw new BAD_PARAM
                    (CoreExceptionMessages.SERVICE_NOT_ALREADY_REGISTERED_MSG,
                     1230242060,
                     CompletionStatus.COMPLETED_NO);
            }
            m_service_list.removeElement(service);
        }
    }


    /* Client and ORB private */
    public synchronized IOR get_ior( String type_id,
                                     Profile[] profiles )
    {
        String   canon_type_id;
        IOR      result;

        // The type id goes through the string factory first. The shared key is then loaded with
        // that id and the caller's profile array, and the table's result is returned as the IOR.
        canon_type_id = m_type_id_factory.get(type_id);
        m_ior_key.set(canon_type_id, profiles);
        result = (IOR)m_ior_table.get(m_ior_key);

        return result;
    }

    /* Client and ORB private */
    public EndpointManager create_endpoint_manager( EffectivePolicySet policies )
    {
        // Each call builds a new EndpointManagerImpl, which asks every service registered at that
        // moment for its endpoint manager. Services registered afterwards do not reach it.
        return new EndpointManagerImpl(this, policies);
    }


    /**
     * Marshals an empty string and a list sequence of size zero,
     * i.e. Null object reference.
     */
    public void marshal_nil(OutStream out)
    {
        // This empty string followed by a zero count is exactly the pair that demarshal_ior turns
        // back into null.
        out.write_string("");  /* empty type_id string */
        out.write_long(0); /* No profiles */
    }


    /*
     * General read of IORImpl from a stream.
     *
     * Demarshall a type_id string followed by a sequence of profiles.
     */
    public IOR demarshal_ior(InStream in)
    {
        String type_id = get_type_id(in);
        int num_profiles = in.read_long();

        // Only an empty type id together with zero profiles gives null. An empty type id with
        // profiles, or a non-empty type id with no profiles, still becomes an IOR.
        if( (type_id.length() <= 0) && (num_profiles == 0)) {
            return null;
        }

        // A negative count is rejected with MARSHAL before any profile is read.
        if (num_profiles < 0) {
            throw new MARSHAL("Invalid profile count: " + num_profiles,
                              0, CompletionStatus.COMPLETED_NO);
        }

        // Grow the list as profiles are actually read from the stream,
        // so the declared count alone does not determine the allocation.
        Vector profile_list = new Vector();

        for (int i=0; i < num_profiles; i++ ) {
            // Each profile arrives as a tag followed by its body, matching IORImpl.marshal. The
            // tag selects the factory that reads the body.
            int profile_id = in.read_long();
            profile_list.addElement(demarshal_profile(profile_id, in));
        }

        Profile[] profiles = new Profile[ profile_list.size() ];
        profile_list.copyInto(profiles);

        return get_ior(type_id, profiles);
    }


    private String get_type_id(InStream in)
    {
        String s;
        String result;

        s = in.read_string();
        // Passing the read string through the string factory gives get_ior the same canonical form
        // it uses for its lookups.
        result = m_type_id_factory.get(s);
        return result;
    }


    /*
     * Call the registered ProfileFactory method and pass it the InStream
     * to demarshall and profile_id_tag.
     */
    public Profile demarshal_profile(int tag, InStream in)
    {
        ProfileFactory profile_factory  = find_profile_factory(tag);
        // find_profile_factory falls back to the default factory, so an unrecognized tag is still
        // decoded rather than failing the lookup.
        Profile profile = profile_factory.demarshal_profile(tag, in);
        return profile;
    }


    /*
     * Call the registered ComponentFactory method and pass it the InStream
     * to demarshall and component_id_tag.
     */
    public Component demarshal_component( int tag, InStream in )
    {
        Component component;

        ComponentFactory component_factory  = find_component_factory(tag);
        component = component_factory.demarshal_component(tag, in);

        return component;
    }

    public void shutdown()
    {
    }


    /**
     * Returns the ORB this IORManager belongs to.
     */
    public ORB get_orb()
    {
        return m_orb;
    }


    /**
     * Returns the live Vector itself, not a copy. EndpointManagerImpl iterates it while
     * synchronized on this manager.
     */
    public Vector get_service_list()
    {
        return m_service_list;
    }

    public MCProfileFactory get_mc_profile_factory()
    {
        return m_mc_profile_factory;
    }


    public ORBTypeComponentFactory get_orb_type_component_factory()
    {
        return m_orb_type_component_factory;
    }


    public CodeSetComponentFactory get_codeset_component_factory()
    {
        return m_codeset_component_factory;
    }

    /**
     * Returns the IT_CodeSet::Registry to use during demarshalling of
     * codeset components. It is looked up once from the ORB, falling
     * back to the built-in registry.
     */
    final Registry get_codeset_registry()
    {
        // The registry is resolved only while the field is null. The ORB's initial reference is
        // narrowed to a Registry. If the name is not known or resolving throws a SystemException,
        // CodeSetRegistryImpl.singleton() is used, and later calls reuse the stored registry.
        if( m_codeset_registry == null ) {
            try {
                org.omg.CORBA.Object registry_obj =
                    m_orb.resolve_initial_references( "IT_CodeSet_Registry" );
                m_codeset_registry = RegistryHelper.narrow(registry_obj);
            } catch(InvalidName e) {
                // fall back to the built-in registry below
            } catch(SystemException e) {
                // fall back to the built-in registry below
            }
            if( m_codeset_registry == null ) {
                m_codeset_registry = CodeSetRegistryImpl.singleton();
            }
        }
        return m_codeset_registry;
    }

}
