/*
 * Creates EntityAdapter instances by reflection from a replaceable implementation class, which
 * starts as BasicEntityAdapter. createEntityAdapter calls that class's public constructor taking a
 * Deployer and turns any failure into a DeployerException. setEntityAdapterClass swaps the class
 * and returns the previous one so a caller can restore it, and revertToDefault goes back to
 * BasicEntityAdapter.
 */
package com.gallerel.cfg.deploy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class EntityAdapterFactory
{

    private static Logger logger = Logger
            .getLogger((EntityAdapterFactory.entityAdapterFactoryClass == null ? (EntityAdapterFactory.entityAdapterFactoryClass = loadClass("com.gallerel.cfg.deploy.EntityAdapterFactory"))
                            : EntityAdapterFactory.entityAdapterFactoryClass).getName());

    /**
     * Both this field and the default come from the shared basicEntityAdapterClass cache, so they
     * start out as the same Class object.
     */
    private Class entityAdapterClass = (basicEntityAdapterClass == null ? (basicEntityAdapterClass = loadClass("com.gallerel.cfg.deploy.BasicEntityAdapter"))
            : basicEntityAdapterClass);

    private Class defaultEntityAdapterClass = (basicEntityAdapterClass == null ? (basicEntityAdapterClass = loadClass("com.gallerel.cfg.deploy.BasicEntityAdapter"))
            : basicEntityAdapterClass);

    public EntityAdapterFactory()
    {
    }

    public EntityAdapter createEntityAdapter(Deployer deployer)
            throws DeployerException
    {

        try
        {

            // The class must declare a public constructor with exactly one Deployer parameter;
            // getConstructor finds no other.
            Constructor constructor = entityAdapterClass
                    .getConstructor(new Class[]
                    { (deployerClass == null ? (deployerClass = loadClass("com.gallerel.cfg.deploy.Deployer"))
                            : deployerClass) });
            return (EntityAdapter) constructor
                    .newInstance(new Object[]
                    { deployer });
        }
        catch (InvocationTargetException e)
        {
            // Exceptions thrown inside the constructor arrive wrapped. A DeployerException is
            // passed on unchanged, while anything else is logged, printed and reported as
            // UNEXPECTED with its message.
            Throwable t = e.getTargetException();
            if (t instanceof DeployerException)
            {
                throw (DeployerException) t;
            }
            logEntityAdapterCreationFailed(t);
            t.printStackTrace();
            throw new DeployerException(
                    DeployerException.UNEXPECTED, t
                            .getMessage());
        }
        catch (Throwable t)
        {
            // Covers failures around the call itself, such as no matching constructor, an abstract
            // class, or a result that does not implement EntityAdapter, which causes a
            // ClassCastException. The error names the interface, the class and the cause.
            logEntityAdapterCreationFailed(t);
            throw new DeployerException(
                    DeployerException.INSTANCE_CREATE_FAILED,
                    (entityAdapterInterface == null ? (entityAdapterInterface = loadClass("com.gallerel.cfg.deploy.EntityAdapter"))
                            : entityAdapterInterface).getName(), entityAdapterClass
                            .getName(), t.toString());
        }
    }

    private void logEntityAdapterCreationFailed(Throwable t)
    {
        // Shared by both failure paths, so the log always names the class that was in use.
        StringBuffer buf = new StringBuffer();

        buf.append("entity adapter implementation class '");
        buf.append(entityAdapterClass);
        buf.append("' is not usable: ");
        buf.append(t);
        buf.append("\n");
        logger.error(buf);

    }

    /**
     * Replaces the entity adapter implementation class used by the factory.
     * 
     * @param entityAdapterClass
     *            the new implementation class
     * @return the previous implementation class
     */
    public synchronized Class setEntityAdapterClass(Class entityAdapterClass)
    {
        Class oldClass = this.entityAdapterClass;
        this.entityAdapterClass = entityAdapterClass;
        return oldClass;
    }

    public synchronized Class revertToDefault()
    {
        // Returns the class that was in use before reverting.
        return setEntityAdapterClass(defaultEntityAdapterClass);
    }

    /**
     * Lazily filled Class caches, each set by the first loadClass lookup that needs it.
     */
    static Class entityAdapterFactoryClass;

    static Class basicEntityAdapterClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class deployerClass;

    static Class entityAdapterInterface;

}
