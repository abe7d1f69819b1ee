/*
 * Thrown by getExtension when no value exists for a vendor-and-key pair.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchExtensionException extends NoSuchException {
}
