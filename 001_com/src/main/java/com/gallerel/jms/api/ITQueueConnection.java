package com.gallerel.jms.api;

import javax.jms.QueueConnection;

/**
 * This is a marker interface only
 */
public interface ITQueueConnection extends ITConnection, QueueConnection
{
}
