/*
 * Before each test, a real service is started on two free local ports and a producer is connected
 * to it. The tests then drive the consumer namespace: bodies as edn or raw bytes, catch-up
 * history, closing, failures and its -main. Messages come from core.async channels through a
 * blocking take. connect returns before the service has read the consumer's request. The helper
 * therefore waits until the service's consumers collection grows, so that a write made afterwards
 * reaches that consumer.
 */
package jalviza.tap;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.service.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import static jalviza.tap.Tap.addr;
import static jalviza.tap.Tap.fn;
import static jalviza.tap.Tap.freePort;
import static jalviza.tap.Tap.kw;
import static jalviza.tap.Tap.map;
import static org.junit.jupiter.api.Assertions.*;

@Timeout(30)
class ConsumerTest {
    static final IFn chan = Clojure.var("clojure.core.async", "chan");
    static final IFn take = Clojure.var("clojure.core.async", "<!!");
    int producerPort;
    int consumerPort;
    Server server;
    AutoCloseable producer;

    @BeforeEach
    void service() throws Exception {
        producerPort = freePort();
        consumerPort = freePort();
        server = (Server) fn("jalviza.tap.service", "create").invoke(
                map(kw("producer-addr"), addr(producerPort), kw("consumer-addr"), addr(consumerPort)));
        producer = (AutoCloseable) fn("jalviza.tap.producer", "create").invoke(addr(producerPort));
    }

    @AfterEach
    void close() throws Exception {
        // The producer is closed before the server it writes to.
        producer.close();
        server.close();
    }

    void write(long n) {
        fn("jalviza.tap.producer", "write").invoke(producer, map(kw("n"), n));
    }

    void awaitCached(int count) throws InterruptedException {
        // Polls the cache's contents until it holds exactly count envelopes.
        Tap.await(() -> RT.count(((jalviza.tap.cache.EnvelopeCache) server.cache).contents()) == count);
    }

    /** Connects and waits until the service has the consumer's request. */
    Object connect(Object contentCh, long catchupSecs, boolean edn) throws InterruptedException {
        // The size is read before connecting, so any growth afterwards can only be this consumer's
        // registration.
        int before = server.consumers.size();
        // :edn? decides whether bodies arrive as read maps or as raw ByteBuffers.
        Object result = fn("jalviza.tap.consumer", "connect").invoke(map(kw("addr"), addr(consumerPort),
                kw("content-ch"), contentCh, kw("catchup-secs"), catchupSecs, kw("edn?"), edn));
        Tap.await(() -> server.consumers.size() > before);
        return result;
    }

    Object body(Object message) {
        return RT.get(message, kw("body"));
    }

    @Test
    void messagesComeAsEdnOrAsByteBuffers() throws Exception {
        Object ednCh = chan.invoke();
        Object bytesCh = chan.invoke();
        connect(ednCh, 0, true);
        connect(bytesCh, 0, false);
        write(1);
        // On the edn channel the header is a map too, carrying the writer's pid.
        Object message = take.invoke(ednCh);
        assertEquals(map(kw("n"), 1L), body(message));
        assertEquals(ProcessHandle.current().pid(), RT.get(RT.get(message, kw("header")), kw("pid")));
        Object raw = take.invoke(bytesCh);
        // The raw body is the UTF-8 printed map, and the raw header is a 32-byte buffer.
        assertEquals("{:n 1}", StandardCharsets.UTF_8.decode((ByteBuffer) body(raw)).toString());
        assertEquals(32, ((ByteBuffer) RT.get(raw, kw("header"))).remaining());
    }

