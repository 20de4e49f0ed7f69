/*
 * Turns the command-line strings into the options map for create, installs the stderr
 * uncaught-exception handler before anything starts, builds the server, then prints it every five
 * seconds through its print-method. The loop has no normal exit; it ends only when an exception
 * escapes it.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * (-main producer-port consumer-host consumer-port [cache-mb]): runs the service, producers on localhost, printing
 * its status now and then to stdout until the process is stopped.
 */
public final class service$_main extends AFunction {
    static final Var printUncaughtVar = RT.var("jalviza.tap.thread", "print-uncaught-to-stderr");
    static final Var createVar = RT.var("jalviza.tap.service", "create");
    static final Var printlnVar = RT.var("clojure.core", "println");
    static final Keyword producerAddrKeyword = RT.keyword(null, "producer-addr");
    static final Keyword consumerAddrKeyword = RT.keyword(null, "consumer-addr");
    static final Keyword cacheSizeKeyword = RT.keyword(null, "cache-size");
    static final Keyword hostKeyword = RT.keyword(null, "host");
    static final Keyword portKeyword = RT.keyword(null, "port");
    static final long STATUS_INTERVAL_MSEC = 5000;

    /**
     * The three-argument arity passes null for cacheMb, so no :cache-size entry is added and
     * create uses its default.
     */
    public Object invoke(Object producerPort, Object consumerHost, Object consumerPort) {
        return invoke(producerPort, consumerHost, consumerPort, null);
    }

    public Object invoke(Object producerPort, Object consumerHost, Object consumerPort, Object cacheMb) {
        ((IFn) printUncaughtVar.getRawRoot()).invoke();
        // Each port arrives as a string; a non-numeric one makes Long.parseLong throw
        // NumberFormatException before any socket is bound.
        Object options = RT.mapUniqueKeys(
                producerAddrKeyword, RT.mapUniqueKeys(hostKeyword, "localhost", portKeyword, Long.parseLong((String) producerPort)),
                consumerAddrKeyword, RT.mapUniqueKeys(hostKeyword, consumerHost, portKeyword, Long.parseLong((String) consumerPort)));
        if (cacheMb != null) {
            // Megabytes become bytes in decimal units: "64" gives 64 * 1000 * 1000 = 64000000.
            options = RT.assoc(options, cacheSizeKeyword, Long.parseLong((String) cacheMb) * 1000 * 1000);
        }
        Object server = ((IFn) createVar.getRawRoot()).invoke(options);
        try {
            while (true) {
                ((IFn) printlnVar.getRawRoot()).invoke(server);
                Thread.sleep(STATUS_INTERVAL_MSEC);
            }
        } catch (InterruptedException e) {
            // sneakyThrow rethrows the checked InterruptedException unchanged, without wrapping it
            // or declaring it.
            throw Util.sneakyThrow(e);
        }
    }
}
