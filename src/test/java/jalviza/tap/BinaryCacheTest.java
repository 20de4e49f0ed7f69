/*
 * Checks the binary envelope format and the envelope cache by calling their Clojure functions
 * through Tap.fn. Envelopes go through an in-process Pipe, so writing and reading need no socket.
 * Each round trip compares the body and the header fields pid, tid, content-size and timestamp.
 * Refused input is checked by exception type and by the exact precondition message.
 */
package jalviza.tap;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Pipe;

import static jalviza.tap.Tap.fn;
import static jalviza.tap.Tap.kw;
import static jalviza.tap.Tap.map;
import static org.junit.jupiter.api.Assertions.*;

@Timeout(20)
class BinaryCacheTest {
    static final String BINARY = "jalviza.tap.binary";

    @Test
    void mapsRoundTripThroughAPipeWithTheirHeaders() throws Exception {
        // A tagged literal with an unknown tag, holding a non-ASCII string, must come back equal
        // after marshalling.
        Object odd = Clojure.var("clojure.core", "tagged-literal").invoke(Clojure.read("no.such/tag"), Clojure.read("[1 \"é\"]"));
        Object m = RT.assoc(Clojure.read("{:n 1, :when #inst \"2026-12-10T00:00:00Z\"}"), kw("odd"), odd);
        Object envelope = fn(BINARY, "map->envelope").invoke(m);
        Pipe pipe = Pipe.open();
        IFn write = fn(BINARY, "write-envelope");
        // write-envelope returns the byte count. Writing the same envelope a second time must give
        // the same count, so a write must not use up the envelope's buffers.
        long written = (Long) write.invoke(pipe.sink(), envelope);
        assertEquals(written, write.invoke(pipe.sink(), envelope), "an envelope can be written again");
        IFn read = fn(BINARY, "read-envelope");
        IFn unmarshal = fn(BINARY, "unmarshal-envelope");
        // Both written envelopes wait in the pipe and are read back in order.
        for (int i = 0; i < 2; i++) {
            Object message = unmarshal.invoke(read.invoke(pipe.source()));
            assertEquals(m, RT.get(message, kw("body")));
            Object header = RT.get(message, kw("header"));
            // pid and tid name the writing process and thread, which here are the test's own.
            assertEquals(ProcessHandle.current().pid(), RT.get(header, kw("pid")));
            assertEquals(Thread.currentThread().getId(), RT.get(header, kw("tid")));
            // The header takes 32 bytes of each write, so content-size equals written minus 32.
            assertEquals(written - 32, RT.get(header, kw("content-size")));
            assertEquals(RT.get(envelope, kw("timestamp")), RT.get(header, kw("timestamp")));
        }
    }

    @Test
    void readEnvelopeRefusesBadMagicAndAStreamCutShort() throws Exception {
        Object envelope = fn(BINARY, "map->envelope").invoke(map(kw("a"), 1L));
        ByteBuffer header = (ByteBuffer) RT.get(envelope, kw("header"));
        ByteBuffer body = (ByteBuffer) RT.get(envelope, kw("body"));

        Pipe bad = Pipe.open();
        // Copies the header into a fresh 32-byte buffer and overwrites its first int with 42,
        // which makes the magic check fail. flip then limits the write to those 32 bytes.
        ByteBuffer badHeader = ByteBuffer.allocate(32).put(header.duplicate()).putInt(0, 42).flip();
        bad.sink().write(badHeader);
        IOException refused = assertThrows(IOException.class, () -> fn(BINARY, "read-envelope").invoke(bad.source()));
        // Bad magic must be a plain IOException, told apart from the EOFException of a stream that
        // was cut short.
        assertFalse(refused instanceof EOFException);

        Pipe cut = Pipe.open();
        cut.sink().write(header.duplicate());
        // Sends the body without its last byte, then closes the sink, so the reader reaches end of
        // stream in the middle of the body.
        cut.sink().write(body.duplicate().limit(body.limit() - 1));
        cut.sink().close();
        assertThrows(EOFException.class, () -> fn(BINARY, "read-envelope").invoke(cut.source()));
    }

    @Test
    void consumerRequestsAndPreconditions() throws Exception {
        Pipe pipe = Pipe.open();
        pipe.sink().write((ByteBuffer) fn(BINARY, "consumer-request").invoke(7L));
        assertEquals(map(kw("catchup-secs"), 7L), fn(BINARY, "read-consumer-request").invoke(pipe.source()));

        // putInt at index 0 leaves the position at 0, so all 4 bytes are sent, and they carry -1
        // as a count.
        pipe.sink().write(ByteBuffer.allocate(4).putInt(0, -1));
        assertThrows(IOException.class, () -> fn(BINARY, "read-consumer-request").invoke(pipe.source()));

        AssertionError negative = assertThrows(AssertionError.class, () -> fn(BINARY, "consumer-request").invoke(-1L));
        // Preconditions fail with Clojure's "Assert failed: " followed by the form that was
        // tested.
        assertEquals("Assert failed: (not (neg? seconds))", negative.getMessage());
        AssertionError notAMap = assertThrows(AssertionError.class, () -> fn(BINARY, "map->envelope").invoke("text"));
        assertEquals("Assert failed: (map? m)", notAMap.getMessage());
        assertThrows(AssertionError.class, () -> fn(BINARY, "write-envelope").invoke(pipe.sink(), map(kw("a"), 1L)));
    }

    @Test
    void cacheDropsTheOldestPastMaxSizeAndPrintsSo() {
        // With max-size 100, three 40-byte entries total 120, so the oldest (:i 0) is dropped and
        // 80 bytes remain.
        Object cache = fn("jalviza.tap.cache", "create").invoke(100L);
        IFn put = fn("jalviza.tap.cache", "put");
        for (long i = 0; i < 3; i++) {
            put.invoke(cache, map(kw("content-size"), 40L, kw("i"), i));
        }
        assertEquals(Clojure.read("[{:content-size 40, :i 1} {:content-size 40, :i 2}]"),
                fn("jalviza.tap.cache", "contents").invoke(cache));
        assertEquals("#<DequeCache 2 envelopes, 80 bytes of max-size 100>",
                Clojure.var("clojure.core", "pr-str").invoke(cache));
    }
}
