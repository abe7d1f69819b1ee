/*
 * Builds certificate-constraint policies from a list of constraint strings, either passed in a
 * CORBA Any (get_policy) or read from configuration (default_policy). Both paths check the strings
 * with the TLS-level CertConstraintsHelper parser before building anything. They then look the
 * policy up in a flyweight table, using a key that is a CertConstraintsPolicyImpl made from the
 * strings. The table was constructed with this factory, so create is the callback it has for
 * turning a key into a policy. Both paths hold the table's lock while they reuse the shared
 * m_policy_key field.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.CertConstraintsHelper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy;
import com.gallerel.corba.tls.ConstraintListParsingException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Creates CertConstraintsPolicy instances.
 * 
 *  
 */
public class CertConstraintsPolicyFactoryImpl extends LocalObject implements
        PolicyFactory, FlyweightFactory {
    private FlyweightMap m_policy_table;

    /**
     * Scratch key written by both policy-building paths; it is only touched while holding the lock
     * on m_policy_table.
     */
    private CertConstraintsPolicyImpl m_policy_key;

    /**
     * Cached default. It stays null while configuration yields no constraints, so default_policy
     * reads configuration again on each call until a non-empty list is found.
     */
    private CertConstraintsPolicy m_default_certconstraints = null;

    private String m_config_tag;

    private String m_old_config_tag;

    public CertConstraintsPolicyFactoryImpl(final String orb_id) {
        m_policy_table = new FlyweightMap(this);
        m_config_tag = "policies:" + orb_id + ":certificate_constraints_policy";
        m_old_config_tag = "policies:certificate_constraints_policy";
    }

    public String toString() {
        return "CertConstraintsPolicyFactoryImpl";
    }

    public Policy get_policy(final int type, final Any val) throws PolicyError {
        if (type != 1230266186) {
            throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        CertConstraintsPolicyImpl ccp = null;

        try {
            // The IDL-level helper pulls a string sequence out of the Any; a BAD_TYPECODE raised
            // anywhere in this block is mapped to a bad policy type by the outer catch.
            final String[] policies = CertConstraintsHelper.extract(val);
            boolean parsed_ok = false;
            try {
                // Syntax is checked by the TLS-level helper that shares the IDL helper's simple
                // name; a false result and a parsing exception both count as a bad policy value.
                parsed_ok = (new com.gallerel.corba.tls.CertConstraintsHelper()
                        .parse_constraint_strings(policies));
            } catch (final ConstraintListParsingException cle) {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
            }
            if (parsed_ok) {
                // Only create the policy if the constraint syntax is valid.

                synchronized (m_policy_table) {
                    m_policy_key = new CertConstraintsPolicyImpl(policies);
                    ccp = (CertConstraintsPolicyImpl) m_policy_table.get(m_policy_key);
                }

            } else {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
            }
        } catch (final BAD_TYPECODE se) {
            throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        return ccp;
    }

    public Policy default_policy(final int type, final Configuration configuration, final ORB orb) {
        if (type == 1230266186) {
            // Stays empty when neither configuration key exists; in that case nothing is built and
            // null is returned.
            String[] cert_cons = new String[0];
            if (m_default_certconstraints == null) {
                try {
                    final ConfigListHolder clh = new ConfigListHolder();
                    // <orb_id> specific setting takes precedence (=> tried
                    // first!)
                    if (configuration.get_list(m_config_tag, clh)) {
                        cert_cons = clh.value;
                    }
                    // Check for config variable (without <orb_id>)
                    // (maintained for backwards compatibility)
                    else if (configuration.get_list(m_old_config_tag, clh)) {
                        cert_cons = clh.value;
                    }
                } catch (final TypeMismatch tm) {
                    // A key holding something other than a list aborts initialisation, with the
                    // same minor code used for the other configuration failures in this method.
                    throw new INITIALIZE(
                            ("Invalid type for constraint strings specified in configuration.  " + tm),
                            1230242058,
                            CompletionStatus.COMPLETED_NO);
                }
                if (cert_cons.length != 0) {
                    for (int i = 0; i < cert_cons.length; i++) {
                    }
                    boolean parsed_ok = false;
                    try {
                        parsed_ok = (new com.gallerel.corba.tls.CertConstraintsHelper()
                                .parse_constraint_strings(cert_cons));
                    } catch (final ConstraintListParsingException cle) {
                        throw new INITIALIZE(
                                ("Invalid constraint strings specified in configuration.  " + cle),
                                1230242058,
                                CompletionStatus.COMPLETED_NO);
                    }

                    if (parsed_ok) {
                        // Only create the policy if the constraint syntax is
                        // valid.

                        synchronized (m_policy_table) {
                            // Only a non-empty list that parses reaches here; the table result is
                            // cached as the default for later calls.
                            m_policy_key = new CertConstraintsPolicyImpl(cert_cons);
                            m_default_certconstraints = (CertConstraintsPolicyImpl) m_policy_table
                                    .get(m_policy_key);
                        }
                    } else {
                        throw new INITIALIZE(
                                "Invalid constraint strings specified in configuration.  ",
                                1230242058,
                                CompletionStatus.COMPLETED_NO);
                    }
                }
            }
            return m_default_certconstraints;
        } else {
            // Any type code other than the constraints policy type is rejected rather than
            // ignored.
            throw new INITIALIZE(
                    "Invalid policy type specified for CertConstraintsPolicy",
                    1230242058,
                    CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Callback for the flyweight table. The key must be a CertConstraintsPolicyImpl, and the new
     * policy holds the same constraint array as the key instead of a copy.
     */
    public Object create(final Object key) {
        CertConstraintsPolicyImpl ret = null;
        ret = new CertConstraintsPolicyImpl(key);
        return ret;
    }
}
