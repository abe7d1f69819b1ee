/*
 * Decides for each server-side binding whether ZIOP compression applies and which compressor to
 * use. A policy in the binding's effective policy set wins over the ORB-wide default, and a
 * SystemException from a lookup leaves the default in place. When compression is off, the next OUT
 * interceptor is returned unchanged, so no ZIOP interceptor joins the chain.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.ServerInMessageInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicy;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicyHelper;
import com.gallerel.corba.IT_ZIOP.CompressorIdPolicy;
import com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper;
import com.gallerel.corba.IT_ZIOP.UnknownCompressorId;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

class ZIOPServerInterceptorFactory 
    extends LocalObject
    implements ServerInMessageInterceptorFactory
{
    ZIOPServerInterceptorFactory (ZIOPPerORBState orb_state)
    {
        m_orb_state = orb_state;
    }

    //
    // ServerInMessageInterceptorFactory
    //
    public String name () {
        return ZIOPPlugIn.interceptor_name();
    }

    public OutMessageInterceptor create_interceptor (
        EffectivePolicySet policy_set,
        OutMessageInterceptor next_out_interceptor,
        WorkQueue work_queue)
    {
	// The ORB-wide default from configuration, used when the policy set gives no usable
	// compression enabling policy.
	boolean compression_enabled = m_orb_state.get_compression_enabled();

	try {
	    CompressionEnablingPolicy policy = 
		CompressionEnablingPolicyHelper.narrow(policy_set.get_policy(
		    1230266247));

	    compression_enabled = policy.compression_enabled();

	} catch (SystemException exc) {
	}

        if (!compression_enabled) {
	    // ZIOP.212.1 Binding is not active
	    m_orb_state.log_message(
		212,
		(short) 1,
		ZIOPEventMessages.BINDING_ZIOP_NOT_ACTIVE_MSG,
		"server");

	    // Returning the chain unchanged leaves this binding without compression.
	    return next_out_interceptor;
	}

	// Only read once compression is enabled; the compressor id policy overrides it in the same way
	// as the enabling policy above.
	int compressor_id = m_orb_state.get_compressor_id();

        try {
            CompressorIdPolicy policy = 
		CompressorIdPolicyHelper.narrow(policy_set.get_policy(
		    1230266248));

	    compressor_id = policy.compressor_id();

        } catch (SystemException exc) {
        }

	//
	// ZIOP.211.1 Binding is active
	//
	m_orb_state.log_message(
	    211,
	    (short) 1,
	    ZIOPEventMessages.BINDING_ZIOP_ACTIVE_MSG,
	    "server", compressor_id);

	try {
	    // Passes false for downstream_active on the server side; the per-ORB state reuses a cached
	    // pair when this transport already has one.
	    return m_orb_state.create_out_interceptor(
		next_out_interceptor, compressor_id, false);

        } catch (UnknownCompressorId exc) {

	    //
	    // ZIOP.101.16 Invalid compressor
	    //
	    m_orb_state.log_message(
	        101,
	        (short) 16,
	        ZIOPEventMessages.INVALID_COMPRESSOR_ID_MSG,
	        compressor_id);

	    // An unknown compressor id gives null after logging with severity 16, and no interceptor
	    // is created.
	    return null;
        }
    }

    private ZIOPPerORBState m_orb_state;
}
