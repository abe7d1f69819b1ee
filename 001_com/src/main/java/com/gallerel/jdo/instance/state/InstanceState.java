/*
 * Joins the instance operations with State so one class can serve both.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.util.State;

public interface InstanceState extends Instance,State {
}
