/*
 * Chooses or builds the client binding for an IOR. At start-up, initialise turns each binding
 * string into a list of interceptor factories looked up by name in the supplied map. Three caches,
 * keyed by profile, by profile endpoint and by forwarded IOR, can be probed under the binding
 * manager's shared mutex. try_ior validates every factory list against every profile, and for the
 * pairs that pass it asks try_profile to chain interceptors, which ends in create_client_binding.
 * A LocationForward raised while chaining is handled in try_profile, through the forwarded IOR
 * cache or a nested try_ior on the new IOR.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequestInterceptorHelper;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryHelper;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage.CookieHolder;
import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.EndpointProfileHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreEventMessages;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.TRANSIENT;

class ClientBindery
{
    public String
    toString()
    {
        return "ClientBindery";
    }


    /**
     * Lock owned by the binding manager and shared with each ClientBinding through its own
     * mutex(); all three cache probes below synchronize on it.
     */
    final Object
    mutex()
    {
        return m_binding_manager.client_binding_mutex();
    }


    final BindingManagerImpl
    binding_manager()
    {
        return m_binding_manager;
    }


    /**
     * Set true only in the constructor and cleared by invalidate; ClientBinding.valid combines it
     * with the binding's own flag.
     */
    final boolean
    valid()
    {
        return m_valid;
    }


    final ClientBindingCache
    object_binding_cache()
    {
        return m_object_binding_cache;
    }


    final ClientBindingCache
    endpoint_binding_cache()
    {
        return m_endpoint_binding_cache;
    }


    final ClientBindingCache
    forwarded_ior_binding_cache()
    {
        return m_fowarded_ior_binding_cache;
    }


    /**
     * Starts valid, with no factory lists and three empty caches; initialise must run before
     * try_ior, since try_ior sizes its arrays from the factory lists.
     */
    ClientBindery(
        BindingManagerImpl binding_manager
    )
    {
        m_binding_manager = binding_manager;
        m_valid = true;
        m_initialised = false;
        m_factory_lists = new LinkedList();
        m_object_binding_cache = new ClientBindingCache();
        m_endpoint_binding_cache = new ClientBindingCache();
        m_fowarded_ior_binding_cache = new ClientBindingCache();
    }


    /**
     * Parses the binding strings in order; each one that parses adds one factory list, and list
     * order later decides which list try_ior tries first.
     */
    void
    initialise(
        String[] bindings,
        Map client_interceptor_factory_map
    )
    {
        for (int i = 0; i < bindings.length; i++)
            parse_binding(
                bindings[i].toCharArray(),
                client_interceptor_factory_map
            );
    }


    /**
     * Scans a binding such as "A + B" into the factory list [A, B]. Names are runs of letters,
     * digits, '_' and '-', spaces and tabs are skipped, and '+' means another name must follow. An
     * unknown name logs a message and drops the whole list without an exception. Any other
     * character, or a '+' with no name after it as in "A +", throws INITIALIZE. An empty string
     * leaves an empty list registered.
     */
    private void
    parse_binding(
        char[] binding,
        Map client_interceptor_factory_map
    )
    {
        LinkedList factories = new LinkedList();
        // The list is registered before scanning so that the unknown-name path can take it out
        // again.
        m_factory_lists.add(factories);

        int i = 0;
        int name_length = 0;
        boolean name_expected = false;
        String name = null;
        ClientInterceptorFactory factory = null;
        while (i < binding.length)
        {
            if (valid_interceptor_name_char(binding[i]))
            {
                name_length = 1;
                // Grows the name while the next character is still a name character, so i +
                // name_length ends at the first separator or at the end of input.
                while ((i + name_length) < binding.length &&
                        valid_interceptor_name_char(
                            binding[i + name_length]))
                    name_length++;
                name = new String(binding, i, name_length);
                factory = (ClientInterceptorFactory)
                        client_interceptor_factory_map.get(name);
                if (factory == null)
                {
                    m_binding_manager.log_message(
                        301,
                        (short) 1,
                        CoreEventMessages.CLIENT_INTERCEPTOR_UNKNOW_MSG,
                        name
                    );
                    m_factory_lists.remove(factories);
                    return;
                }
                // Factories are kept in binding order; validate and try_profile walk them from
                // last to first.
                factories.add(factory);
                i += name_length;
                name_expected = false;
            }
            else
                switch (binding[i])
                {
                case ' ':
                case '\t':
                    i++;
                    break;
                case '+':
                    // Only a following name clears this flag, so a trailing '+' is still set when
                    // the loop ends and is caught below.
                    name_expected = true;
                    i++;
                    break;
                default:
                    String binding_as_string = new String(binding);
                    m_binding_manager.log_message(
                        402,
                        (short) 32,
                        CoreEventMessages.INVALID_CHAR_IN_BINDING_MSG,
                        new Character(binding[i]),
                        binding_as_string
                    );
                    throw new INITIALIZE(
                        CoreExceptionMessages.INVALID_CHAR_MSG + binding[i] +
                        CoreExceptionMessages.IN_CLIENT_BINDING_MSG +
                        binding_as_string,
                        1230242054,
                        CompletionStatus.COMPLETED_NO
                    );
                }
        }

        if (name_expected)
        {
            String binding_as_string = new String(binding);
            m_binding_manager.log_message(
                403,
                (short) 32,
                CoreEventMessages.MISING_INTERCEPTOR_NAME_MSG,
                binding_as_string
            );
            throw new INITIALIZE(
                CoreExceptionMessages.GET_RESPONDSE_NOT_IMPLEMENTED_MSG +
                binding_as_string,
                1230242054,
                CompletionStatus.COMPLETED_NO
            );
        }
    }


    /**
     * Accepts ASCII letters, digits, '_' and '-'; parse_binding treats any other character except
     * space, tab and '+' as an error.
     */
    private static final boolean
    valid_interceptor_name_char(
        char c
    )
    {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ||
               (c >= '0' && c <= '9') || c == '_' || c == '-';
    }


    /**
     * Returns the first cached binding whose key is one of the IOR's profiles, taken in profile
     * order, and whose policy set is the same object as incompatible_policies. The matching
     * profile goes into profile_holder, which is left untouched on a miss.
     */
    ClientBinding
    try_object_binding_cache(
        EffectivePolicySet incompatible_policies,
        IOR ior,
        ProfileHolder profile_holder
    )
    {
        ClientBinding binding = null;
        synchronized (mutex())
        {
            Profile profiles[] = ior.profiles();
            for (int i = 0; i < profiles.length; i++)
            {
                binding = m_object_binding_cache.lookup(
                    profiles[i],
                    incompatible_policies
                );
                if (binding != null)
                {
                    profile_holder.value = profiles[i];
                    break;
                }
            }
            return binding;
        }
    }


    /**
     * Same search as try_object_binding_cache, but keyed by each profile's endpoint, so profiles
     * of different objects at one endpoint can share a binding; profiles that are not endpoint
     * profiles are skipped.
     */
    ClientBinding
    try_endpoint_binding_cache(
        EffectivePolicySet incompatible_policies,
        IOR ior,
        ProfileHolder profile_holder
    )
    {
        ClientBinding binding = null;
        synchronized (mutex())
        {
            Profile profiles[] = ior.profiles();
            for (int i = 0; i < profiles.length; i++)
            {
                EndpointProfile eprofile = null;
                try
                {
                    // narrow signals a non-endpoint profile with BAD_PARAM, which is swallowed so
                    // that eprofile stays null.
                    eprofile =
                            EndpointProfileHelper.narrow(profiles[i]);
                }
                catch (BAD_PARAM be) {}
                if (eprofile != null)
                {
                    ProfileEndpoint endpoint = eprofile.endpoint();
                    binding = m_endpoint_binding_cache.lookup(
                        endpoint,
                        incompatible_policies
                    );
                    if (binding != null)
                    {
                        profile_holder.value = profiles[i];
                        break;
                    }
                }
            }
            return binding;
        }
    }


    /**
     * Keyed by the whole IOR rather than by a profile; on a hit, the bound profile is recovered by
     * indexing this IOR's profiles with the binding's stored profile index.
     */
    ClientBinding
    try_forwarded_ior_binding_cache(
        EffectivePolicySet incompatible_policies,
        IOR ior,
        ProfileHolder profile_holder
    )
    {
        ClientBinding binding = null;
        synchronized (mutex())
        {
            binding = m_fowarded_ior_binding_cache.lookup(
                ior,
                incompatible_policies
            );
            Profile profiles[] = ior.profiles();
            if (binding != null)
                profile_holder.value =
                        profiles[binding.bound_profile_index()];
        }
        return binding;
    }


    /**
     * Runs in two passes. The first validates every factory list against every profile, recording
     * which pairs may be tried and any cookies from stateful factories. The second tries the
     * marked pairs with try_profile, list first and then profile, so with lists L0, L1 and
     * profiles P0, P1 the order is L0/P0, L0/P1, L1/P0, L1/P1, and it stops at the first binding.
     * A LocationForward escapes only when the invocation does not follow forwards.
     */
    ClientBinding
    try_ior(
        ClientInvocationImpl client_invocation,
        PolicyListHolder forced_policies,
        Profile origin_profile,
        IOR ior,
        ProfileHolder profile_holder
    )
            throws LocationForward
    {
        ClientBinding binding = null;

        // A non-null origin_profile means this call binds a forwarded IOR; its profiles are then
        // bound on behalf of that original profile, which the binding records as its origin.
        boolean delegated = origin_profile != null;
        Profile profiles[] = ior.profiles();

        // Rows are factory lists and columns are profiles; each cookie cell is an array indexed by
        // factory position, created lazily in validate.
        boolean profiles_to_resolve[][] =
               new boolean[m_factory_lists.size()][profiles.length];
        Object factory_cookies[][] =
               new Object[m_factory_lists.size()][profiles.length];

        // Stays true if no pair validates, which includes the case of no factory lists or an IOR
        // with no profiles.
        boolean all_profiles_found_incompatible = true;
        boolean some_policies_not_satisfied = false;
        BooleanHolder policies_not_satisfied_holder =
                new BooleanHolder();


        int factory_list_number = 0;
        ListIterator factory_lists_itr = m_factory_lists.listIterator();
        while (factory_lists_itr.hasNext())
        {
            LinkedList factory_list = (LinkedList) factory_lists_itr.next();
            for (int j = 0; j < profiles.length; j++)
                if (validate(
                    client_invocation,
                    ior,
                    forced_policies,
                    profiles[j],
                    factory_list,
                    policies_not_satisfied_holder,
                    factory_cookies,
                    factory_list_number,
                    j
                ))
                {
                    all_profiles_found_incompatible = false;
                    if (!policies_not_satisfied_holder.value)
                    {
                        profiles_to_resolve[factory_list_number][j] = true;
                    }
                    else
                    {
                        some_policies_not_satisfied = true;
                    }
                }
                else
                {
                    // Each pair that fails validation is reported to the invocation through
                    // recount_exception_election_vote.
                    client_invocation.recount_exception_election_vote();
                }
            factory_list_number++;
        }

        // Records a preferred transient minor code on the invocation: one value when nothing
        // validated, another when some pairs passed the factories but left client policies unmet.
        if (all_profiles_found_incompatible)
        {
            client_invocation.preferred_transient_minor_code(
                1230242051
            );
        }
        else if (some_policies_not_satisfied)
        {
            client_invocation.preferred_transient_minor_code(
                1230242052
            );
        }

        // Each pass retries the pairs still marked. A pair whose try_profile returned null stays
        // marked only while recount_exception_election_vote returns false. Passes continue until a
        // binding is made, the invocation is forwarded, or continue_binding_iterations returns
        // false.
        do
        {
            factory_list_number = 0;
            factory_lists_itr = m_factory_lists.listIterator();
            while (factory_lists_itr.hasNext())
            {
                LinkedList factory_list = (LinkedList)
                                           factory_lists_itr.next();
                for (int j = 0; binding == null && j < profiles.length; j++)
                {
                    Profile profile = profiles[j];
                    // The bound profile passed to try_profile is always profiles[j]; for a
                    // forwarded IOR only the recorded origin changes.
                    if (delegated)
                        profile = origin_profile;

                    if (profiles_to_resolve[factory_list_number][j]) {
                        binding = try_profile(
                            client_invocation,
                            forced_policies,
                            profile,
                            ior,
                            j,
                            profiles[j],
                            factory_list,
                            profile_holder,
                            (Object[]) factory_cookies[factory_list_number][j]
                        );
                        if (binding == null)
                        {
                            profiles_to_resolve[factory_list_number][j] =
                                !client_invocation.
                                recount_exception_election_vote();
                        }
                    }
                }
                // Stops the walk over factory lists as soon as one list yields a binding, so later
                // lists are not tried.
                if (binding != null)
                    break;
                factory_list_number++;
            }
        }
        while (binding == null &&
               !client_invocation.binding_forwarded() &&
               client_invocation.continue_binding_iterations());

        return binding;
    }


    /**
     * Asks each factory in the list, last to first, whether it can bind to profile under the
     * invocation's complete policies. All factories share one policies-to-satisfy array, which
     * they may mark as they resolve policies. The pair is compatible only if every factory agrees
     * and every entry of that array is then true; if entries remain false, policies_not_satisfied
     * is set. Stateful factories may return a cookie, which is kept at the factory's index in
     * factory_cookies[factory_list_number][j] for try_profile.
     */
    boolean
    validate(
        ClientInvocationImpl client_invocation,
        IOR ior,
        PolicyListHolder forced_policies,
        Profile profile,
        LinkedList factories,
        BooleanHolder policies_not_satisfied,
        Object[][] factory_cookies,
        int factory_list_number,
        int j
    )
    {
        BooleanSeqHolder resolving_client_policies_holder =
                new BooleanSeqHolder(
                        client_invocation
                        .complete_policies()
                        .client_policies_to_satisfy()
                );

        boolean compatible = true;
        ClientInterceptorFactory factory = null;
        // One holder is reused for all factories; it is cleared after each stored cookie so that a
        // later factory's empty answer is not taken for an earlier cookie.
        CookieHolder cookie_holder = new CookieHolder();
        // Starting the iterator at size() and stepping backward visits factories from last to
        // first, and previousIndex gives each one's position in the list.
        ListIterator iterator = factories.listIterator(
                                    factories.size()
                                );
        while (iterator.hasPrevious())
        {
            int factory_index = iterator.previousIndex();
            factory = (ClientInterceptorFactory) iterator.previous();

            boolean validate_success;
            if (factory instanceof StatefulClientInterceptorFactory)
            {
                StatefulClientInterceptorFactory stateful_factory =
                        StatefulClientInterceptorFactoryHelper.narrow(
                                factory
                        );
                validate_success = stateful_factory.stateful_validate_policies(
                    profile,
                    ior,
                    client_invocation.complete_policies(),
                    resolving_client_policies_holder,
                    cookie_holder,
                    client_invocation.preferred_persistent_exception()
                );
            }
            else
                validate_success = factory.validate_policies(
                    profile,
                    ior,
                    client_invocation.complete_policies(),
                    resolving_client_policies_holder,
                    client_invocation.preferred_persistent_exception()
                );

            if (validate_success)
            {
                if (cookie_holder.value != null)
                {
                    // The cookie array is sized to the whole factory list on first use, so the
                    // slots of factories that return no cookie stay null.
                    if (factory_cookies[factory_list_number][j] == null)
                        factory_cookies[factory_list_number][j] =
                                new Object[factories.size()];
                    ((Object[]) factory_cookies[factory_list_number][j])
                            [factory_index] = cookie_holder.value;
                    cookie_holder.value = null;
                }
            }
            else
            {
                // On rejection, if cookies were stored for this pair, every stateful factory in
                // the list gets stateful_cannot_bind with its slot, which is null for factories
                // that stored none or were never asked. The rejecting factory's own cookie was
                // never stored, so it is released separately just below.
                if (factory_cookies[factory_list_number][j] != null)
                {
                    Object[] active_cookies = (Object[]) factory_cookies[
                            factory_list_number][j];
                    for (int k = 0; k < active_cookies.length; k++)
                    {
                        ClientInterceptorFactory active_factory =
                                (ClientInterceptorFactory) factories.get(k);
                        if (active_factory instanceof
                                StatefulClientInterceptorFactory)
                            StatefulClientInterceptorFactoryHelper.
                                    narrow(active_factory).stateful_cannot_bind(
                                        active_cookies[k]
                                );
                    }
                }
                if (cookie_holder.value != null)
                    if (factory instanceof StatefulClientInterceptorFactory)
                        StatefulClientInterceptorFactoryHelper.narrow(
                                factory
                        ).stateful_cannot_bind(cookie_holder.value);

                compatible = false;
                break;
            }
        }

        if (compatible)
        {
            policies_not_satisfied.value = false;
            for (int i = 0; i < resolving_client_policies_holder.value.length;
                                                                            i++)
            {
                if (!resolving_client_policies_holder.value[i])
                {
                    compatible = false;
                    policies_not_satisfied.value = true;
                    break;
                }
            }
        }

        return compatible;
    }


    /**
     * Builds the interceptor chain for one validated pair by asking the factories last to first.
     * Each factory receives the interceptor made by the factory after it, so the first factory's
     * interceptor ends up at the head and becomes the binding's first interceptor. Returns null if
     * a factory declines or the head is not a ClientRequestInterceptor. A LocationForward from a
     * factory is either rethrown or followed here, which can recurse into try_ior for the
     * forwarded IOR.
     */
    ClientBinding
    try_profile(
        ClientInvocationImpl client_invocation,
        PolicyListHolder forced_Policies,
        Profile origin_profile,
        IOR ior,
        int profile_number,
        Profile profile,
        LinkedList factories,
        ProfileHolder profile_holder,
        Object[] per_bind_cookies_in
    )
            throws LocationForward
    {
        ClientRequestInterceptor interceptor = null;
        ClientBinding binding = null;
        ClientInterceptor previous_interceptor = null;
        try
        {
            com.gallerel.corba.IT_Binding.ClientInterceptorFactory factory =
                    null;
            ListIterator iterator = factories.listIterator(
                    factories.size()
            );
            while (iterator.hasPrevious())
            {
                int factory_index = iterator.previousIndex();
                Object per_bind_cookie = null;
                // per_bind_cookies_in is null when no factory in the list stored a cookie during
                // validate.
                if (per_bind_cookies_in != null)
                    per_bind_cookie = per_bind_cookies_in[factory_index];
                factory = (com.gallerel.corba.IT_Binding.ClientInterceptorFactory)
                        iterator.previous();

                if (factory instanceof StatefulClientInterceptorFactory)
                {
                    StatefulClientInterceptorFactory stateful_factory =
                            StatefulClientInterceptorFactoryHelper.narrow(
                                    factory
                            );
                    previous_interceptor =
                        stateful_factory.stateful_get_interceptor(
                            profile,
                            ior,
                            profile_number,
                            client_invocation.binding_forwarded(),
                            client_invocation.complete_policies(),
                            client_invocation.binding_end_time(),
                            previous_interceptor,
                            per_bind_cookie,
                            client_invocation.preferred_transient_minor_code(),
                            client_invocation.preferred_persistent_exception()
                        );
                }
                else
                    previous_interceptor = factory.get_interceptor(
                        profile,
                        ior,
                        profile_number,
                        client_invocation.binding_forwarded(),
                        client_invocation.complete_policies(),
                        client_invocation.binding_end_time(),
                        previous_interceptor,
                        client_invocation.preferred_transient_minor_code(),
                        client_invocation.preferred_persistent_exception()
                    );

                // A factory that declines ends the chain; factories at lower indices were
                // validated but never asked, so each stateful one is given stateful_cannot_bind
                // with its cookie before giving up.
                if (previous_interceptor == null)
                {
                    for (int i = factory_index - 1; i >= 0; i--)
                    {
                        com.gallerel.corba.IT_Binding.ClientInterceptorFactory
                            active_factory = (
                                com.gallerel.corba.IT_Binding
                                    .ClientInterceptorFactory
                            ) factories.get(i);
                        if (active_factory instanceof
                                StatefulClientInterceptorFactory)
                            StatefulClientInterceptorFactoryHelper.
                                   narrow(active_factory).
                                     stateful_cannot_bind(
                                per_bind_cookies_in != null ?
                                per_bind_cookies_in[i]:
                                null);
                    }
                    break;
                }
            }

            if (previous_interceptor != null)
            {
                try
                {
                    interceptor = ClientRequestInterceptorHelper.narrow(
                                    previous_interceptor
                                  );
                }
                catch (BAD_PARAM b) {}
                // BAD_PARAM from narrow is swallowed, so a head of the wrong type lands in this
                // logged null return; factory is then the first in the list, the last one asked.
                if (interceptor == null)
                {
                    m_binding_manager.log_message(
                        404,
                        (short) 32,
                        CoreEventMessages.NOT_CLIENTREQUEST_INTERCEPTOR_MSG,
                        factory.name()
                    );
                    return binding;
                }
                // profile_holder reports the origin profile, not the bound one; for a forwarded
                // IOR that is the profile the caller first bound through.
                profile_holder.value = origin_profile;
                binding = create_client_binding(
                    client_invocation.incompatible_policies(),
                    origin_profile,
                    ior,
                    profile_number,
                    profile,
                    interceptor,
                    client_invocation.per_request_lb_policy()
                );
            }

            return binding;
        }
        catch (LocationForward lf)
        {
            // Forwards are followed only if the invocation allows it; otherwise the caller
            // receives the LocationForward unchanged.
            if (!client_invocation.follow_forwards())
                throw lf;
            if (lf.permanent);

            // When continue_bind_forwarding refuses another forward, binding fails with TRANSIENT,
            // naming the policy's max_forwards limit.
            if (!client_invocation.continue_bind_forwarding()) {
                short max_forwards =
                        client_invocation
                        .binding_establishment_policy()
                        .max_forwards;
                throw new TRANSIENT(
                    CoreExceptionMessages.EXCEEDED_BINDING_FORWARDING_LIM_MSG +
                    max_forwards,
                    1230242049,
                    CompletionStatus.COMPLETED_NO
                );
            }

            // Close the transport of the binding that was never established.
            if (client_invocation.binding_establishment_policy()
                                                       .close_on_forward)
                m_binding_manager.close_transport(
                    previous_interceptor
                );

            // Check the forwarded IOR binding cache for the forwardee object.
            if (client_invocation.per_request_lb_policy())
            {
                // With per-request load balancing, a binding cached earlier for the same forwarded
                // IOR is reused before a new one is built.
                binding = try_forwarded_ior_binding_cache(
                    client_invocation.incompatible_policies(),
                    lf.ior,
                    profile_holder
                );
            }

            // If nothing is in that cache...
            if (binding == null)
            {
                // Try to create a new binding for the forwardee.
                binding = try_ior(
                    client_invocation,
                    forced_Policies,
                    origin_profile,
                    lf.ior,
                    profile_holder
                );
            }

            // origin_profile was passed on, so the nested try_ior runs in delegated mode; null
            // here means neither the cache nor that call produced a binding.
            return binding;
        }
    }


    /**
     * If the origin IOR yields an endpoint with a non-empty id, and the origin and bound profiles
     * are both endpoint profiles with byte-equal object keys, the result is an
     * EndpointClientBinding tied to their endpoints and the IOR endpoint. Every other case,
     * including a failed find_endpoint or a profile that is not an endpoint profile, falls back to
     * an ObjectClientBinding tied to the two profiles.
     */
    ClientBinding
    create_client_binding(
        EffectivePolicySet incompatible_policies,
        Profile origin_profile,
        IOR origin_ior,
        int origin_profile_number,
        Profile bound_profile,
        ClientRequestInterceptor interceptor,
        boolean per_request_lb_policy
    )
    {
        IOREndpointHolder endpoint = new IOREndpointHolder();
        OctetSeqHolder object_key = new OctetSeqHolder();
        if (origin_ior.find_endpoint(endpoint, object_key))
        {
            byte[] endpoint_id = endpoint.value.endpoint_id();
            EndpointProfile origin_eprofile = null;
            try
            {
                origin_eprofile =
                        EndpointProfileHelper.narrow(origin_profile);
            }
            catch (BAD_PARAM b) {}
            EndpointProfile bound_eprofile = null;
            try
            {
                bound_eprofile =
                        EndpointProfileHelper.narrow(bound_profile);
            }
            catch (BAD_PARAM b) {}
            if (endpoint_id.length != 0
                && origin_eprofile != null
                && bound_eprofile != null)
            {
                byte[] object_key1 = origin_eprofile.object_key();
                byte[] object_key2 = bound_eprofile.object_key();
                if (compare_octet_seq(object_key1, object_key2))
                {
                    ProfileEndpoint origin_endpoint =
                            origin_eprofile.endpoint();
                    ProfileEndpoint bound_endpoint =
                            bound_eprofile.endpoint();
                    return new EndpointClientBinding(
                        interceptor,
                        incompatible_policies,
                        this,
                        origin_profile_number,
                        origin_endpoint,
                        bound_endpoint,
                        endpoint.value,
                        origin_ior,
                        per_request_lb_policy
                    );
                }
            }
        }
        return new ObjectClientBinding(
            interceptor,
            incompatible_policies,
            this,
            origin_profile_number,
            origin_profile,
            bound_profile,
            origin_ior,
            per_request_lb_policy
        );
    }


    /**
     * Compares byte arrays element by element: the same array, or {1,2} against {1,2}, gives true,
     * while {1,2} against {1} differs by length. Both arguments must be non-null unless they are
     * the same reference.
     */
    static final boolean
    compare_octet_seq(
        byte seq1[],
        byte seq2[]
    )
    {
        if (seq1 == seq2)
            return true;
        if (seq1.length == seq2.length)
        {
            for (int i = 0; i < seq1.length; i++)
                if (seq1[i] != seq2[i])
                    return false;
            return true;
        }
        return false;
    }


    /**
     * Raises the active and total counts and passes the start to the binding manager;
     * ClientBinding.start_invocation calls this, so one invocation is counted at binding, bindery
     * and manager level. It must be paired with end_invocation, which lowers only the active
     * count.
     */
    void
    start_invocation()
    {
        m_active_invocations++;
        m_total_invocations++;
        m_binding_manager.start_client_invocation();
    }


    void
    end_invocation()
    {
        m_active_invocations--;
        m_binding_manager.end_client_invocation();
    }


    /**
     * After this, ClientBinding.valid reports false for every binding created with this bindery.
     */
    void
    invalidate()
    {
        m_valid = false;
    }


    private BindingManagerImpl m_binding_manager;

    /**
     * One LinkedList of ClientInterceptorFactory per parsed binding string, in initialise order;
     * its size fixes the row count of try_ior's arrays.
     */
    private LinkedList m_factory_lists;

    private boolean m_initialised;

    private boolean m_valid;

    private int m_active_invocations;
    private int m_total_invocations;

    /**
     * Keyed by Profile, by ProfileEndpoint and by forwarded IOR respectively, with one chain entry
     * per incompatible policy set.
     */
    private ClientBindingCache m_object_binding_cache;
    private ClientBindingCache m_endpoint_binding_cache;
    private ClientBindingCache m_fowarded_ior_binding_cache;
}

// ClientBindery
