/*
 * Pairs a short association option value with its string form in one holder.
 */
package com.gallerel.corba.security.csi;

class AssociationOptionsStrings {
    short m_assoc_opt_val;
    String m_assoc_opt_str;

    AssociationOptionsStrings(short val, String str) {
	m_assoc_opt_val = val;
	m_assoc_opt_str = str;
    }
}
