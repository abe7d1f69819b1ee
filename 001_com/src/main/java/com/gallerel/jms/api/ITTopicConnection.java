package com.gallerel.jms.api;

import javax.jms.TopicConnection;

/**
 * This is a marker interface only
 */
public interface ITTopicConnection extends ITConnection, TopicConnection
{
}
