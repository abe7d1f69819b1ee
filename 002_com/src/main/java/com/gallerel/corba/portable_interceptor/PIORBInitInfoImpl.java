/*
 * Serves ORB initializers by recording the ORB arguments and trying to resolve a CodecFactory
 * once, at construction. It forwards each registration request (interceptors, initial references,
 * policy factories, slot ids) to the shared per-ORB state or the service and binding manager it
 * holds. Each registration is logged with its own event code only after it succeeds. ORB-level
 * exceptions are translated into the ORBInitInfo forms: InvalidName from the ORB becomes
 * ORBInitInfo InvalidName, and selected BAD_INV_ORDER minor codes become InvalidName or a
 * different BAD_INV_ORDER minor code.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.PortableInterceptor.IORInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/*
 * ---------------------------------------------------------------------
 * Implementation of ORBInitInfo pseudo-object.
 * ---------------------------------------------------------------------
 */
class PIORBInitInfoImpl extends LocalObject
                        implements ORBInitInfo
{
    /*
     * ------------------------------------------------------------------
     * PRIVATE INSTANCE DATA MEMBERS
     * ------------------------------------------------------------------
     */
    private PIPerORBStateImpl m_per_orb_state;
    /**
     * Held by reference as passed in; callers of arguments() receive a copy instead.
     */
    private String[] m_orb_arguments;
    /**
     * Stays null if the CodecFactory could not be resolved at construction, and nothing retries
     * the lookup later.
     */
    private CodecFactory m_codec_factory;

    /*
     * ------------------------------------------------------------------
     * PIORBInitInfoImpl Package-Private Methods
     * ------------------------------------------------------------------
     */
    PIORBInitInfoImpl(PIPerORBStateImpl per_orb_state,
                      String[] arguments)
    {
        //
        // Store per-ORB state.
        //
        m_per_orb_state = per_orb_state;

        //
        // Store command-line arguments.
        //
        m_orb_arguments = arguments;

        // Both failure kinds are swallowed, so construction never fails merely because the
        // CodecFactory is absent.
        try
        {
            //
            // Attempt to initialize codec factory.
            //
            org.omg.CORBA.Object codec_factory_object =
                m_per_orb_state.orb().resolve_initial_references("CodecFactory");
            m_codec_factory = CodecFactoryHelper.narrow(codec_factory_object);
        } catch (
            org.omg.CORBA.SystemException ex)
        {
            //
            // Ignore -- CodecFactory is not yet available.
            //
        } catch (
            org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            //
            // Ignore -- CodecFactory is not yet available.
            //
        }
    }


    public String toString()
    {
        return "PIORBInitInfoImpl";
    }


    /*
     * ------------------------------------------------------------------
     * ORBInitInfo Public Methods
     * ------------------------------------------------------------------
     */

    /*
     * ------------------------------------------------------------------
     *   arguments
     * ------------------------------------------------------------------
     */
    public String[] arguments()
    {
        //
        // Take a copy of private argument array to prevent calling
        // code from stomping on private data
        //
        String[] arguments = null;
        // A null argument array yields null rather than an empty array; otherwise the result is a
        // new array, so replacing its elements does not change the stored one.
        if (m_orb_arguments != null)
        {
            arguments = new String[m_orb_arguments.length];
            System.arraycopy(m_orb_arguments, 0, arguments, 0, m_orb_arguments.length);
        }

        return arguments;
    }
    /*
     * ------------------------------------------------------------------
     *   orb_id
     * ------------------------------------------------------------------
     */

    public String orb_id()
    {
        org.omg.CORBA.ORB orb = m_per_orb_state.orb();
        String result = null;
        try
        {
            // The ORB id is read through the ORB(...) adapter applied to the per-ORB ORB, and
            // BAD_PARAM from that call reaches the caller unchanged.
            result = OrbixWeb.ORB(orb).it_orb_id();
        } catch (org.omg.CORBA.BAD_PARAM e)
        {
            throw e;
        }

        return result;
    }

    /*
     * ------------------------------------------------------------------
     *   codec_factory
     * ------------------------------------------------------------------
     */
    public org.omg.IOP.CodecFactory codec_factory()
    {
        // May return null when the constructor's lookup failed.
        return m_codec_factory;
    }

    /*
     * ------------------------------------------------------------------
     *   register_initial_reference
     * ------------------------------------------------------------------
     */
    public void register_initial_reference(String id,
                                           org.omg.CORBA.Object obj)
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName
    {

        //
        // Make sure object reference is not a null CORBA object
        //
        if (obj == null)
        {
            // A null reference is rejected with this minor code before any registration or logging
            // takes place.
            throw new BAD_PARAM(
                1330446363,
                CompletionStatus.COMPLETED_NO);
        }

        //
        //  Attempt to register reference, throwing InvalidName exception
        // as appropriate.
        //
        try
        {
            OrbixWeb.ORB(m_per_orb_state.orb()).it_register_initial_reference(id, obj, true);

            // Reached only when registration returned normally, so failed registrations are never
            // logged.
            m_per_orb_state.log_message(
                    303,
                    (short) 2,
                    PIEventMessages.INIT_REF_REGISTERED_MSG,
                    id);
        }
        catch (org.omg.CORBA.BAD_PARAM e)
        {
            throw e;
        }
        catch (org.omg.CORBA.BAD_INV_ORDER e)
        {
            //
            // Translate this minor code of the ORB into InvalidName;
            // any other BAD_INV_ORDER is passed on unchanged.
            //
            if (e.minor == 1230242051)
            {
                // The new InvalidName does not carry the original exception or its minor code.
                throw new org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName();
            } else
            {
                throw e;
            }
        }
    }

    /*
     * ------------------------------------------------------------------
     *   resolve_initial_references
     * ------------------------------------------------------------------
     */
    public org.omg.CORBA.Object resolve_initial_references(String id) throws
        org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName
    {
        org.omg.CORBA.Object obj = null;
        try
        {
            //
            // Resolve specified initial reference.
            //
            org.omg.CORBA.ORB orb = m_per_orb_state.orb();
            // Only the ORB's InvalidName is converted; any SystemException from the lookup
            // propagates unchanged.
            obj = orb.resolve_initial_references(id);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
            //
            // Convert the ORB's InvalidName exception to the
            // ORBInitInfo representation.
            //
            throw new org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName();
        }
        return obj;
    }

    /*
     * ------------------------------------------------------------------
     *   add_client_request_interceptor
     * ------------------------------------------------------------------
     */
    public void add_client_request_interceptor(
        org.omg.PortableInterceptor.ClientRequestInterceptor interceptor
        )
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName
    {

        // A DuplicateName raised by the per-ORB state propagates before logging, so a rejected
        // interceptor is never logged.
        m_per_orb_state.add_client_request_interceptor(interceptor);

        // name() is called after registration, so the interceptor has already been added by the
        // time its name is logged.
        m_per_orb_state.log_message(
            301,
            (short) 2,
            PIEventMessages.CLIENT_INTERCEPTOR_REGISTERED_MSG,
            interceptor.name());
    }
    /*
     * ------------------------------------------------------------------
     *   add_server_request_interceptor
     * ------------------------------------------------------------------
     */
    public void add_server_request_interceptor(ServerRequestInterceptor interceptor)
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName
    {
        // As for client interceptors, DuplicateName propagates before the log step.
        m_per_orb_state.add_server_request_interceptor(interceptor);

        m_per_orb_state.log_message(
            300,
            (short) 2,
            PIEventMessages.SERVER_INTERCEPTOR_REGISTERED_MSG,
            interceptor.name());
    }
    /*
     * ------------------------------------------------------------------
     *   add_ior_interceptor
     * ------------------------------------------------------------------
     */
    public void add_ior_interceptor(IORInterceptor interceptor)
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName
    {
        //
        // Add interceptor to registry.
        //
        m_per_orb_state.service().add_ior_interceptor(interceptor);

        //
        // log event message.
        //
        m_per_orb_state.log_message(
            302,
            (short) 2,
            PIEventMessages.IOR_INTERCEPTOR_REGISTERED_MSG,
            interceptor.name());
    }
    /*
     * ------------------------------------------------------------------
     *   allocate_slot_id
     * ------------------------------------------------------------------
     */
    public int allocate_slot_id()
    {
        // Ids come from the same repository that the slot get and set calls use, so an id returned
        // here is valid for those calls on this ORB.
        return m_per_orb_state.thread_context_data_repository()
                      .allocate_slot_id();
    }

    /*
     * ------------------------------------------------------------------
     *   register_policy_factory
     * ------------------------------------------------------------------
     */
    public void register_policy_factory(
        int policy_type,
        final PolicyFactory policy_factory)
    {
        try
        {
            // The user factory is wrapped together with its policy type before the binding manager
            // registers it.
            m_per_orb_state.binding_manager().register_policy_factory(
                policy_type,
                new PIWrapperPolicyFactoryImpl(policy_type, policy_factory));

            m_per_orb_state.log_message(
                304,
                (short) 2,
                PIEventMessages.POLICY_FACTORY_REGISTERED_MSG,
                policy_type);

        } catch (BAD_INV_ORDER ex)
        {
            //
            // Translate to portable interceptor extension minor code.
            //
            if (ex.minor == 1230242050)
            {
                // For example, BAD_INV_ORDER with minor 1230242050 is rethrown as a new
                // BAD_INV_ORDER with minor 1330446352 and COMPLETED_NO.
                throw new BAD_INV_ORDER(
                    1330446352,
                    CompletionStatus.COMPLETED_NO);
            }
            // Any other BAD_INV_ORDER minor code passes through unchanged, as do exceptions of
            // other types, which the catch does not handle.
            throw ex;

        }
    }
}
