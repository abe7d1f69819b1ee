/*
 * Subtype of NoSuchException declared by class-metadata lookups when no class matches.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NoSuchClassException extends NoSuchException {
}
