/*
 * Holds int minor codes in two groups counting up from SMCID = 1230242816; UNSUPPORTED_VERSION is
 * SMCID + 0 in BAD_PARAM and SMCID + 5 in INV_OBJREF.
 */
package com.gallerel.corba;

public interface IT_IIOP_Profile_MinorCodes {
	public static final int SMCID = 1230242816;
	public interface BAD_PARAM {
		public static final int UNSUPPORTED_VERSION = 1230242816;
	}
	public interface INV_OBJREF {
		public static final int EXTRA_DATA_IN_PROFILE = 1230242816;
		public static final int OBJECT_KEY_TOO_SHORT = 1230242817;
		public static final int ILL_FORMED_ENDPOINT_ID_POSITION = 1230242818;
		public static final int ILL_FORMED_ADDRESS = 1230242819;
		public static final int ILL_FORMED_VERSION = 1230242820;
		public static final int UNSUPPORTED_VERSION = 1230242821;
		public static final int ILL_FORMED_PORT = 1230242822;
		public static final int EXTRA_DATA_IN_COMPONENT = 1230242823;
		/**
		 * Offsets jump from 7 to 20 here: 1230242836 - 1230242816 = 20. Offsets 8 to 19 are unused
		 * in this group.
		 */
		public static final int NO_ADDRESSING_INFO = 1230242836;
		public static final int NO_OBJECT_KEY = 1230242837;
		public static final int NUMERIC_VALUE_EXPECTED = 1230242838;
		public static final int NEGATIVE_VALUE_ENCOUNTERED = 1230242839;
	}
}
