package com.gallerel.cfg.dd;

import java.util.List;

/**
 * The ConfigurationOverride class represents an override for one
 * configuration entry.
 */
public class ConfigurationOverride implements Cloneable {
    /**
     * Action code for setting or overriding a particular
     * config-var previously declared.
     */
    public static final int SET      = 0;

    /**
     * Action code for making the value of a previously declared config-var
     * revert to its default.
     */
    public static final int UNSET    = 1;

    /** 
     * Invalid action code. 
     */
    public static final int INVALID  = -1;

    /**
     * Configuration override stage code for applying to all overrides.
     */
    public static final int ALL  = 0;

    /**
     * Configuration override stage code for applying to preprepares.
     */
    public static final int PREPREPARE  = 1;

    /**
     * Configuration override stage code for applying to postprepares.
     */
    public static final int POSTPREPARE  = 2;


    /**
     * Creates a configuration override object.
     *
     * @param id the id of the value being overridden.
     * @param value the value of the config-var, specified as a list
     * @param type the config-var type
     * @param action config-override action ({@link #SET} or {@link #UNSET}).
     * @exception InvalidConfigurationType This exception is raised if the
     * given type of the configuration value is invalid.
     * The valid types are long, string, list, bool, double, classpath, none.
     *
     * @throws InvalidOverrideAction if the action code is invalid.
     *
     * @see ConfigurationValue
     */
    public ConfigurationOverride(String id, 
                                 List value, 
                                 String type,
                                 int action) 
    {
        // The action is validated before the value is built, so an invalid action fails first. The
        // stage is always ALL in every constructor.
        this.action = validateAction(action);
        this.cvalue = new ConfigurationValue(id, validateTypeInformation(type));
        this.cvalue.setValue(value);
        this.stage = ALL;
    }

    /*
    Use when the config-var type is not known.
    */
    public ConfigurationOverride(String id, 
                                 List value, 
                                 int action) 
    {
        // With no type given, "none" is used and the type validation is skipped.
        this.action = validateAction(action);
        this.cvalue = new ConfigurationValue(id, 
                                             "none");
        this.cvalue.setValue(value);
        this.stage = ALL;
    }


    /**
     * Creates a configuration override object.
     * The action code of this override will default to {@link #SET}.
     *
     * @param id the id of the value being overridden.
     * @param value the value of the config-var, specified as a list
     * @param type the config-var type
     * @exception InvalidConfigurationType This exception is raised if the
     * given type of the configuration value is invalid.
     * The valid types are long, string, list, bool, double, classpath, none.
     *
     * @see ConfigurationValue
     */
    public ConfigurationOverride(String id, List value, String type) {
        this.action = SET;
        this.cvalue = new ConfigurationValue(id, validateTypeInformation(type));
        this.cvalue.setValue(value);
        this.stage = ALL;
    }

    public ConfigurationOverride(String id, List value) {
        this.action = SET;
        this.cvalue = new ConfigurationValue(id, 
                                             "none");
        this.cvalue.setValue(value);
        this.stage = ALL;
    }


    /**
     * Creates a configuration override object
     * that marks the value to become "unset".
     *
     * @param id the id of the value being overridden.
     * @param action config-override action (must be {@link #UNSET})
     * @throws InvalidOverrideAction if the action code is invalid or SET.
     *
     * @see ConfigurationValue
     */
    public ConfigurationOverride (String id, int action) {
        // This may throw for SET only after the fields are assigned. The exception receives this
        // partly built object.
        this.action = validateAction (action);
        this.cvalue = new ConfigurationValue (id, "none");
        this.stage = ALL;

        if (this.action != UNSET) {
            throw new InvalidOverrideAction (this, action);
        }
    }


    /**
     * Creates a configuration override object
     * that marks the value to become "unset".
     *
     * @param id   the id of the value being overridden.
     * @param type the config-var type
     * @param action config-override action (must be {@link #UNSET})
     * @exception InvalidConfigurationType This exception is raised if the
     * given type of the configuration value is invalid.
     * The valid types are long, string, list, bool, double, classpath, none.
     * @throws InvalidOverrideAction if the action code is invalid or set (with an unspecified value)
     *
     * @see ConfigurationValue
     */
    public ConfigurationOverride(String id, String type, int action) {
        this.action = validateAction(action);
        this.cvalue = new ConfigurationValue(id, validateTypeInformation(type));
        this.stage = ALL;

        // A typed override without a value is only allowed for UNSET.
        if (this.action != UNSET) {
            throw new InvalidOverrideAction (this, action);
        }
    }

