/*
 * Builds QOP policies from Anys. A request for policy type 15 extracts the QOP enum and checks
 * that it lies between no protection and integrity-plus-confidentiality. It then returns one of
 * four shared, immutable policy objects indexed by the enum value. Other policy types,
 * out-of-range values and bad typecodes raise PolicyError, and no default policy is supplied.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.Security.QOP;

/**
 * The QOP policy factory
 */
public class QOPPolicyFactoryImpl extends org.omg.CORBA.LocalObject
implements com.gallerel.corba.IT_Policy.PolicyFactory
{
    public QOPPolicyFactoryImpl()
    {
	for ( int i = 0; i < QOP_POLICIES.length; ++i )
	{
	}
    }

    public String toString()
    {
	return "QOPPolicyFactoryImpl";
    }

    public org.omg.CORBA.Policy get_policy( int policy_type, org.omg.CORBA.Any data )
	throws org.omg.CORBA.PolicyError
    {
	if (policy_type != 15)
        throw new org.omg.CORBA.PolicyError( (short)2 );
	else
	{
	    QOP qop = null;
	    try
	    {
		qop = org.omg.Security.QOPHelper.extract(data);
		if ( (qop.value() < QOP.SecQOPNoProtection.value()) ||
		     (qop.value() > QOP.SecQOPIntegrityAndConfidentiality.value()) )
		{
		    throw new org.omg.CORBA.PolicyError( (short)3 );
		}
		else
		{
		    // Relies on QOP_POLICIES being in enum order starting at index 0; for example
		    // SecQOPConfidentiality has value 2 and returns the third entry, the same instance on
		    // every call.
		    return QOP_POLICIES[qop.value()];
		}
	    }
	    catch(org.omg.CORBA.BAD_TYPECODE e)
	    {
		throw new org.omg.CORBA.PolicyError( (short)2 );
	    }
	}
    }

    public org.omg.CORBA.Policy default_policy( int policy_type,
						com.gallerel.corba.IT_Config.Configuration config,
						org.omg.CORBA.ORB orb )
    {
	// Callers get no default QOP policy from configuration; null comes back for every type,
	// configuration and ORB.
	return null;
    }

    //
    // Data members
    //

    private static String QOP_CONFIG_TAG = "policies:qop_policy";

    //
    // Create an instance of each QOPPolicyImpl
    //
    private static final QOPPolicyImpl[] QOP_POLICIES =
    {
	new QOPPolicyImpl(QOP.SecQOPNoProtection,
			  "SecQOPNoProtection",
			  1),
	new QOPPolicyImpl(QOP.SecQOPIntegrity,
			  "SecQOPIntegrity",
			  2),
	new QOPPolicyImpl(QOP.SecQOPConfidentiality,
			  "SecQOPConfidentiality",
			  3),
	new QOPPolicyImpl(QOP.SecQOPIntegrityAndConfidentiality,
			  "SecQOPIntegrityAndConfidentiality",
			  4)
    };
}
