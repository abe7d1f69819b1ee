/*
 * Static helpers that wrap plain strings in the generated name and description types, read back
 * the first value of an array, and map numeric UDDI error numbers to their error-code names.
 */
package com.gallerel.uddi.v2.util;

import com.gallerel.uddi.v2.infomodel.UDDIConstants;
import com.gallerel.uddi.v2.infomodel.description;
import com.gallerel.uddi.v2.infomodel.name;

/**
 * A UDDIHelper.
 */
public class UDDIHelper implements UDDIConstants {

	public static String getVersion() {
		return "2.0";
	}

	public static name createName(String str) {
		name uddiName = new name();
		uddiName.setValue(str);
		return uddiName;
	}

	/**
	 * Always returns a one-element array, even when str is null.
	 */
	public static name[] createNames(String str) {
		name n = createName(str);
		name[] uddiNames = { n };
		return uddiNames;
	}

	public static description createDescription(String str) {
		description desc = new description();
		desc.setValue(str);
		return desc;
	}

	/**
	 * Unlike createNames, a null string gives a null array rather than a one-element array.
	 */
	public static description[] createDescriptions(String str) {
		if (str==null)
			return null;
		description[] descs = { createDescription(str) };
		return descs;
	}

	/**
	 * Takes the first name as the default; an empty array gives null.
	 */
	public static String getDefaultNameValue(name[] names) {
		if (names.length > 0)
			return getDefaultNameValue(names[0]);
		else
			return null;
	}
	
	public static String getDefaultNameValue(name uddiName) {
		return uddiName.getValue();
	}

	public static String getDefaultDescriptionValue(description[] descriptions) {
		if(descriptions == null)
			return null;

		if (descriptions.length > 0)
			return getDescriptionValue(descriptions[0]);
		else
			return null;
	}

	public static String getDescriptionValue(description desc) {
		return desc.getValue();
	}


	/**
	 * Numbers not listed fall back to UDDI_unknown_error; for example 10120 maps to
	 * E_authTokenRequired and 10000 to UDDI_unknown_error.
	 */
	public static String getErrCode(int errno) {
		String errCode = "UDDI_unknown_error";
		switch (errno) {
			case 10500 : errCode = "E_fatalError"; break;
			case 10040 : errCode = "E_unrecognizedVersion"; break;
			case 10050 : errCode = "E_unsupported"; break;
			case 10120 : errCode = "E_authTokenRequired"; break;
			case 10140 : errCode = "E_userMismatch"; break;
			case 10150 : errCode = "E_unknownUser"; break;
			case 10210 : errCode = "E_invalidKeyPassed"; break;
		}
		return errCode;
	}
}
