package com.gallerel.services.xslrules;

import com.gallerel.services.Service;

import java.sql.Connection;
import java.util.Hashtable;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;

/**
 * Rules are keyed by name, type and business capability name; some methods also take a version.
 */
public interface XSLRulesService extends Service {

    /** the well known name for this service when bound to the service manager, value  = "XDI.RULEMGMT"*/
    public static final String serviceName = "XDI.RULEMGMT";
    
    
    /**
	 * Inserts a rule into the XSL Rules Management database table.
	 * The method doesn't check if the rule already exist.
	 *
	 * @param ruleName  name of the rule.
	 * @param ruleType  type of the rule.  Examples are PC and PB
	 * @param rule      xsl text of the rule.
	 *
	 * @exception XSLRulesServiceException thrown when an error occurs.
	 */
    public void insertRule(String ruleName, String ruleType, String businessCapabilityName, String businessCapabilityVersion, String rule)
		throws XSLRulesServiceException;
    
    /**
     * Inserts a rule into the XSL Rules Management database table.
     * The method doesn't check if the rule already exist.
	 *
     * @param ruleName
     * @param ruleType
     * @param businessCapabilityName
     * @param businessCapabilityVersion
     * @param rule
     * @param con    Connection from the caller.
     * @exception XSLRulesServiceException
     */
    public void insertRule(String ruleName, String ruleType, String businessCapabilityName, String businessCapabilityVersion, String rule, Connection con)
        throws XSLRulesServiceException;
        
    /**
	 * Updates a rule in the XSL Rules Management database table.
	 * The method doesn't check if the rule already exist.
	 *
	 * @param ruleName  name of the rule.
	 * @param rule_type  type of the rule.  Examples are PC and PB
	 * @param rule      xsl text of the rule.
	 *
	 * @exception XSLRulesServiceException thrown when an error occurs.
	 */
	public void updateRule(String ruleName, String rule_type, String businessCapabilityName, String businessCapabilityVersion, String rule)
		throws XSLRulesServiceException, NoSuchRuleException;
    
    /**
     * Updates a rule in the XSL Rules Management database table.
     * The method doesn't check if the rule already exist.
     *
     * @param ruleName
     * @param ruleType
     * @param businessCapabilityName
     * @param businessCapabilityVersion
     * @param rule
     * @param con    Connection from the caller.
     * @exception XSLRulesServiceException
     * @exception NoSuchRuleException
     */
    public void updateRule(String ruleName, String ruleType, String businessCapabilityName, String businessCapabilityVersion, String rule, Connection con)
        throws XSLRulesServiceException, NoSuchRuleException;

	/**
	 * Gets the rule contents, can return compiled or non-compiled rules
	 *
	 * @param ruleName
	 * @param businessCapabilityName
	 * @param businessCapabilityVersion
	 * @param compiled
	 * @return String
	 * @exception XSLRulesServiceException
	 * @exception NoSuchRuleException
	 */
	public String getRule(String ruleName, String businessCapabilityName, String businessCapabilityVersion, boolean compiled)
		throws XSLRulesServiceException, NoSuchRuleException;

	/**
	 * Gets the rule contents, the compiled flag is not initialized and will return false
	 *
	 * @param ruleName The name of the rule retrieved
	 * @return String of rule retrieved
	 * @exception XSLRulesServiceException
	 */
	public String getRule(String ruleName)
		throws XSLRulesServiceException;
	

	/**
	 * Returns an array of rule types for the given rule name
	 *
	 * @param rule_name
	 * @param businessCapabilityName
	 *
	 * @return String[]
	 *
	 * @exception XSLRulesServiceException
	 */
	public String[] getRuleTypes(String rule_name, String businessCapabilityName)
		throws XSLRulesServiceException;

	/**
	 * Returns the compiled results of the rule
	 *
	 * @param rule_name
	 * @param rule_type
	 * @param businessCapabilityName
	 * @param compiled
	 * 
	 * @return Templates
	 *
	 * @exception XSLRulesServiceException
	 */
	public Templates getCompiledRule(String rule_name, String rule_type, String businessCapabilityName, boolean compiled)
		throws NoSuchRuleException, XSLRulesServiceException;

	/**
	 * Applys a names rule to a source object
	 *
	 * @param source
	 * @param ruleName
	 * @param ruleType
	 * @param businessCapabilityName
	 * @param compiled
	 *
	 * @return String result
	 *
	 * @exception NoSuchRuleException
	 * @exception XSLRulesServiceException
	 */
	public String applyRule(Source source,
							String ruleName,
							String ruleType,
						    String businessCapabilityName,
						    boolean compiled)
			throws NoSuchRuleException, XSLRulesServiceException;

	/**
	 * Applies a named rule to the result of a business post
	 */
	public String applyRule(Hashtable bp_results,
							   String rule_name,
						   String rule_type,
						   String businessCapabilityName,
						   boolean compiled)
		   throws NoSuchRuleException, XSLRulesServiceException;

    /**
	 * Compiles an XSL Source String return a Templates Object of the object
	 * 
	 *
	 *
     * @param rule_text  XSL Source.
     * @return           representation of the rule.
     *
     * @exception XSLRulesServiceException thrown when an error occurs.
     */
	public Templates compileRule(String rule_text)
				throws XSLRulesServiceException;
    
	/**
	 * Delete rule from the rules repository
	 *
	 *
	 * @param rule_name
	 * @return void
	 * @exception NoSuchRuleException
	 * @exception XSLRulesServiceException
	 */
	public void deleteRule(String rule_name, String rule_type, String businessCapabilityName)
		throws NoSuchRuleException, XSLRulesServiceException;
        
    /**
     *
     * @param rule_name
     * @param rule_type
     * @param businessCapabilityName  The Business Capability (Trading Partner) ID for the rule
     * @param con     A Db connection constructed by the caller
     * @return void
     * @exception NoSuchRuleException
     * @exception XSLRulesServiceException
     */
    public void deleteRule(String rule_name, String rule_type, String businessCapabilityName, Connection con)
        throws NoSuchRuleException, XSLRulesServiceException;        
}
