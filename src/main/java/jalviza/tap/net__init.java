/*
 * Registers the jalviza.tap.net namespace with the Clojure runtime when this class is initialized,
 * following the same sequence as the consumer namespace. __init0 interns six vars and builds a
 * metadata map for each: address?, inet-socket-address, server-socket-channel,
 * socket-channel-connect, socket-channel-accept and close. load then switches to the namespace and
 * runs its setup function objects. For each var it attaches the metadata and binds the root to a
 * new function instance. The static block calls __init0 before load, and it pops the pushed thread
 * bindings in finally.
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

public class net__init {
  /**
   * Each field is written in __init0 and only read in load. The Var and AFn fields come in pairs,
   * one Var and one metadata map per function.
   */
  public static Var inNsVar;
  public static AFn nsSymbol;
  public static AFn coreSymbol;
  public static Var warnOnReflectionVar;
  public static Var addressPredVar;
  public static AFn addressPredMeta;
  public static Var inetSocketAddressVar;
  public static AFn inetSocketAddressMeta;
  public static Var serverSocketChannelVar;
  public static AFn serverSocketChannelMeta;
  public static Var socketChannelConnectVar;
  public static AFn socketChannelConnectMeta;
  public static Var socketChannelAcceptVar;
  public static AFn socketChannelAcceptMeta;
  public static Var closeVar;
  public static AFn closeMeta;

  /**
   * The steps run in a fixed order: in-ns sets *ns* to jalviza.tap.net, then the loading function
   * and the transaction callable run, and only then are the six vars given metadata and roots.
   */
  public static void load() throws Exception {
    ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
    ((IFn) new net$loading__7707__auto____7259()).invoke();
    // "jalviza.tap.net" and "clojure.core" are different strings, so the symbols are never equal
    // and the transaction step always runs.
    if (!((Symbol) nsSymbol).equals(coreSymbol)) {
      LockingTransaction.runInTransaction((Callable) new net$fn__7274());
    }
    // Var.set changes only the current thread binding of *warn-on-reflection*, so the root value
    // other threads see stays as it was.
    warnOnReflectionVar.set(Boolean.TRUE);
    // For each var the metadata is set first and the root second. The six pairs are independent of
    // one another, so their relative order carries no meaning.
    addressPredVar.setMeta((IPersistentMap) addressPredMeta);
    // The root of address? becomes a net$address_QMARK_ instance; _QMARK_ in the class name stands
    // for the ? in the var name.
    addressPredVar.bindRoot(new net$address_QMARK_());
    inetSocketAddressVar.setMeta((IPersistentMap) inetSocketAddressMeta);
    inetSocketAddressVar.bindRoot(new net$inet_socket_address());
    serverSocketChannelVar.setMeta((IPersistentMap) serverSocketChannelMeta);
    serverSocketChannelVar.bindRoot(new net$server_socket_channel());
    socketChannelConnectVar.setMeta((IPersistentMap) socketChannelConnectMeta);
    socketChannelConnectVar.bindRoot(new net$socket_channel_connect());
    socketChannelAcceptVar.setMeta((IPersistentMap) socketChannelAcceptMeta);
    socketChannelAcceptVar.bindRoot(new net$socket_channel_accept());
    closeVar.setMeta((IPersistentMap) closeMeta);
    closeVar.bindRoot(new net$close());
  }

  /**
   * RT.var finds or creates each namespace and var, so these lookups succeed before load has bound
   * any root. The metadata maps record arglists, docstrings and the source position in
   * jalviza/tap/net.clj.
   */
  public static void __init0() {
    inNsVar = (Var) RT.var("clojure.core", "in-ns");
    nsSymbol = (AFn) Symbol.intern(null, "jalviza.tap.net");
    coreSymbol = (AFn) Symbol.intern(null, "clojure.core");
    warnOnReflectionVar = (Var) RT.var("clojure.core", "*warn-on-reflection*");
    addressPredVar = (Var) RT.var("jalviza.tap.net", "address?");
    // address? takes one map and destructures its host and port keys. It carries no docstring, and
    // the other functions' :pre conditions call it on their addr argument.
    addressPredMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            Tuple.create(
                                RT.map(
                                    new Object[] {
                                      RT.keyword(null, "keys"),
                                          Tuple.create(
                                              Symbol.intern(null, "host"),
                                              Symbol.intern(null, "port"))
                                    }))
                          })),
                  RT.keyword(null, "line"),
                  Integer.valueOf(13),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
    inetSocketAddressVar = (Var) RT.var("jalviza.tap.net", "inet-socket-address");
    inetSocketAddressMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            ((IObj) Tuple.create(Symbol.intern(null, "addr")))
                                .withMeta(
                                    (IPersistentMap)
                                        RT.map(
                                            new Object[] {
                                              RT.keyword(null, "tag"),
                                                  Symbol.intern(null, "java.net.InetSocketAddress"),
                                              RT.keyword(null, "pre"),
                                                  Tuple.create(
                                                      ((IObj)
                                                              PersistentList.create(
                                                                  Arrays.asList(
                                                                      new Object[] {
                                                                        Symbol.intern(null, "address?"),
                                                                        Symbol.intern(null, "addr")
                                                                      })))
                                                          .withMeta(
                                                              (IPersistentMap)
                                                                  RT.map(
                                                                      new Object[] {
                                                                        RT.keyword(null, "line"),
                                                                            Integer.valueOf(21),
                                                                        RT.keyword(null, "column"),
                                                                            Integer.valueOf(10)
                                                                      })))
                                            }))
                          })),
                  RT.keyword(null, "doc"),
                      "Create an InetSocketAddress from address map form.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(18),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
    serverSocketChannelVar = (Var) RT.var("jalviza.tap.net", "server-socket-channel");
    // The single arg addr has no :pre condition here, unlike inet-socket-address and
    // socket-channel-connect. The vector tag java.nio.channels.ServerSocketChannel marks the
    // return type.
    serverSocketChannelMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            ((IObj) Tuple.create(Symbol.intern(null, "addr")))
                                .withMeta(
                                    (IPersistentMap)
                                        RT.map(
                                            new Object[] {
                                              RT.keyword(null, "tag"),
                                                  Symbol.intern(null, "java.nio.channels.ServerSocketChannel")
                                            }))
                          })),
                  RT.keyword(null, "doc"),
                      "Creats a ServerSocketChannel from address map form.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(24),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
    socketChannelConnectVar = (Var) RT.var("jalviza.tap.net", "socket-channel-connect");
    socketChannelConnectMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            ((IObj)
                                    Tuple.create(
                                        Symbol.intern(null, "addr"),
                                        Symbol.intern(null, "timeout-msec")))
                                .withMeta(
                                    (IPersistentMap)
                                        RT.map(
                                            new Object[] {
                                              RT.keyword(null, "tag"),
                                                  Symbol.intern(null, "java.nio.channels.SocketChannel"),
                                              RT.keyword(null, "pre"),
                                                  Tuple.create(
                                                      ((IObj)
                                                              PersistentList.create(
                                                                  Arrays.asList(
                                                                      new Object[] {
                                                                        Symbol.intern(null, "address?"),
                                                                        Symbol.intern(null, "addr")
                                                                      })))
                                                          .withMeta(
                                                              (IPersistentMap)
                                                                  RT.map(
                                                                      new Object[] {
                                                                        RT.keyword(null, "line"),
                                                                            Integer.valueOf(34),
                                                                        RT.keyword(null, "column"),
                                                                            Integer.valueOf(10)
                                                                      })))
                                            }))
                          })),
                  RT.keyword(null, "doc"),
                      "Create a SocketChannel from address map form.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(31),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
    socketChannelAcceptVar = (Var) RT.var("jalviza.tap.net", "socket-channel-accept");
    // Here the tag sits on the channel parameter symbol rather than on the arglist vector, so it
    // marks the argument's type and not the return's. The second argument f is what the docstring
    // says is called on each new socket channel.
    socketChannelAcceptMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            Tuple.create(
                                ((IObj) Symbol.intern(null, "channel"))
                                    .withMeta(
                                        (IPersistentMap)
                                            RT.map(
                                                new Object[] {
                                                  RT.keyword(null, "tag"),
                                                      Symbol.intern(null, "ServerSocketChannel")
                                                })),
                                Symbol.intern(null, "f"))
                          })),
                  RT.keyword(null, "doc"),
                      "Accept connections to server socket channel, calling f\nin a daemon thread on each new socket channel.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(40),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
    closeVar = (Var) RT.var("jalviza.tap.net", "close");
    // The single parameter ac is tagged java.lang.AutoCloseable, so any AutoCloseable value fits,
    // not only sockets.
    closeMeta =
        (AFn)
            RT.map(
                new Object[] {
                  RT.keyword(null, "arglists"),
                  PersistentList.create(
                      Arrays.asList(
                          new Object[] {
                            Tuple.create(
                                ((IObj) Symbol.intern(null, "ac"))
                                    .withMeta(
                                        (IPersistentMap)
                                            RT.map(
                                                new Object[] {
                                                  RT.keyword(null, "tag"),
                                                      Symbol.intern(null, "java.lang.AutoCloseable")
                                                })))
                          })),
                  RT.keyword(null, "doc"),
                      "Close a closeable, ignoring any IOExceptions.",
                  RT.keyword(null, "line"),
                  Integer.valueOf(53),
                  RT.keyword(null, "column"),
                  Integer.valueOf(1),
                  RT.keyword(null, "file"),
                  "jalviza/tap/net.clj"
                });
  }

  static {
    // __init0 runs before load because load dereferences every field it sets.
    __init0();
    // Pushes a thread-binding frame holding the namespace and this class's loader. The push is
    // outside the try, so if it throws there is nothing to pop.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.net__init").getClassLoader());
    try {
      load();
    } catch (Exception e) {
      // sneakyThrow lets load's checked exception leave the static initializer undeclared, where
      // it surfaces as ExceptionInInitializerError.
      throw clojure.lang.Util.sneakyThrow(e);
    } finally {
      // Pops the frame from pushNSandLoader on both success and failure, so the calling thread's
      // bindings end up as they were before.
      Var.popThreadBindings();
    }
  }
}
