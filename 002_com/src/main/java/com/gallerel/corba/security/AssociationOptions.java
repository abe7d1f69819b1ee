package com.gallerel.corba.security;

import java.util.Collection;
import java.util.Iterator;

/**
 * Abstraction represents the association options for the
 * security information policies associated with a secure invocation
 * or target.
 *
*/
public class AssociationOptions implements Comparable
{
    /**
     * Constructs a new <code>AssociationOptions</code> that contains no elements.
    */
    public AssociationOptions()
    {
        // A mask of 0 means the set is empty, and toString reports it as "Uninitialised".
        this((short)0);
    }
    
    /**
     * Constructs a new <code>AssociationOptions</code> with elements specified by the
     * provided <code>short</code> value.
     * 
     * @param value A <code>short</code> that specifies the <code>AssociationOption</code>
     * values that are to be contained within this <code>AssociationOptions</code>.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public AssociationOptions(short value)
    {
        // The mask is stored as given. Bits that match no AssociationOption are kept, but the
        // per-option methods and the bulk operations ignore them.
        this.m_value = value;
    }

    /**
     * Constructs a new <code>AssociationOptions</code> that contains the <code>AssociationOption</code>
     * specified by the provided parameter.
     * 
     * @param option An <code>AssociationOption</code> that is to be contained within this
     * <code>AssociationOptions</code>.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public AssociationOptions(AssociationOption option)
    {
        this.m_value = option.value();
    }

    /**
     * Constructs a new <code>AssociationOptions</code> that contains the same
     * <code>AssociationOption</code>s as the provided parameter.
     * 
     * @param options An <code>AssociationOptions</code> instance whose <code>AssociationOption</code>
     * data should be copied into this new instance.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public AssociationOptions(AssociationOptions options)
    {
        // Only the mask is copied. A copy made from a restricted instance returned by
        // clientRequires() or targetRequires() is a plain AssociationOptions and loses that
        // restriction.
        this.m_value = options.m_value;
    }

    /**
     * Factory method to create return a new instance of an <code>AssociationOptions</code>
     * class whose <code>addAll()</code> throws an exception if given options containing
     * <code>EstablishTrustInTarget</code>.
     * 
     * @return A new <code>AssociationOptions</code> instance whose <code>addAll()</code> throws an
     * exception if given options containing <code>EstablishTrustInTarget</code>.
     */
    public static final AssociationOptions targetRequires()
    {
        return new TargetRequiresAssociationOptions();
    }

    /**
     * Factory method to create return a new instance of an <code>AssociationOptions</code>
     * class whose <code>addAll()</code> throws an exception if given options containing
     * <code>EstablishTrustInClient</code>.
     * 
     * @return A new <code>AssociationOptions</code> instance whose <code>addAll()</code> throws an
     * exception if given options containing <code>EstablishTrustInClient</code>.
     */
    public static final AssociationOptions clientRequires()
    {
        return new ClientRequiresAssociationOptions();
    }

    public String toString()
    {
        String output = null;
        if (m_value == 0)
        {
            output = "Uninitialised";
        }
        else
        {
            StringBuffer sb = new StringBuffer(128);
            String separator = ", ";

            // Iterating in the list order gives a stable output. For example, a mask of 6 prints
            // "[Integrity, Confidentiality]".
            for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
            {
                AssociationOption option = (AssociationOption)i.next();
                if ((m_value & option.value()) != 0)
                {
                    sb.append(option);
                    sb.append(separator);
                }
            }
            // trim off the final separator.
            output = sb.toString();
            // The trailing separator is missing when only undefined bits are set. In that case the
            // output is "[]".
            if (output.endsWith(separator))
            {
                output = output.substring(0, output.length() - separator.length());
            }
            output = new StringBuffer().append("[").append(output).append("]").toString();
        }
        return output;
    }
    
	public int hashCode()
	{
		return (int)this.m_value;
	}
	
