/*
 * Adds a raw-token identifier to the inherited token type strings for server-side use.
 */
package com.gallerel.isf.binding.server;

import com.gallerel.isf.binding.TokenTypes;

public interface ServerTokenTypes extends TokenTypes {
    public static final String IT_RAW_TOKEN = "it.raw_token";
}
