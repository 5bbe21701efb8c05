package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal scheduler that the task copies in unnamed are handed
 * and do not use.
 */
public interface Scheduler {
}
