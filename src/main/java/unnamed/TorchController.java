package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;

/**
 * The app's one torch controller: it switches the torch mode of the first camera that has a
 * flash, on its own background thread. state is 1 while the torch is on, 0 while it is off.
 */
public class TorchController {
    private static TorchController instance;

    /**
     * Runs the torch tasks off the main thread; made by the first init.
     */
    public static Handler handler;

    public int state = 0;
    public CameraManager cameraManager;
    public String cameraId;

    /**
     * Read by WeakCallbackRunner, which tells the callback, if it is still held, that it was
     * cancelled.
     */
    public WeakReference<Callback> callbackRef;

    public interface Callback {
        void onCancelled();
    }

    public static synchronized TorchController getInstance() {
        if (instance == null) {
            instance = new TorchController();
        }
        return instance;
    }

    public void init() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("torch");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        cameraManager = (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void turnOn() {
        state = 1;
        handler.post(new TorchOnTask(this));
    }

    /**
     * A device without a flash has no torch, so nothing happens there.
     */
    public void setTorchMode(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static class TorchOnTask implements Runnable {
        public final TorchController controller;

        public TorchOnTask(TorchController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            controller.setTorchMode(true);
        }
    }
}
