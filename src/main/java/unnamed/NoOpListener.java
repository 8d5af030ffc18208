package unnamed;

/**
 * Adds no members. Any behaviour comes from the Listener interface itself.
 */
public final class NoOpListener implements Listener {}
