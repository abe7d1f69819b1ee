package com.gallerel.isf.service.server;

/**
 * A marker interface for services used on the server side.
 **/
public interface ServerService
{
}
