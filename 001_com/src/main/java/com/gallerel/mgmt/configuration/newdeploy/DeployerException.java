/*
 * Base exception for the deployer, holding an integer code and optional string parameters; format
 * fills a template's %0, %1 and so on from such parameters.
 */
package com.gallerel.mgmt.configuration.newdeploy;

/**
 * Common exception to all deployer exceptions. 
 *
 */
public abstract class DeployerException extends Exception {

	int m_code;
	/**
	 * This stays null after the code-only constructor; format treats a null array as nothing to
	 * substitute.
	 */
	String[] m_params;
	
	public int code() {
		return m_code;
	}
	
	public DeployerException(int code) {
		m_code = code;
	}
	public DeployerException(int code, String[] p) {
		m_code = code;
		m_params = p;
	}
	
	public DeployerException(int code, String p1) {
		m_code = code;
		m_params = new String[1];
		m_params[0] = p1; 
	}

	public DeployerException(int code, String p1, String p2) {
		m_code = code;
		m_params = new String[2];
		m_params[0] = p1; 
		m_params[1] = p2; 
	}

	public DeployerException(int code, String p1, String p2, String p3) {
		m_code = code;
		m_params = new String[3];
		m_params[0] = p1; 
		m_params[1] = p2; 
		m_params[2] = p3; 
	}

	/**
	 * Each token is searched for from the end of the previous replacement, and the loop stops at
	 * the first missing one: "copy %0 to %1" with {"a","b"} gives "copy a to b".
	 */
	static String format(String msg, String[] args) {
		StringBuffer sb = new StringBuffer(msg);
		if (args != null) {
			String nToken;
			int iIdx = 0;
			for (int id=0; id<args.length; id++) {
				nToken = "%"+id;
				iIdx = sb.toString().indexOf(nToken, iIdx);
				if (iIdx >= 0) {
					int nLen = nToken.length();
					String sVal = (args[id] == null) ? "null" : args[id];
					sb = sb.replace(iIdx, iIdx+nLen, sVal);
					iIdx = iIdx + sVal.length();
				} else
					break;
			}
		}
		return sb.toString();
	}
}
