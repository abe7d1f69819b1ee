/*
 * Defines shared configuration constants: default token-cache limits as strings and the
 * binding-element owner key.
 */
package com.gallerel.isf.plugins;

public interface ConfigTags {
   public static final String VAL_DEFAULT_TOKEN_CACHE_MAX_ENTRIES = "500";
   public static final String VAL_DEFAULT_TOKEN_CACHE_TIMEOUT_MS = "600000";  // 10 minutes
   public static final String TAG_BINDING_ELEMENT_OWNER = "binding-element-owner";
}
