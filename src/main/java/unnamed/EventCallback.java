/*
 * Listener that receives an Event together with its EventResult in one callback.
 */
package unnamed;

public interface EventCallback extends Listener {
    void onEvent(Event event, EventResult eventResult);
}
