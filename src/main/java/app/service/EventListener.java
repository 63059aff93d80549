package app.service;

/**
 * Marks a listener that InnerUtils reports its check results to.
 */
public interface EventListener {
}
