/*
 * Command-line entry point for a tap consumer. It parses host, port and optional catch-up seconds
 * from strings, starts connect with a content channel, and prns each value taken from that
 * channel. Two channels race in alts!!: a content value is printed and the loop continues. The
 * first value from the result channel returned by connect is printed to stderr and ends the loop.
 * Printing of uncaught exceptions is set up first and awaited last.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (-main host port [catchup-secs]): prns each message from the tap service to stdout; when the connection ends,
 * prints the terminating exception to stderr and returns.
 */
public final class consumer$_main extends AFunction {
    static final Var printUncaughtVar = RT.var("jalviza.tap.thread", "print-uncaught-to-stderr");
    static final Var waitToPrintUncaughtVar = RT.var("jalviza.tap.thread", "wait-to-print-uncaught");
    static final Var connectVar = RT.var("jalviza.tap.consumer", "connect");
    static final Var chanVar = RT.var("clojure.core.async", "chan");
    static final Var altsVar = RT.var("clojure.core.async", "alts!!");
    static final Var prnVar = RT.var("clojure.core", "prn");
    static final Var printlnVar = RT.var("clojure.core", "println");
    static final Keyword addrKeyword = RT.keyword(null, "addr");
    static final Keyword contentChKeyword = RT.keyword(null, "content-ch");
    static final Keyword catchupSecsKeyword = RT.keyword(null, "catchup-secs");
    static final Keyword ednKeyword = RT.keyword(null, "edn?");
    static final Keyword hostKeyword = RT.keyword(null, "host");
    static final Keyword portKeyword = RT.keyword(null, "port");

    public Object invoke(Object host, Object port) {
        // With only two arguments there is no catch-up: "0" parses to 0 seconds.
        return invoke(host, port, "0");
    }

    public Object invoke(Object host, Object port, Object catchupSecs) {
        ((IFn) printUncaughtVar.getRawRoot()).invoke();
        Object contentCh = ((IFn) chanVar.getRawRoot()).invoke();
        // Long.parseLong throws NumberFormatException for a non-numeric port or catch-up argument
        // before connect is ever called.
        Object resultCh = ((IFn) connectVar.getRawRoot()).invoke(RT.mapUniqueKeys(
                addrKeyword, RT.mapUniqueKeys(hostKeyword, host, portKeyword, Long.parseLong((String) port)),
                contentChKeyword, contentCh,
                catchupSecsKeyword, Long.parseLong((String) catchupSecs),
                ednKeyword, true));
        while (true) {
            // alts!! blocks until one of the channels yields, then returns [value channel].
            Object taken = ((IFn) altsVar.getRawRoot()).invoke(PersistentVector.create(contentCh, resultCh));
            // Anything not taken from contentCh came from resultCh, which ends the session.
            if (RT.nth(taken, 1) != contentCh) {
                // Binding *out* to *err* for this println sends the terminating value to stderr,
                // leaving stdout with message data only.
                Var.pushThreadBindings(RT.mapUniqueKeys(RT.OUT, RT.ERR.deref()));
                try {
                    ((IFn) printlnVar.getRawRoot()).invoke(String.valueOf(RT.nth(taken, 0)));
                } finally {
                    // Popping in finally restores *out* even if println throws.
                    Var.popThreadBindings();
                }
                break;
            }
            ((IFn) prnVar.getRawRoot()).invoke(RT.nth(taken, 0));
        }
        ((IFn) waitToPrintUncaughtVar.getRawRoot()).invoke();
        return null;
    }
}
