/*
 * Hands out one of four prebuilt QOP policies for a single policy type. The constructor fills a
 * table indexed by each QOP's integer value. get_policy checks the requested type, extracts the
 * QOP from the Any, range-checks its value and returns the cached instance, so repeated requests
 * for the same QOP get the same object.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.Security.QOP;
import org.omg.Security.QOPHelper;

/**
 * Factory for QOP policies; hands out cached policy instances.
 */
public class QOPPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory
{
    /*
     * cached QOP policies
     */
    private QOPPolicyImpl QOP_POLICIES[] = null;
    private int m_protocol_specific_policy_type;

    public QOPPolicyFactoryImpl (int policy_type)
    {
        m_protocol_specific_policy_type = policy_type;
        initialize_canned_policies (policy_type);
    }

    private void initialize_canned_policies (int policy_type)
    {

        //
        // we cache the 4 possible canned policies
        // for efficiency
        //
        QOP_POLICIES = new QOPPolicyImpl[4];

        // Each slot's index is the QOP's own value, and get_policy later uses that value directly
        // as the array index.
        QOP_POLICIES[QOP.SecQOPNoProtection.value ()] =
            new QOPPolicyImpl (QOP.SecQOPNoProtection, "SecQOPNoProtection", policy_type);

        QOP_POLICIES[QOP.SecQOPIntegrity.value ()] =
            new QOPPolicyImpl (QOP.SecQOPIntegrity, "SecQOPIntegrity", policy_type);

        QOP_POLICIES[QOP.SecQOPConfidentiality.value ()] =
            new QOPPolicyImpl (QOP.SecQOPConfidentiality, "SecQOPConfidentiality", policy_type);

        QOP_POLICIES[QOP.SecQOPIntegrityAndConfidentiality.value ()] =
            new QOPPolicyImpl (QOP.SecQOPIntegrityAndConfidentiality, "SecQOPIntegrityAndConfidentiality", policy_type);
    }

    public String toString ()
    {
        return "QOPPolicyFactoryImpl";

    }

    public Policy get_policy (int type, Any val) throws PolicyError
    {
        // A type other than the one given at construction is rejected before the Any is read.
        if (type != m_protocol_specific_policy_type)
        {
            throw new PolicyError (BAD_POLICY_TYPE.value);
        }

        try
        {
            QOP policyQOP = QOPHelper.extract (val);

            // Keeps the index between SecQOPNoProtection and SecQOPIntegrityAndConfidentiality,
            // the values the table was filled with, so the array access below stays in range.
            if (policyQOP.value () < QOP.SecQOPNoProtection.value ()
                || policyQOP.value () > QOP.SecQOPIntegrityAndConfidentiality.value ())
            {
                throw new PolicyError (BAD_POLICY_VALUE.value);
            }
            else
            {
                // Cached policies
                //
                return QOP_POLICIES[policyQOP.value ()];
            }
        }
        catch (BAD_TYPECODE ex)
        {
            // An Any that does not hold a QOP is reported as a wrong policy type, not as a bad
            // value.
            throw new PolicyError (BAD_POLICY_TYPE.value);
        }
    }

    public Policy default_policy
    (
        int type,
        Configuration config,
        ORB orb
    )
    {
        // No default policy is supplied; every type and configuration gets null.
        return null;
    }
}

/* Local Variables:
 * mode: java
 * c-basic-offset: 4
 * tab-width: 8
 * End:
 */