	public boolean equals(Object other)
	{
	    // A null or non-AssociationOptions argument gives false. Subclasses compare equal to a plain
	    // instance that has the same mask.
	    return (other instanceof AssociationOptions) && ((AssociationOptions)other).value() == this.m_value;
	}
    
    public int compareTo(Object other)
    {
        // The operands are in reverse order, so sorting with this method gives descending mask
        // order. For example, comparing mask 2 against other mask 6 gives 6 - 2 = 4.
        return (((AssociationOptions)other).value() - this.m_value);    
    }
    
    public short value()
    {
        return this.m_value;
    }
    
    public boolean NoProtection()
    {
        return this.enabled(AssociationOption.NO_PROTECTION);
    }
    
    public boolean Integrity()
    {
        return this.enabled(AssociationOption.INTEGRITY);
    }

    public boolean Confidentiality()
    {
        return this.enabled(AssociationOption.CONFIDENTIALITY);
    }
    
    public boolean DetectReplay()
    {
        return this.enabled(AssociationOption.DETECT_REPLAY);
    }
    
    public boolean DetectMisordering()
    {
        return this.enabled(AssociationOption.DETECT_MISORDERING);
    }
    
    public boolean EstablishTrustInTarget()
    {
        return this.enabled(AssociationOption.ESTABLISH_TRUST_IN_TARGET);
    }
    
    public boolean EstablishTrustInClient()
    {
        return this.enabled(AssociationOption.ESTABLISH_TRUST_IN_CLIENT);
    }
    
    public boolean NoDelegation()
    {
        return this.enabled(AssociationOption.NO_DELEGATION);
    }
    
    public boolean SimpleDelegation()
    {
        return this.enabled(AssociationOption.SIMPLE_DELEGATION);
    }
    
    public boolean CompositeDelegation()
    {
        return this.enabled(AssociationOption.COMPOSITE_DELEGATION);
    }
    
    public boolean IdentityAssertion()
    {
        return this.enabled(AssociationOption.IDENTITY_ASSERTION);
    }

    /**
     * Returns true if this <code>AssociationOptions</code> contains one 
     * or more <code>AssociationOption</code>s that represent secure
     * communications.
     *
     * @return True if this <code>AssociationOptions</code> contains one 
     * or more <code>AssociationOption</code>s that represent secure
     * communications.
    */
    public boolean containsSecureOptions()
    {
        // The two disable calls change m_value in place, so the saved value is restored
        // afterwards. The instance is briefly changed while this runs, and nothing here
        // synchronises it.
        boolean contains_secure_options = true;
        short saved_value = m_value;

        disable(AssociationOption.NO_PROTECTION);
        disable(AssociationOption.NO_DELEGATION);

        // Only NoProtection and NoDelegation count as non-secure. For example, a mask of 129
        // becomes 0 and gives false, while 130 becomes 2 and gives true.
        contains_secure_options = (m_value > 0);
        m_value = saved_value;

        return contains_secure_options;
    }

    /**
     * Ensures all of the <code>AssociationOption</code>s contained within the provided
     * parameter are contained within this <code>AssociationOptions</code>.
     *
     * @param other An <code>AssociationOptions</code> instance whose <code>AssociationOption</code>s
     * should be added to this <code>AssociationOptions</code>.
     * 
     * @return True if any option was added to this <code>AssociationOptions</code>, otherwise false.
    */
    public boolean addAll(AssociationOptions other) throws UnsupportedAssociationOptionException
    {
        boolean added_option = false;
        for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
        {
            AssociationOption association_option = (AssociationOption)i.next();
            // Only bits for known options are copied, so undefined bits in other are dropped.
            if ((other.enabled(association_option)) && (!this.enabled(association_option)))
            {
                added_option = true;
                this.enable(association_option);
            }
        }
        return added_option;
    }

