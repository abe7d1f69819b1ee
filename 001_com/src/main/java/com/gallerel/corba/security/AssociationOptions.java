package com.gallerel.corba.security;

import java.util.Collection;
import java.util.Iterator;

/**
 * An 'AssociationOptions' 'Object' is used to bitmask the
 * options that may be specified when an association is established
 * between a client and a target object.
 *
 * Special kinds of 'AssociationOptions' Object can be obtained from :
 * 1) unModifiable - a copy whose addAll and retainAll operations
 *                   are not supported.
 *
 * 2) unWeakenable - an 'AssociationOptions' Object whose options
 *                   cannot be switched off once set.
 *
 * 3) targetRequires / clientRequires - 'AssociationOptions' Objects
 *                   that reject 'EstablishTrustInTarget' and
 *                   'EstablishTrustInClient' respectively in addAll.
 */
public class AssociationOptions
    implements Comparable {

    /**
     * The 'short' used to bit mask the options that the
     * 'AssociationOptions' 'Object' represents.
     */
    protected short m_value;


    /**
     * Default Constructor that creates an uninitialize
     * 'AssociationOptions' 'Object'.
     */
    public AssociationOptions() {
        // Zero means no option bit is set, so toString reports "Uninitialised" and isEmpty returns
        // true.
        this((short) 0x0000);
    }

    /**
     * Short constructor that initializes the 'AssociationOptions'
     * 'Object' 'm_value' with the 'short' passed in.
     * @param value 'short' representing the settings of the options used
     *              to the 'AssociationOptions' 'Object'.
     */
    public AssociationOptions(short value) {
        m_value = value;
    }


    /**
     * Constructor that initializes and 'AssociationOptions' 'Object'
     * using the 'AssociationOption' passed in via the 'option' param
     * The supplied 'AssociationOption' is the 'AssociationOptions'
     * default 'AssociationOption'.
     * @param option 'AssociationOption' that represents a particular
     *               'AssociationOption' that we want to return in
     *               'AssociationOptions' 'Object'.
     */
    public AssociationOptions(AssociationOption option)  {
        // The option's whole bit pattern becomes the mask, and any earlier state is replaced.
        m_value = (option.value());
    }

     /**
     * Constructor that initializes the 'AssociationOptions' 'Object'
     * using another 'AssociationOptions' and basically performs
     * a copy.
     * @param options 'AssociationOptions' used when copy constructing
     *                the 'AssociationOptions' 'Object'
     * @exception NullPointerException When the 'options' parameter is null.
     */
    public AssociationOptions(AssociationOptions options) {
        m_value = options.m_value;
    }


    /**
     * This is used to obtain the static 'unModifiable'
     * 'AssociationOptions' 'Object'.
     * @return 'AssociationOptions' - New 'unModifiable'
     *         'AssociationOptions' 'Object'.
     * @param AssociationOptions 'Object' that we want to
     *                              be 'unModifiable'.
     * @exception NullPointerException When the 'options' parameter is null.
     */
    public static final AssociationOptions unModifiable(AssociationOptions options) {
        return new UnmodifiableAssociationOptions(options);
    }


    /**
     * This is used to obtain the static 'unWeakenable'
     * 'AssociationOptions' 'Object'.
     * @return 'AssociationOptions' - New 'unWeakenable'
     *         'AssociationOptions' 'Object'.
     * @param AssociationOptions 'Object' that we want to
     *                              be 'unWeakenable'.
     * @exception NullPointerException When the 'options' parameter is null.
     */
    public static final AssociationOptions unWeakenable(AssociationOptions options) {
        return new UnweakenableAssociationOptions(options);
    }
    public static final AssociationOptions unWeakenable() {
        return new UnweakenableAssociationOptions();
    }


    /**
     * This is used to obtain the static 'targetRequires'
     * 'AssociationOptions' 'Object'.
     * @return 'AssociationOptions' - 'targetRequires'
     *         'AssociationOptions' 'Object'.
     */
    public static final AssociationOptions targetRequires() {
        return new TargetRequiresAssociationOptions();
    }


    /**
     * This is used to obtain the static 'clientRequires'
     * 'AssociationOptions' 'Object'.
     * @return 'AssociationOptions' - 'clientRequires'
     *         'AssociationOptions' 'Object'.
     */
    public static final AssociationOptions clientRequires() {
        return new ClientRequiresAssociationOptions();
    }


    //------------------------------------------------------------------------
    // Methods reimplemented from super classes
    //------------------------------------------------------------------------
    /**
     * Returns a 'string' representation of the 'AssociationOptions'
     * 'Object'.
     */
    public String toString() {
        // A zero mask returns early, before the bracketed list is built.
        if (m_value == 0) {
            return "Uninitialised";
        }

        StringBuffer   optionDescription = new StringBuffer(128);
        String separator         = ", ";

        // Only options in VALID_ASSOCIATION_OPTIONS are named, so set bits outside that list never
        // appear in the text.
        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while (iter.hasNext()) {
            AssociationOption option = (AssociationOption)iter.next();

            // An option counts as present when any of its bits overlap the mask.
            if ((m_value & option.value()) != 0) {
                optionDescription.append(option);
                optionDescription.append(separator);
            }

        }

        String optionDescriptionStr = optionDescription.toString();
        // This drops the trailing separator, so two set options print as "[A, B]" rather than "[A,
        // B, ]".
        if (optionDescriptionStr.endsWith(separator)) {
            optionDescriptionStr = optionDescriptionStr.substring(0, optionDescriptionStr.length() - separator.length());
        }

        String description = "[" + optionDescriptionStr + "]";

        return description;
    }


    /**
     * Returns the bitmask value as the hash code.
     * @return 'int' - Hash code.
     */
    public int hashCode()  {
        // The short is widened to int, so a mask with its top bit set gives a negative hash. Equal
        // masks always give equal hashes.
        return m_value;
    }


     /**
     * This is used alter the standard 'Java' 'equals' comparison so
     * it can be used to test if a value is within a particular
     * 'AssociationOptions' 'Object'.
     * @return 'boolean' - Comparison result.
     * @param q_arg 'Object' that represents the 'AssociationOptions' 'Object'.
     */
    public boolean equals(Object q_arg)  {
        // Only the masks are compared, so a restricted subclass instance equals a plain one with
        // the same bits. The cast throws ClassCastException for other types and
        // NullPointerException for null.
        return ((AssociationOptions)q_arg).value() == this.m_value;
    }


    /**
     * This is used alter the standard 'Java' 'Comparable' comparison so
     * it can be used to test if a value is within a particular
     * 'AssociationOptions' 'Object'.
     * @return 'int' - Comparison result.
     * @param q_arg 'Object' that represents the 'AssociationOptions' 'Object'.
     */
    public int compareTo(Object q_arg)  {
        // The result is the argument's mask minus this one; for example, this 2 and argument 5
        // give 3. Both shorts are promoted to int, so the subtraction cannot overflow.
        return ((AssociationOptions)q_arg).value() - this.m_value;
    }


    /**
     * @return 'short' value containing the bitmask of the options
     *         in the particular 'AssociationOptions' 'Object'.
     */
    public short value() {
        return m_value;
    }


    /**
     * This is used to look up the 'NoProtection' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean NoProtection() {
        return enabled(AssociationOption.NO_PROTECTION);
    }


    /**
     * This is used to look up the 'Integrity' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean Integrity() {
        return enabled(AssociationOption.INTEGRITY);
    }


    /**
     * This is used to look up the 'Confidentiality' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean Confidentiality() {
        return enabled(AssociationOption.CONFIDENTIALITY);
    }


    /**
     * This is used to look up the 'DetectReplay' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean DetectReplay() {
        return enabled(AssociationOption.DETECT_REPLAY);
    }


    /**
     * This is used to look up the 'DetectMisordering' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean DetectMisordering() {
        return enabled(AssociationOption.DETECT_MISORDERING);
    }


    /**
     * This is used to look up the 'EstablishTrustInTarget' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean EstablishTrustInTarget() {
        return enabled(AssociationOption.ESTABLISH_TRUST_IN_TARGET);
    }


     /**
     * This is used to look up the 'EstablishTrustInClient' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean EstablishTrustInClient() {
        return enabled(AssociationOption.ESTABLISH_TRUST_IN_CLIENT);
    }


     /**
     * This is used to look up the 'NoDelegation' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean NoDelegation() {
        return enabled(AssociationOption.NO_DELEGATION);
    }


     /**
     * This is used to look up the 'SimpleDelegation' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean SimpleDelegation() {
        return enabled(AssociationOption.SIMPLE_DELEGATION);
    }


     /**
     * This is used to look up the 'CompositeDelegation' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean CompositeDelegation() {
        return enabled(AssociationOption.COMPOSITE_DELEGATION);
    }


     /**
     * This is used to look up the 'IdentityAssertion' 'AssociationOption'.
     * @return 'boolean' - Validation result.
     */
    public boolean IdentityAssertion() {
        return enabled(AssociationOption.IDENTITY_ASSERTION);
    }


    /**
     * This method is used to determine if the 'AssociationOption' Object has
     * alternative 'AssociationOption' entries that would provide a greater
     * level of security than using NoProtection and NoDelegation on their own.
     * @return 'boolean' - Secure query result.
     */
    public boolean containsSecureOptions() {

        // The mask is saved because the disable calls below change m_value, and it is restored
        // before returning. The calls go through the overridable disable, so subclass behaviour
        // applies here.
        short temp_value = m_value;

        this.disable(AssociationOption.NO_PROTECTION);

        this.disable(AssociationOption.NO_DELEGATION);

        // True only if a bit other than NoProtection and NoDelegation remains and the short is
        // positive. A mask with its top bit set is negative and yields false.
        boolean result = (this.m_value > 0);

        m_value = temp_value; // REVISIT : clumsy way to ensure func constness

        return result;
    }


     /**
     * This method is used to add multiple 'AssociationOptions' to
     * any 'AssociationOptions' 'Object' except UnmodifiableAssociationOptions
     * ones.
     * @exception UnsupportedAssociationOptionException requested option
     * is not supported for 'AssociationOptions' 'Object'.
     * @exception UnsupportedOperationException when performed on an
     * unModifiable 'AssociationOptions' object.
     * @param 'AssociationOptions' 'Object' used to represent the additional
     *        'AssociationOption' entry.
     * @return 'boolean' - Was the state of the AssociationOptions object changed.
     */
    public boolean addAll(AssociationOptions options)
                                            throws UnsupportedAssociationOptionException {
        boolean stateChanged = false;

        // Only listed options are copied, so bits outside VALID_ASSOCIATION_OPTIONS are never
        // transferred. Each bit is set through the overridable enable, so subclasses can refuse
        // it.
        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while(iter.hasNext()) {
            AssociationOption option = (AssociationOption)iter.next();
            // stateChanged becomes true only when the argument supplies an option that this mask
            // lacks.
            if(options.enabled(option) && !enabled(option)) {
                stateChanged = true;
                enable(option);
            }
        }
        return stateChanged;
    }


    /**
     * This method is used to add a 'AssociationOption' to any
     * 'AssociationOptions' 'Object'.
     * @param 'AssociationOption' 'Object' used to represent the additional
     *        'AssociationOption' entry.
     * @exception UnsupportedAssociationOptionException unable to switch
     * 'AssociationOption' enabled.
     * @return 'boolean' - Was the state of the AssociationOptions object changed.
     */
    public boolean add(AssociationOption option) throws UnsupportedAssociationOptionException {

        boolean changed = false;

        // An option that is already set returns false without calling enable.
        if (!enabled(option)) {
            changed = true;
            enable(option);
        }

        return changed;
    }

    /**
     * Removes the specified element from this 'AssociationOptions' 'Object'
     * if it is present.
     * @param 'AssociationOption' to be removed from
     * this collection, if present.
     * @return 'boolean' - Was the state of the AssociationOptions object changed.
     */
    public boolean remove(AssociationOption option) {

        boolean changed = false;

        if (enabled(option)) {
            changed = true;
            disable(option);
        }

        return changed;
    }


     /**
     * This method is used to ascertain whether all of the
     * 'AssociationOptions' entries contained within another
     * 'AssociationOptions' 'Object' are contained within existing
     * 'AssociationOptions' 'Object', i.e. can the supplied
     * 'AssociationOptions' be substituted for this one.  This method
     * supports the 'contains' set functionality.
     * @param AssociationOptions 'Object' that we are testing to see
     *                           if it within the existing
     *                           'AssociationOptions'.
     * @return 'bollean' - contains result.
     */
    public boolean containsAll(AssociationOptions option) {

        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while(iter.hasNext()) {
            AssociationOption assocOption = (AssociationOption)iter.next();
            // Returns false at the first option the argument has and this one lacks. An argument
            // with no listed options always gives true.
            if(option.enabled(assocOption) && !enabled(assocOption)) {
                return false;
            }
        }

        return true;
    }

    /**
     * This is simlar to containsAlll, but should be used when multiple
     * AssociationOption Objects are expected as it adds the
     * AssociationOption objects missing in this options object to
     * the supplied Collection.
     *
     * The client code can then decide on how to handle the missing
     * options (i.e log the information, throw etc.).
     */
    public boolean containsAll(AssociationOptions q_arg, Collection option_exception) {

        // The collection is not cleared first, so entries already in it make the result false even
        // when nothing is missing.
        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while(iter.hasNext()) {
            AssociationOption assocOption = (AssociationOption)iter.next();
            if(q_arg.enabled(assocOption) && !enabled(assocOption)) {
                option_exception.add(assocOption);
            }
        }

        return (option_exception.size() == 0);

    }


    /**
     * This method is used to compute an 'intersectation' of the current
     * 'AssociationOptions' 'Object' and the 'AssociationOptions' 'Object'
     * passed in.  AssociationOptions 'entries'
     * that are not used by the 'AssociationOptions' parameter, but are used
     * by 'this' 'Object' will be removed.
     * @param 'AssociationOptions' 'Object' used to represent the
     *        'AssociationOptions' entry set.
     * @exception UnsupportedOperationException when performed on an
     * unModifiable 'AssociationOptions' object.
     * @return 'boolean' - Was the state of the AssociationOptions object changed.
     */
    public boolean retainAll(AssociationOptions options) {
        boolean stateChanged = false;

        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while(iter.hasNext()) {
            AssociationOption retainOption = (AssociationOption)iter.next();

            // Only listed options are cleared; bits outside VALID_ASSOCIATION_OPTIONS stay as they
            // are.
            if(!options.enabled(retainOption) && enabled(retainOption)) {
                disable(retainOption);
                stateChanged = true;
            }
        }

        return stateChanged;
    }


    /**
     * Remove all of the 'AssociationOptions' entries contained
     * within the 'AssociationOptions' passed in as a parameter.
     * @param 'AssociationOptions' 'Object' - Contains the
     *        'AssociationOptions' entry set.
     */
    public boolean removeAll(AssociationOptions options) {
        boolean stateChanged = false;

        Iterator iter = AssociationOption.VALID_ASSOCIATION_OPTIONS.iterator();
        while(iter.hasNext())  {
            AssociationOption removeOption = (AssociationOption)iter.next();
            // Options that the argument lacks are left untouched, and only options set in both
            // masks are cleared.
            if (options.enabled(removeOption)) {
                if(enabled(removeOption))  {
                    disable(removeOption);
                    stateChanged = true;
                }
            }
        }

        return stateChanged;
    }


    public boolean isEmpty() {
        // A negative mask, with its top bit set, also counts as empty.
        return (m_value <= 0);
    }

    //------------------------------------------------------------------------
    // Methods used to check, enable and disable individual
    // 'AssociationOptions'.
    //------------------------------------------------------------------------
    protected boolean enabled(AssociationOption option) {
        // Any overlap between the option's bits and the mask counts as enabled.
        return ((m_value & option.value()) != 0);
    }


    /**
     * Just update the 'AssociationOptions's' value to take
     * into account the 'AssociationOption' entry being
     * enabled, by or'ing in the 'AssociationOption' value.
     * @param option 'AssociationOption' that we want to
     *               enable.
     */
    protected void enable(AssociationOption option) {
        m_value |= option.value();
    }


    /**
     * Method that is used to switch off bits set by
     * an AssociationOption.
     * @param option 'AssociationOption' that we want to
     *               disable.
     */
    protected void disable(AssociationOption option) {
        if(enabled(option)) {
            // The enabled check comes first, so the XOR removes the option's bit rather than
            // setting it.
            m_value ^= option.value();
        }
    }



    // ----------------------------------------------------------------------------
    // Inner static classes that are used to restrict access to
    // facilities provided by the base class.
    // ----------------------------------------------------------------------------

    /**
     * This class is used to prevent altering of the state of the
     * 'AssociationOptions' 'Object' through addAll and retainAll.
     */
    final static class UnmodifiableAssociationOptions extends AssociationOptions {

        /**
         * Constructor.
         * @param 'AssociationOptions' 'Object' to make 'unModifiable'.
         * @exception NullPointerException When the 'options' parameter is null.
         */
        UnmodifiableAssociationOptions(AssociationOptions options) {
            // Only addAll and retainAll are overridden, so add, remove and removeAll can still
            // change this copy.
            super(options);
        }


        /**
         * Not supported for an unModifiable 'AssociationOptions' 'Object'.
         * @exception UnsupportedOperationException when performed on an
         * unModifiable 'AssociationOptions' object.
         */
        public boolean addAll(AssociationOptions options) throws UnsupportedAssociationOptionException {
            throw new UnsupportedOperationException("addAll unsupported for UnmodifiableAssociationOptions");
        }


        /**
         * Not supported for an unModifiable 'AssociationOptions' 'Object'.
         * @exception UnsupportedOperationException when performed on an
         * unModifiable 'AssociationOptions' object.
         */
        public boolean retainAll(AssociationOptions options) {
            throw new UnsupportedOperationException("retainAll unsupported for UnmodifiableAssociationOptions");
        }
    }


   /**
    * This inner class makes it impossible to switch off a bit
    * once it has been set.
    */
   final static class UnweakenableAssociationOptions extends AssociationOptions {

        /**
         * Constructor.
         * @param 'AssociationOptions' 'Object' to make 'unWeakenable'.
         * @exception NullPointerException When the 'options' parameter is null.
         */
        UnweakenableAssociationOptions(AssociationOptions options) {
            super(options);
        }


        /**
         * Nullary Constructor.
         */
        UnweakenableAssociationOptions() {
            super();
        }


        /**
         * Overridden so the process exits if 'NoProtection' is
         * enabled while secure options are present.
         */
        protected void enable(AssociationOption option) {
            // Enabling NoProtection while secure options are present ends the process with status
            // 1.
            if((option == AssociationOption.NO_PROTECTION) && containsSecureOptions()) {
                // REVISIT, exception safety, big, big problem
                System.err.println("AssociationOptions.java - REVISIT 1");
                System.exit(1);
            }
            super.enable(option);
        }


        /**
         * Overridden so the process exits if an enabled
         * 'AssociationOption' other than 'NoProtection' is disabled.
         */
        protected void disable(AssociationOption option) {
        // So always allow disable(NO_PROTECTION) call
        if(enabled(option) && option != AssociationOption.NO_PROTECTION) {
            // REVISIT, exception safety, big, big problem
            System.err.println("AssociationOptions.java - REVISIT 2");
            // Disabling any enabled option except NoProtection ends the process with status 1.
            System.exit(1);
            }
        super.disable(option);
    }
   }

    /**
    * 'AssociationOptions' whose addAll rejects 'EstablishTrustInTarget'.
    */
    private final static class TargetRequiresAssociationOptions extends AssociationOptions {

        /**
         * Constructor.
         */
        TargetRequiresAssociationOptions() {

        }

        /**
         * Constructor.
         * @param 'AssociationOptions' 'Object' that we need to set.
         */
        TargetRequiresAssociationOptions(AssociationOptions options) throws UnsupportedAssociationOptionException {
            // This goes through the overridden addAll, so construction throws if the options
            // include EstablishTrustInTarget.
            addAll(options);
        }


        /**
         * This method is used to add multiple 'AssociationOptions'.
         * @exception UnsupportedAssociationOptionException when the
         * 'EstablishTrustInTarget' option is requested.
         * @param 'AssociationOptions' 'Object' used to represent the additional
         *        'AssociationOption' entry.
         * @return 'boolean' - Was the state of the AssociationOptions object changed.
         */
        public boolean addAll(AssociationOptions options) throws UnsupportedAssociationOptionException {
        if(options.EstablishTrustInTarget()) {
            // The check runs before any bit is added, so a rejected call leaves the mask
            // unchanged.
            throw new UnsupportedAssociationOptionException(AssociationOption.ESTABLISH_TRUST_IN_TARGET);
        }
        return super.addAll(options);
        }
    }


   /**
    * 'AssociationOptions' whose addAll rejects 'EstablishTrustInClient'.
    */
    final static class ClientRequiresAssociationOptions extends AssociationOptions {

        /**
         * Constructor.
         */
        ClientRequiresAssociationOptions() {

        }


        /**
         * Constructor.
         * @param 'AssociationOptions' 'Object' that we need to set.
         */
        ClientRequiresAssociationOptions(AssociationOptions options) throws UnsupportedAssociationOptionException {
            addAll(options);
        }


        /**
         * This method is used to add multiple 'AssociationOptions'.
         * @exception UnsupportedAssociationOptionException when the
         * 'EstablishTrustInClient' option is requested.
         * @param 'AssociationOptions' 'Object' used to represent the additional
         *        'AssociationOption' entry.
         * @return 'boolean' - Was the state of the AssociationOptions object changed.
         */
        public boolean addAll(AssociationOptions options) throws UnsupportedAssociationOptionException {
        if(options.EstablishTrustInClient()) {
            // The check runs before any bit is added, so a rejected call leaves the mask
            // unchanged.
            throw new UnsupportedAssociationOptionException(AssociationOption.ESTABLISH_TRUST_IN_CLIENT);
        }
        return super.addAll(options);
        }
    }
}
