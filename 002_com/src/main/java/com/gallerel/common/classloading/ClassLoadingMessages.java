package com.gallerel.common.classloading;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the 'classloading' package. 
 */
public interface ClassLoadingMessages {

	/*
	 * First batch: error messages
	 * -> these start from key 1000
	 */

	// Thrown during the construction of a BytesProvider
	MessageDef BYTESPROVIDER_CREATION_ERROR = new MessageDef(
			ClassLoadingMessages.class, 1000, 1); // arg=<causeMsg>s
	// Thrown when a 'jar' URL does not have a valid content
	MessageDef INVALID_JAR_SOURCE = new MessageDef(
			ClassLoadingMessages.class, 1001, 1); // arg=<located in>s
	// Thrown during jar processing
	MessageDef ERROR_PROCESSING_JAR_ENTRY = new MessageDef(
			ClassLoadingMessages.class, 1002, 2); // arg=<structureTag>s,<causeMsg>s
	// A file could not be written to disk storage
	MessageDef ERROR_WRITING_TO_DISK_STORAGE = new MessageDef(
			ClassLoadingMessages.class, 1003, 1); // arg=<file>s
	// A directory could not be created
	MessageDef ERROR_CREATING_DIRECTORY = new MessageDef(
			ClassLoadingMessages.class, 1004, 1); // arg=<directory>s
	// Thrown when a manifest entry is required, but cannot be found
	MessageDef NONEXISTING_MANIFEST_ENTRY = new MessageDef(
			ClassLoadingMessages.class, 1005, 2); // arg=<entry>s,<jarUrl>s
	// Thrown when a required framework dependency is not in the configuration file 
	MessageDef NONEXISTING_FRAMEWORK_DEPENDENCY = new MessageDef(
			ClassLoadingMessages.class, 1006, 2); // arg=<id>s,<configFilePath>s
	// Thrown when the 'jarx' protocol handler is not installed
	MessageDef JARX_PROTOCOL_NOT_INSTALLED = new MessageDef(
			ClassLoadingMessages.class, 1007, 1); // arg=<end url>s
	// Thrown when a cache is no longer valid
	MessageDef CACHE_INVALID = new MessageDef(
			ClassLoadingMessages.class, 1008, 2);
	// A file could not be read from disk storage
	MessageDef ERROR_READING_FROM_DISK_STORAGE = new MessageDef(
			ClassLoadingMessages.class, 1009, 1); // arg=<file>s
	// A manifest entry was found in the wrong place
	MessageDef MANIFEST_ENTRY_IN_WRONG_PLACE = new MessageDef(
			ClassLoadingMessages.class, 1010, 1); // arg=<attrib>s
	// The manifest object could not be constructed
	MessageDef ERROR_CONSTRUCTING_MANIFEST_OBJ = new MessageDef(
			ClassLoadingMessages.class, 1011, 1); // arg=<causeMsg>s 
	// Error in the FWCL filters
	MessageDef ERROR_IN_FWCLASSLOADER_FILTERS = new MessageDef(
			ClassLoadingMessages.class, 1012, 1); // arg=<causeMsg>s
	// Error while processing the FWCL filters
	MessageDef ERROR_PROCESSING_FWCLASSLOADER_FILTERS = new MessageDef(
			ClassLoadingMessages.class, 1013, 0);
	// Error while discovering the FWCL filters
	MessageDef ERROR_DISCOVERING_FWFILTERS = new MessageDef(
			ClassLoadingMessages.class, 1014, 1); // arg=<causeMsg>s
	// The JDK JARs cannot be found
	MessageDef CANNOT_FIND_JDK_JARS = new MessageDef(
			ClassLoadingMessages.class, 1015, 2); // arg=[<filter>s,]<causeMsg>s
	// see BYTESPROVIDER_CREATION_ERROR
	MessageDef BYTESPROVIDER_CREATION_ERROR2 = new MessageDef(
			ClassLoadingMessages.class, 1016, 2); // arg=<jarUrl>s,<causeMsg>s
	// A JAR could not be read
	MessageDef JAR_READ_ERROR2 = new MessageDef(
			ClassLoadingMessages.class, 1017, 2); // arg=<jarUrl>s,<causeMsg>s


