/*
 * Registers the jalviza.tap.consumer namespace with the Clojure runtime when this class is
 * initialized. The static block first calls __init0 to fill the static fields with vars, symbols
 * and metadata maps. It then pushes namespace and class-loader bindings and runs load. load
 * switches to the namespace, runs its setup function objects, and binds the connect and -main vars
 * to function instances together with their metadata. The bindings are popped in finally whether
 * or not load succeeds.
 */
package jalviza.tap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class consumer__init {
  /**
   * Every field is assigned in __init0 and read by load; the static block calls __init0 first, so
   * load never sees these fields as null.
   */
  public static Var inNsVar;
  public static AFn nsSymbol;
  public static AFn coreSymbol;
  public static Var warnOnReflectionVar;
  public static Var connectVar;
  public static AFn connectMeta;
  public static Var mainVar;
  public static AFn mainMeta;

  /**
   * in-ns runs first, switching *ns* to jalviza.tap.consumer before the setup calls and the var
   * bindings that follow.
   */
  public static void load() throws Exception {
    ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
    ((IFn) new consumer$loading__7707__auto____264()).invoke();
    // Both symbols are interned from different fixed strings, so this test always passes and the
    // callable always runs inside an STM transaction.
    if (!((Symbol) nsSymbol).equals(coreSymbol)) {
      LockingTransaction.runInTransaction((Callable) new consumer$fn__7291());
    }
    // Var.set acts on the current thread binding, not the root value, so the global default of
    // *warn-on-reflection* is left unchanged.
    warnOnReflectionVar.set(Boolean.TRUE);
    connectVar.setMeta((IPersistentMap) connectMeta);
    // Callers that go through the var get this function instance from now on.
    connectVar.bindRoot(new consumer$connect());
    mainVar.setMeta((IPersistentMap) mainMeta);
    mainVar.bindRoot(new consumer$_main());
  }

  public static void __init0() {
    inNsVar = (Var) RT.var("clojure.core", "in-ns");
    nsSymbol = (AFn) Symbol.intern(null, "jalviza.tap.consumer");
    coreSymbol = (AFn) Symbol.intern(null, "clojure.core");
    warnOnReflectionVar = (Var) RT.var("clojure.core", "*warn-on-reflection*");
    connectVar = (Var) RT.var("jalviza.tap.consumer", "connect");
    // The one arglist destructures a map with keys addr, content-ch, catchup-secs and edn?, with
    // catchup-secs defaulting to 0 and edn? to false. For example, a map holding only addr and
    // content-ch reads as catchup-secs 0 and edn? false. The :pre metadata on the vector names
    // addr and content-ch, which means both must be truthy.
    connectMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            ((IObj)
                                    Tuple.create(
                                        RT.map(
                                            new Object[] {
                                              RT.keyword(null, "keys"),
                                                  Tuple.create(
                                                      Symbol.intern(null, "addr"),
                                                      Symbol.intern(null, "content-ch"),
                                                      Symbol.intern(null, "catchup-secs"),
                                                      Symbol.intern(null, "edn?")),
                                              RT.keyword(null, "or"),
                                                  RT.map(
                                                      new Object[] {
                                                        Symbol.intern(null, "catchup-secs"),
                                                        Long.valueOf(0L),
                                                        Symbol.intern(null, "edn?"),
                                                        Boolean.FALSE
                                                      })
                                            })))
                                .withMeta(
                                    (IPersistentMap)
                                        RT.map(
                                            new Object[] {
                                              RT.keyword(null, "pre"),
                                                  Tuple.create(
                                                      Symbol.intern(null, "addr"),
                                                      Symbol.intern(null, "content-ch"))
                                            }))
                          })),
                  RT.keyword(null, "doc"),
                      "Connect to a tap service, requesting up to catchup-secs worth of\ncached recent history.\n\ncontent-ch gets maps with :header and :body. If edn? is true, header\nand body are deserialized to edn, otherwise they are byte buffers.\n\nReturns a channel that will get terminating IO exception,\nand can be closed to terminate the connection.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(20),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/consumer.clj"
                });
    mainVar = (Var) RT.var("jalviza.tap.consumer", "-main");
    // Two arities are recorded, (host port) and (host port catchup-secs), so catchup-secs may be
    // left out.
    mainMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            Tuple.create(
                                Symbol.intern(null, "host"),
                                Symbol.intern(null, "port")),
                            Tuple.create(
                                Symbol.intern(null, "host"),
                                Symbol.intern(null, "port"),
                                Symbol.intern(null, "catchup-secs"))
                          })),
                  RT.keyword(null, "doc"),
                      "CLI entry point for a consumer that prns to stdout",
                  RT.keyword(null, "line"),
                  Integer.valueOf(51),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/consumer.clj"
                });
  }

  static {
    __init0();
    // Pushes a binding frame for the namespace and this class's loader. The push sits outside the
    // try, so a failure here leaves no frame to pop.
    clojure.lang.Compiler.pushNSandLoader(
        RT.classForName("jalviza.tap.consumer__init").getClassLoader());
    try {
      load();
    } catch (Exception e) {
      // sneakyThrow rethrows the checked exception undeclared; leaving the static initializer, it
      // surfaces as ExceptionInInitializerError.
      throw clojure.lang.Util.sneakyThrow(e);
    } finally {
      // Runs even when load fails, so the pushed frame never stays on the calling thread.
      Var.popThreadBindings();
    }
  }
}
