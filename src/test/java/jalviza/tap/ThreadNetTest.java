/*
 * Covers namespace loading and the thread and net namespaces. Each namespace must be listed in
 * loaded-libs after require, and a second require must not reload it. The daemon macro and daemon*
 * run work on named daemon threads. Uncaught exceptions reach stderr with the thread's name. The
 * address preconditions are checked. Accepting on a server socket calls a function once per
 * connection, each call on a daemon thread of its own, until the channel closes.
 */
package jalviza.tap;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static jalviza.tap.Tap.addr;
import static jalviza.tap.Tap.fn;
import static jalviza.tap.Tap.freePort;
import static jalviza.tap.Tap.kw;
import static jalviza.tap.Tap.map;
import static org.junit.jupiter.api.Assertions.*;

@Timeout(20)
class ThreadNetTest {
    static final String[] NAMESPACES = {"binary", "cache", "net", "thread", "producer", "consumer", "service"};

    @Test
    void eachNamespaceLoadsOnceThroughRequire() {
        for (String name : NAMESPACES) {
            Symbol ns = Symbol.intern("jalviza.tap." + name);
            Tap.require.invoke(ns);
            // loaded-libs returns a set of symbols. The namespace name is the failure message.
            assertTrue(((Set<?>) Clojure.var("clojure.core", "loaded-libs").invoke()).contains(ns), name);
        }
        Var create = (Var) Clojure.var("jalviza.tap.service", "create");
        // The var's root before a second require. The same object afterwards shows the namespace
        // was not evaluated again.
        Object before = create.getRawRoot();
        Tap.require.invoke(Symbol.intern("jalviza.tap.service"));
        assertSame(before, create.getRawRoot(), "a second require does not load the namespace again");
        // The docstring is read from the var's metadata.
        assertEquals("Close a closeable, ignoring any IOExceptions.",
                RT.get(((Var) fn("jalviza.tap.net", "close")).meta(), kw("doc")));
    }

    @Test
    void daemonMacroRunsBodyOnANamedDaemonThread() throws Exception {
        // Called only to require the thread namespace, so that eval can expand its daemon macro.
        fn("jalviza.tap.thread", "daemon");
        IFn eval = Clojure.var("clojure.core", "eval");
        Object result = eval.invoke(Clojure.read(
                "(let [p (promise)] [(jalviza.tap.thread/daemon \"t1\" (deliver p (.getName (Thread/currentThread)))) p])"));
        Thread thread = (Thread) RT.nth(result, 0);
        assertTrue(thread.isDaemon());
        // deref blocks until the body has run.
        assertEquals("t1", Clojure.var("clojure.core", "deref").invoke(RT.nth(result, 1)));
    }

    @Test
    void uncaughtExceptionsArePrintedToStderrWithTheThreadName() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The handler prints through System.err when it runs, so redirecting here captures its
        // output. autoflush pushes each line out.
        System.setErr(new PrintStream(captured, true));
        try {
            fn("jalviza.tap.thread", "print-uncaught-to-stderr").invoke();
            Thread thread = (Thread) fn("jalviza.tap.thread", "daemon*").invoke("doomed", (Runnable) () -> {
                throw new IllegalStateException("boom");
            });
            thread.join();
            // Sleeps 200 ms before the stream and handler are restored in finally.
            fn("jalviza.tap.thread", "wait-to-print-uncaught").invoke();
        } finally {
            System.setErr(err);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertTrue(captured.toString().contains("doomed"), captured.toString());
        assertTrue(captured.toString().contains("java.lang.IllegalStateException: boom"), captured.toString());
    }

    @Test
    void addressesAndTheirPreconditions() {
        IFn addressPred = fn("jalviza.tap.net", "address?");
        assertEquals(true, addressPred.invoke(addr(9000)));
        // A string port and a missing host each fail address?.
        assertEquals(false, addressPred.invoke(map(kw("host"), "localhost", kw("port"), "9000")));
        assertEquals(false, addressPred.invoke(map(kw("port"), 9000L)));
        AssertionError inet = assertThrows(AssertionError.class,
                () -> fn("jalviza.tap.net", "inet-socket-address").invoke(map(kw("port"), 1L)));
        assertEquals("Assert failed: (address? addr)", inet.getMessage());
        assertThrows(AssertionError.class,
                () -> fn("jalviza.tap.net", "socket-channel-connect").invoke(map(kw("host"), "localhost"), 100L));
    }

    @Test
    void acceptCallsFOnceForEachConnectionUntilClosed() throws Exception {
        int port = freePort();
        ServerSocketChannel server = (ServerSocketChannel) fn("jalviza.tap.net", "server-socket-channel").invoke(addr(port));
        List<Thread> calls = new CopyOnWriteArrayList<>();
        // socket-channel-accept returns the accepting thread. The function given here closes each
        // accepted channel.
        Thread acceptor = (Thread) fn("jalviza.tap.net", "socket-channel-accept").invoke(server, new AFunction() {
            public Object invoke(Object sc) {
                calls.add(Thread.currentThread());
                return fn("jalviza.tap.net", "close").invoke(sc);
            }
        });
        IFn connect = fn("jalviza.tap.net", "socket-channel-connect");
        try (SocketChannel first = (SocketChannel) connect.invoke(addr(port), 1000L);
             SocketChannel second = (SocketChannel) connect.invoke(addr(port), 1000L)) {
            // Both connections must reach the function before the sockets close.
            Tap.await(() -> calls.size() == 2);
            assertTrue(first.isConnected() && second.isConnected());
        }
        // Each connection is handled on its own thread, and those threads and the acceptor are all
        // daemons.
        assertNotSame(calls.get(0), calls.get(1));
        assertTrue(calls.get(0).isDaemon() && calls.get(1).isDaemon() && acceptor.isDaemon());
        // Closing the server channel ends the accept loop, so the acceptor thread must exit within
        // the join.
        fn("jalviza.tap.net", "close").invoke(server);
        acceptor.join(5000);
        assertFalse(acceptor.isAlive(), "accepting ends with the channel");
    }
}
