/*
 * Builds the security service for one ORB during construction. It resolves the IT_Configuration
 * reference, reads the domain list and the start-up list, and turns the domains into configuration
 * keys. It looks each key up into a Properties object, then reflectively constructs the configured
 * implementation class and registers it with the ORB under "SecurityService". Each step reads what
 * the one before produced, so the order in the constructor matters. Lookup and creation failures
 * surface as ProductException, which is logged and rethrown as CORBA INITIALIZE.
 */
package com.gallerel.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.security.msgs.ORBMessageLog;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class SecurityServicePerORBState extends LocalObject implements PerORBState {
    
    /**
     * The ORB and the message log are set first because the configuration lookup and the failure
     * handlers below both rely on them.
     */
    public SecurityServicePerORBState(ORB orb) {
	
	m_orb = orb;	
	messageLog = new ORBMessageLog(orb);

	try {
	    // create new instance of ARTSecurityService Class
	    m_config = ConfigurationHelper.narrow(getORB().resolve_initial_references("IT_Configuration"));
	    
	    // m_config must be resolved before these calls, since every lookup goes through
	    // getConfiguration(); a missing list key or a non-list value throws ProductException.
	    Set domains = createDomainSet();
	    Set startUpSet = createStartUpSet();
	    // Example: domains {a, b} give the keys default_domain, domain_classname:a and
	    // domain_classname:b, each under the plugins:it_security_service: prefix.
	    Collection keyCol = createPropKeyCol(domains);
	    // Every key must be present as a string in the configuration, or the whole initialization
	    // fails.
	    Properties propList = createPropList(keyCol);
	    createNewSecurityService(propList, domains, startUpSet);
	    
	    // register instance of ARTSecurityService with ORB
	    registerInitialReference("SecurityService", m_securityService);
	} catch (InvalidName ex1) {
	    // Reached when IT_Configuration is not a known initial reference; the cause is printed and
	    // logged before it is reduced to the text of the INITIALIZE exception.
	    ex1.printStackTrace();
	    messageLog.logException(SecurityAuthenticationMessages.EX_WHILE_CONFIGURE_SECURITY_AUTHENTICATOR, (short) 32, ex1);
	    throw new INITIALIZE(ex1.toString());
	} catch (ProductException ex2) {
	    ex2.printStackTrace();
	    messageLog.logException(SecurityAuthenticationMessages.EX_WHILE_CONFIGURE_SECURITY_AUTHENTICATOR, (short) 32, ex2);
	    throw new INITIALIZE(ex2.toString());
	}
    }
    
    /**
     * No-op lifecycle hooks: all setup happens in the constructor.
     */
    public void init_complete() {
    }
    
    public boolean in_invocation_context() {
	return false;
    }
    
    public void shutdown_server() {
    }

    public void shutdown_client() {
    }

    public void shutdown_complete() {
    }
    
    protected ORB getORB() {
	return m_orb;
    }
    
    /**
     * The cast requires the ORB given to the constructor to be an ORBImpl, otherwise it throws
     * ClassCastException.
     */
    protected com.gallerel.corba.art.artimpl.ORBImpl getORBImpl() {
	return ((com.gallerel.corba.art.artimpl.ORBImpl)getORB());
    }
    
    /**
     * Registers the initial reference
     *
     */
    protected void registerInitialReference(String id, org.omg.CORBA.Object obj) {
	// Any failure here, including a failed cast, becomes an INITIALIZE with no message, which the
	// constructor's handlers do not catch.
	try {
	    ((com.gallerel.corba.art.artimpl.ORBImpl)getORB()).it_register_initial_reference(id,obj,true);
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw (new org.omg.CORBA.INITIALIZE());
	}
    }
    
    private synchronized void createNewSecurityService(Properties props, Set domains, Set startUpSet) throws ProductException {
	try {
	    // Parameter types must match the implementation's public constructor exactly and in this
	    // order: Properties, Set of domains, Set of start-up names, ORB, MessageLog. setClass
	    // appears twice for the two Set arguments, and each type is loaded once and then reused
	    // from its static field.
	    Class[] argTypes = new Class[] { 
		propertiesClass == null ? (propertiesClass = loadClass("java.util.Properties")) : propertiesClass, 
		setClass == null ? (setClass = loadClass("java.util.Set")) : setClass,
		setClass == null ? (setClass = loadClass("java.util.Set")) : setClass,
		orbClass == null ? (orbClass = loadClass("org.omg.CORBA.ORB")) : orbClass, 
		messageLogClass == null ? (messageLogClass = loadClass("com.gallerel.common.log.MessageLog")) : messageLogClass };

	    // Argument order mirrors argTypes; messageLog is an ORBMessageLog passed where the
	    // signature declares MessageLog.
	    Object[] args = new Object[] { props, domains, startUpSet, m_orb, messageLog };
	    
	    Class clazz = getSecurityServiceImplClass(SECURITY_SERVICE_IMPL);
	    
	    // Rejects an implementation class that cannot be cast to ARTSecurityService before any
	    // constructor runs.
	    if ( !(artSecurityServiceClass == null ? (artSecurityServiceClass = loadClass("com.gallerel.security.ARTSecurityService")) : artSecurityServiceClass).isAssignableFrom(clazz))
		throw new ProductException(SecurityAuthenticationMessages.AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE, 
					   new String[] { clazz.toString(), (securityServiceClass == null ? (securityServiceClass = loadClass("com.gallerel.security.SecurityService")) : securityServiceClass).toString() });
	    
	    // Invoke the constructor
	    Constructor cons = clazz.getConstructor(argTypes);
	    // An exception thrown inside the implementation's constructor arrives as
	    // InvocationTargetException and is wrapped below.
	    m_securityService = (ARTSecurityService)cons.newInstance(args);
	} catch (InvocationTargetException ex) {
	    ex.printStackTrace();
	    throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR, ex.toString(), ex);
	} catch (NoSuchMethodException ex) {
	    ex.printStackTrace();
	    throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR, ex.toString(), ex);
	} catch (InstantiationException ex3) {
	    ex3.printStackTrace();
	    throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR, ex3.toString(), ex3);
	} catch (IllegalAccessException ex4) {
	    ex4.printStackTrace();
	    throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR, ex4.toString(), ex4);
	}
    }
    
    /**
     * A missing implementation class becomes ProductException rather than ClassNotFoundException.
     */
    private Class getSecurityServiceImplClass(String className) throws ProductException {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	    throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR, e.toString(), e);
	}
	
    }
    
    /**
     * A missing key and a TypeMismatch both end in the same ProductException, so callers cannot
     * tell them apart.
     */
    private String lookupConfig(String key) throws ProductException {
	StringHolder param = new StringHolder();
	try {
	    if (getConfiguration().get_string(key, param))
		return param.value;
	} catch ( TypeMismatch ex ) {}
	throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR);
    }
    
    /**
     * Same contract as lookupConfig, but for list-valued keys.
     */
    private String [] lookupConfigArray(String key) throws ProductException {
	ConfigListHolder values = new ConfigListHolder();
	try {
	    if (getConfiguration().get_list(key, values))
		return values.value;
	} catch ( TypeMismatch ex ) {}
	throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR);
    }
    
    /**
     * Skips null values, which Properties, being a Hashtable, would reject with
     * NullPointerException.
     */
    private void addToPropList(Properties pl, String key, Object value) {
	if ( value != null )
	    pl.put(key, value);
    }
    
    /**
     * Duplicates in the configured list collapse in the set; an empty list gives an empty set.
     */
    private Set createDomainSet() throws ProductException {
	Set domains = new HashSet();
	final String values[] = lookupConfigArray("plugins:it_security_service:domain_list");
	for (int i = 0; i < values.length; i++)
	    domains.add(values[i]);
	return domains;
    }
    
    private Set createStartUpSet() throws ProductException {
	Set startUpSet = new HashSet();
	final String values[] = lookupConfigArray("plugins:it_security_service:init_at_Startup_list");
	for (int i = 0; i < values.length; i++)
	    startUpSet.add(values[i]);
	return startUpSet;
    }
    
    /**
     * The default-domain key comes first, then one key per domain in the set's iteration order,
     * which HashSet leaves unspecified.
     */
    private Collection createPropKeyCol(Set domains) {
	Collection coll = new Vector();
	coll.add("plugins:it_security_service:default_domain");
	Iterator iter = domains.iterator();
	while ( iter.hasNext() ) {
	    coll.add("plugins:it_security_service:domain_classname:" + iter.next());
	}
	return coll;
    }
    
    private Properties createPropList(Collection keys) throws ProductException {
	Properties properties = new Properties();
	Iterator iter = keys.iterator();
	while ( iter.hasNext() ) {
	    String key = (String)iter.next();
	    addToPropList(properties, key, lookupConfig(key));
	}
	return properties;
    }
    
    protected Configuration getConfiguration() {
	return m_config;
    }
    
    /**
     * Fully qualified name loaded with Class.forName by getSecurityServiceImplClass.
     */
    private static final String SECURITY_SERVICE_IMPL = "com.gallerel.security.SecurityServiceImpl";
    
    protected ARTSecurityService m_securityService;
    protected ORB                m_orb;
    protected Configuration      m_config;

    private ORBMessageLog	 messageLog;
    
    // lazily resolved classes
    static Class propertiesClass;
    static Class setClass;
    static Class orbClass;
    static Class messageLogClass;
    static Class artSecurityServiceClass;
    static Class securityServiceClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the
     * ProductException-based handlers in this class do not catch.
     */
    static Class loadClass(String classname) {
	Class cls;
	try {
	    cls = Class.forName(classname);
	} catch(ClassNotFoundException err) {
	    throw new NoClassDefFoundError(err.getMessage());
	}
	return cls;
    }
}