    /**
     * Ensures the <code>AssociationOption</code> provided as a parameter is contained within this 
     * <code>AssociationOptions</code>.
     *
     * @param option An <code>AssociationOption</code> instance.
     * 
     * @return True if this <code>AssociationOptions</code> instance did not contain <code>option</code>
     * prior to the call to this method, otherwise false.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public boolean add(AssociationOption option) throws UnsupportedAssociationOptionException
    {
        boolean added_option = false;
        // Nothing here throws the declared exception. Only the addAll overrides in the subclasses
        // throw it, and add() is not restricted by them.
        if (!this.enabled(option))
        {
            added_option = true;
            this.enable(option);
        }
        
        return added_option;
    }

    /**
     * Removes the <code>AssociationOption</code> provided as a parameter from this <code>AssociationOptions</code>.
     *
     * @param option An <code>AssociationOption</code> instance.
     * 
     * @return True if this <code>AssociationOptions</code> instance contained a match for the
     * parameter prior to the call to this method, otherwise false.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public boolean remove(AssociationOption option)
    {
        boolean removed_option = false;
        if (this.enabled(option))
        {
            removed_option = true;
            this.disable(option);
        }

        return removed_option;
    }

    /**
     * Determines whether this <code>AssociationOption</code> instance contains all of the
     * <code>AssociationOption</code>s contained within the provided parameter.
     *
     * @param other An <code>AssociationOptions</code> instance of which this <code>AssociationOptions</code>
     * should contain all of the <code>AssociationOption</code>s.
     * 
     * @return True if this <code>AssociationOptions</code> contains all of the
     * options provided as a parameter, otherwise false.
    */
    public boolean containsAll(AssociationOptions other)
    {
        boolean contains_all = true;

        for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
        {
            AssociationOption association_option = (AssociationOption)i.next();
            if ((other.enabled(association_option)) && (!this.enabled(association_option)))
            {
                contains_all = false;
                break;
            }
        }
        
        return contains_all;
    }

    /**
     * Determines whether this <code>AssociationOption</code> instance contains all of the
     * <code>AssociationOption</code>s contained within the provided parameter.
     *
     * @param other An <code>AssociationOptions</code> instance of which this <code>AssociationOptions</code>
     * should contain all of the <code>AssociationOption</code>s.
     * @param missing_association_options A <code>Collection</code> to which each missing
     * <code>AssociationOption</code> is added.
     * 
     * @return True if the collection is empty afterwards, otherwise false.
    */
    public boolean containsAll(AssociationOptions other, Collection missing_association_options)
    {
        for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
        {
            AssociationOption association_option = (AssociationOption)i.next();
            if ((other.enabled(association_option)) && (!this.enabled(association_option)))
            {
                missing_association_options.add(association_option);
            }
        }
        
        // The collection is not cleared first, so entries from earlier calls make this return
        // false even when nothing is missing now.
        return (missing_association_options.size() == 0);
    }

    /**
     * Ensures this <code>AssociationOptions</code> contains only the <code>AssociationOption</code>s
     * contained within the provided parameter.
     *
     * @param other An <code>AssociationOptions</code> instance of which this <code>AssociationOptions</code>
     * should retain only the <code>AssociationOption</code>s contained in <code>other</code>.
     * 
     * @return True if the operation changed this <code>AssociationOptions</code> instance in any way,
     * otherwise false.
    */
    public boolean retainAll(AssociationOptions other)
    {
        boolean retained_option = false;
        
        for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
        {
            AssociationOption association_option = (AssociationOption)i.next();
            if ((!other.enabled(association_option)) && (this.enabled(association_option)))
            {
                this.disable(association_option);
                retained_option = true;
            }
        }
        
        return retained_option;
    }

    /**
     * Ensures this <code>AssociationOptions</code> does not contain any of the <code>AssociationOption</code>s
     * contained within the provided parameter.
     *
     * @param other An <code>AssociationOptions</code> instance whose <code>AssociationOption</code>s
     * should be removed from this <code>AssociationOptions</code>.
     * 
     * @return True if the operation changed this <code>AssociationOptions</code> instance in any way,
     * otherwise false.
    */
    public boolean removeAll(AssociationOptions other)
    {
        boolean removed_option = false;
        
        for (Iterator i = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator(); i.hasNext();)
        {
            AssociationOption association_option = (AssociationOption)i.next();
            if ((other.enabled(association_option)) && (this.enabled(association_option)))
            {
                this.disable(association_option);
                removed_option = true;
            }
        }
        
        return removed_option;
    }

