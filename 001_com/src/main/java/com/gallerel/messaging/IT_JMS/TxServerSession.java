/*
 * Combines the transactional operations with the base ServerSession remote type.
 */
package com.gallerel.messaging.IT_JMS;

public interface TxServerSession extends TxServerSessionOperations, com.gallerel.messaging.IT_JMS.ServerSession
{
} // interface TxServerSession
