package org.omg.MessageRouting;

/**
 * Operations of the IDL interface Router, as the stub and skeleton carry them.
 */
public interface RouterOperations {
  void send_request(RequestInfo requestInfo);

  /**
   * Takes a whole array of requests in one call, unlike send_request.
   */
  void send_multiple_requests(RequestInfo[] requestInfos);

  RouterAdmin admin();
}
