/*
 * Read view of a network request metric message. It offers presence checks for the URL, client
 * start time and response code, and getters for the remaining values.
 */
package perf.metric;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetricOrBuilder extends MessageLiteOrBuilder {
  boolean hasUrl();
  boolean hasClientStartTimeUs();
  i_2 getHttpMethod();
  boolean hasHttpResponseCode();
  NetworkRequestMetric getMetric();
  f_2 getClientErrorReason();
}
