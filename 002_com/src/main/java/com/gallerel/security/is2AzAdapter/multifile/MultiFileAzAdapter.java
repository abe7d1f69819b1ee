package com.gallerel.security.is2AzAdapter.multifile;

import com.gallerel.common.concurrency.ReadWriteLock;
import com.gallerel.common.concurrency.WriterPreferenceReadWriteLock;
import com.gallerel.security.common.Action;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.ApplicationImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter2;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.omg.CORBA.NO_IMPLEMENT;
import org.xml.sax.SAXException;

/**
 * IS2 authorization adapter that serves ACL data read from a list of files.
 * Each line of the file list has the form key=path; the contents of every
 * listed file are kept in memory, both per key and concatenated together.
 */
public class MultiFileAzAdapter implements IS2AzAdapter2 {
	private static Category LOG = Category.getInstance(MultiFileAzAdapter.class
			.getName());

	final static String FILE_NAME = "filelist";

	final static String FILE_KEY_ID = "aclkey:";

	File m_authz_filelist_file;

	HashMap m_acl_file_list = new HashMap();

	String m_actionRoleMappingsStrings;

	private boolean initComplete = false;

	String filename = null;

	private final ReadWriteLock fReadWriteLock = new WriterPreferenceReadWriteLock();

	public void initialize(Properties props) throws IS2AzAdapterException {
		if (props == null) {
			throw new IS2AzAdapterException(this, "nullInitProperty");
		}

		filename = null;
		try {
			filename = props.getProperty(FILE_NAME);
			m_authz_filelist_file = new File(filename);
		} catch (Exception e) {
			LogUtils.error(LOG, "invalidParam", new Object[] { FILE_NAME }, e);
			throw new IS2AzAdapterException(this, "invalidParam",
					new Object[] { FILE_NAME }, e);
		}

		// A list file missing from disk is looked up on the classpath, and the resolved path is
		// kept in filename so that refresh reads the same file.
		if (!m_authz_filelist_file.exists()) {
			URL url = SecurityUtil.findURLFromClasspath(
					MultiFileAzAdapter.class, filename);
			if (url != null) {
				filename = url.getFile();
				m_authz_filelist_file = new File(filename);
			}
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Found action-role mapping file: " + filename
					+ ", initializing action-role mappings");
		}
		try {
			initializeActionRoleMappings();
		} catch (Exception e) {
			LogUtils.error(LOG, "Can not initialize data from ACL file list",
					new Object[] {}, e);
			throw new IS2AzAdapterException(this,
					"Can not initialize data from ACL file list",
					new Object[] {}, e);
		}

