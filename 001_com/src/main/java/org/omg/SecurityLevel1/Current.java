/*
 * Current object that returns security attributes for the attribute types asked for.
 */
package org.omg.SecurityLevel1;

import org.omg.Security.AttributeType;
import org.omg.Security.SecAttribute;

public interface Current extends org.omg.CORBA.Current {
	SecAttribute[] get_attributes(AttributeType[] attributes);
}
