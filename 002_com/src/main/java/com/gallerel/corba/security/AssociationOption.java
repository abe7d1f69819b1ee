package com.gallerel.corba.security;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each option is a single bit of a short mask, so instances can be combined by OR into an
 * AssociationOptions value. Instances exist only as the constants below, since the constructors
 * are private.
 */
public class AssociationOption implements Comparable
{
    public static final AssociationOption NO_PROTECTION = new AssociationOption("NoProtection", (short)1);
    public static final AssociationOption INTEGRITY = new AssociationOption("Integrity", (short)2);
    public static final AssociationOption CONFIDENTIALITY = new AssociationOption("Confidentiality", (short)4);
    public static final AssociationOption DETECT_REPLAY = new AssociationOption("DetectReplay", (short)8);
    public static final AssociationOption DETECT_MISORDERING = new AssociationOption("DetectMisordering", (short)16);
    public static final AssociationOption ESTABLISH_TRUST_IN_TARGET = new AssociationOption("EstablishTrustInTarget", (short)32);
    public static final AssociationOption ESTABLISH_TRUST_IN_CLIENT = new AssociationOption("EstablishTrustInClient", (short)64);
    public static final AssociationOption NO_DELEGATION = new AssociationOption("NoDelegation", (short)128);
    public static final AssociationOption SIMPLE_DELEGATION = new AssociationOption("SimpleDelegation", (short)256);
    public static final AssociationOption COMPOSITE_DELEGATION = new AssociationOption("CompositeDelegation", (short)512);
    /**
     * The name here contains a space, unlike the other names, so getInstance("IdentityAssertion")
     * finds nothing and only "Identity Assertion" matches.
     */
    public static final AssociationOption IDENTITY_ASSERTION = new AssociationOption("Identity Assertion", (short)1024);
 
    /**
     * An immutable <code>List</code> containing all valid instances of this class.
     * Useful for iteration over the list of valid values.
     */
    public static final List VALID_ASSOCIATION_OPTIONS = Collections.unmodifiableList(
        Arrays.asList(new AssociationOption[]
        {
                NO_PROTECTION,
                INTEGRITY,
                CONFIDENTIALITY,
                DETECT_REPLAY,
                DETECT_MISORDERING,
                ESTABLISH_TRUST_IN_TARGET,
                ESTABLISH_TRUST_IN_CLIENT,
                NO_DELEGATION,
                SIMPLE_DELEGATION,
                COMPOSITE_DELEGATION,
                IDENTITY_ASSERTION
            }
        )
    );

    /**
     * Both maps are filled once in the static block and never changed afterwards. They are
     * declared after VALID_ASSOCIATION_OPTIONS, and static initialisers run in source order, so
     * the list already exists when the block reads it.
     */
    private static Map ASSOCIATION_OPTIONS_ORDERED_BY_INT = new TreeMap();
    private static Map ASSOCIATION_OPTIONS_ORDERED_BY_STRING = new TreeMap();

    static
    {
        AssociationOption[] valid_values = (AssociationOption[])VALID_ASSOCIATION_OPTIONS.toArray(
            new AssociationOption[0]
        );
        
        for(int i = 0; i < valid_values.length; i++)
        {
            // The key is the bit value widened to int. The maps are keyed by value and by name, so
            // two options sharing either one would leave only the later option in that map.
            Integer int_value = new Integer(valid_values[i].value());
            String string_value = valid_values[i].name();

            ASSOCIATION_OPTIONS_ORDERED_BY_INT.put(int_value, valid_values[i]);
            ASSOCIATION_OPTIONS_ORDERED_BY_STRING.put(string_value, valid_values[i]);
        }
    }

    /**
     * Returns the instance of this class that matches the supplied name.
     * 
     * @param value A <code>String</code> that describes an instance of this class.
     * @return An instance of this class which is equivalent to the <code>String</code> value specified.
     */
    public static AssociationOption getInstance(String value)
    {
        // Matching is exact and case sensitive. An unknown name or a null name returns null.
        return (AssociationOption)ASSOCIATION_OPTIONS_ORDERED_BY_STRING.get(value);
    }
    /**
     * Creates a new instance of this class.
     * 
     * @param name A <code>String</code> that describes the new instance of this class.
     * @param value The bit value of the new instance.
     */
    private AssociationOption(String name, short value)
    {
        this.m_name = name;
        this.m_value = value;
    }

    private AssociationOption()
    {
        // Not used.
    }

    public String toString()
    {
        return this.m_name;
    }

    /**
     * Each constant has a distinct bit, so the hash codes never collide.
     */
    public int hashCode()
    {
        return (int)this.m_value;
    }

    public boolean equals(Object other)
    {
        // Identity comparison is enough here because the only instances are the constants.
        return (other == this);
    }

    public int compareTo(Object o)
    {
        // The subtraction cannot overflow, because all values lie between 1 and 1024. For example,
        // INTEGRITY compared to CONFIDENTIALITY gives 2 - 4 = -2.
        return (m_value - ((AssociationOption)o).value());
    }
    
    private String m_name;
    private short m_value;

    public String name()
    {
        return this.m_name;
    }

    public short value()
    {
        return this.m_value;
    }
}
