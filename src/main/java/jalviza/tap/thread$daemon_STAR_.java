package jalviza.tap;

import clojure.lang.AFunction;

/** (daemon* n f): calls f on a new daemon thread named n; returns the thread. */
public final class thread$daemon_STAR_ extends AFunction {
    public Object invoke(Object n, Object f) {
        Thread thread = new Thread((Runnable) f, (String) n);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
