package com.gallerel.jdo.pmf;

import javax.jdo.PersistenceManagerFactory;

/**
 * @persistent false
 */
public interface PersistenceManagerFactoryInternal
    extends PersistenceManagerFactory
{
}
