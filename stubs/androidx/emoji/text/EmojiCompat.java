// Stands in for androidx.emoji:emoji's EmojiCompat (not served here). No emoji font is fetched: text
// keeps the system glyphs, so init has nothing to load and reports success to the registered callbacks.
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {

    private static volatile EmojiCompat sInstance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat();
                    final List<InitCallback> callbacks = new ArrayList<>(config.mInitCallbacks);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        for (InitCallback callback : callbacks) {
                            callback.onInitialized();
                        }
                    });
                }
            }
        }
        return sInstance;
    }

    public abstract static class Config {
        final List<InitCallback> mInitCallbacks = new ArrayList<>();

        protected Config() {
        }

        /**
         * Without an emoji font there is nothing to replace, so the choice has no effect.
         */
        public Config setReplaceAll(boolean replaceAll) {
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            mInitCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
