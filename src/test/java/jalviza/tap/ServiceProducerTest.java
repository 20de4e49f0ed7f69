/*
 * Tests the service and the producer over real local sockets, often playing the other side with
 * plain socket channels and the binary namespace's functions. service() starts a service on two
 * free ports and records its ports and server for the helpers and for closeService. Other tests
 * bind their own ServerSocketChannel, which accepts the producer and reads only when the test
 * says. That shows the producer's writes waiting, then either draining with nothing lost or being
 * released when the socket goes away. consumer() sends a request and waits until the service has
 * registered it, so later writes reach it.
 */
package jalviza.tap;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.service.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static jalviza.tap.Tap.addr;
import static jalviza.tap.Tap.fn;
import static jalviza.tap.Tap.freePort;
import static jalviza.tap.Tap.kw;
import static jalviza.tap.Tap.map;
import static org.junit.jupiter.api.Assertions.*;

@Timeout(30)
class ServiceProducerTest {
    static final IFn prStr = Clojure.var("clojure.core", "pr-str");
    int producerPort;
    int consumerPort;
    Server server;

    /**
     * Fresh free ports are picked on each call, and the fields keep them for consumer() and the
     * address checks.
     */
    Server service() throws Exception {
        producerPort = freePort();
        consumerPort = freePort();
        server = (Server) fn("jalviza.tap.service", "create").invoke(
                map(kw("producer-addr"), addr(producerPort), kw("consumer-addr"), addr(consumerPort)));
        return server;
    }

    @AfterEach
    void closeService() {
        // server stays null in tests that never call service().
        if (server != null) {
            server.close();
        }
    }

    /** A consumer as a plain socket: sends its request and waits until the service has it. */
    SocketChannel consumer(long catchupSecs) throws Exception {
        // The count is read before connecting, so growth means this request was registered.
        int before = server.consumers.size();
        SocketChannel sc = SocketChannel.open(new java.net.InetSocketAddress("localhost", consumerPort));
        sc.write((ByteBuffer) fn("jalviza.tap.binary", "consumer-request").invoke(catchupSecs));
        Tap.await(() -> server.consumers.size() > before);
        return sc;
    }

    /**
     * Reads one envelope from the socket, unmarshals it and keeps only the body.
     */
    Object body(SocketChannel sc) {
        Object envelope = fn("jalviza.tap.binary", "read-envelope").invoke(sc);
        return RT.get(fn("jalviza.tap.binary", "unmarshal-envelope").invoke(envelope), kw("body"));
    }

    @Test
    void producerMapsReachAConsumerInOrder() throws Exception {
        service();
        try (SocketChannel consumer = consumer(0)) {
            AutoCloseable producer = (AutoCloseable) fn("jalviza.tap.producer", "create").invoke(addr(producerPort));
            IFn write = fn("jalviza.tap.producer", "write");
            // write returns true while the producer is open. After close it returns false, as at
            // the later write of 3.
            assertEquals(true, write.invoke(producer, map(kw("n"), 1L)));
            assertEquals(true, write.invoke(producer, map(kw("n"), 2L)));
            assertEquals(map(kw("n"), 1L), body(consumer));
            assertEquals(map(kw("n"), 2L), body(consumer));
            // Each "{:n 1}" body is 6 bytes, so two cached envelopes make 12 bytes of the default
            // max-size 10000000.
            assertTrue(((String) prStr.invoke(server)).matches(
                    "#<Server producers \\S+:" + producerPort + " \\(1 open\\), consumers \\S+:" + consumerPort
                            + " \\(1 open\\), cache #<DequeCache 2 envelopes, 12 bytes of max-size 10000000>>"),
                    (String) prStr.invoke(server));
            producer.close();
            assertEquals(false, write.invoke(producer, map(kw("n"), 3L)));
            // Closing the producer makes the service drop it from producers.
            Tap.await(() -> server.producers.isEmpty());
        }
    }

    /** Writes 10,000 maps on a thread of their own, and returns once they wait for the producer's writer. */
    static FutureTask<Object> writesUntilTheyWait(AutoCloseable producer) throws Exception {
        IFn write = fn("jalviza.tap.producer", "write");
        // The 1000-character filler makes each map large, so the socket buffers fill quickly.
        String filler = "x".repeat(1000);
        FutureTask<Object> writes = new FutureTask<>(() -> {
            for (long n = 0; n < 10_000; n++) {
                write.invoke(producer, map(kw("n"), n, kw("filler"), filler));
            }
        }, null);
        Thread writer = new Thread(writes);
        writer.start();
        // Stops polling when the writes have finished or the writer thread is WAITING. The
        // assertion then requires that they are still unfinished, that is, blocked.
        Tap.await(() -> writes.isDone() || writer.getState() == Thread.State.WAITING);
        assertFalse(writes.isDone(), "writes wait while the service reads nothing");
        return writes;
    }

    @Test
    void aProducerFarAheadOfAStalledServiceWaitsAndLosesNothing() throws Exception {
        // Port 0 lets the system pick a free port. This server accepts the producer but reads only
        // when the test does.
        try (ServerSocketChannel stalled = ServerSocketChannel.open().bind(new InetSocketAddress("localhost", 0))) {
            AutoCloseable producer = (AutoCloseable) fn("jalviza.tap.producer", "create").invoke(
                    addr(stalled.socket().getLocalPort()));
            SocketChannel service = stalled.accept();
            FutureTask<Object> writes = writesUntilTheyWait(producer);
            IFn readEnvelope = fn("jalviza.tap.binary", "read-envelope");
            // The first 9,999 envelopes (n 0 to 9,998) are read raw. The last must then carry n
            // 9,999, so no map was lost while the writes waited.
            for (int n = 0; n < 9_999; n++) {
                readEnvelope.invoke(service);
            }
            assertEquals(9_999L, RT.get(body(service), kw("n")));
            // get rethrows anything the writing thread threw.
            writes.get();
            producer.close();
        }
    }

