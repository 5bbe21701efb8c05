package unnamed;

/**
 * Sets the torch of the controller on or off, on the controller's thread.
 */
public class TorchSwitchTask implements Runnable {
    public final TorchController controller;
    public final boolean on;

    public TorchSwitchTask(TorchController controller, boolean on) {
        this.controller = controller;
        this.on = on;
    }

    @Override
    public void run() {
        controller.setTorchMode(on);
    }
}