	/*
	 * Warnings
	 * -> these start from key 2000
	 */
	//  Malformed URL
	MessageDef  MALFORMED_URL_IN_CONFIGURATION =new MessageDef (ClassLoadingMessages.class, 2000, 0); 
	// Parser configuration error
	MessageDef  XML_PARSER_CONFIGURATION_PROBLEM =new MessageDef (ClassLoadingMessages.class, 2001, 0); 
	// Error during parsing of an XML file
	MessageDef  PROBLEM_PARSING_XML =new MessageDef (ClassLoadingMessages.class, 2002, 0); 
	//args: the exception message (cause)
	MessageDef  JAR_DISCOVERY_PROBLEM =new MessageDef (ClassLoadingMessages.class, 2003, 1); 
	// args: the value
	MessageDef  INCORRECT_MIN_PKG_LEVEL_VALUE =new MessageDef (ClassLoadingMessages.class, 2004, 1); 
	//args: the resource
	MessageDef  RESOURCE_NOT_FOUND_IN_JAR =new MessageDef (ClassLoadingMessages.class, 2005, 1);
	// Problem when accessing a FWCL
	MessageDef  PROBLEM_ACCESSING_HIGHER_FWCL =new MessageDef (ClassLoadingMessages.class, 2006, 0);
	// Parent class loader is not system/app class loader
	MessageDef  PARENT_CLASSLOADER_NOT_SYSCL =new MessageDef (ClassLoadingMessages.class, 2007, 1);
	// args: the parent, the exception message (cause)
	MessageDef  INCORRECT_PARENT_ENVIRONMENT =new MessageDef (ClassLoadingMessages.class, 2008, 2);
	// The CE and its parent have the same name
	MessageDef  SAME_NAME_AS_PARENT =new MessageDef (ClassLoadingMessages.class, 2009, 1);
	//E.g. during discovery: a JAR cannot be found, some loading order was violated
	MessageDef  FWCL_WARNING =new MessageDef (ClassLoadingMessages.class, 2010, 2);
	// A filtered package
	MessageDef  FWCL_FILTER =new MessageDef (ClassLoadingMessages.class, 2011, 1);
	// The URL about to be auto-discovered
	MessageDef  FWCL_DISCOVER_URL =new MessageDef (ClassLoadingMessages.class, 2012, 1);
	// A class loading environment cannot be found
	MessageDef  ENVIRONMENT_NOT_FOUND =new MessageDef (ClassLoadingMessages.class, 2013, 1);
	// A user-provided URL
	MessageDef  CREATING_URL_CLASSLOADER =new MessageDef (ClassLoadingMessages.class, 2014, 1);
	// (from BaseManifest.getMemberClasses())
	MessageDef  INCORRECT_RELATIVE_URL =new MessageDef (ClassLoadingMessages.class, 2015, 1);
	// (from CEClassLoader)
	MessageDef  PROBLEM_READING_CONFIGURATION =new MessageDef (ClassLoadingMessages.class, 2016, 1);
	// (from BaseManifest.executeClass())
	MessageDef  PROBLEM_RUNNING_CLASS =new MessageDef (ClassLoadingMessages.class, 2017, 2);
	// (from PropertiesFilters) the properties file name
	MessageDef  READING_FILTERS_FROM_PROPSFILE =new MessageDef (ClassLoadingMessages.class, 2018, 1);
	// (from PropertiesFilters) the properties file name, the array that will be used
	MessageDef  READING_FILTERS_FROM_PROPSFILE_OK =new MessageDef (ClassLoadingMessages.class, 2019, 2);
	// (from PropertiesFilters) the properties file name, the array that will be written
	MessageDef  WRITING_FILTERS_TO_PROPSFILE =new MessageDef (ClassLoadingMessages.class, 2020, 2);
	//FWCL negative filter
	MessageDef  FWCL_NEG_FILTER =new MessageDef (ClassLoadingMessages.class, 2021, 1);
	// Unknown 'ce' format
	MessageDef  UNKNOWN_CE_FORMAT =new MessageDef (ClassLoadingMessages.class, 2022, 2);
	// Can be thrown during a CE creation process
	MessageDef  ERROR_PARSING_CE_DESCRIPTOR =new MessageDef (ClassLoadingMessages.class, 2023, 1);
	// Unknown protocol
	MessageDef  UNSUPPORTED_PROTOCOL =new MessageDef (ClassLoadingMessages.class, 2024, 2);
	//TEMP_DIRECTORY property not defined
	MessageDef  INCORRECT_TEMP_DIR =new MessageDef (ClassLoadingMessages.class, 2025, 1);
	//Discovery setting file not found
	MessageDef  DISCOVERY_SETTINGS_NOT_FOUND =new MessageDef (ClassLoadingMessages.class, 2026, 1);
	// ClassLoadingEnvironment exists 
	MessageDef  DISCOVERY_DUPLICATE_DEFAULT =new MessageDef (ClassLoadingMessages.class, 2027, 1);
	// cannot load the ce.dtd for some reason
	MessageDef  CANNOT_LOAD_DTD =new MessageDef (ClassLoadingMessages.class, 2028, 2);
	// parentFilters will be ignored when inheriting from SYSTEM
	MessageDef  WARN_INHERIT_FROM_SYSTEM_CLASSLOADER =new MessageDef (ClassLoadingMessages.class, 2029, 2);
	// JDK jars will be loaded by the system class loader,
	//not by the parent class loader specified by parentFilters
	MessageDef  WARN_PARENT_FILTERS_IGNORES_JDK =new MessageDef (ClassLoadingMessages.class, 2030, 2);
	// Problem creating a CE or an instance
	MessageDef  PROBLEM_CREATING_CE_OR_INSTANCE =new MessageDef (ClassLoadingMessages.class, 2031, 0);

