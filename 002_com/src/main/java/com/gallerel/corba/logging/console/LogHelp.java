/*
 * Names the help topic keys for the log console panels, on top of the console's Help class.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.Help;

public class LogHelp extends Help {
  public static final String LOG_ADMIN   = "log_administrative_properties_htm";
  public static final String INTERVAL    = "log_interval_htm";
  public static final String LOG_STATE   = "log_state_attributes_htm";
  public static final String WEEK_MASK   = "log_week_mask_htm";
}
