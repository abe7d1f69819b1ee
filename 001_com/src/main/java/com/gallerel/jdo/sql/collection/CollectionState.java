/*
 * Joins CollectionInternal and State into the type the collection proxy implements.
 */
package com.gallerel.jdo.sql.collection;

import com.gallerel.jdo.util.State;

public interface CollectionState extends CollectionInternal, State {}
