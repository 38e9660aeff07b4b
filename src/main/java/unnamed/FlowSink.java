/*
 * Collector side of a flow, held by a suspended state machine between steps.
 */
package unnamed;

public interface FlowSink {
}
