/*
 * Credentials that can be written and read through Externalizable and that report the principal
 * they stand for.
 */
package com.gallerel.security.simplepropagation;

import java.io.Externalizable;
import java.security.Principal;

public interface Credentials
    extends Externalizable
{
    Principal getPrincipal();
}
