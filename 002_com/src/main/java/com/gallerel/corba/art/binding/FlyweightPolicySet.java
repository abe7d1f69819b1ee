/*
 * Holds one list of CORBA policies, kept sorted by policy type, together with a precomputed hash,
 * a per-policy flag saying whether a client must satisfy it, and a printable form. Instances are
 * shared through FLYWEIGHT_FACTORY, so equals() compares policies by identity and a fresh set is
 * built from a template only when no equal one exists. combine_policies() merges new policies into
 * a new sorted array that is handed back through a holder, and get_policy() and satisfy_policy()
 * then find a type in the stored array by binary search.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBaseHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.SetOverrideType;

public class FlyweightPolicySet
{
    //
    // IMPORTANT: equals() compares the contained policies by
    //            identity, so there must be only one instance
    //            per policy array.
    //
    private Policy[]  m_policies;
    /**
     * Number of used slots in m_policies; the array can be longer, because combine_policies()
     * allocates room for every added policy even when some replace others.
     */
    private int       m_policies_length;

    /**
     * Cached in set() so hashCode() costs nothing on flyweight lookups.
     */
    private int       m_hashCode;

    /**
     * Indexed like m_policies: true when that policy must be satisfied by the client.
     */
    private boolean[] m_policies_to_satisfy;

    private String    m_stringified_policies;

    /**
     * Leaves every field at its default; set() fills only the array, length and hash, not the
     * satisfy flags or the printable form.
     */
    FlyweightPolicySet()
    {
    }

    FlyweightPolicySet(Policy[] policies, int policies_length)
    {
        set(policies, policies_length);
        compute_policies_to_satisfy();
        compute_stringified_policies();
    }

    /**
     * Used by FLYWEIGHT_FACTORY: stores the template's array reference and length, then builds
     * both caches for the new shared instance.
     */
    FlyweightPolicySet(Object value)
    {
        set(((FlyweightPolicySet)value).policies(),
            ((FlyweightPolicySet)value).policies_length());
        compute_policies_to_satisfy();
        compute_stringified_policies();
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("FlyweightPolicySet");
        buf.append( "[" );
        buf.append( "policies=" + m_stringified_policies );
        buf.append( "]" );

        return buf.toString();
    }

    public int hashCode()
    {
        return m_hashCode;
    }

    public boolean equals( Object obj )
    {
        if( obj == null ) return false;

        if( obj == this )
            return true;

        // Any other class is asked to decide, so a lookup key of another type can still match this
        // set.
        if( !( obj instanceof FlyweightPolicySet ) )
            return obj.equals( this );

        if( m_policies_length != ((FlyweightPolicySet)obj).policies_length() )
            return false;

        Policy[] policies = ((FlyweightPolicySet)obj).policies();

        // Only the first m_policies_length slots count; trailing unused slots are ignored.
        for( int p = 0; p < m_policies_length; p++ )
        {
            if( m_policies[p] != policies[p] )
                return false;
        }

        return true;
    }

    final Policy[] policies()
    {
        return m_policies;
    }

    final int policies_length()
    {
        return m_policies_length;
    }

    final boolean[] client_policies_to_satisfy()
    {
        // A clone, so a caller can tick off satisfied entries without changing the shared
        // instance.
        return m_policies_to_satisfy.clone();
    }

    private static final FlyweightFactory FLYWEIGHT_FACTORY =
        new FlyweightFactory()
        {
            public Object create( Object template )
            {
                return new FlyweightPolicySet( template );
            }
        };

    final static FlyweightFactory flyweight_factory()
    {
        return FLYWEIGHT_FACTORY;
    }

    int combine_policies( Policy[] policies,
                          int policies_length,
                          SetOverrideType set_add,
                          PolicyListHolder result_holder )
    {
        int result_length = 0;

        //
        // IMPORTANT: if there is nothing to add, return our
        //            internal array since there can only be one
        //            internal instance of the resulting array.
        //
        if( policies_length == 0 && set_add == SetOverrideType.ADD_OVERRIDE )
        {
            // ADD_OVERRIDE with nothing to add returns this set's own array by reference.
            result_holder.value = m_policies;
            result_length = m_policies_length;
        }
        else
        {
            Policy[] current = m_policies;
            int current_length = m_policies_length;

            if( set_add == SetOverrideType.SET_OVERRIDE )
            {
                // A SET_OVERRIDE starts from an empty list; this set's own fields are left as
                // they are.
                current = null;
                current_length = 0;
            }

            // Sized for the worst case with no replacements, so result may end with unused null
            // slots beyond result_length.
            Policy[] result =
                new Policy[ current_length + policies_length ];

            result_length = current_length;

            if( current_length > 0 )
                System.arraycopy( current, 0, result, 0, current_length );

            for( int i = 0; i < policies_length; i++ )
            {
                // Null entries in the input are skipped.
                if( policies[i] == null ) continue;

                // Insertion walk. Example: current types [3,7], adding 5 then 7: 5 passes 3, hits
                // 7 > 5, shifts 7 right and lands at index 1 giving [3,5,7]; 7 then matches index
                // 2 and replaces it. Result length is 3 in an array of 4.
                for( int j = 0; j <= result_length; j++ )
                {
                    if( j == result_length )
                    {
                        result[result_length++] = policies[i];
                        break;
                    }

                    if( result[j].policy_type() == policies[i].policy_type() )
                    {
                        result[j] = policies[i];
                        break;
                    }

                    //
                    // Keep the policy array sorted by policy type
                    // so lookups can use a binary search.
                    //
                    if( result[j].policy_type() > policies[i].policy_type() )
                    {
                        for( int k = result_length; k > j; k-- )
                            result[k] = result[k-1];

                        result_length++;
                        result[j] = policies[i];
                        break;
                    }
                }
            }

            //
            // IMPORTANT: Note that we don't cache the new array
            //            here; it is only handed back to the caller
            //            through the holder.
            //
            result_holder.value = result;
        }

        return result_length;
    }

    Policy get_policy( int policy_type )
    {
        Policy retn = null;

        if( m_policies_length == 0 ) return retn;

        int lower = 0;
        int upper = m_policies_length - 1;

        while( lower <= upper )
        {
            // Example over types [3,5,7] looking for 7: i=1 sees 5 < 7, so lower=2; i=2 matches.
            // Returns null if the type is absent or the set is empty.
            int i = (lower+upper)/2;

            if( policy_type == m_policies[i].policy_type() )
            {
                retn = m_policies[i];
                break;
            }

            if( policy_type < m_policies[i].policy_type() )
                upper = i - 1;

            else
                lower = i + 1;
        }

        return retn;
    }

    Policy satisfy_policy( int policy_type,
                           BooleanSeqHolder used_policies_holder )
    {
        Policy retn = null;

        if( m_policies_length == 0 ) return retn;

        int lower = 0;
        int upper = m_policies_length - 1;
        int i = 0;

        while( lower <= upper )
        {
            i = (lower+upper)/2;

            if( policy_type == m_policies[i].policy_type() )
            {
                retn = m_policies[i];

                // Marks position i in the caller's flags, which use the same indexing as
                // client_policies_to_satisfy(); a null or too short array is left alone.
                if( used_policies_holder.value != null &&
                    used_policies_holder.value.length > i )
                    used_policies_holder.value[i] = true;

                break;
            }

            if( policy_type < m_policies[i].policy_type() )
                upper = i - 1;

            else
                lower = i + 1;
        }

        return retn;
    }

    Policy[] get_policies( int[] policy_types )
    {
        Policy[] retn = null;

        if( policy_types == null || policy_types.length == 0 )
        {
            // No filter returns a copy of all used slots.
            retn = new Policy[m_policies_length];

            for( int i = 0; i < m_policies_length; i++ )
                retn[i] = m_policies[i];
        }

        else
        {
            // Matches follow the order of m_policies, not of policy_types. Example: types [3,5,7]
            // filtered by [7,3] gives 2 matches in a buffer of 3, trimmed to [p3, p7].
            int policies_length =
                Math.max( policy_types.length, m_policies_length);

            int multiplicity = 0;
            Policy[] policies = new Policy[policies_length];

            for( int i = 0; i < m_policies_length; i++ )
            {
                for( int j = 0; j < policy_types.length; j++ )
                {
                    if( policy_types[j] == m_policies[i].policy_type() )
                        policies[multiplicity++] = m_policies[i];
                }
            }

            if( multiplicity == policies_length )
                retn = policies;

            else
            {
                retn = new Policy[multiplicity];
                System.arraycopy( policies, 0, retn, 0, multiplicity );
            }
        }

        return retn;
    }

    protected void set( Policy[] policies, int policies_length )
    {
        m_policies = policies;
        m_policies_length = policies_length;

        // Same 31-based fold as a list hash: two policies with hashes h1 and h2 give
        // 31*(31*1+h1)+h2, with null counting as 0.
        m_hashCode = 1;

        for( int i = 0; i < m_policies_length; i++ )
        {
            int tmpHashCode = (m_policies[i] == null ? 0 : m_policies[i].hashCode() );

            m_hashCode = 31 * m_hashCode + tmpHashCode;
        }

    }

    private void compute_policies_to_satisfy()
    {
        // A policy needs satisfying unless it is a ClientPolicyBase that requires client binding
        // support.
        m_policies_to_satisfy = new boolean[m_policies_length];

        for( int p = 0; p < m_policies_length; p++ )
        {
            ClientPolicyBase client_policy_base = null;

            try
            {
                client_policy_base =
                    ClientPolicyBaseHelper.narrow( m_policies[p] );

                m_policies_to_satisfy[p] =
                    !client_policy_base.requires_client_binding_support();
            }

            catch( BAD_PARAM bp )
            {
                //
                // Not a ClientPolicyBase.
                //
                m_policies_to_satisfy[p] = true;
            }
        }
    }

    private void compute_stringified_policies()
    {
        StringBuffer buf = new StringBuffer();

        for( int i = 0; i < m_policies_length; i++ )
        {
            buf.append( m_policies[i].toString() );

            // Joins with ", " and no trailing separator, for example "a, b, c".
            if( i != m_policies_length - 1 )
            {
                buf.append( ", " );
            }
        }

        m_stringified_policies = buf.toString();
    }
}