    @Test
    void writesWaitingOnAServiceThatGoesAwayAreReleased() throws Exception {
        try (ServerSocketChannel stalled = ServerSocketChannel.open().bind(new InetSocketAddress("localhost", 0))) {
            AutoCloseable producer = (AutoCloseable) fn("jalviza.tap.producer", "create").invoke(
                    addr(stalled.socket().getLocalPort()));
            SocketChannel service = stalled.accept();
            FutureTask<Object> writes = writesUntilTheyWait(producer);
            // Closing the accepted socket must release the waiting writes within 5 seconds. After
            // that, write returns false.
            service.close();
            writes.get(5, TimeUnit.SECONDS);
            assertEquals(false, fn("jalviza.tap.producer", "write").invoke(producer, map(kw("n"), -1L)));
        }
    }

    @Test
    void catchupSendsOnlyWhatIsRecentEnough() throws Exception {
        service();
        // Ten seconds in the past, outside the 5-second catch-up used below.
        long old = System.currentTimeMillis() - 10_000;
        byte[] body = "{:age :old}".getBytes();
        // The envelope is built by hand from binary/header, so it carries the old timestamp and
        // not the current time.
        Object oldEnvelope = map(kw("header"), fn("jalviza.tap.binary", "header").invoke((long) body.length, old),
                kw("body"), ByteBuffer.wrap(body), kw("content-size"), (long) body.length, kw("timestamp"), old);
        try (SocketChannel producer = SocketChannel.open(new java.net.InetSocketAddress("localhost", producerPort))) {
            fn("jalviza.tap.binary", "write-envelope").invoke(producer, oldEnvelope);
            // map->envelope stamps this one with the current time.
            fn("jalviza.tap.binary", "write-envelope").invoke(producer,
                    fn("jalviza.tap.binary", "map->envelope").invoke(map(kw("age"), "new")));
            // Both envelopes must be cached before the consumer asks for catch-up.
            Tap.await(() -> RT.count(((jalviza.tap.cache.EnvelopeCache) server.cache).contents()) == 2);
        }
        try (SocketChannel consumer = consumer(5)) {
            // The old envelope is left out, so the first body is the new one.
            assertEquals(map(kw("age"), "new"), body(consumer));
        }
    }

    @Test
    void aSlowOrGoneConsumerHoldsUpNobody() throws Exception {
        service();
        // Three consumers: stalled never reads, gone closes at once, and reading reads everything.
        SocketChannel stalled = consumer(0);
        SocketChannel gone = consumer(0);
        try (SocketChannel reading = consumer(0)) {
            gone.close();
            // Twenty envelopes of a million characters each overflow the socket buffers, so the
            // stalled consumer's socket fills while the others must still be served.
            char[] filler = new char[1_000_000];
            Arrays.fill(filler, 'x');
            IFn mapToEnvelope = fn("jalviza.tap.binary", "map->envelope");
            IFn writeEnvelope = fn("jalviza.tap.binary", "write-envelope");
            Object big = mapToEnvelope.invoke(map(kw("filler"), new String(filler)));
            try (SocketChannel producer = SocketChannel.open(new java.net.InetSocketAddress("localhost", producerPort))) {
                for (int i = 0; i < 20; i++) {
                    writeEnvelope.invoke(producer, big);
                }
                writeEnvelope.invoke(producer, mapToEnvelope.invoke(map(kw("last"), true)));
            }
            for (int i = 0; i < 20; i++) {
                fn("jalviza.tap.binary", "read-envelope").invoke(reading);
            }
            // reading gets all 20 large envelopes and then the last map, whatever the other two
            // do.
            assertEquals(map(kw("last"), true), body(reading));
            // The gone consumer is dropped and stalled is kept, leaving 2.
            Tap.await(() -> server.consumers.size() == 2);
        } finally {
            stalled.close();
        }
    }

    @Test
    void mainParsesItsArgumentsAndPrintsItsStatus() throws Exception {
        int port = freePort();
        StringWriter out = new StringWriter();
        Thread main = new Thread(() -> {
            Var.pushThreadBindings(RT.mapUniqueKeys(RT.OUT, out));
            try {
                // The arguments are the producer port, the consumer host, the consumer port and a
                // cache size. Its "2" shows up in the status as max-size 2000000.
                fn("jalviza.tap.service", "-main").invoke(String.valueOf(port), "localhost", String.valueOf(freePort()), "2");
            } catch (Exception e) {
                // interrupted: the end of the test
            } finally {
                Var.popThreadBindings();
            }
        });
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        main.start();
        try {
            Tap.await(() -> out.toString().contains("\n"));
            assertTrue(out.toString().startsWith("#<Server producers /127.0.0.1:" + port + " (0 open)"), out.toString());
            assertTrue(out.toString().contains("max-size 2000000>>"), out.toString());
        } finally {
            // The interrupt ends -main. Its exception is caught on that thread, and the default
            // handler is restored.
            main.interrupt();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
