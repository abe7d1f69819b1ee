/*
 * Declares an empty public class with no fields or methods.
 */
package com.gallerel.slutil;

public class UtilResourceLocator {
	}
