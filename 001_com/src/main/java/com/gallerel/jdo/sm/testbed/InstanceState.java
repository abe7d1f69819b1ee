/*
 * Pairs an Instance with the FieldState that records its field values; the FieldState points back
 * to this pair.
 */
package com.gallerel.jdo.sm.testbed;

import com.gallerel.jdo.instance.Instance;

class InstanceState {
  final Instance instance;
  final FieldState fields;

  InstanceState(Instance i) {
    instance = i;
    fields = new FieldState(this);
  }

  Instance getInstance() {
    return instance;
  }

  FieldState getFieldState() {
    return fields;
  }
}
