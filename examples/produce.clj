;; The producer example: writes each line of standard input, an edn map, to the tap service at
;; the host and port given as arguments. Run it as the README says.
(require '[clojure.edn :as edn]
         '[jalviza.tap.producer :as producer])

(let [[host port] *command-line-args*
      p (producer/create {:host host :port (Long/parseLong port)})]
  (doseq [line (line-seq (java.io.BufferedReader. *in*))
          :when (seq line)]
    (producer/write p (edn/read-string line)))
  (.close ^java.lang.AutoCloseable p)
  ;; give the producer's writer thread a moment to send what it has accepted
  (Thread/sleep 500))
