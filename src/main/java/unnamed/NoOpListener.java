package unnamed;

/**
 * Adds no members. Any behaviour comes from the y70 interface itself.
 */
public final class NoOpListener implements Listener {}
