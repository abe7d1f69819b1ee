/*
 * NoSuchException subtype for a missing package, with only a default constructor.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchPackageException extends NoSuchException{
}
