/*
 * Callbacks that killProcess uses to shut down a background task's helpers.
 */
package com.gallerel.build.ant;

interface BackgroundTask {
  void stopWatchdog();
  void checkWatchdogException();
  void stopStreamHandler();
}
