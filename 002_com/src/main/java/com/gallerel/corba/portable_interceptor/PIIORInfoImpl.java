package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableInterceptor.IORInfo;

// ---------------------------------------------------------------------
// Implementation of IORInfo pseudo-object.
// ---------------------------------------------------------------------
class PIIORInfoImpl extends LocalObject
                    implements IORInfo
{
    /**
     * Collects components added by IOR interceptors; the array grows in steps of the registered
     * interceptor count.
     */
    private PIPerORBStateImpl m_per_orb_state;
    private EffectivePolicySet m_policies;
    private int m_registered_ior_interceptor_count;
    private Component[] m_component_assembly;
    /**
     * Number of used entries; entries at or beyond this index are unused spare space.
     */
    private int m_component_count;
    // ----------------------------------------------------------------------
    // PIIORInfoImpl Package-Private Methods
    // ----------------------------------------------------------------------
    PIIORInfoImpl(PIPerORBStateImpl per_orb_state, EffectivePolicySet policies,
                  Component[] factory_components,
                  int ior_interceptor_count)
    {
        //
        // Store the input parameters.
        //
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_registered_ior_interceptor_count = ior_interceptor_count;

        //
        // Extend the factory-created component array so that user-
        // defined components can be added later.
        //
        if (factory_components != null)
        {
            m_component_count = factory_components.length;
            // Adds room for one component per registered interceptor beyond the factory
            // components, e.g. 3 factory components and 2 interceptors give length 5.
            m_component_assembly = extend_component_assembly(factory_components);
        } else
        {
            m_component_count = 0;
            // With no factory components the initial capacity equals the interceptor count; a
            // count of zero gives an empty array.
            m_component_assembly =
                    new Component[m_registered_ior_interceptor_count];
        }

    }


    public String toString()
    {
        return "PIIORInfoImpl";
    }


    /**
     * Trims the array to the used length and keeps the trimmed copy, so the next add must grow it
     * again.
     */
    Component[] component_assembly()
    {
        //
        // Trim unused component entries
        //
        m_component_assembly = trim_component_assembly( m_component_assembly,
                                                        m_component_count );
        return m_component_assembly;
    }

    // ----------------------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------------------
   
    /*
     * ---------------------------------------------------------------------
     *   get_effective_policy
     * ---------------------------------------------------------------------
     */
    public Policy get_effective_policy(int type)
    {
	// The policy object to be returned.
	//
	Policy policy = m_policies.get_policy(type);
	// An unset policy type raises INV_POLICY instead of returning null.
	if (policy == null) throw new INV_POLICY(
		1330446339,
		CompletionStatus.COMPLETED_NO);
		
	return policy;
    }

    /**
     * Appends a component built by the factory registered for its tag, growing the array when
     * full.
     */
    public void add_ior_component(TaggedComponent component)
    {
        //
        // Retrieve component factory to build ComponentId that is added
        // to list of components (this is what is actually added to the
        // profile when the "generate_profile" interception point is called.
        //
        ComponentFactory component_factory =
            m_per_orb_state.ior_manager().find_component_factory(component.tag);

        //
        // Does most recently changed profile have enough space for
        // component?
        //
        if (m_component_count == m_component_assembly.length)
        {
            //
            // Allocate larger component array, and copy contents
            // of original.
            //
            m_component_assembly =
                extend_component_assembly(m_component_assembly);
        }

        //
        // Add tagged component to profile
        //
        m_component_assembly[m_component_count++] =
            component_factory.get_component(component.tag,
                                             component.component_data);
    }

    public void add_ior_component_to_profile(
        TaggedComponent component,
        int profile_id)
    {
        //
        // There is no mechanism to enumerate the profiles in an IOR and,
        // hence, no way to determine which profile id corresponds to a
        // profile of a particular type.
        //
        // For this reason we just add the component to most recently added
        // profile and ignore the profile id.
        //
        add_ior_component(component);
    }

    // ----------------------------------------------------------------------
    // Private Methods
    // ----------------------------------------------------------------------
    private Component[] extend_component_assembly(Component[] in_component_assembly)
    {
        // Growth is by the registered interceptor count; if that count is zero the array cannot
        // grow and the next add overflows it.
        Component[] new_component_assembly = new Component[
            in_component_assembly.length + m_registered_ior_interceptor_count];

        System.arraycopy( in_component_assembly, 0, new_component_assembly, 0,
                          in_component_assembly.length );

        return new_component_assembly;
    }


    private Component[] trim_component_assembly( Component[] in_component_assembly,
                                                       int conent_size_in_bytes )
    {
        //
        // Trim unused component entries
        //
        Component[] new_component_assembly = in_component_assembly;
        // Copies only when there is spare space; an exactly full array is returned as is.
        if (conent_size_in_bytes < in_component_assembly.length)
        {
                new_component_assembly     =
                new Component[conent_size_in_bytes];

            System.arraycopy( in_component_assembly, 0, new_component_assembly,
                              0, conent_size_in_bytes );
        }
        return new_component_assembly;
    }
}
