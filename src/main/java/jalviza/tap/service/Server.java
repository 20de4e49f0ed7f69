package jalviza.tap.service;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.channels.Channel;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The deftype Server: the two server sockets, the cache, and the open connections, each consumer's with the
 * queue of envelopes that it has still to be sent.
 */
public final class Server implements ServerImpl, AutoCloseable {
    static final Var readEnvelopeVar = RT.var("jalviza.tap.binary", "read-envelope");
    static final Var writeEnvelopeVar = RT.var("jalviza.tap.binary", "write-envelope");
    static final Var readConsumerRequestVar = RT.var("jalviza.tap.binary", "read-consumer-request");
    static final Var cachePutVar = RT.var("jalviza.tap.cache", "put");
    static final Var cacheContentsVar = RT.var("jalviza.tap.cache", "contents");
    static final Var closeVar = RT.var("jalviza.tap.net", "close");
    static final Var catchupLoopVar = RT.var("jalviza.tap.service", "catchup-loop");
    static final Var consumerLoopVar = RT.var("jalviza.tap.service", "consumer-loop");
    static final Keyword catchupSecsKeyword = RT.keyword(null, "catchup-secs");
    static final Keyword timestampKeyword = RT.keyword(null, "timestamp");

    public final Object producer_ssc;
    public final Object consumer_ssc;
    public final Object cache;
    /**
     * Concurrent collections: connection threads add and remove entries while close() iterates
     * them.
     */
    public final Set<Object> producers = ConcurrentHashMap.newKeySet();
    /**
     * Also the lock shared by producer_loop and catchup_loop; the map's own concurrency covers
     * only single calls.
     */
    public final Map<Object, BlockingQueue<Object>> consumers = new ConcurrentHashMap<>();

    public Server(Object producer_ssc, Object consumer_ssc, Object cache) {
        this.producer_ssc = producer_ssc;
        this.consumer_ssc = consumer_ssc;
        this.cache = cache;
    }

    /** Reads envelopes until the connection ends; each goes into the cache and to every consumer's queue. */
    public Object producer_loop(Object sc) {
        // Registered before the first read, so close() can reach a connection still blocked
        // reading.
        producers.add(sc);
        try {
            while (true) {
                Object envelope = ((IFn) readEnvelopeVar.getRawRoot()).invoke(sc);
                // under the lock that catchup-loop takes, so a new consumer gets each envelope once
                synchronized (consumers) {
                    ((IFn) cachePutVar.getRawRoot()).invoke(cache, envelope);
                    for (BlockingQueue<Object> q : consumers.values()) {
                        // Unbounded queue: a slow consumer never stalls the producer, and its
                        // backlog grows without limit.
                        q.add(envelope);
                    }
                }
            }
        } catch (Exception e) {
            // IO errors end the connection quietly; anything else is rethrown after finally closes
            // the socket.
            if (!(e instanceof IOException)) {
                throw Util.sneakyThrow(e);
            }
        } finally {
            producers.remove(sc);
            ((IFn) closeVar.getRawRoot()).invoke(sc);
        }
        return null;
    }

    /** The consumer's catch-up, then its live stream; a consumer that goes away is dropped. */
    public Object consumer_handler(Object sc) {
        try {
            ((IFn) consumerLoopVar.getRawRoot()).invoke(this, sc, ((IFn) catchupLoopVar.getRawRoot()).invoke(this, sc));
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw Util.sneakyThrow(e);
            }
        } finally {
            // Removed whether catch-up or streaming failed, so producers stop queueing envelopes
            // for it.
            consumers.remove(sc);
            ((IFn) closeVar.getRawRoot()).invoke(sc);
        }
        return null;
    }

    /**
     * Reads the consumer's request, registers its queue, and writes the cached envelopes of the last catchup-secs
     * seconds, oldest first. Returns the queue.
     */
    public Object catchup_loop(Object sc) {
        Object request = ((IFn) readConsumerRequestVar.getRawRoot()).invoke(sc);
        // Seconds to milliseconds, e.g. catchup-secs 60 gives 60000.
        long catchupMsec = 1000 * RT.longCast(RT.get(request, catchupSecsKeyword));
        BlockingQueue<Object> q = new LinkedBlockingQueue<>();
        Object cached;
        // Snapshot and registration under one lock: each envelope is either in the snapshot or
        // queued to q, never both or neither.
        synchronized (consumers) {
            cached = ((IFn) cacheContentsVar.getRawRoot()).invoke(cache);
            consumers.put(sc, q);
        }
        // One instant for the whole catch-up, so every cached envelope is judged against the same
        // cut-off.
        long now = System.currentTimeMillis();
        for (ISeq s = RT.seq(cached); s != null; s = s.next()) {
            // Every cached envelope is tested, so timestamps out of order do not cut the catch-up
            // short.
            if (now - RT.longCast(RT.get(s.first(), timestampKeyword)) < catchupMsec) {
                ((IFn) writeEnvelopeVar.getRawRoot()).invoke(sc, s.first());
            }
        }
        // Live envelopes queued meanwhile wait in q, so the consumer sees history before them.
        return q;
    }

    /** Writes each envelope from the consumer's queue q, in order, while its socket is open. */
    public Object consumer_loop(Object sc, Object q) {
        BlockingQueue<?> queue = (BlockingQueue<?>) q;
        try {
            // The timed poll lets the loop see a closed socket within about a second even when
            // nothing arrives.
            while (((Channel) sc).isOpen()) {
                Object envelope = queue.poll(1, TimeUnit.SECONDS);
                if (envelope != null) {
                    ((IFn) writeEnvelopeVar.getRawRoot()).invoke(sc, envelope);
                }
            }
        } catch (InterruptedException e) {
            throw Util.sneakyThrow(e);
        }
        return null;
    }

    /** Closes both server sockets and every open connection. */
    public void close() {
        IFn close = (IFn) closeVar.getRawRoot();
        // Closing the server sockets first stops new connections being accepted.
        close.invoke(producer_ssc);
        close.invoke(consumer_ssc);
        producers.forEach(close::invoke);
        consumers.keySet().forEach(close::invoke);
    }
}