    /* overrides inherited method */
    public Object clone() {
        ConfigurationOverride c;
        try {
            c = (ConfigurationOverride) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new InternalError (ex.toString());
        }
        // This is a deep copy of the value holder, so changing the clone's value does not touch
        // the original.
        c.cvalue = (ConfigurationValue) this.cvalue.clone();
        return c;
    }
    
    
    /**
     * return the value id (key) being overridden by this configuration 
     * override
     *
     * @return the configuration value id (key).
     */
    public String getId() {
        return this.cvalue.getId();
    }


    /**
     * Returns the value of this override as a list of strings.
     *
     * @return the configuration value.
     */
    public List getValue() {
        return this.cvalue.getValue();
    }


    /**
     * Returns the type of this value.
     * The result can be one of the following:<ul>
     * <li><code>"long"</code></li>
     * <li><code>"string"</code></li>
     * <li><code>"bool"</code></li>
     * <li><code>"double"</code></li>
     * <li><code>"list"</code></li>
     * <li><code>"classpath"</code></li>
     * <li><code>"none"</code></li></ul>
     *
     * @return the configuration value type.
     */
    public String getType() {
        return this.cvalue.getType();
    }


    /**
     * Returns the configuration override action code.
     * Unless you specify otherwise when constructing this object,
     * the action code will be {@link #SET}.
     * But you may specify {@link #UNSET}
     * to indicate that the declared config-var value
     * should be stripped-away, i.e., un-declared.
     *
     * returns overridding configuration value action code
     */
    public int getAction() {
        return action;
    }


    /**
     * Returns a text variation of the configuration override action code.
     * The result will be one of:<ul>
     * <li><code>"set"</code></li>
     * <li><code>"unset"</code></li>
     *
     * returns overridding configuration value action string
     */
    public String getActionStr() {
        // The action is an index into VALID_ACTIONS: 0 gives "set" and 1 gives "unset". It is
        // always in range because the constructors validate it.
        return getValidActions()[action];
    }


    /**
     * Returns a text variation of the given configuration override action code.
     * This method is intended to be used as a class method.
     * Valid values for the result are one of:<ul>
     * <li><code>"set"</code></li>
     * <li><code>"unset"</code></li>
     *
     * @param actionCode overriding configuration value action
     *
     * @return overriding configuration value action string
     *          "invalid" if the action code is not recognized
     */
    public static String getActionStr (int actionCode) {
        // For an out-of-range code such as 2 or -1, this returns "invalid" instead of indexing the
        // array.
        if (actionCode < 0 || actionCode >= VALID_ACTIONS.length)
            return "invalid";
        else
            return getValidActions()[actionCode];
    }


    /**
     * Returns the configuration override stage code.
     * Configuration overrides which are to be applied to
     * all servers correspond to a stage code of {@link #ALL}.
     * Configuration overrides which are to be applied to
     * preprepares correspond to a stage code of {@link #PREPREPARE}.
     * Configuration overrides which are to be applied to
     * postprepares correspond to a stage code of
     * {@link #POSTPREPARE}.
     * <p>
     *
     * @return the configuration override stage code.
     */
    public int getStage() {
        return this.stage;
    }


    /**
     * Returns a text variation of the configuration override stage code.
     * See {@link #getStage getStage()}
     *<p>
     * The configuration override stage is one of
     * <ul>
     * <li><code>"all"</code></li>
     * <li><code>"preprepare"</code></li>
     * <li><code>"postprepare"</code></li>
     *</ul>
     *
     * @return the configuration override stage string.
     */
    public String getStageStr() {
        // The stage is an index into VALID_STAGES; 0 gives "all".
        return getValidStages()[this.stage];
    }


    /**
     * Returns a text variation of the given configuration override stage code.
     * This method is intended to be used as a class method.
     * <p>
     * See {@link #getStage getStage()}
     *<p>
     * Valid values for the result are one of:<ul>
     * <li><code>"all"</code></li>
     * <li><code>"preprepare"</code></li>
     * <li><code>"postprepare"</code></li>
     *</ul>
     *
     * @param stageCode configuration override stage code
     *        ({@link #ALL}, {@link #PREPREPARE},
     *         or {@link #POSTPREPARE}).
     *<p>
     * @return the configuration override stage string.
     *<p>
     *         "invalid" if the stage code is not recognized
     */
    public static String getStageStr (int stageCode) {
        if (stageCode < 0 || stageCode >= VALID_STAGES.length)
            return "invalid";
        else
            return getValidStages()[stageCode];
    }