	//negative discovery when using JRE layout automatically (not re-using JDK)
	MessageDef  CANNOT_NEGATIVE_DISCOVER_JRE =new MessageDef (ClassLoadingMessages.class, 2032, 2); 
	//FWCL negative discovery
	MessageDef  FWCL_NEGATIVE_DISCOVER_URL =new MessageDef (ClassLoadingMessages.class, 2033, 1);
	// The tools JAR cannot be found
	MessageDef  CANNOT_FIND_TOOLS_JAR =new MessageDef (ClassLoadingMessages.class, 2034, 1);
	// When '#cond=SomeCondition' fails
	MessageDef  CONDITION_DOESNOT_HOLD =new MessageDef (ClassLoadingMessages.class, 2035, 2);
	// When '#cond=SomeCondition' holds, the prerequisite is satisfied
	MessageDef  CONDITION_HOLDS =new MessageDef (ClassLoadingMessages.class, 2036, 2);
	// What library resolver (XSUME-aware, Inv-aware, etc.) is being used
	MessageDef  USING_LIBRARY_RESOLVER =new MessageDef (ClassLoadingMessages.class, 2037, 2);
	// Versioned library successfully resolved
	MessageDef  RESOLVED_VERSIONED_LIB =new MessageDef (ClassLoadingMessages.class, 2038, 3);
	// Non-versioned library successfully resolved
	MessageDef  RESOLVED_NON_VERSIONED_LIB =new MessageDef (ClassLoadingMessages.class, 2039, 2);
	// A versioned library could not be resolved
	MessageDef  CANNOT_RESOLVE_VERSIONED_LIBRARY =new MessageDef (ClassLoadingMessages.class, 2040, 2);
	// A non-versioned library could not be resolved
	MessageDef  CANNOT_RESOLVE_NON_VERSIONED_LIBRARY =new MessageDef (ClassLoadingMessages.class, 2041, 1);
	// (from LibraryResolver/XSUME) The xsume library root cannot be found
	MessageDef  XSUME_RESOLVER_CANNOT_FIND_LIBROOT =new MessageDef (ClassLoadingMessages.class, 2042, 1);
	// (from LibraryResolver/XSUME) The xsume library does not have versions
	MessageDef  XSUME_RESOLVER_NO_VERSIONS =new MessageDef (ClassLoadingMessages.class, 2043, 1);
	// (from LibraryResolver/XSUME) The xsume library cannot be found
	MessageDef  XSUME_RESOLVER_CANNOT_FIND_LIBRARY =new MessageDef (ClassLoadingMessages.class, 2044, 1);
	// (from LibraryResolver/InvOb) The InvOb tools library cannot be found
	MessageDef  INVOB_RESOLVER_CANNOT_FIND_TOOLSLIB =new MessageDef (ClassLoadingMessages.class, 2045, 2);
	// (from LibraryResolver/InvOb) The InvOb library does not have versions
	MessageDef  INVOB_RESOLVER_NO_VERSIONS =new MessageDef (ClassLoadingMessages.class, 2046, 1);
	// (from LibraryResolver/InvOb) The InvOb library directory cannot be found
	MessageDef  INVOB_RESOLVER_INCORRECT_LIBDIR =new MessageDef (ClassLoadingMessages.class, 2047, 1);
	// (from LibraryResolver/InvOb) The InvOb library directory does not contain libs
	MessageDef  INVOB_RESOLVER_EMPTY_LIBDIR =new MessageDef (ClassLoadingMessages.class, 2048, 1);
	// An InvOb library cannot be loaded
	MessageDef  INVOB_CANNOT_LOAD_LIBRARY =new MessageDef (ClassLoadingMessages.class, 2049, 1);

