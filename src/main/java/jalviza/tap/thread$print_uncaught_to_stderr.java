package jalviza.tap;

import clojure.lang.AFunction;

/** (print-uncaught-to-stderr): the default uncaught-exception handler prints the thread's name and the stack trace to stderr. */
public final class thread$print_uncaught_to_stderr extends AFunction {
    public Object invoke() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception on thread " + thread.getName());
            e.printStackTrace();
        });
        return null;
    }
}