    /**
     * Returns the ConfigurationValue object that contains the
     * values of this override.
     *
     * @return The {@link ConfigurationValue} object containing all values.
     */
    public ConfigurationValue getFullValue () {
        // This returns the internal value, not a copy, so changes made through it alter this
        // override.
        return this.cvalue;
    }


    /**
     * Returns true if and only if this ConfigurationOverride object is
     * the same as the obj ConfigurationOverride object
     *
     * @param obj The object with which to compare
     *
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof ConfigurationOverride) {
                ConfigurationOverride override = (ConfigurationOverride)obj;
                // Equality compares the action and the full value and ignores the stage.
                return (override.getAction() == this.getAction()) &&
                        override.getFullValue().equals(this.getFullValue());
                }
            return false;
        }

    }


    /**
     * returns the hash code value for this object.
     *
     * @return a hash code value for this object.
     */
    public int hashCode () {
        // This hashes on the id alone through the value, which stays consistent with equals since
        // equal overrides share an id.
        return this.cvalue.hashCode ();
    }


    /**
     * Returns a ConfigurationOverride action code deduced from the
     * given string.  Case is irrelevant. A null or empty string gives
     * {@link #SET}.
     *
     * @param action the string to convert.
     *
     * @return The code which matches.
     *
     * @exception InvalidOverrideAction is raised if the string doesn't match any action code
     */
    public static int stringToAction (String action) {
        // A null or empty string defaults to SET. Otherwise the array index is the code; for
        // example, "UNSET" gives 1.
        if ((action== null) || ("".equals(action))) {
            return SET;
        } else {
            for (int i = 0; i < VALID_ACTIONS.length; i++)
                if (action.equalsIgnoreCase(VALID_ACTIONS[i]))
                    return i;
            throw new InvalidOverrideAction  (action);
        }
    }


    /**
     * Returns the valid types of configuration overrides.
     * The result can be one or more of the following:<ul>
     * <li><code>"long"</code></li>
     * <li><code>"string"</code></li>
     * <li><code>"bool"</code></li>
     * <li><code>"double"</code></li>
     * <li><code>"list"</code></li>
     * <li><code>"classpath"</code></li></ul>
     *
     * @return the valid types of ConfigurationOverride objects.
     */
    public static String[] getValidTypes() {
        return VALID_TYPES;
    }


    /**
     * Returns the valid actions for configuration overrides.
     * The result can be one or more of the following:<ul>
     * <li><code>"set"</code></li>
     * <li><code>"unset"</code></li></ul>
     *
     * @return the actions supported when overriding configuration values.
     */
    public static String[] getValidActions() {
        return VALID_ACTIONS;
    }


    /**
     * Returns the valid stages in which configuration overrides can be made.
     * The result can be one or more of the following:<ul>
     * <li><code>"all"</code></li>
     * <li><code>"preprepare"</code></li>
     * <li><code>"postprepare"</code></li></ul>
     *
     * @return the stages at which a ConfigurationOverride object can apply.
     */
    public static String[] getValidStages() {
        return VALID_STAGES;
    }


    //
    // private utility methods
    //

    /**
     *  check that the given type of the ConfigurationOverride value is valid.
     *  See the constructor for details.
     */
    private String validateTypeInformation (String type) {
        // Types are case-sensitive here and "none" is accepted. ConfigurationValue lower-cases the
        // type afterwards.
        if ((type == null) || ("".equals(type)) || !(
                type.equals("long")   ||
                type.equals("string") ||
                type.equals("list")  ||
                type.equals("bool") ||
                type.equals("double") ||
                type.equals("classpath") ||
                type.equals("none")))
                throw new InvalidConfigurationType  (type);
        return type;
    }


    /**
     * Check that the action code is valid or throw an exception.
     *
     * @param code the code to validate.
     */
    private int validateAction (int code) {
        // Only 0 (SET) and 1 (UNSET) pass this check.
        if (code <  0  || code > UNSET)
            throw new InvalidOverrideAction  (code);
        return code;
    }


    //
    // class variables
    //

    private static final String[]
        VALID_TYPES = {"string", "long", "bool", "double", "list", "classpath"};

    /**
     * The order must match the SET and UNSET codes, since both are used as indexes into this
     * array.
     */
    private static final String[]
        VALID_ACTIONS = {"set", "unset"};

    /**
     * The order must match ALL, PREPREPARE and POSTPREPARE, which are used as indexes.
     */
    private static final String[]
        VALID_STAGES = {"all", "preprepare", "postprepare"};


    // instance variables

    private ConfigurationValue cvalue; 

    private int action;

    private int stage;


}
