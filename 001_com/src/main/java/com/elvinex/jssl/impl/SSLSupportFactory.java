/*
 * Adds no members; any implementation simply supplies the full JSupport contract.
 */
package com.elvinex.jssl.impl;

public interface SSLSupportFactory extends JSupport {
}
