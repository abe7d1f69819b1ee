/*
 * Builds the OTS server-side interceptor for a binding from its effective policies, or returns the
 * next interceptor unchanged when no transaction-related policy applies. get_interceptor reads the
 * transaction, OTS and invocation policies and rejects inconsistent combinations with BAD_PARAM.
 * It then looks up an OTSServerRequestInterceptorKey in a FlyweightMap, so that equal keys share
 * one interceptor. create is the FlyweightFactory hook that turns such a key into an
 * OTSServerRequestInterceptorImpl. The per-ORB state supplies the logging switch, the ORB used to
 * build Any values, and the event log.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicy;
import org.omg.CosTransactions.InvocationPolicyHelper;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.OTSPolicyHelper;
import org.omg.CosTransactions.TransactionPolicy;
import org.omg.CosTransactions.TransactionPolicyHelper;

public class OTSServerRequestInterceptorFactoryImpl extends LocalObject
    implements FlyweightFactory,
               ServerRequestInterceptorFactory
{
    //
    // Interface Methods
    //
    
    // com.gallerel.common.flyweight.FlyweightFactory interface
    public Object create(Object key_data)
    {
        ServerRequestInterceptor result = null;
        
        // Only OTSServerRequestInterceptorKey values are accepted. Anything else, including null
        // (which fails instanceof), raises BAD_PARAM instead of returning null.
        if(key_data instanceof OTSServerRequestInterceptorKey) {
            OTSServerRequestInterceptorKey key = (OTSServerRequestInterceptorKey) key_data;
            OTSServerRequestInterceptorImpl interceptor = new OTSServerRequestInterceptorImpl(key);
            
            result = interceptor;
        }
        else {
            throw new BAD_PARAM( 1230242083, CompletionStatus.COMPLETED_YES);
        }
        
        return result;
    }

    //
    // ServerRequestInterceptorFactory interface
    //
    public ServerRequestInterceptor     
        get_interceptor(
            EffectivePolicySet policies,
            ServerRequestInterceptor next_interceptor)
    {
        //
        // Interceptors are allocated based upon policy settings.  We must
        // check for policy consistency and fail if any errors are detected.
        //
        
        if(next_interceptor == null) {
            
            // A null next interceptor is rejected up front, because both the default result and
            // every built interceptor forward to it.
            throw new BAD_PARAM( 1230244103, CompletionStatus.COMPLETED_YES);
        }
        
        // With no policy set, or with neither an OTS nor a transaction policy, the chain is
        // returned unchanged.
        ServerRequestInterceptor result = next_interceptor;

        if(policies != null) {
            TransactionPolicy tran_policy = null;
            InvocationPolicy inv_policy = null;
            OTSPolicy ots_policy = null;
            
            // First, ensure that a compatible set of OTS policies is present
            Policy policy = policies.get_policy( 46);
            // A policy absent from the set leaves its variable null; narrow turns the generic
            // Policy found under that id into its typed form.
            if(policy != null) {
                tran_policy = TransactionPolicyHelper.narrow( policy);
            }
            
            policy = policies.get_policy( 56);
            if(policy != null) {
                ots_policy = OTSPolicyHelper.narrow( policy);
            }
            
            policy = policies.get_policy( 55);
            if(policy != null) {
                inv_policy = InvocationPolicyHelper.narrow( policy);
            }
            
            //
            // If the invocation policy isn't specified then the invocation
            // policy value defaults to 0 for checking purposes
            //
            short ipv = 0;
            if(inv_policy != null) {
                ipv = inv_policy.ipv();
            }                    
            
            // When an OTS policy is present it decides the interceptor; a transaction policy then
            // only has to agree with it.
            if(ots_policy != null) {
                
                if(tran_policy != null) {  
                    // For example, OTS 1 with no invocation policy gives ipv 0, so the table entry
                    // is 6 and only transaction value 6 is accepted.
                    if(!OTSPolicyUtils.is_tran_compatible( ots_policy.tpv(), ipv, tran_policy.tpv())) {
                        throw new BAD_PARAM( 1230242078, CompletionStatus.COMPLETED_YES);
                    }
                }
                
                if(inv_policy != null) {                            
                    // With an invocation policy present, the OTS and invocation pair must map to
                    // an entry other than -1. For OTS 1, every invocation value from 0 to 2
                    // passes; for OTS 2, only value 1 does.
                    if( !OTSPolicyUtils.is_compatible( ots_policy.tpv(), ipv)) {                            
                        throw new BAD_PARAM( 1230242078, CompletionStatus.COMPLETED_YES);
                    }                            
                }                        
                
                // Tag 31 marks a key built from the OTS policy, and the interceptor uses that tag
                // to choose ots_policy_check. The tag is part of key equality, so an OTS key and a
                // transaction key with the same value stay apart.
                OTSServerRequestInterceptorKey key = new OTSServerRequestInterceptorKey(
                    m_per_orb_state, 
                    next_interceptor, 
                    31,
                    ots_policy.tpv());

                // Lookups lock the map object itself, so any other code that touches
                // m_interceptor_table must lock the same object.
                synchronized( m_interceptor_table) {
                    result = (ServerRequestInterceptor)m_interceptor_table.get(key);
                }                    
                
                // When logging(1) is true, the OTS value is reported as a short inside an Any
                // created from the application ORB.
                if( m_per_orb_state.logging(1)) {

                    Any[] params = new Any[1];
                    params[0] = m_per_orb_state.application_orb().create_any();
                    params[0].insert_short( ots_policy.tpv());

                    m_per_orb_state.event_log().report_message(
                        "IT_OTS",
                        216,
                        (short) 1,
                        "Adding server-side interceptor for ots policy <%0>",
                        params);                            
                }                        
            }
            else {         

                // Without an OTS policy, an invocation policy has nothing to be checked against,
                // so it is rejected even when a transaction policy is present.
                if( inv_policy != null) { 
                    throw new BAD_PARAM(1230242078, CompletionStatus.COMPLETED_YES);
                }
                else if( tran_policy != null) {        

                    // Tag 26 marks a key built from the transaction policy alone, which makes the
                    // interceptor run transaction_policy_check on each request.
                    OTSServerRequestInterceptorKey key = new OTSServerRequestInterceptorKey(
                        m_per_orb_state, 
                        next_interceptor, 
                        26,
                        tran_policy.tpv());
                        
                    synchronized(m_interceptor_table) {
                        result = (ServerRequestInterceptor)m_interceptor_table.get( key);
                    }      
                    
                    if( m_per_orb_state.logging(1)) {
                            
                        Any[] params = new Any[1];
                        params[0] = m_per_orb_state.application_orb().create_any();
                        params[0].insert_short( tran_policy.tpv());

                        m_per_orb_state.event_log().report_message(
                            "IT_OTS",
                            215,
                            (short) 1,
                            "Adding server-side interceptor for transaction policy <%0>",
                            params);
                    }
                }
            }
        }
        
        return result;                
    }

    //
    // ServerRequestInterceptorFactory interface
    //    
    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }
    
    //
    // Implementation Methods
    //
    
    public OTSPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }

    public OTSServerRequestInterceptorFactoryImpl(
        OTSPerORBState per_orb_state
        )
    {
        m_per_orb_state = per_orb_state;
        // The map receives this object as its FlyweightFactory, so the create method above is how
        // its entries are built from keys.
        m_interceptor_table = new FlyweightMap(this);
    }
    
    public String toString()
    {
        return "[OTSServerInterceptorFactoryImpl]";
    }
    
    //
    // Implementation Data
    //
    
    private OTSPerORBState                   m_per_orb_state;
    
    private FlyweightMap              m_interceptor_table;
    
    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");
}
