/*
 * Static rules that decide whether OTS, invocation and transaction policy values agree with each
 * other and with the request being served. The two compatibility tests read a shared six-by-three
 * table, and the server interceptor factory uses them to reject bad policy sets. The three check
 * methods compare a policy value against the request's synchronicity or its transaction context,
 * and throw CORBA system exceptions marked COMPLETED_YES when they disagree.
 */
package com.gallerel.corba.ots;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INVALID_TRANSACTION;
import org.omg.CORBA.TRANSACTION_MODE;
import org.omg.CORBA.TRANSACTION_REQUIRED;

public class OTSPolicyUtils
{
    //
    // Indexed by ots policy value and invocation policy value; holds
    // the transaction policy value compatible with that pair, or -1
    // if the pair is not allowed.
    //
    static final short compatibility_matrix[][] = {
        { -1, -1, -1 },
        { 6, 2, 5 },
        { -1, 1, -1 },
        { -1, 0, -1 },
        { -1, 7, -1 },
        { -1, 8, -1 }
    };

    //
    // Ensures that the invocation policy agrees with whether the
    // request is synchronous.
    //
    public static void invocation_policy_check( short inv_policy_value,  boolean synchronous_request)
    {
        // Value 2 is refused on a synchronous request and value 1 on an asynchronous one; any
        // other value passes either way.
        if( (inv_policy_value == 2) && (synchronous_request == true)) {
            throw new TRANSACTION_MODE( 1230244099, CompletionStatus.COMPLETED_YES);
        }
        if( (inv_policy_value == 1) && (synchronous_request == false)) {
            throw new TRANSACTION_MODE( 1230244100, CompletionStatus.COMPLETED_YES);
        }
    }
    
    public static boolean is_compatible( short ots_policy_value,  short inv_policy_value)
    {
        boolean result = false;
        
        // Only the table entry matters here: OTS 1 with invocation 1 reads 2 and passes, while OTS
        // 2 with invocation 0 reads -1 and fails.
        if( compatibility_matrix[ots_policy_value][inv_policy_value] != -1) {
            result = true;
        }
        return result;
    }
    
    public static boolean is_tran_compatible( short ots_policy_value, short inv_policy_value,  short tran_policy_value)
    {
        boolean result = false;
        
        // True only when the table entry equals the given transaction value exactly; with OTS 1
        // and invocation 2 the entry is 5, so only transaction value 5 passes.
        if(  tran_policy_value == compatibility_matrix[ots_policy_value][inv_policy_value]) {
            result = true;
        }
        return result;
    }
    
    //
    // The following two operations are used to check if the presence
    // or absence of transaction context is consistent with the
    // policy value. If not, then an exception is thrown.
    //
    public static void ots_policy_check( boolean has_context,  short ots_policy_value)
    {
        if( ( ots_policy_value == 1)) {
            
            if( !has_context) {
                throw new TRANSACTION_REQUIRED( 1230244101, CompletionStatus.COMPLETED_YES);
            }
        } else if( ots_policy_value == 2) {
            
            if( has_context) {
                throw new INVALID_TRANSACTION( 1230244097, CompletionStatus.COMPLETED_YES);
            }
        } else if((ots_policy_value == 3) ||
                  (ots_policy_value == 4) ||
                  (ots_policy_value == 5) ) {
            // these policy values need no checking
        } else {
            // Values outside 1 to 5, including 0, are rejected here.
            throw new TRANSACTION_MODE( 1230244098, CompletionStatus.COMPLETED_YES);
        }
    }
    
    public static void transaction_policy_check( boolean has_context,  short policy_value)
    {
        // Values 0, 4, 7 and 8 accept both cases; 1 and 3 forbid a context, and 2 and 6 require
        // one. Value 5 refuses every request, throwing TRANSACTION_REQUIRED without a context and
        // TRANSACTION_MODE with one.
        switch( policy_value) {
        case 0:
            break;
            
        case 4:
            break;
            
        case 1:
            
            if( has_context) {
                throw new INVALID_TRANSACTION( 1230244096, CompletionStatus.COMPLETED_YES);
            }
            break;
            
        case 2:
            
            if( !has_context) {
                throw new TRANSACTION_REQUIRED( 1230244099, CompletionStatus.COMPLETED_YES);
            }
            break;
            
        case 3:
            
            if( has_context) {
                throw new TRANSACTION_MODE( 1230244096, CompletionStatus.COMPLETED_YES);
            }
            break;
            
        case 5:
            
            if( !has_context) {
                throw new TRANSACTION_REQUIRED( 1230244098, CompletionStatus.COMPLETED_YES);
            } else {
                
                throw new TRANSACTION_MODE( 1230244097, CompletionStatus.COMPLETED_YES);
            }
        case 7:
            break;
            
        case 6:
            
            if( !has_context) {
                throw new TRANSACTION_REQUIRED( 1230244100, CompletionStatus.COMPLETED_YES);
            }
            break;
            
        case 8:
            break;
            
        // Negative values and values above 8 are rejected, so a new policy value needs its own
        // case to be accepted.
        default:
            throw new TRANSACTION_MODE( 1230244098, CompletionStatus.COMPLETED_YES);
        }
    }
}
