// Stand-in for the Google Mobile Ads internal scheduler that the task copies in unnamed are handed
// and do not use.
package unnamed;

public interface Scheduler {
}
