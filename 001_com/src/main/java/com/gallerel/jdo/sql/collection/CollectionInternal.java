/*
 * A Collection that also exposes the persistence manager, JDBC result set and candidate class
 * behind it, and can be closed.
 */
package com.gallerel.jdo.sql.collection;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

import java.sql.ResultSet;
import java.util.Collection;

public interface CollectionInternal extends Collection {
  PersistenceManagerInternal getPersistenceManager();

  ResultSet getResultSet();

  Class getCandidateClass();

  void close();
}