    /**
     * Determines whether this <code>AssociationOptions</code> includes any <code>AssociationOption</code>s. 
     * 
     * @return True this <code>AssociationOption</code>s instance has no <code>AssociationOption</code>s,
     * otherwise false.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    public boolean isEmpty()
    {
        // The check uses <= because a mask with bit 15 set is negative as a short. Such a mask
        // still counts as empty.
        return (this.m_value <= 0);
    }

// -------------------------------------------------------------------------------------------------
// Methods private to the AssociationOptions and its friendly classes.
// -------------------------------------------------------------------------------------------------
	protected boolean enabled(AssociationOption option)
	{
	    return ((this.m_value & option.value()) != 0);
	}
	
    /**
     * Ensures the <code>AssociationOption</code> specified as the parameter can be accessed as if
     * it were contained within this <code>AssociationOptions</code>.
     * 
     * @param option An <code>AssociationOption</code> which should be present within this <code>
     * AssociationOptions</code>.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    protected void enable(AssociationOption option)
    {
        this.m_value |= option.value();
    }

    /**
     * Ensures the <code>AssociationOption</code> specified as a parameter cannot be accessed 
     * if it were contained within this <code>AssociationOptions</code>.
     * 
     * @param option An <code>AssociationOption</code> which should not be accessible from this <code>
     * AssociationOptions</code>.
     * 
     * @see com.gallerel.corba.security.AssociationOption
    */
    protected void disable(AssociationOption option)
    {
        if (this.enabled(option))
        {
            // XOR is safe only because the bit was just found set. Without that check, XOR would
            // turn an absent option on.
            this.m_value ^= option.value();
        }
    }

    /**
     * A subclass of <code>AssociationOptions</code> whose <code>addAll()</code> refuses
     * options containing <code>EstablishTrustInClient</code>. Instantiate this class using
     * the factory method <code>clientRequires()</code> of class <code>AssociationOptions</code>.
     */
    static final class ClientRequiresAssociationOptions extends AssociationOptions
    {
        /**
         * Only addAll is checked. Constructing the object, the copy constructor of the base class
         * and add() are not restricted.
         */
        ClientRequiresAssociationOptions()
        {
        }

        ClientRequiresAssociationOptions(AssociationOptions other) throws UnsupportedAssociationOptionException
        {
            this.addAll(other);
        }
        
        public boolean addAll(AssociationOptions other) throws UnsupportedAssociationOptionException
        {
            // The check runs before super.addAll, so a rejected call leaves this instance
            // unchanged.
            if (other.EstablishTrustInClient())
            {
                throw new UnsupportedAssociationOptionException(AssociationOption.ESTABLISH_TRUST_IN_CLIENT);
            }
            
            return super.addAll(other);
        }
    }
    
    /**
     * A subclass of <code>AssociationOptions</code> whose <code>addAll()</code> refuses
     * options containing <code>EstablishTrustInTarget</code>. Instantiate this class using
     * the factory method <code>targetRequires()</code> of class <code>AssociationOptions</code>.
     */
    private static final class TargetRequiresAssociationOptions extends AssociationOptions
    {
        TargetRequiresAssociationOptions()
        {
        }

        TargetRequiresAssociationOptions(AssociationOptions other) throws UnsupportedAssociationOptionException
        {
            this.addAll(other);
        }
        
        public boolean addAll(AssociationOptions other) throws UnsupportedAssociationOptionException
        {
            // As with the client variant, the whole call is rejected before any option is merged.
            if (other.EstablishTrustInTarget())
            {
                throw new UnsupportedAssociationOptionException(AssociationOption.ESTABLISH_TRUST_IN_TARGET);
            }
            
            return super.addAll(other);
        }
    }
    
    protected short m_value;
}