	/*
	 * Info messages
	 * -> these start from key 8000
	 */
	//successfully created BytesProvider
	MessageDef BP_CREATION_OK = new MessageDef (ClassLoadingMessages.class, 8000, 2); //ARGS=<class>s,<jarUrl>s
	//the main BytesProvider of a group of BytesProviders
	MessageDef  GROUP_MAIN_BP =new MessageDef (ClassLoadingMessages.class, 8001, 1);
	//checking the 'classloading.xml' entries of a JAR
	MessageDef  READING_JAR =new MessageDef (ClassLoadingMessages.class, 8002, 1);
	//extracting a JAR from some 'jar' source URL
	MessageDef  EXTRACTING_JAR =new MessageDef (ClassLoadingMessages.class, 8003, 2);
	//finished extracting JAR
	MessageDef  EXTRACTING_JAR_DONE =new MessageDef (ClassLoadingMessages.class, 8004, 2);
	//a previously extracted JAR is being used again
	MessageDef  REUSING_EXTRACTED =new MessageDef (ClassLoadingMessages.class, 8005, 2);
	//BytesProvider not found inside the store
	MessageDef  BP_NOT_IN_STORE =new MessageDef (ClassLoadingMessages.class, 8006, 1);
	//a matching BytesProvider found inside the store
	MessageDef  BP_FOUND_IN_STORE =new MessageDef (ClassLoadingMessages.class, 8007, 2);
	//BytesProvider instance added to the store
	MessageDef  PUT_BP_IN_STORE =new MessageDef (ClassLoadingMessages.class, 8008, 2);
	//BytesProvider instance not added to the store
	MessageDef  PUT_BP_IN_STORE_REFUSED =new MessageDef (ClassLoadingMessages.class, 8009, 2);
	//BytesProvider instance removed from the store
	MessageDef  REMOVE_BP_FROM_STORE =new MessageDef (ClassLoadingMessages.class, 8010, 1);
	//a temp dir is used during JAR extraction
	MessageDef  SET_TEMP_DIR =new MessageDef (ClassLoadingMessages.class, 8011, 1);
	//a BytesProvider class loader was created
	MessageDef  CREATED_BP_CLASSLOADER =new MessageDef (ClassLoadingMessages.class, 8012, 1);
	//a BytesProvider delegation class loader was created
	MessageDef  CREATED_BP_DELEGATION_CL =new MessageDef (ClassLoadingMessages.class, 8013, 3);
	//obtaining a valid BytesProvider instance
	MessageDef  OBTAINING_BP =new MessageDef (ClassLoadingMessages.class, 8014, 2);
	// list of fw deps from obInfoFile
	MessageDef  FRAMEWORKJAR_DEPS = new MessageDef (ClassLoadingMessages.class, 8015, 1); //ARGS=<list>s
	//CompositeBytesProviderFactory
	MessageDef  PROCESSING_DIR_URL_IN_JAR = new MessageDef (ClassLoadingMessages.class, 8016, 0); //ARGS=none
	//(CompositeBytesProviderFactory.getDirectoryListings()) the directory URL associated to a dir listing file
	MessageDef  PROCESSING_DIR_URL = new MessageDef (ClassLoadingMessages.class, 8017, 0); // ARGS=none	
	//(DirListingFactory.extractBytesInDirListing()) info: extracting entry of a JAR file
	MessageDef  PROCESSING_JAR_URL = new MessageDef (ClassLoadingMessages.class, 8018, 0); // ARGS=none
	//Could not obtain the manifest version property from the PackageInfo object
	MessageDef  PROBLEM_OBTAINING_MANIFEST_VERSION = new MessageDef (ClassLoadingMessages.class, 8019, 1); // ARGS=<pkgName>s
	// (from jarizer) create a plain JAR: 1st arg is the JAR name, 2nd arg is the number of entries copied so far
	MessageDef  CREATING_PLAIN_JAR = new MessageDef (ClassLoadingMessages.class, 8020, 2);
	// (from jarizer) create plain JAR finished
	MessageDef  CREATING_PLAIN_JAR_DONE = new MessageDef (ClassLoadingMessages.class, 8021, 2);
	// (from jarizer) createDependencies and createFilters
	// arg=<ArsFileName>s,<ClassLoadingEnvironmentName>s
	MessageDef  TRY_LOADING_JDK_PKG_FILTER = new MessageDef (ClassLoadingMessages.class, 8022, 2);
	// (from jarizer) createDependencies and createFilters
	// arg=<ArsFileName>s,<ClassLoadingEnvironmentName>s
	MessageDef  DISCOVERING_JDK_PKG_FILTER = new MessageDef (ClassLoadingMessages.class, 8023, 2);
	// (from jarizer) createDependencies and createFilters
	// arg=<ArsFileName>s,<numRegexp>s
	MessageDef  CREATING_FWCLASSLOADER = new MessageDef (ClassLoadingMessages.class, 8024, 2);
	// args=class name (e.g. CEClassLoader), manifest version
	MessageDef  CREATED_BP_CLASSLOADER2 = new MessageDef (ClassLoadingMessages.class, 8025, 2);
	// In ClassLoadingEnvironmentDiscovery.getApplicableEnvironment()
	MessageDef  MINIMUM_PKG_LEVEL = new MessageDef (ClassLoadingMessages.class, 8026, 1); // arg=<min pkg level>d
	// In ClassLoadingEnvironmentDiscovery.getApplicableEnvironment()
	MessageDef  PKG_LEVEL_EXCEPTIONS = new MessageDef (ClassLoadingMessages.class, 8027, 1); // arg=<exceptions>s
	// In ClassLoadingEnvironmentDiscovery.getApplicableEnvironment()
	MessageDef  DISCOVERING = new MessageDef (ClassLoadingMessages.class, 8028, 1); // arg=<name>s
	// In ClassLoadingEnvironmentDiscovery.getApplicableEnvironment()
	MessageDef  PACKAGES_FOUND = new MessageDef (ClassLoadingMessages.class, 8029, 1); // arg=<packages found>d
	// In ClassLoadingEnvironmentDiscovery.javaCommandParser()
	MessageDef  JDK_URLS = new MessageDef (ClassLoadingMessages.class, 8030, 1); // arg=<lib1, lib2, ...>s
	// In ClassLoadingEnvironmentDiscovery.getFWCalledFilters()
	MessageDef  JDK_FILTERS_FROM_PROPSFILE = new MessageDef (ClassLoadingMessages.class, 8031, 2); // arg1=<propsfile>s, arg2=<JDK pkg lvl>s
	// In ClassLoadingEnvironmentDiscovery.getApplicableEnvironment()
	// arg1=<BP class>s,arg2=<manifest version>s
	MessageDef OBTAINED_BP_SUCCESSFULLY = new MessageDef (ClassLoadingMessages.class, 8032, 2);


}