		LOG.debug("Initialization complete");
		initComplete = true;
	}

	/**
	 * Refreshes in-memory information from the backing store.
	 */
	public synchronized void refresh() throws IS2AzAdapterException {
		try {
			try {
				// Rebuilt from filename, which initialize may have replaced with a classpath path,
				// so a refresh follows the same location.
				m_authz_filelist_file = new File(filename);
			} catch (Exception e) {
				LogUtils.error(LOG, "invalidParam", new Object[] { FILE_NAME },
						e);
				throw new IS2AzAdapterException(this, "invalidParam",
						new Object[] { FILE_NAME }, e);
			}

			if (!m_authz_filelist_file.exists()) {
				URL url = SecurityUtil.findURLFromClasspath(
						MultiFileAzAdapter.class, filename);
				if (url != null) {
					filename = url.getFile();
					m_authz_filelist_file = new File(filename);
				}
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Found action-role mapping file: " + filename
						+ ", initializing action-role mappings");
			}
			initializeActionRoleMappings();
			LOG.debug("refresh complete");
		} catch (Exception ex) {
			LogUtils
					.error(LOG, "refresh of ACL data failed", new Object[] {},
							ex);
			throw new IS2AzAdapterException(this,
					"refresh of ACL data failed", new Object[] {}, ex);
		}

	}

	/**
	 * Closes any open resources.
	 */
	public void close() throws IS2AzAdapterException {
		// Only the file handle and flag are cleared; the loaded ACL text and key map stay in
		// memory.
		m_authz_filelist_file = null;
		initComplete = false;

	}

	/**
	 * Checks whether the given principal and any of the context subjects are
	 * allowed to do the given action on the given application.
	 */
	public synchronized boolean isAllowedToDoAs(
			AuthenticatedPrincipal principal, String[] contextIds,
			Action action, String applicationName)
			throws IS2AzAdapterException {

		Application application = new ApplicationImpl(applicationName);
		return isAllowedToDoAs(principal, contextIds, action, application);

	}

	/**
	 * Not supported by this adapter; always throws NO_IMPLEMENT.
	 */
	public synchronized boolean isAllowedToDoAs(
			AuthenticatedPrincipal principal, String[] contextIds,
			Action action, Application application)
			throws IS2AzAdapterException {

		throw new NO_IMPLEMENT(
				"This method is does not have a default implementation in the current adapter");
	}

	/**
	 * Puts the ACL data for the given application, interface and operation
	 * into securityAttributeList. Only the "orbix" secure system is served.
	 */
	public boolean get_acl_policy_data(String secure_system,
			String application, String interface_name,
			String operation_name, StringBuffer securityAttributeList,
			StringBuffer effectiveAcl) throws IS2AzAdapterException {

		if (effectiveAcl != null) {
			effectiveAcl.replace(0, effectiveAcl.length(), "");
		}
		if (securityAttributeList != null) {
			securityAttributeList.replace(0, securityAttributeList.length(), "");
		}

		// Throws NullPointerException when secure_system is null; both output buffers have already
		// been cleared at this point.
		if (!(secure_system.equals("orbix"))) {
			return false;
		}

		// Data is loaded lazily on first use if initialize found nothing to load; if a refresh
		// still yields no data, an exception is thrown rather than returning false.
		if (null == m_actionRoleMappingsStrings) {
			refresh();

			if (null == m_actionRoleMappingsStrings) {
				throw new IS2AzAdapterException(
						"No ACL data can be returned from get_acl_policy_data, as none exists");
			}
		}

		// A null or "*" application returns the whole combined text; a name prefixed with
		// "aclkey:" returns the single file stored under that key.
		if (null != application && !application.equals("*")) {
			// Example: "aclkey:bank" looks up key "bank" from a list line such as
			// "bank=/path/acl.xml".
			if (application.startsWith(FILE_KEY_ID)) {
				String new_application = application.substring(FILE_KEY_ID
						.length());

				String new_appl_str = (String) m_acl_file_list
						.get(new_application);
				// A missing key triggers one refresh, which rereads the file list, before the
				// lookup is given up.
				if (null == new_appl_str) {
					refresh(); // ask for reinititalization
					new_appl_str = (String) m_acl_file_list.get(new_application);

					if (null == new_appl_str) {
						return false;
					}
				}

				securityAttributeList.replace(0, securityAttributeList.length(),
						new_appl_str);
				return true;
			}

			startRead();
			int application_start_index = m_actionRoleMappingsStrings
					.indexOf(application);
			finishRead();

			if (-1 == application_start_index) {
				String appNameOpen = "<server-name>";
				String appNameClose = "</server-name>";

				startRead();
				String newAppName;
				try {
					newAppName = retrieve_string_if_wildcarded(appNameOpen,
							appNameClose, application, m_actionRoleMappingsStrings);
				} finally {
					finishRead();
				}

				// Compared by reference with the "" literal returned by
				// retrieve_string_if_wildcarded when nothing matches, so that return value must
				// stay the same literal.
				if (newAppName != "") {
					startRead();
					application_start_index = m_actionRoleMappingsStrings
							.indexOf(newAppName);
					finishRead();
				} else {
					// try re-initializing
					refresh();
					startRead();
					application_start_index = m_actionRoleMappingsStrings
							.indexOf(application);
					finishRead();

					if (-1 == application_start_index) {
						securityAttributeList.replace(0, securityAttributeList
								.length(), "");
						return false;
					}
				}
			}

			StringBuffer secure_system_data;

			int secure_system_start_index = 0;
			int secure_system_end_index = 0;

			int interface_name_start_index = 0;

			int operation_name_start_index = 0;
			int operation_name_end_index = 0;

			// the last XML document before the application is taken as the
			// secure system holding the application
			startRead();
			try {
				// The search for "<?xml" goes backwards from the application match, so the
				// application name must appear after the XML declaration of its own document in
				// the combined text.
				secure_system_start_index = m_actionRoleMappingsStrings
						.lastIndexOf("<?xml", application_start_index);

				secure_system_end_index = m_actionRoleMappingsStrings.indexOf(
						"</secure-system>", secure_system_start_index);

				secure_system_data = new StringBuffer(m_actionRoleMappingsStrings
						.substring(secure_system_start_index,
								secure_system_end_index
										+ "</secure-system>".length()));
			} finally {
				finishRead();
			}

			// if there is not interface set, then return all interfaces
			if (interface_name == null || interface_name.equals("*")) {
				securityAttributeList.replace(0, securityAttributeList.length(),
						secure_system_data.toString());
				return true;
			}

			// precondition: there is a interface set -- process it
			interface_name_start_index = secure_system_data.indexOf(interface_name);

			// check to see if "interface" is wildcarded...
			if (-1 == interface_name_start_index) {
				String appInterfaceNameOpen = "<name>";
				String appInterfaceNameClose = "</name>";

				startRead();
				String newAppInterfaceName;
				try {
					newAppInterfaceName = retrieve_string_if_wildcarded(
							appInterfaceNameOpen, appInterfaceNameClose,
							interface_name, m_actionRoleMappingsStrings);
				} finally {
					finishRead();
				}

				if (newAppInterfaceName != "") {
					interface_name_start_index = index_of_wildcarded_tag(
							appInterfaceNameOpen, appInterfaceNameClose,
							interface_name, secure_system_data);
					if (-1 == interface_name_start_index) {
						securityAttributeList.replace(0, securityAttributeList
								.length(), "");
						return false;
					}
				} else {
					// re-initialize for later calls; this lookup stays on the data taken above,
					// where the interface is not found
					refresh();
					securityAttributeList.replace(0, securityAttributeList
							.length(), "");
					return false;
				}
			}

			StringBuffer interface_name_data;

			int secure_system_data_preceding_interface_start_index = 0;
			int end_index_of_interface_name = 0;

			secure_system_data_preceding_interface_start_index = secure_system_data
					.lastIndexOf("<interface>", interface_name_start_index);
			end_index_of_interface_name = secure_system_data.indexOf(
					"</interface>",
					secure_system_data_preceding_interface_start_index);

			interface_name_data = new StringBuffer(secure_system_data.substring(
					secure_system_data_preceding_interface_start_index,
					end_index_of_interface_name));

			// if there is no operation set, return all interface data
			if (operation_name == null || operation_name.equals("*")) {
				securityAttributeList.replace(0, securityAttributeList.length(),
						interface_name_data.toString());
				return true;
			}

			// precondition: there is a operation set -- process it
			operation_name_start_index = interface_name_data
					.lastIndexOf("<action-name>", interface_name_data
							.indexOf(operation_name));

			// check to see if the operation is wildcarded...
			if (-1 == operation_name_start_index) {
				String appActionNameOpen = "<action-name>";
				String appActionNameClose = "</action-name>";

				startRead();
				String newappActionName;
				try {
					newappActionName = retrieve_string_if_wildcarded(
							appActionNameOpen, appActionNameClose, operation_name,
							m_actionRoleMappingsStrings);
				} finally {
					finishRead();
				}

				if (newappActionName != "") {
					operation_name_start_index = index_of_wildcarded_tag(
							appActionNameOpen, appActionNameClose,
							operation_name, interface_name_data);
					if (-1 == operation_name_start_index) {
						securityAttributeList.replace(0, securityAttributeList
								.length(), "");
						return false;
					}
				} else {
					// re-initialize for later calls; this lookup stays on the data taken above,
					// where the operation is not found
					refresh();
					securityAttributeList.replace(0, securityAttributeList
							.length(), "");
					return false;
				}
			}

			// The slice ends just before "</action-role>", so that closing tag is left out of the
			// result.
			operation_name_end_index = interface_name_data.indexOf(
					"</action-role>", operation_name_start_index);
			securityAttributeList.replace(0, securityAttributeList.length(),
					interface_name_data.substring(operation_name_start_index,
							operation_name_end_index));

			return true;

		}

		else {
			startRead();
			securityAttributeList.replace(0, securityAttributeList.length(),
					m_actionRoleMappingsStrings);
			finishRead();
			return true;
		}
	}

	boolean isInitialized() {
		return initComplete;
	}

	private void initializeActionRoleMappings() throws IS2AzAdapterException,
			IOException, ParserConfigurationException, SAXException {
		BufferedReader brFileNames = new BufferedReader(new InputStreamReader(
				new FileInputStream(m_authz_filelist_file)));

		String fileName = null;
		String key = null;
		String allXmlData = null;

		// each line is key=path of an ACL file
		while ((fileName = brFileNames.readLine()) != null) {
			// A line with no '=' gives valueIndex 0, so the whole line is taken as the path and
			// the key is the empty string; "a=b=c" gives key "a" and path "b=c".
			int valueIndex = fileName.indexOf("=") + 1;
			String aclFileName = fileName.substring(valueIndex);

			int keyLength = valueIndex != 0 ? valueIndex - 1 : valueIndex;
			key = fileName.substring(0, keyLength);

			File tmpFile = new File(aclFileName);

			if (tmpFile.exists()) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(tmpFile)));

				String line = null;
				String xmlData = null;

				// Lines are joined with no separator, so line breaks inside an ACL file are
				// dropped; an empty file leaves xmlData null.
				while ((line = br.readLine()) != null) {
					if (xmlData != null) {
						xmlData = new StringBuffer(xmlData).append(line)
								.toString();

					} else {
						xmlData = line;
					}
				}
				br.close();

				// The write lock covers only the update of the shared map, not the file reading
				// above, so readers are blocked only for the short update.
				startWrite();
				if (key != null) {
					m_acl_file_list.put(key, xmlData);
				}
				finishWrite();
				// Each load builds the combined text afresh, and it replaces the held text once
				// all files are read; the per-key map entries are replaced instead.
				if (allXmlData != null) {
					allXmlData = new StringBuffer(
							allXmlData).append(xmlData)
							.toString();
				} else {
					allXmlData = xmlData;
				}
			}
		}
		brFileNames.close();
		if (allXmlData != null) {
			startWrite();
			m_actionRoleMappingsStrings = allXmlData;
			finishWrite();
		}
	}

	/**
	 * Looks for an element between the given open and close tags whose text
	 * is a wildcard pattern matching the target name, and returns the whole
	 * XML document holding it, or "" if there is none.
	 */
	private synchronized String retrieve_string_if_wildcarded(
			String application_name_open_string,
			String application_name_close_string,
			String application_target_name, String haystack) {
		StringBuffer application_haystack = new StringBuffer(haystack);

		// The first open/close tag pair, in order, whose text is a matching wildcard pattern.
		int app_target_name_start_index = index_of_wildcarded_tag(
				application_name_open_string, application_name_close_string,
				application_target_name, application_haystack);

		if (-1 == app_target_name_start_index) // unrecoverable error
		{
			return "";
		}

		// The enclosing document is taken as the span from the last "<?xml" before the
		// matched tag to the next "</secure-system>" after it, end tag included.
		int preceding_xml_start_index = application_haystack.lastIndexOf(
				"<?xml", app_target_name_start_index);

		int preceding_xml_end_index = application_haystack.indexOf(
				"</secure-system>", app_target_name_start_index);

		return application_haystack.substring(preceding_xml_start_index,
				preceding_xml_end_index + "</secure-system>".length());

	}

	private int index_of_wildcarded_tag(String open_string,
			String close_string, String target_name, StringBuffer haystack) {
		int start_index = haystack.indexOf(open_string);
		while (-1 != start_index) {
			int end_index = haystack.indexOf(close_string, start_index);
			if (-1 == end_index) {
				return -1;
			}
			if (isWildCarded(target_name, haystack.substring(start_index
					+ open_string.length(), end_index), "*")) {
				return start_index;
			}
			start_index = haystack.indexOf(open_string, end_index);
		}
		return -1;
	}

	private static boolean isWildCarded(String streamStr, String patternStr,
			String delims) {
		// A pattern that is exactly "*" matches any target, and a pattern with no "*" never
		// matches here because exact matches are looked up by indexOf in the caller.
		if (patternStr.equals(delims)) {
			return true;
		}

		if (-1 == patternStr.indexOf(delims)) {
			return false;
		}

		// Without a leading or trailing "*" the first or last piece is tied to that end of the target.
		boolean anchorStart = !patternStr.startsWith(delims);
		boolean anchorEnd = !patternStr.endsWith(delims) || patternStr.endsWith("\\" + delims);
		StringTokenizer st = new StringTokenizer(patternStr, delims);

		int low = 0;
		int i = 0;

		while (st.hasMoreElements()) {
			patternStr = (String) st.nextElement();

			// a trailing backslash escapes the delimiter: put the delimiter
			// back and join the next token
			while (patternStr.lastIndexOf('\\') == patternStr.length() - 1) {
				patternStr = new StringBuffer().append(
						patternStr.substring(0, patternStr.length() - 1))
						.append(delims).toString();

				if (st.hasMoreElements()) {
					patternStr = new StringBuffer().append(patternStr).append(
							(String) st.nextElement()).toString();
				}
			}

			// Each piece must be found in the target at or after the end of the one before, so
			// the pieces must appear in order.
			i = (anchorEnd && !st.hasMoreElements())
					? (streamStr.endsWith(patternStr) ? streamStr.length() - patternStr.length() : -1)
					: streamStr.indexOf(patternStr, low);

			if (i < low || (anchorStart && i != 0)) {
				return false;
			}
			anchorStart = false;
			low = i + patternStr.length();
		}
		return true;
	}

	/**
	 * Every startRead must be paired with finishRead, or writers in initializeActionRoleMappings
	 * will wait forever behind the read lock.
	 */
	private void startRead() {
		try {
			// An interrupted acquire is retried by recursion until it succeeds; each retry adds a
			// stack frame, so repeated interrupts deepen the stack.
			fReadWriteLock.readLock().acquire();
		} catch (InterruptedException e) {
			startRead();
		}
	}

	private void finishRead() {
		fReadWriteLock.readLock().release();
	}

	private void startWrite() {
		try {
			fReadWriteLock.writeLock().acquire();
		} catch (InterruptedException e) {
			startWrite();
		}
	}

	private void finishWrite() {
		fReadWriteLock.writeLock().release();
	}

}
