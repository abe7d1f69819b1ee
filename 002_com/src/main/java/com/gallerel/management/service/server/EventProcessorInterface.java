/*
 * Narrow view exposing only the application manager; EventProcessor implements it.
 */
package com.gallerel.management.service.server;

interface EventProcessorInterface {

    AppManagerInterface appManager();

}
