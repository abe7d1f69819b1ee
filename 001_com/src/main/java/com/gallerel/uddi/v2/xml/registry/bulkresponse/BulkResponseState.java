package com.gallerel.uddi.v2.xml.registry.bulkresponse;

import com.gallerel.jdo.util.State;

/**
 * @stereotype stateMachine
 */
public interface BulkResponseState extends BulkResponseInternal, State
{
}
