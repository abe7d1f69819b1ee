/*
 * Declares nothing beyond the standard JMX RelationServiceMBean interface, which it extends
 * unchanged.
 */
package com.gallerel.management.service.relation;

import javax.management.relation.RelationServiceMBean;

public interface IT_RelationServiceMBean extends RelationServiceMBean {

}
