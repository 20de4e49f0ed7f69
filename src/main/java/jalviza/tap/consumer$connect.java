/*
 * Connects, writes the catch-up request, then starts two daemon threads that share the socket sc
 * and the one-slot channel endCh. The reader turns each envelope into a message and puts it on
 * content-ch, waiting while content-ch is full. It stops on the first exception, which it puts on
 * endCh. The watcher waits for either that exception or the caller's close of the returned
 * channel, then passes the exception on or closes the socket.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * (connect {:keys [addr content-ch catchup-secs edn?] :or {catchup-secs 0 edn? false}}): connects to a tap service,
 * requests catchup-secs of history, and puts each message on content-ch from a daemon thread. Returns a channel that
 * gets the terminating exception; closing it closes the connection.
 */
public final class consumer$connect extends AFunction {
    static final Var socketChannelConnectVar = RT.var("jalviza.tap.net", "socket-channel-connect");
    static final Var closeVar = RT.var("jalviza.tap.net", "close");
    static final Var daemonStarVar = RT.var("jalviza.tap.thread", "daemon*");
    static final Var consumerRequestVar = RT.var("jalviza.tap.binary", "consumer-request");
    static final Var readEnvelopeVar = RT.var("jalviza.tap.binary", "read-envelope");
    static final Var unmarshalEnvelopeVar = RT.var("jalviza.tap.binary", "unmarshal-envelope");
    static final Var chanVar = RT.var("clojure.core.async", "chan");
    static final Var blockingPutVar = RT.var("clojure.core.async", ">!!");
    static final Var putVar = RT.var("clojure.core.async", "put!");
    static final Var altsVar = RT.var("clojure.core.async", "alts!!");
    static final Keyword addrKeyword = RT.keyword(null, "addr");
    static final Keyword contentChKeyword = RT.keyword(null, "content-ch");
    static final Keyword catchupSecsKeyword = RT.keyword(null, "catchup-secs");
    static final Keyword ednKeyword = RT.keyword(null, "edn?");
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");
    static final long CONNECT_TIMEOUT_MSEC = 5000;

    public Object invoke(Object options) {
        Object addr = RT.get(options, addrKeyword);
        Object contentCh = RT.get(options, contentChKeyword);
        // Any truthy edn? sends unmarshalled envelopes; otherwise each message is a map of only
        // :header and :body.
        boolean edn = RT.booleanCast(RT.get(options, ednKeyword, false));
        // Both asserts run before any socket is opened, so a nil or false addr or content-ch
        // leaves nothing to close.
        if (!RT.booleanCast(addr)) {
            throw new AssertionError("Assert failed: addr");
        }
        if (!RT.booleanCast(contentCh)) {
            throw new AssertionError("Assert failed: content-ch");
        }
        SocketChannel sc = (SocketChannel) ((IFn) socketChannelConnectVar.getRawRoot()).invoke(addr, CONNECT_TIMEOUT_MSEC);
        // A missing :catchup-secs sends 0, so only envelopes that arrive after connecting are
        // delivered.
        ByteBuffer request = (ByteBuffer) ((IFn) consumerRequestVar.getRawRoot()).invoke(RT.get(options, catchupSecsKeyword, 0L));
        try {
            // One write may send only part of the buffer, so this loops until the whole request is
            // out before the reader starts.
            while (request.hasRemaining()) {
                sc.write(request);
            }
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        IFn chan = (IFn) chanVar.getRawRoot();
        // With a buffer of 1, the watcher's put! of the exception is held until the caller takes
        // it.
        Object resultCh = chan.invoke(1L);
        // the reader hands its terminating exception to the watcher, which passes it on unless resultCh was closed
        Object endCh = chan.invoke(1L);
        IFn daemonStar = (IFn) daemonStarVar.getRawRoot();
        daemonStar.invoke("tap consumer " + addr, (Runnable) () -> {
            try {
                while (true) {
                    Object envelope = ((IFn) readEnvelopeVar.getRawRoot()).invoke(sc);
                    Object message = edn ? ((IFn) unmarshalEnvelopeVar.getRawRoot()).invoke(envelope)
                            : RT.mapUniqueKeys(headerKeyword, RT.get(envelope, headerKeyword),
                                    bodyKeyword, RT.get(envelope, bodyKeyword));
                    ((IFn) blockingPutVar.getRawRoot()).invoke(contentCh, message);
                }
            } catch (Exception e) {
                ((IFn) putVar.getRawRoot()).invoke(endCh, e);
                // An IOException is the normal end, including the one caused by the watcher
                // closing sc; any other exception is also rethrown, ending the thread with it.
                if (!(e instanceof IOException)) {
                    throw Util.sneakyThrow(e);
                }
            } finally {
                ((IFn) closeVar.getRawRoot()).invoke(sc);
            }
        });
        daemonStar.invoke("tap consumer watcher " + addr, (Runnable) () -> {
            // alts!! returns [value channel] for whichever is ready first; closing resultCh makes
            // it ready with nil.
            Object taken = ((IFn) altsVar.getRawRoot()).invoke(PersistentVector.create(endCh, resultCh));
            // Identity check: resultCh won, so the caller closed it. Closing sc then makes the
            // reader's next read fail and end.
            if (RT.nth(taken, 1) == resultCh) {
                ((IFn) closeVar.getRawRoot()).invoke(sc);
            } else {
                ((IFn) putVar.getRawRoot()).invoke(resultCh, RT.nth(taken, 0));
            }
        });
        return resultCh;
    }
}
