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
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Factory for certificate constraint policies, shared as flyweights keyed by their constraint
 * lists.
 */
public class CertConstraintsPolicyFactoryImpl extends LocalObject
                                              implements PolicyFactory,
                                                         FlyweightFactory
{
    private FlyweightMap m_policy_table;
    private CertConstraintsPolicyImpl m_policy_key;
    private CertConstraintsPolicy m_default_certconstraints = null;
    private String m_config_tag;
    private String m_old_config_tag;
    private int    m_protocol_specific_policy_type;

    public CertConstraintsPolicyFactoryImpl(String configuration_context,
                                            int    protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_policy_table = new FlyweightMap(this);
        // Reusable lookup key, mutated under the table lock in get_policy.
        m_policy_key = new CertConstraintsPolicyImpl(protocol_specific_policy_type);

        // Allow 'cert_constraints' to be set per configuration context.
        m_config_tag = "policies:" + configuration_context + 
                       ":certificate_constraints_policy";
        // But also maintain old config support.
        m_old_config_tag = "policies:certificate_constraints_policy";
    }


    public String toString()
    {
        return "CertConstraintsPolicyFactoryImpl";
    }

    /**
     * Create a policy with the given value.
     *
     * @param type      the policy type in the Any value
     * @param value     Any with TypeCode matching the expected value
     *                  for the specified policy type.
     * @exception PolicyError if the type is not handled by ours, the TypeCode
     *            is not appropriate for our policy type, or the constraint
     *            strings are invalid.
     */
    public Policy get_policy(int type, Any value) throws PolicyError
    {
        if (type != m_protocol_specific_policy_type)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        CertConstraintsPolicyImpl tmp = null;

        try
        {
            // A non-string-sequence Any raises BAD_TYPECODE, mapped below to a bad policy type.
            String[] constraints = CertConstraintsHelper.extract(value);

            boolean valid = false;
            // Parse the constraint strings to see if they're valid.
            try
            {

                // Constraints are validated before lookup so no invalid policy enters the table.
                valid = new com.gallerel.corba.tls.CertConstraintsHelper().parse_constraint_strings(constraints);
            } catch (ConstraintListParsingException ex) {
                throw new PolicyError(BAD_POLICY_VALUE.value);
            }

            if (!valid)
            {
                throw new PolicyError(BAD_POLICY_VALUE.value);
            }

            // Setting the shared key and looking it up must be done together under this lock.
            synchronized (m_policy_table)
            {
                m_policy_key.set(constraints, m_protocol_specific_policy_type);

                tmp = (CertConstraintsPolicyImpl) m_policy_table.get(m_policy_key);
            }

            return tmp;

        } catch (BAD_TYPECODE besc) {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }
    }


    /**
     * Create a policy with the default value for this locality.
     *
     * @param type      the policy type
     * @param domain    an IT_Config Configuration
     * @param orb       the ORB
     *
     * @exception INITIALIZE if the policy type is not handled by ours or the
     *            configured constraint strings are invalid.
     */
    public Policy default_policy(int type, Configuration domain, ORB orb)
    {
        if (type != m_protocol_specific_policy_type)
        {
            throw new INITIALIZE("Invalid policy type specified for CertConstraintsPolicy",
                                 1230242058,
                                 CompletionStatus.COMPLETED_NO);
        }

        // With neither configuration key present, the list stays empty and no default policy is
        // created.
        String[] constraints = new String[0];

        // The default is computed once and cached; a null result is recomputed on each call.
        if (m_default_certconstraints == null)
        {
            try
            {
                ConfigListHolder clh = new ConfigListHolder();
                if ( domain.get_list(m_config_tag, clh) )
                {
                    constraints = clh.value;
                }
                else if ( domain.get_list(m_old_config_tag, clh) )
                {
                    constraints = clh.value;
                }
            } catch (TypeMismatch tme) {
                throw new INITIALIZE("Invalid type for constraint strings specified in configuration.  " + tme,
                                     1230242058,
                                     CompletionStatus.COMPLETED_NO);
            }

            // Empty configured lists leave the default null instead of a policy with no
            // constraints.
            if (constraints.length != 0)
            {
                // Check the constraint strings for correctness.
                boolean valid = false;
                for (int i = 0; i < constraints.length; i++)
                {
                }
                try
                {
                    valid = new com.gallerel.corba.tls.CertConstraintsHelper().parse_constraint_strings(constraints);
                } catch (ConstraintListParsingException ex) {
                    throw new INITIALIZE("Invalid constraint strings specified in configuration.  " + ex,
                                         1230242058,
                                         CompletionStatus.COMPLETED_NO);
                }

                if (!valid)
                    throw new INITIALIZE("Invalid constraint strings specified in configuration.  ",
                                         1230242058,
                                         CompletionStatus.COMPLETED_NO);

                synchronized (m_policy_table)
                {
                    // Create a policy that sets the cert constraints and then get
                    // a flyweight copy back from m_policy_table and save it in 
                    // m_default_certconstraints.
                    m_policy_key = new CertConstraintsPolicyImpl(constraints, 
                                                                 m_protocol_specific_policy_type);
                    m_default_certconstraints = (CertConstraintsPolicyImpl) m_policy_table.get(m_policy_key);
                }
            }
        }

        return m_default_certconstraints;
    }


    /** FlyweightFactory method creates implementation of FlyweightKey. **/
    public Object create(Object key)
    {
        // Copies the key so the table holds its own instance rather than the mutable lookup key.
        return new CertConstraintsPolicyImpl(key);
    }

}
