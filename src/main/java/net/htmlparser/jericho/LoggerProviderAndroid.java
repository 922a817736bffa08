/*
 * Routes the Jericho parser's logging to Android's Log class. A single shared provider hands out
 * loggers that ignore the requested name and write every level under one fixed tag, and every
 * level reports itself as enabled.
 */
package net.htmlparser.jericho;

import android.util.Log;

/**
 * An implementation of {@link LoggerProvider} that provides Android loggers.
 */
final class LoggerProviderAndroid implements LoggerProvider {
    public static final LoggerProvider INSTANCE = new LoggerProviderAndroid(); // public static field guarantees instance singularity

    /**
     * Private so INSTANCE is the only instance.
     */
    private LoggerProviderAndroid() {
    }

    @Override
    public Logger getLogger(final String name) {
        return new AndroidLogger(name);
    }

    private static class AndroidLogger implements Logger {
        /**
         * The name is discarded, so every logger produced behaves identically.
         */
        public AndroidLogger(@SuppressWarnings("unused") final String name) { }
        @Override
        public void error(final String msg) { Log.e("JerichoParser",msg); }
        @Override
        public void warn(final String msg) { Log.w("JerichoParser",msg); }
        @Override
        public void info(final String msg) { Log.i("JerichoParser",msg); }
        @Override
        public void debug(final String msg) { Log.d("JerichoParser",msg); }
        @Override
        public boolean isErrorEnabled() { return true; }
        @Override
        public boolean isWarnEnabled() { return true; }
        @Override
        public boolean isInfoEnabled() { return true; }
        @Override
        public boolean isDebugEnabled() { return true; }
    }
}
