package org.omg.IOP;

/**
 * IOP component tag for an alternate IIOP address (host and port) in a profile, the constant the
 * jar names TAG_ALTERNATE_IIOP_ADDRESS.
 */
public interface TAG_Alternate_IIOP_Address
{
	/**
	 * Aliases the other constant, so both names always carry the same tag.
	 */
	int value = TAG_ALTERNATE_IIOP_ADDRESS.value;
}
