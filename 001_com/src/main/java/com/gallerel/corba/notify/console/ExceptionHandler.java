package com.gallerel.corba.notify.console;

/**
 * Exception handler interface for CORBA operations.
 */
public interface ExceptionHandler {
    /**
     * Handle a communication failure exception being thrown.
     */
    public void handleCommFailureException();

    /**
     * Handle a create operation raising an ObjectNotExist exception.
     *
     * @param object the AbstractObject calling the operation
     * @param exception the exception thrown by the CORBA operation
     */
    public void handleCreateObjectNotExist(AbstractObject object, ObjectNotExist exception);

    /**
     * Handle a destroy operation raising an ObjectNotExist exception.
     *
     * @param object the AbstractObject calling the operation
     * @param exception the exception thrown by the CORBA operation
     */
    public void handleDestroyObjectNotExist(AbstractObject object, ObjectNotExist exception);

    /**
     * Handle a user initiated operation raising an ObjectNotExist exception.
     *
     * @param object the AbstractObject calling the operation
     * @param exception the exception thrown by the CORBA operation
     */
    public void handleSelectedObjectNotExist(AbstractObject object, ObjectNotExist exception);
}
