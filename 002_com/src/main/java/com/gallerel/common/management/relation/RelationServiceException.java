/*
 * Checked exception carrying only a message, thrown by RelationServiceHelper when relation work
 * fails.
 */
package com.gallerel.common.management.relation;

public class RelationServiceException extends Exception {

    public RelationServiceException(String s) {
        super(s);
    }
}
