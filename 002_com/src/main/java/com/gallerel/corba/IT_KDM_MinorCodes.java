/*
 * Holds a single int minor code, KDM_DATABASE_CORRUPT, whose value equals SMCID.
 */
package com.gallerel.corba;

public interface IT_KDM_MinorCodes {
	public static final int SMCID = 1230244928;
	public interface INITIALIZE {
		public static final int KDM_DATABASE_CORRUPT = 1230244928;
	}
}
