package org.omg.MessageRouting;

/**
 * Operations of the IDL interface PersistentRequestRouter; no caller invokes any of them, so none
 * are declared here.
 */
public interface PersistentRequestRouterOperations {
}
