/*
 * Turns client and server attribute-service policy requests into shared policy instances.
 * get_policy validates an AttributeService taken from an Any, normalizes its naming mechanisms and
 * looks the result up in a FlyweightMap. default_policy builds the same kind of key from per-ORB
 * state and caches one policy per side. Both fill a single reusable key policy while holding the
 * table's lock, and create builds the stored policy from that key, so equal requests get the same
 * instance.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CSI.AttributeService;
import com.gallerel.corba.IT_CSI.AttributeServiceHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.OID;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CSIIOP.ServiceConfiguration;

/**
 * PolicyFactory implementation for CSI attribute service.
 */
public class CSIAttributeServicePolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    /**
     * Flyweight table built with this factory passed in, so create below is the method that builds
     * a policy from a key; its monitor also guards m_policy_key.
     */
    private FlyweightMap               m_policy_table;
    private CSIPerORBState               m_per_orb_state;
    /**
     * One mutable policy reused as the lookup key for every call; it is only set and read inside
     * synchronized(m_policy_table), so another thread cannot overwrite it between set and get.
     */
    private CSIAttributeServicePolicyImpl m_policy_key;

    /**
     * Filled on the first default_policy call for each side and returned from then on, so later
     * changes to per-ORB state are not picked up by those calls.
     */
    private CSIAttributeServicePolicyImpl m_default_client_policy;
    private CSIAttributeServicePolicyImpl m_default_server_policy;


    public CSIAttributeServicePolicyFactoryImpl(CSIPerORBState per_orb) {
        m_policy_table = new FlyweightMap(this);
        m_per_orb_state = per_orb;
        m_policy_key =
            new CSIAttributeServicePolicyImpl(m_per_orb_state);
    }

    public String toString() {
        return "CSIAttributeServicePolicyFactoryImpl";
    }

    /**
     * Method to create a new attribute service policy. it_policy is an any
     * containing an AttributeService with the support value (0 or 0x400),
     * the supported naming mechanisms (which must include the GSSUP
     * mechanism OID when support is 0x400) and the supported identity types.
     */
    public Policy get_policy(int type, Any it_policy)
        throws PolicyError {

        //validate policy: client (1230266190) or server (1230266191) SAS policy
        if ((type != 1230266190) &&
            (type != 1230266191)) {
            String msg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                    new Object[]{"CSIAttributeServicePolicy",
                            new Integer(type),
                            "com.gallerel.corba.IT_CSI.CSI_CLIENT_SAS_POLICY.value or com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value"});
            throw new PolicyError(msg, (short) 2);
        }
        AttributeService as = null;
        // A BAD_TYPECODE from extraction means the Any does not hold an AttributeService; it is
        // reported as PolicyError code 2, like the other validation failures.
        try {
            as = AttributeServiceHelper.extract(it_policy);
        } catch (BAD_TYPECODE ex) {
            throw new PolicyError("Error extracting AuthenticationService",
                                  (short) 2);
        }
        // Only 0 and 0x400 are accepted; any other support value is rejected before the naming
        // mechanisms are examined.
        if (as.support != 0x400 && as.support != 0 ) {
            throw new PolicyError("Bad auth_over_trans.support value ", (short) 2);
        }
        //validate supported naming mechs
        boolean foundGSSENT = false;
        byte [][] supported_naming_mechanisms = null;
        if (as.support == 0x400) {
            if (as.supported_naming_mechs == null ||
                as.supported_naming_mechs.length == 0) {
                throw new PolicyError("Bad supported naming mechs policy entry", (short) 2);
            }

            for (int i = 0; i < as.supported_naming_mechs.length; i++) {
                // This is an exact, case-sensitive string comparison, so the OID must appear in
                // exactly this text form to count.
                if ("oid:2.23.130.1.1.1".equals(as.supported_naming_mechs[i])) {
                    foundGSSENT = true;
                }
            }

            if (foundGSSENT == false) {
                throw new PolicyError("Expected GSSUPMechOID " +
                                      "as a entry in the supported_naming_mechs list",
                                      (short) 2);
            }

            // Whatever else the caller listed, the policy keeps a single entry, the encoded bytes
            // of the GSSUP OID, so requests that differ only in extra listed mechanisms map to the
            // same policy.
            supported_naming_mechanisms = new byte[1][];
            Encoder encoder = new Encoder();
            try {
                OID oid = new OID("oid:2.23.130.1.1.1");
                encoder.encodeOID(oid);
                supported_naming_mechanisms[0] = encoder.getBytes();

            } catch (Exception ex) {
            }
        } else {
            // With support 0 any naming mechanisms in the Any are ignored and an empty array is
            // used, which gives hashCode and equals a non-null array to loop over.
            supported_naming_mechanisms = new byte[0][];
        }


        //Do the flyweight lookup.
        CSIAttributeServicePolicyImpl rc = null;
        synchronized(m_policy_table){
            // Privilege authorities are always an empty array here; they do not affect the lookup
            // because CSIAttributeServicePolicyImpl.equals does not compare them.
            m_policy_key.set(type,
                    as.support,
                    new ServiceConfiguration[0],
                    as.supported_identity_types,
                    supported_naming_mechanisms);
                // create builds any new entry as a separate object holding the key's current
                // values, so resetting the key on the next call does not change the policy
                // returned here.
                rc = (CSIAttributeServicePolicyImpl)
                    m_policy_table.get(m_policy_key);
        }
        return rc;
    }

    /**
     * Create a default CSIAttributeService policy.
     * This method is to create a default
     * CSIAttributeService policy using the per-ORB state values.
     * This is supported for both client side and server side policies.
     */
    public Policy default_policy(int type, Configuration cfg, ORB orb){
        //validate policy: client (1230266190) or server (1230266191) SAS policy
        if ((type != 1230266190) &&
            (type != 1230266191)) {
            String msg = CORBASecurityExceptionMessages.getMessage(
                    "INVALID_POLICY_TYPE",
                    new Object[]{"CSIAttributeServicePolicy",
                            new Integer(type),
                            "com.gallerel.corba.IT_CSI.CSI_CLIENT_SAS_POLICY.value "
                            + "or com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value"});
            throw new INITIALIZE(
                msg,
                1230245252,
                CompletionStatus.COMPLETED_NO
            );
        }
        CSIAttributeServicePolicyImpl result = null;
        // Cached defaults are returned without locking; only the first call for each side reads
        // per-ORB state.
        if (type == 1230266190 &&
            m_default_client_policy != null) {
            return m_default_client_policy;
        } else if (type == 1230266191 &&
                m_default_server_policy != null) {
            return m_default_server_policy;
        }

        synchronized(m_policy_table){
            try {
                // Client and server defaults differ only in the supports value,
                // sas_client_supports versus sas_target_supports; authorities, identity types and
                // naming mechanisms come from the same per-ORB getters.
                if (type == 1230266190) {
                    m_policy_key.set(type,
                                     m_per_orb_state.sas_client_supports().value(),
                                     m_per_orb_state.sas_privilege_authorities(),
                                     m_per_orb_state.sas_supported_identity_types(),
                                     m_per_orb_state.sas_supported_naming_mechanisms()
                        );

                    m_default_client_policy =
                        (CSIAttributeServicePolicyImpl)
                        m_policy_table.get(m_policy_key);
                    result = m_default_client_policy;
                } else {//server side
                    m_policy_key.set(type,
                                     m_per_orb_state.sas_target_supports().value(),
                                     m_per_orb_state.sas_privilege_authorities(),
                                     m_per_orb_state.sas_supported_identity_types(),
                                     m_per_orb_state.sas_supported_naming_mechanisms()
                        );
                    m_default_server_policy =
                        (CSIAttributeServicePolicyImpl)
                        m_policy_table.get(m_policy_key);
                    result = m_default_server_policy;
                }
            } catch (BAD_PARAM bp) {
                // A BAD_PARAM from the per-ORB getters or the lookup is rethrown as INITIALIZE,
                // keeping its message, minor code and completion status.
                throw new INITIALIZE(bp.getMessage(),
                                     bp.minor,
                                     bp.completed);
            }
        }
        return result;
    }

    /**
     * Create a policy from the given key policy
     */
    public Object create(Object key){
        // Copies type, support, authorities, identity types and naming mechanisms from the key
        // into a new object; the arrays are shared by reference, but set replaces the key's fields
        // rather than changing the arrays, so the new entry keeps its values.
        CSIAttributeServicePolicyImpl rc =
            new CSIAttributeServicePolicyImpl(m_per_orb_state, key);
        return rc;
    }
}
