/*
 * Builds one shared OTS IOR component object for each allowed policy value of three tags (31, 32
 * and 26) and keeps them in arrays indexed by that value. Both lookup paths, one reading a policy
 * value from a demarshalled stream and one decoding it from an encapsulated octet array, end in
 * _get_component. That method picks the array by tag and returns the prebuilt element, so repeated
 * lookups return the same instance. Any tag or value outside the prebuilt ranges raises BAD_PARAM.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CosTSInteroperation.TransactionPolicyComponent;
import org.omg.CosTSInteroperation.TransactionPolicyComponentHelper;

/**
 * The OTS ComponentFactory implementation.
 */

public class OTS_IORComponentFactoryImpl extends LocalObject
    implements ComponentFactory {

    /**
     * Components for tag 31, indexed directly by policy value; slot 0 stays null and is never
     * returned because _get_component rejects value 0 for this tag.
     */
    private OTS_IORComponentImpl[] m_ots_components;
    /**
     * Components for tag 32, indexed by policy values 0 to 2.
     */
    private OTS_IORComponentImpl[] m_invocation_components;
    /**
     * Components for tag 26, indexed by policy values 0 to 8.
     */
    private OTS_IORComponentImpl[] m_transaction_components;
    private OTSPerORBState m_per_orb_state = null;

    public OTS_IORComponentFactoryImpl(OTSPerORBState per_orb_state) {
        // Sized 6 rather than 5 so that the index equals the policy value 1 to 5, leaving slot 0
        // unused.
        m_ots_components = new OTS_IORComponentImpl[6];

        m_invocation_components = new OTS_IORComponentImpl[3];

        m_transaction_components = new OTS_IORComponentImpl[9];

        m_per_orb_state = per_orb_state;

        // Initialise the ots_policy component array (tag 31).
        m_ots_components[0] = null;

        // Each element is built with the same tag and value it is looked up by, so the array index
        // and the component's tag and value always match.
        m_ots_components[1] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    31,
                    (short) 1);

        m_ots_components[2] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    31,
                    (short) 2);

        m_ots_components[3] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    31,
                    (short) 3);

        // OTS_IORComponentImpl encodes this value 4 under published value 3 in its octets, yet it
        // is still stored and found at index 4.
        m_ots_components[4] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    31,
                    (short) 4);

        m_ots_components[5] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    31,
                    (short) 5);


        // Initialise the invocation_policy component array (tag 32).

        m_invocation_components[0] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    32,
                    (short) 0);

        m_invocation_components[1] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    32,
                    (short) 1);

        m_invocation_components[2] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    32,
                    (short) 2);


        // Initialise the transaction component array (tag 26).

        m_transaction_components[0] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 0);

        m_transaction_components[1] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 1);

        m_transaction_components[2] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 2);

        m_transaction_components[3] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 3);

        m_transaction_components[4] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 4);

        m_transaction_components[5] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 5);

        m_transaction_components[6] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 6);

        // OTS_IORComponentImpl encodes this value 7 under published value 0 in its octets, while
        // lookups still reach it at index 7.
        m_transaction_components[7] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 7);

        m_transaction_components[8] =
                new OTS_IORComponentImpl(
                    m_per_orb_state,
                    26,
                    (short) 8);

    }

    /**
     * Retrieves an OTS component given a tag and a policy value.
     */

    private Component _get_component(
       int tag,
       short policy_value) {

        Component result = null;
        // The outer switch chooses the array by tag, and the inner switch admits only indices that
        // exist in it. For example, tag 32 with value 2 returns m_invocation_components[2], while
        // tag 32 with value 3 throws BAD_PARAM instead of indexing past the array.
        switch (tag)
        {
            case 31:
                switch (policy_value)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        result = m_ots_components[policy_value];
                    // This break leaves only the inner switch.
                    break;
                    default:
                        throw new BAD_PARAM(1230244097,
                                            CompletionStatus.COMPLETED_YES);
                }
            // Without this outer break, control would fall into case 32 and re-check a tag 31
            // value against the tag 32 range.
            break;
            case 32:
                switch (policy_value)
                {
                    case 0:
                    case 1:
                    case 2:
                        result = m_invocation_components[policy_value];
                    break;
                    default:
                        throw new BAD_PARAM(1230244097,
                                            CompletionStatus.COMPLETED_YES);
                }
            break;
            case 26:
                switch (policy_value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        result = m_transaction_components[policy_value];
                    break;
                    default:
                        throw new BAD_PARAM(1230244097,
                                            CompletionStatus.COMPLETED_YES);
                }
            break;
            // An unknown tag raises the same minor code as an out-of-range value.
            default:
                throw new BAD_PARAM(1230244097,
                                    CompletionStatus.COMPLETED_YES);
        }
        return result;
    }

    /**
     * Overrides the same method in the base class ComponentFactory.
     */

    public Component demarshal_component(int tag, InStream stream_comp) {

        Component result = null;
        InStreamImpl encaps_stream = null;
        TransactionPolicyComponent component_data = null;

        // Wrap the incoming stream so the encapsulated component data
        // can be read from it.

        encaps_stream = new InStreamImpl(stream_comp);

        // Extract the data out of the stream and use that to select the
        // appropriate component object.
        component_data = TransactionPolicyComponentHelper.read(encaps_stream);
        // Reading is finished before the lookup, so a BAD_PARAM for an out-of-range value is
        // raised only after the stream has been finished.
        encaps_stream.finished();
        // The decoded tpv selects the array slot; for example, tag 26 with tpv 8 returns
        // m_transaction_components[8].
        result = _get_component(tag, component_data.tpv);
        return result;
    }

    /**
     * Overrides the same method in the base class ComponentFactory.  The
     * octet array passed in holds an encapsulated policy value.
     */

    public Component get_component(int tag, byte[] data) {
        // Extract the policy value and use it with the tag to get the component
        Component result = null;
        // This decodes the value that OTS_TPV_Encapsulation.encapsulate_policy wrote, as
        // OTS_IOREndpointManagerImpl.add_components does before calling here, so that value
        // round-trips to the matching prebuilt component.
        short tpv = OTS_TPV_Encapsulation.extract_policy(data);
        result = _get_component(tag, tpv);
        return result;
    }
}
