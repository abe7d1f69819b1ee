/*
 * Terminal collection state: every operation except the three accessors throws
 * IllegalStateException.
 */
package com.gallerel.jdo.sql.collection.state;

public class Closed extends BaseCollectionState {
}
