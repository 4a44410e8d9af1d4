package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's three executors: io for database and file work (one thread, so writes keep their
 * order), network for blocking HTTP and socket calls, and ui for the main thread.
 */
public class Schedulers {

    private final Executor mIo;
    private final Executor mNetwork;
    private final Executor mUi;

    public Schedulers() {
        mIo = Executors.newSingleThreadExecutor();
        mNetwork = Executors.newFixedThreadPool(3);
        mUi = new MainThreadExecutor();
    }

    public Executor getIo() {
        return mIo;
    }

    public Executor getNetwork() {
        return mNetwork;
    }

    public Executor getUi() {
        return mUi;
    }

    /**
     * Posts every command to the main looper, also when called from the main thread, so the
     * command always runs after the caller returns.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    }
}
