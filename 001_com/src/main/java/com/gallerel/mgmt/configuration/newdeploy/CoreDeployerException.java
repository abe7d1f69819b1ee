/*
 * Defines the numeric error codes for deployer failures and the message text that each code is
 * formatted with. A static initializer loads a resource bundle named after the class. It uses
 * reflection to match each bundle key against a declared field of the same name, then stores the
 * message at the index that field holds. Codes with no matching key keep an empty message.
 * getMessage passes the table entry for the exception's code, together with its parameters, to
 * format from the superclass.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CoreDeployerException extends DeployerException {
	public static final int UNKNOWN = 0;
	public static final int GET_HOSTNAME = 1;
	public static final int PARSE = 2;
	public static final int DRIVER_NOT_EXIST = 3;
	public static final int FILE_NOT_EXIST = 4;
	public static final int ENV_SCRIPT_WRITE = 5;
	public static final int CFG_FILE_WRITE = 6;
	public static final int FILE_WRITE = 7;
	public static final int REF_SECTION_NOT_FOUND = 8;
	public static final int EXEC_IO_ERROR = 9;
	public static final int PROCESS_TIMEDOUT = 10;
	public static final int DIR_CREATE_NO_PERMISSION = 11;
	public static final int DIR_DELETE_NO_PERMISSION = 12;
	public static final int DIR_DELETE_IS_FILE = 13;
	public static final int DIR_DELETE_NOT_EMPTY = 14;
	public static final int DIR_DELETE_NFS_FILES = 15;
	public static final int NO_PROCESS_TAG = 16;
	public static final int UNSUPPORTED_ACTION = 17;
	public static final int NO_DOMAIN_ROOT = 18;
	public static final int CONFIGDATA_ILLEGAL_TYPE = 19;
	public static final int CONFIGDATA_ILLEGAL_VALUE = 20;
	public static final int CONFIGDATA_NO_TYPE = 21;
	public static final int CONFIGDATA_NO_ID = 22;
	public static final int CONFIGDATA_NO_VALUE = 23;
	public static final int CONFIGDATA_NO_SCOPE = 24;
	public static final int PROPERTIES_FILE_READ = 25;
	public static final int LOGFILE_OPEN = 26;
	public static final int DOM_NOT_SUPPORTED = 27;
	public static final int NO_DATA_ROOT = 28;
	public static final int NO_DOMAIN_NAME = 29;
	public static final int NO_IOR_FILE = 30;
	public static final int INVALID_IORDATA = 31;
	public static final int IOR_FILE_READ = 32;
	public static final int CONFIGSCOPE_NO_PARENT = 33;
	public static final int CONFIGDATA_CLASSPATH_JAR_NOT_FOUND = 34;
	public static final int NULL_HOSTNAME = 35;
	public static final int MISSING_DATUM = 36;
	public static final int NO_SYSROOT = 37;
	public static final int PROPERTIES_FILE_WRITE = 38;
	public static final int DESCRIPTOR_NOT_EXIST = 39;
	public static final int DESCRIPTOR_LOAD = 40;
	public static final int UNEXPECTED = 41;
	public static final int FILE_FILTER_FAILED = 42;
	public static final int DIR_NOT_EXIST = 43;
	public static final int BAD_LIST_OPTIONS = 44;
	public static final int CONFIGDATA_REFERENCED_NOT_DEFINED = 45;
	public static final int ENTITIES_FILE_NOT_EXIST = 46;
	public static final int DRIVER_CONVERSION_REPLICA_NOT_IMPL = 47;
	public static final int DRIVER_CONVERSION_LINK_NOT_IMPL = 48;
	public static final int ENTITY_NOT_DEFINED = 49;
	public static final int ENTITY_ILLEGAL_VALUE = 50;
	public static final int PORT_ENTITIES = 51;
	public static final int DRIVER_CONVERSION_APPSERVER_NOT_IMPL = 52;
	public static final int DRIVER_CONVERSION_UNKNOWN_HOST = 53;
	public static final int CANNOT_USE_CONFIG_STORE = 54;
	public static final int NO_SUCH_CONFIG_STORE = 55;
	public static final int PROCESS_CREATE_FAILED = 56;
	public static final int CONFIGURATION_CHANGE_REFUSED_UNSET = 57;
	public static final int INVALID_SECURITY_SETTINGS = 58;
	public static final int SECURITY_SERVICE_COMM_FAILED = 59;
	/**
	 * LAST is one past the highest code and sets the size of the message table, so a new code must
	 * get a value below LAST and LAST must be raised with it.
	 */
	public static final int LAST = 60;

	/**
	 * Indexed by error code, filled once when the class loads and read by getMessage.
	 */
	public static String[] m_msgs;

	static {
		// The bundle base name is the fully qualified class name; getBundle throws
		// MissingResourceException when no such bundle exists, which makes class initialisation
		// fail.
		final ResourceBundle b = ResourceBundle.getBundle(CoreDeployerException.class.getName());

		m_msgs = new String[LAST];

		// Pre-filling every slot with an empty string means a code with no bundle entry formats ""
		// instead of null.
		for (int i = 0; i < LAST; i++) {
			m_msgs[i] = "";
		}

		// Map each bundle key to the code constant of the same name
		CoreDeployerException temp = new CoreDeployerException(UNKNOWN);
		Enumeration enumr = b.getKeys();
		while (enumr.hasMoreElements()) {
			String key = (String)enumr.nextElement();
			String msg = null;
			try {
				msg = b.getString(key);
			} catch (MissingResourceException e) {
				continue;
			}
			Field field = null;
			try {
				// Keys that match no declared field, or whose field cannot be inspected, are
				// skipped silently, so extra bundle keys are harmless.
				field = CoreDeployerException.class.getDeclaredField(key);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (SecurityException e) {
				continue;
			}
			int number = 0;
			try {
				// The code constants are static, so getInt ignores the temp instance and returns
				// the constant's value.
				number = field.getInt(temp);
			} catch (IllegalAccessException e) {
				continue;
			}
    		// For example, the key PARSE resolves to the field PARSE, whose value is 2, so
    		// m_msgs[2] receives that key's message.
    		m_msgs[number] = msg;
		}
	}

	/**
	 * Each constructor hands the code and any substitution parameters to DeployerException; format
	 * later fills the parameters into the message text.
	 */
	public CoreDeployerException(int code, String[] params) {
		super(code, params);
	}

	public CoreDeployerException(int code, String param) {
		super(code, param);
	}

	public CoreDeployerException(int code, String param1, String param2) {
		super(code, param1, param2);
	}

	public CoreDeployerException(int code, String param1, String param2, String param3) {
		super(code, param1, param2, param3);
	}

	public CoreDeployerException(int code) {
		super(code);
	}

	public String getMessage() {
		// A code outside 0 to LAST-1 makes this array lookup throw ArrayIndexOutOfBoundsException.
		return format(m_msgs[m_code], m_params);
	}

	public int getCode() {
		return m_code;
	}
}
