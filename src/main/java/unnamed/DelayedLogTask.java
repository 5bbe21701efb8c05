/*
 * Runnable that records one message with its timestamp in the owner's event log, then finishes
 * that log using the owner's string form.
 */
package unnamed;

public final class DelayedLogTask implements Runnable {

  public final TrackedRequest owner;
  public final String message;
  public final long time;

  public DelayedLogTask(TrackedRequest owner, String message, long time) {
    this.owner = owner;
    this.message = message;
    this.time = time;
  }

  @Override
  public final void run() {
    TrackedRequest owner = this.owner;
    String message = this.message;
    long time = this.time;
    // The message is added before finish runs, so it becomes part of the finished log.
    this.owner.eventLog.add(message, time);
    this.owner.eventLog.finish(owner.toString());
  }
}
