package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * Creates, marshals and demarshals IORs, and keeps the registered
 * profile and component factories.
 * 
 * @see IOR
 * @see ProfileFactory
 * @see ComponentFactory
 * @see InStream
 * @see OutStream
 */
public interface IORManager
    extends org.omg.CORBA.Object {

    /** Get the Default Profile Factory.
     *
     * @return A Default Profile Factory. 
     */
    ProfileFactory default_profile_factory();

    /** Register a ProfileFactory for a given profile_id.
     *
     * @param id The ProfileID.
     * @param factory The ProfileFactory. 
     */
    void register_profile_factory(int id, ProfileFactory factory);

    /** Register the Default ProfileFactory for a given profile_id.
     *
     * @param id The ProfileID.
     */
    void register_default_profile_factory(int id);
    
    /** Unregister a ProfileFactory for a given profile_id.
     *
     * @param id The ProfileID.
     */
    void unregister_profile_factory(int id);

    /** Find a ProfileFactory for a given profile_id.
     *
     * @param id The ProfileID.
     * @return The ProfileFactory registered.
     */ 
    ProfileFactory find_profile_factory(int id);

    /** Get the Default ComponentFactory.
     *
     * @return A Default Component Factory.
     */
    ComponentFactory default_component_factory();

    /** Register a ComponentFactory for a given component_id.
     *
     * @param id The component ID.
     * @param factory The Component Factory.
     */
    void register_component_factory(int id, ComponentFactory factory);


    /** Register the Default ComponentFactory for a given component_id.
     *
     * @param id The component ID.
     */
    void register_default_component_factory(int id);

    /** Unregister a ComponentFactory for a given component_id.
     *
     * @param id The component ID.
     */ 
    void unregister_component_factory(int id);

    /**
     * Finds a ComponentFactory for a given component_id.
     *
     * @param id The component ID.
     * @return A ComponentFactory.
     */
    ComponentFactory find_component_factory(int id);

    /**
     * Get the Component Surrogate for a given component_id.
     *
     * @param id The component ID.
     * @return The Surrogate Component.
     */
    Component get_component_surrogate(int id);
 
    /**
     * Register a Service.
     *
     * @param service The Service to be registered.
     */
    void register_service(Service service);

    /**
     * Unregister a Service.
     *
     * @param service The Service to be unregistered.
     */
    void unregister_service(Service service);

    /**
     * Create an IOR from a type ID and a set of profiles.
     *
     * @param type_id The type ID.
     * @param profiles The Profiles set.
     * @return The Resulting IOR.
     */
    IOR get_ior(String type_id, Profile [] profiles);

    /**
     * Create an Endpoint Manager.
     *
     * @param policies The Effective Policy Set.
     * @return The Created Endpoint Manager. 
     */
    EndpointManager create_endpoint_manager(EffectivePolicySet policies);

    /**
     * Marshals a nil IOR value into a Stream.
     *
     * @param stream The Stream to be Marshalled into.
     */
    void marshal_nil(OutStream stream);

    /**
     * Demarshal an IOR from a stream.
     *
     * @param stream The Stream to be Demarshalled from.
     * @return The IOR.
     */
    IOR demarshal_ior(InStream stream);

    /**
     * Demarshal a Profile from a stream.
     *
     * @param id The Profile ID.
     * @param stream The Stream to be Demarshalled from.
     * @return The Demarshalled Profile.
     */
    Profile demarshal_profile(int id, InStream stream);
    
    /**
     * Demarshal a Component from a stream.
     *
     * @param id The Component ID.
     * @param stream The Stream to be Demarshalled from.
     * @return The Demarshalled Component.
     */
    Component demarshal_component(int id, InStream stream);
 
    /**
     * Shuts down this IORManager.
     */
    void shutdown();
 }
