/*
 * Contract for one package's metadata: its name, owning Metadata and class metadata looked up by
 * class name, plus vendor extensions inherited from Extensible.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.util.Collection;

public interface PackageMetadata extends Extensible {
  public static final String DEFAULT_PACKAGE = "";
  Metadata getMetadata();

  String getName();
  void setName(String name);

  Collection getClasses();

  ClassMetadata getClassMetadata(String name) throws NoSuchClassException;
  void setClassMetadata(ClassMetadata classMetadata);
}
