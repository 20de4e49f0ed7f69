/*
 * Helpers the tests share. fn requires a namespace before returning one of its vars, so a test can
 * call into a namespace it has not loaded yet. kw, map and addr build the keywords, maps and
 * {:host, :port} addresses that the namespaces take. await polls a condition until a deadline.
 */
package jalviza.tap;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.fail;

/** What the tests share: the namespaces' functions, as a Clojure caller reaches them, and free local ports. */
final class Tap {
    static final IFn require = Clojure.var("clojure.core", "require");

    static IFn fn(String ns, String name) {
        require.invoke(Clojure.read(ns));
        return Clojure.var(ns, name);
    }

    static Keyword kw(String name) {
        return RT.keyword(null, name);
    }

    static Object map(Object... keysAndValues) {
        return RT.mapUniqueKeys(keysAndValues);
    }

    /**
     * Binding port 0 lets the system choose a port, which is released when the socket closes and
     * returned for later use.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static Object addr(int port) {
        return map(kw("host"), "localhost", kw("port"), (long) port);
    }

    /**
     * Tries up to 500 times at 10 ms intervals, about 5 seconds, then fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met within 5 s");
    }
}
