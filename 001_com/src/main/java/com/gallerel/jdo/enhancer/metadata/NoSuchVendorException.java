/*
 * NoSuchException subtype for a missing vendor, with only a default constructor.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchVendorException extends NoSuchException{
}
