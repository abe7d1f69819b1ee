/*
 * Negotiates which char and wchar transmission code sets a GIOP connection uses, seen from one
 * side. On the originating side, the constructor reads the code sets component (tag 1) from the
 * target profile. It then picks a code set for each kind by comparing the peer's native and
 * conversion sets with the local registry, and builds a service context.
 * get_codeset_service_context hands that context out until reply_received confirms it. On the
 * other side, interpret_codeset_service_context decodes the peer's context (id 1) and checks each
 * code set against the local registry. An inner state machine, locked on this object, tracks
 * progress and decides what the two canonical encoding methods report.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.UnknownCodeSet;
import com.gallerel.corba.IT_IOR.CodeSetComponent;
import com.gallerel.corba.IT_IOR.CodeSetComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CONV_FRAME.CodeSetContext;
import org.omg.CONV_FRAME.CodeSetContextHelper;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CODESET_INCOMPATIBLE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.MARSHAL;
import org.omg.IOP.ServiceContext;

class GIOPCodeSetNegotiator
{
    /**
     * Negotiation state definitions:
     */
    interface NegotiationState
    {
        /**
         * Chosen when the per-ORB state turns transmission code set negotiation off, and no method
         * moves out of it. The other states move as follows: NO_TAG_CODE_SETS_COMPONENT to
         * ACKNOWLEDGEMENT_PENDING once a later profile yields a service context;
         * ACKNOWLEDGEMENT_PENDING to COMPLETE on a reply; CODESET_CONTEXT_PENDING to COMPLETE once
         * a code sets service context is decoded.
         */
        static final byte DISABLED = (byte)0;
        /**
         * A profile was given but left no service context: it was not a StandardProfile, had no
         * tag 1 component, had no octets, or did not narrow to a CodeSetComponent.
         */
        static final byte NO_TAG_CODE_SETS_COMPONENT = (byte)1;
        static final byte ACKNOWLEDGEMENT_PENDING = (byte)2;
        /**
         * Chosen when the constructor got a null profile; only in this state does
         * interpret_codeset_service_context decode anything.
         */
        static final byte CODESET_CONTEXT_PENDING = (byte)3;
        static final byte COMPLETE = (byte)4;
    }


    /**
     * GIOPCodeSetNegotiator:
     */
    GIOPCodeSetNegotiator(GIOPPerORBState per_orb_state,
                          Profile profile,
                          boolean originator)
    {
        // initialize members:
        m_per_orb_state = per_orb_state;
        m_originator = originator;
        // Must be set before interpret_codeset_component runs, because negotiate_tcs_c and
        // negotiate_tcs_w read the registry.
        m_codeset_registry = m_per_orb_state.get_codeset_registry();

        // Must run before the state machine is built: the machine's starting state depends on
        // whether this call left a service context behind.
        interpret_codeset_component(profile);
        // With a profile and a built context, the machine starts at ACKNOWLEDGEMENT_PENDING; with
        // a profile but no context, at NO_TAG_CODE_SETS_COMPONENT; with no profile, at
        // CODESET_CONTEXT_PENDING. DISABLED overrides all three when negotiation is off.
        m_finite_state_machine = new FiniteStateMachine(profile != null,
                                                        m_codeset_service_context != null);
    }


    /**
     * toString():
     */
    public String toString()
    {
        // The state prints as its byte value, e.g. GIOPCodeSetNegotiator[state=2] while an
        // acknowledgement is pending.
        return new StringBuffer()
            .append("GIOPCodeSetNegotiator[state=")
            .append(m_finite_state_machine.negotiation_state())
            .append("]")
            .toString();
    }


    /**
     * mutex():
     */
    final Object mutex()
    {
        // Every state machine method synchronizes on the object returned here, so a caller holding
        // this lock blocks all state reads and transitions until it releases it.
        return this;
    }


    /**
     * originator():
     */
    final boolean originator()
    {
        return m_originator;
    }


    /**
     * get_codeset_service_context():
     *
     * Return the codeset IOP ServiceContext on the originator side if the
     * GIOP version allows negotiation and the state machine permits sending
     * it.  Asking the m_finite_state_machine may switch the state from
     * NO_TAG_CODE_SETS_COMPONENT to ACKNOWLEDGEMENT_PENDING.
     */
    ServiceContext get_codeset_service_context(
                                               final Profile profile,
                                               final int giop_version)
    {
        ServiceContext context = null;
        // The conditions are tested left to right, so the state machine is only asked, and its
        // state only possibly changed, when this side is the originator and the version is at
        // least 257 (0x0101, the 1.1 noted beside the constant).
        if (  m_originator && (giop_version >= MIN_GIOP_VERSION_ALLOWING_NEGOTIATION) &&
              m_finite_state_machine.send_codeset_service_context(profile,giop_version) &&
              (m_codeset_service_context != null) )
            {
                context = m_codeset_service_context;
            }
        return context;
    }


    /**
     * reply_received():
     */
    void reply_received(int giop_version)
    {
        // The state machine moves ACKNOWLEDGEMENT_PENDING to COMPLETE and ignores the call in any
        // other state, so a repeated reply changes nothing.
        if ( m_originator && (giop_version >= MIN_GIOP_VERSION_ALLOWING_NEGOTIATION) )
            {
                m_finite_state_machine.negotiation_acknowledged();
            }
    }


    /**
     * interpret_codeset_service_context():
     */
    void interpret_codeset_service_context(ServiceContext[] service_context, int giop_version)
    {
        // In any other state, or below version 257, the array is not looked at and the state is
        // unchanged.
        if ( !m_originator && (giop_version >= MIN_GIOP_VERSION_ALLOWING_NEGOTIATION) &&
             m_finite_state_machine.interpret_codeset_service_context() )
            {
                // Every entry with id 1 is decoded in array order, so if several are present the
                // last one's values are kept.
                for (int i=0; i<service_context.length; i++)
                    {
                        // context id 1: code sets service context
                        if (service_context[i].context_id == 1)
                            {
                                InStreamImpl in = new InStreamImpl(m_per_orb_state.orb(),
                                                                   service_context[i].context_data);

                                CodeSetContext context = CodeSetContextHelper.read(in);

                                // Both code sets are validated before the leftover-bytes check, so
                                // an unacceptable code set raises CODESET_INCOMPATIBLE even when
                                // the data is also malformed. Any exception here leaves the state
                                // at CODESET_CONTEXT_PENDING.
                                m_negotiated_char_canonical_encoding = validate_tcs_c(context);
                                m_negotiated_wchar_canonical_encoding = validate_tcs_w(context);
                                // Bytes left over after the CodeSetContext mean the data holds
                                // more than the two code set ids, which is rejected as MARSHAL.
                                if ( !in.empty() )
                                    {
                                        throw new MARSHAL(GIOPExceptionMessages.INVALID_IOP_CODESETS_SERVICE_CONTEXT_MSG,
                                                          1230242326,
                                                          CompletionStatus.COMPLETED_NO);
                                    }
                                in.finished();

                                // The state becomes COMPLETE only after decoding and both
                                // validations succeed.
                                m_finite_state_machine.negotiation_done();
                            }
                    }
            }
    }


    /**
     * char_canonical_encoding():
     */
    int char_canonical_encoding(BooleanHolder success)
    {
        // The state machine sets success to false only in CODESET_CONTEXT_PENDING, where the
        // native char code set is returned as a provisional value.
        return m_finite_state_machine.char_canonical_encoding(success);
    }


    /**
     * wchar_canonical_encoding():
     */
    int wchar_canonical_encoding(BooleanHolder success)
    {
        // Unlike the char case, this throws instead of falling back: INV_OBJREF in
        // NO_TAG_CODE_SETS_COMPONENT and BAD_PARAM in CODESET_CONTEXT_PENDING.
        return m_finite_state_machine.wchar_canonical_encoding(success);
    }


    /**
     * validate_session():
     */
    CompletionStatus validate_session(Profile profile, EffectivePolicySet policies)
    {
        // COMPLETED_YES when there is nothing to negotiate (no profile, negotiation off, not a
        // StandardProfile, or no tag 1 component) or negotiation is complete. Otherwise
        // COMPLETED_MAYBE, e.g. a profile whose context was sent but not yet acknowledged.
        if ( (find_actionable_codeset_component(profile) == null) ||
             m_finite_state_machine.negotiation_complete() )
            {
                return CompletionStatus.COMPLETED_YES;
            }

        return CompletionStatus.COMPLETED_MAYBE;
    }


    /**
     * interpret_codeset_component():
     */
    private void interpret_codeset_component(Profile profile)
    {
        // When no component is actionable, every field is left as it was, so
        // m_codeset_service_context stays null on the constructor's call.
        Component complete_entry = find_actionable_codeset_component(profile);
        if (complete_entry != null)
            {
                byte[] data = complete_entry.octets();
                if (data != null)
                    {
                        // The per-ORB factory turns the raw octets into a typed component. If it
                        // is not a CodeSetComponent, narrow throws BAD_PARAM, which is swallowed,
                        // and no context is built.
                        Component entry =
                            m_per_orb_state.codeset_component_factory().get_component(1,data);
                        CodeSetComponent component = null;
                        try
                            {
                                component = CodeSetComponentHelper.narrow(entry);
                            }
                        catch (BAD_PARAM ignore) {}

                        if (component != null)
                            {
                                // Either negotiation can throw CODESET_INCOMPATIBLE; since both
                                // calls come before the assignments below, a failure changes no
                                // field.
                                CodeSetContext context =
                                    new CodeSetContext( negotiate_tcs_c(component.codesets()),
                                                        negotiate_tcs_w(component.codesets()) );
                                m_negotiated_char_canonical_encoding = context.char_data;
                                m_negotiated_wchar_canonical_encoding = context.wchar_data;
                                // A non-null result here is what the state machine treats as a
                                // context ready to send.
                                m_codeset_service_context =
                                    m_per_orb_state.codeset_service_context_factory().get_codeset_service_context(context);
                            }
                    }
            }
    }


    /**
     * find_actionable_codeset_component():
     */
    private Component find_actionable_codeset_component(Profile profile)
    {
        Component actionable = null;
        // Nothing is actionable without a profile or when the per-ORB state has negotiation turned
        // off.
        if ( (profile != null) && m_per_orb_state.negotiate_transmission_codeset() )
            {
                StandardProfile sp = null;
                try
                    {
                        // A profile that is not a StandardProfile makes narrow throw BAD_PARAM,
                        // leaving sp null.
                        sp = StandardProfileHelper.narrow(profile);
                    }
                catch (BAD_PARAM ignore) {}

                if (sp != null)
                    {
                        // The loop does not stop at the first match, so with several tag 1
                        // components the last one is used.
                        for (int i=0; i<sp.components().length; i++)
                            {
                                // tag 1: code sets component
                                if (sp.components()[i].tag() == 1)
                                    actionable = sp.components()[i];
                            }
                    }
            }
        return actionable;
    }


    /**
     * negotiate_tcs_c():
     */
    private final int negotiate_tcs_c(CodeSetComponentInfo component)
    {
        // The checks run in a fixed order of preference: the same native set; the peer's native
        // set if the local side lists it as a conversion set; the local native set if the peer
        // lists it; the first shared conversion set; UTF-8 when the registry calls the two natives
        // compatible; otherwise CODESET_INCOMPATIBLE.
        int codeset = 0;

        CodeSetComponentInfo local = m_codeset_registry.codesets();

        if (local.ForCharData.native_code_set == component.ForCharData.native_code_set)
            {
                codeset = local.ForCharData.native_code_set;
            }
        else if ( element_of(component.ForCharData.native_code_set,
                             local.ForCharData.conversion_code_sets) )
            {
                codeset = component.ForCharData.native_code_set;
            }
        else if ( element_of(local.ForCharData.native_code_set,
                             component.ForCharData.conversion_code_sets) )
            {
                codeset = local.ForCharData.native_code_set;
            }
        else
            {
                // The peer's list comes first, so its order decides: peer conversions [C, B]
                // against local [B, C] give [C, B], and C is chosen.
                int[] intersection = intersection(component.ForCharData.conversion_code_sets,
                                                  local.ForCharData.conversion_code_sets);
                if (intersection.length != 0)
                    {
                        codeset = intersection[0];
                    }
                else if ( m_codeset_registry.compatible(local.ForCharData.native_code_set,
                                                        component.ForCharData.native_code_set) )
                    {
                        codeset = 0x05010001; // UTF-8
                    }
                else
                    {
                        throw new CODESET_INCOMPATIBLE(1230242048,
                                                       CompletionStatus.COMPLETED_NO);
                    }
            }

        return codeset;
    }


    /**
     * negotiate_tcs_w():
     */
    private final int negotiate_tcs_w(CodeSetComponentInfo component)
    {
        // Same order of preference as negotiate_tcs_c, applied to the wchar entries, with UTF-16
        // as the compatibility fallback.
        int codeset = 0;

        CodeSetComponentInfo local = m_codeset_registry.codesets();

        if (local.ForWcharData.native_code_set == component.ForWcharData.native_code_set)
            {
                codeset = local.ForWcharData.native_code_set;
            }
        else if ( element_of(component.ForWcharData.native_code_set,
                        local.ForWcharData.conversion_code_sets) )
            {
                codeset = component.ForWcharData.native_code_set;
            }
        else if ( element_of(local.ForWcharData.native_code_set,
                        component.ForWcharData.conversion_code_sets) )
            {
                codeset = local.ForWcharData.native_code_set;
            }
        else
            {
                int[] intersection = intersection(component.ForWcharData.conversion_code_sets,
                                                  local.ForWcharData.conversion_code_sets);
                if (intersection.length != 0)
                    {
                        codeset = intersection[0];
                    }
                else if ( m_codeset_registry.compatible(local.ForWcharData.native_code_set,
                                                        component.ForWcharData.native_code_set) )
                    {
                        codeset = 0x00010109; // UTF-16
                    }
                else
                    {
                        throw new CODESET_INCOMPATIBLE(1230242048,
                                                       CompletionStatus.COMPLETED_NO);
                    }
            }

        return codeset;
    }


    /**
     * validate_tcs_c():
     */
    private final int validate_tcs_c(CodeSetContext context)
    {
        // Accepts the peer's choice only if it is the local native char set or in the local
        // conversion list; unlike negotiation, there is no fallback.
        CodeSetComponentInfo info = m_codeset_registry.codesets();

        if (info.ForCharData.native_code_set != context.char_data)
            {
                for (int i=0; i<info.ForCharData.conversion_code_sets.length;i++)
                    {
                        if (info.ForCharData.conversion_code_sets[i] == context.char_data)
                            {
                                return context.char_data;
                            }
                    }

                // The message is the id in lowercase hex, followed by the registry's name in
                // brackets when the registry knows the id; e.g. an unknown id 0x1234 gives just
                // "0x1234".
                StringBuffer buffer = new StringBuffer("0x");
                buffer.append(Integer.toHexString(context.char_data));
                try
                    {
                        String name = m_codeset_registry.id_to_name(context.char_data);
                        buffer.append(" [").append(name).append("]");
                    }
                catch (UnknownCodeSet ignore) {}

                throw new CODESET_INCOMPATIBLE(buffer.toString(),
                                               1230242048,
                                               CompletionStatus.COMPLETED_NO);
            }

        return context.char_data;
    }


    /**
     * validate_tcs_w():
     */
    private final int validate_tcs_w(CodeSetContext context)
    {
        // Same check as validate_tcs_c, on the wchar entries.
        CodeSetComponentInfo info = m_codeset_registry.codesets();

        if (info.ForWcharData.native_code_set != context.wchar_data)
            {
                for (int i=0; i<info.ForWcharData.conversion_code_sets.length;i++)
                    {
                        if (info.ForWcharData.conversion_code_sets[i] == context.wchar_data)
                            {
                                return context.wchar_data;
                            }
                    }

                StringBuffer buffer = new StringBuffer("0x");
                buffer.append(Integer.toHexString(context.wchar_data));
                try
                    {
                        String name = m_codeset_registry.id_to_name(context.wchar_data);
                        buffer.append(" [").append(name).append("]");
                    }
                catch (UnknownCodeSet ignore) {}

                throw new CODESET_INCOMPATIBLE(buffer.toString(),
                                               1230242048,
                                               CompletionStatus.COMPLETED_NO);
            }

        return context.wchar_data;
    }


    /**
     * element_of():
     */
    private static boolean element_of(int codeset, int[] list)
    {
        // A null list counts as empty, so element_of(x, null) is false.
        boolean element = false;
        if (list != null)
            {
                for (int i=0; i<list.length; i++)
                    {
                        if (codeset == list[i])
                            {
                                element = true;
                                break;
                            }
                    }
            }
        return element;
    }


    /**
     * intersection():
     */
    private static int[] intersection(int[] list1, int[] list2)
    {
        int[] intersection = null;

        // A null or empty input gives an empty array, never null, so callers can test length
        // directly.
        if ( (list1 != null) && (list1.length > 0) && (list2 != null) && (list2.length > 0) )
            {
                // Sized above need: the break below adds at most one entry per element of list1,
                // so int_index never exceeds list1.length.
                int[] tmp_intersection = new int[ list1.length + list2.length ];
                int int_index = 0;
                for (int i=0; i<list1.length; i++)
                    {
                        for (int j=0; j<list2.length; j++)
                            {
                                if (list1[i] == list2[j])
                                    {
                                        // Results keep list1's order; e.g. [3, 5, 7] with [7, 3]
                                        // gives [3, 7]. A value repeated in list1 appears once per
                                        // repetition.
                                        tmp_intersection[int_index++] = list1[i];
                                        break;
                                    }
                            }
                    }

                intersection = new int[int_index];
                System.arraycopy(tmp_intersection,0,intersection,0,int_index);
            }
        else
            {
                intersection = new int[0];
            }

        return intersection;
    }


    private final class FiniteStateMachine
    {
        /**
         * Read and written only inside blocks synchronized on the outer object.
         */
        private byte m_negotiation_state;

        FiniteStateMachine(boolean entry_present, boolean action_specified)
        {
            m_negotiation_state =
                m_per_orb_state.negotiate_transmission_codeset() ?
                (entry_present ?
                 (action_specified ? NegotiationState.ACKNOWLEDGEMENT_PENDING
                  : NegotiationState.NO_TAG_CODE_SETS_COMPONENT)
                 : NegotiationState.CODESET_CONTEXT_PENDING)
                : NegotiationState.DISABLED;
        }

        final boolean send_codeset_service_context(Profile profile,int giop_version)
        {
            boolean send = false;
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    // A profile that lacked a usable component is checked again with the profile
                    // passed now; if that yields a context, the state advances and the context is
                    // sent. The rebuild runs under the lock, so two threads cannot both perform
                    // it.
                    if (m_negotiation_state == NegotiationState.NO_TAG_CODE_SETS_COMPONENT)
                        {
                            interpret_codeset_component(profile);
                            if (m_codeset_service_context != null)
                                {
                                    m_negotiation_state = NegotiationState.ACKNOWLEDGEMENT_PENDING;
                                    send = true;
                                }
                        }
                    else
                        {
                            // In ACKNOWLEDGEMENT_PENDING the context is sent on every call until a
                            // reply arrives; DISABLED, CODESET_CONTEXT_PENDING and COMPLETE send
                            // nothing.
                            send = m_negotiation_state == NegotiationState.ACKNOWLEDGEMENT_PENDING;
                        }
                }
            return send;
        }

        final void negotiation_acknowledged()
        {
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    if (m_negotiation_state == NegotiationState.ACKNOWLEDGEMENT_PENDING)
                        {
                            m_negotiation_state = NegotiationState.COMPLETE;
                        }
                }
        }

        final boolean interpret_codeset_service_context()
        {
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    return m_negotiation_state == NegotiationState.CODESET_CONTEXT_PENDING;
                }
        }

        final void negotiation_done()
        {
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    if (m_negotiation_state == NegotiationState.CODESET_CONTEXT_PENDING)
                        {
                            m_negotiation_state = NegotiationState.COMPLETE;
                        }
                }
        }

        final boolean negotiation_complete()
        {
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    return m_negotiation_state == NegotiationState.COMPLETE;
                }
        }

        final int char_canonical_encoding(BooleanHolder state_defined)
        {
            int codeset = 0;
            // The state is read once under the lock and the switch uses that snapshot; the
            // negotiated fields are read outside the lock.
            switch (negotiation_state())
                {
                case NegotiationState.DISABLED:
                    state_defined.value = true;
                    codeset = m_codeset_registry.native_char_codeset();
                    break;
                case NegotiationState.NO_TAG_CODE_SETS_COMPONENT:
                    state_defined.value = true;
                    codeset = m_codeset_registry.native_char_codeset();
                    break;
                case NegotiationState.ACKNOWLEDGEMENT_PENDING:
                    codeset = m_negotiated_char_canonical_encoding;
                    state_defined.value = true;
                    break;
                // No service context has been decoded yet, so the native set is only provisional
                // and state_defined is false.
                case NegotiationState.CODESET_CONTEXT_PENDING:
                    codeset = m_codeset_registry.native_char_codeset();
                    state_defined.value = false;
                    break;
                case NegotiationState.COMPLETE:
                    codeset = m_negotiated_char_canonical_encoding;
                    state_defined.value = true;
                    break;
                }
            return codeset;
        }

        final int wchar_canonical_encoding(BooleanHolder state_defined)
        {
            int codeset = 0;
            switch (negotiation_state())
                {
                case NegotiationState.DISABLED:
                    codeset = m_codeset_registry.native_wchar_codeset();
                    state_defined.value = true;
                    break;
                case NegotiationState.NO_TAG_CODE_SETS_COMPONENT:
                    // No wchar code set has been agreed in this state and, unlike the char case,
                    // no native fallback is used, so the call fails.
                    throw new INV_OBJREF(GIOPExceptionMessages.NO_IOP_TAG_CODE_SETS_IN_PROFILE_MSG,
                                         1230242305,
                                         CompletionStatus.COMPLETED_NO);
                case NegotiationState.ACKNOWLEDGEMENT_PENDING:
                    codeset = m_negotiated_wchar_canonical_encoding;
                    state_defined.value = true;
                    break;
                case NegotiationState.CODESET_CONTEXT_PENDING:
                    throw new BAD_PARAM(GIOPExceptionMessages.NO_IOP_CODESETS_IN_SERVICE_CONTEXT_MSG,
                                        1230242313,
                                        CompletionStatus.COMPLETED_NO);
                case NegotiationState.COMPLETE:
                    codeset = m_negotiated_wchar_canonical_encoding;
                    state_defined.value = true;
                    break;
                }
            return codeset;
        }

        final byte negotiation_state()
        {
            synchronized ( GIOPCodeSetNegotiator.this.mutex() )
                {
                    return m_negotiation_state;
                }
        }
    }


    // Data members
    private static final int MIN_GIOP_VERSION_ALLOWING_NEGOTIATION = 257; // 1.1

    private GIOPPerORBState m_per_orb_state;
    private boolean m_originator;
    /**
     * Null until a tag 1 component yields a negotiated context; being non-null is what moves the
     * state machine to ACKNOWLEDGEMENT_PENDING.
     */
    private ServiceContext m_codeset_service_context;
    private Registry m_codeset_registry;
    /**
     * Zero until set, by interpret_codeset_component on the originator or by
     * interpret_codeset_service_context on the other side.
     */
    private int m_negotiated_char_canonical_encoding;
    private int m_negotiated_wchar_canonical_encoding;
    private FiniteStateMachine m_finite_state_machine;
}