    @Test
    void catchupGetsRecentHistoryThenTheLiveStream() throws Exception {
        write(1);
        write(2);
        // Both maps must be cached before the catch-up consumer connects, or they could not arrive
        // as history.
        awaitCached(2);
        // Buffers of 10 let messages queue on one channel while the test takes from the other.
        Object withHistory = chan.invoke(10L);
        Object without = chan.invoke(10L);
        // 60 seconds of catch-up covers both cached maps. With 0 seconds the consumer gets only
        // the live stream.
        connect(withHistory, 60, true);
        connect(without, 0, true);
        write(3);
        // History (1, 2) must come before the live map 3.
        for (long n = 1; n <= 3; n++) {
            assertEquals(map(kw("n"), n), body(take.invoke(withHistory)));
        }
        assertEquals(map(kw("n"), 3L), body(take.invoke(without)));
    }

    @Test
    void closingTheReturnedChannelEndsTheConnection() throws Exception {
        Object result = connect(chan.invoke(100L), 0, true);
        // The channel returned by connect is closed, not the content channel.
        Clojure.var("clojure.core.async", "close!").invoke(result);
        // Writes keep giving the service something to send. The loop ends once the service has
        // dropped the consumer, and otherwise the class timeout fails the test.
        for (long n = 0; !server.consumers.isEmpty(); n++) {
            write(n);
            Thread.sleep(10);
        }
    }

    @Test
    void theTerminatingExceptionArrivesWhenTheServiceCloses() throws Exception {
        Object result = connect(chan.invoke(), 0, true);
        server.close();
        // When the service closes, the connection's ending exception is put on the returned
        // channel.
        assertInstanceOf(IOException.class, take.invoke(result));
    }

    @Test
    void anUnreadableBodyEndsTheConnectionWithItsException() throws Exception {
        Object result = connect(chan.invoke(10L), 0, true);
        // The map carries a Pattern. Reading that body as edn is expected to fail, and the
        // RuntimeException ends the connection.
        fn("jalviza.tap.producer", "write").invoke(producer, map(kw("re"), Pattern.compile("x+")));
        assertInstanceOf(RuntimeException.class, take.invoke(result));
    }

    @Test
    void connectNeedsAnAddressAndAContentChannel() {
        IFn connect = fn("jalviza.tap.consumer", "connect");
        AssertionError noAddr = assertThrows(AssertionError.class, () -> connect.invoke(map(kw("content-ch"), chan.invoke())));
        assertEquals("Assert failed: addr", noAddr.getMessage());
        AssertionError noCh = assertThrows(AssertionError.class, () -> connect.invoke(map(kw("addr"), addr(consumerPort))));
        assertEquals("Assert failed: content-ch", noCh.getMessage());
    }

    @Test
    void mainPrintsEachMapThenTheTerminatingException() throws Exception {
        write(1);
        write(2);
        awaitCached(2);
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();
        // The default handler is saved and restored in finally, so nothing -main installs outlasts
        // the test.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread main = new Thread(() -> {
            // The bindings of *out* and *err* hold only on this thread, and they are popped in
            // finally.
            Var.pushThreadBindings(RT.mapUniqueKeys(RT.OUT, out, RT.ERR, err));
            try {
                // The arguments are host, port and catch-up seconds, all as strings.
                fn("jalviza.tap.consumer", "-main").invoke("localhost", String.valueOf(consumerPort), "60");
            } finally {
                Var.popThreadBindings();
            }
        });
        main.start();
        try {
            // Two printed history lines show that catch-up has finished. The third write then
            // comes through the live stream.
            Tap.await(() -> out.toString().lines().count() == 2);
            write(3);
            Tap.await(() -> out.toString().lines().count() == 3);
            // Closing the service ends the connection, so -main should return within the 5-second
            // join.
            server.close();
            main.join(5000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertFalse(main.isAlive(), "-main returns when the connection ends");
        String[] lines = out.toString().split("\n");
        for (int n = 1; n <= 3; n++) {
            // Each printed line reads back as a message whose body is the written map.
            assertEquals(map(kw("n"), (long) n), body(Clojure.var("clojure.core", "read-string").invoke(lines[n - 1])));
        }
        // The ending exception goes to *err*, starting with its class name.
        assertTrue(err.toString().startsWith(EOFException.class.getName()), err.toString());
    }
}
