/*
 * A mutable pair of a long ID and a name.
 */
package com.gallerel.dm;

public class NameIDPair {
	public   long ID;
	public   String name;
}
