/*
 * Manages the local HTTPS stub the tests talk to. start() launches the Python server unless
 * something already answers on the HTTPS port, log() fetches what the stub has recorded, and
 * replacedBy() briefly swaps the stub for an in-process HTTPS server that serves fixed JSON.
 * process holds only a child started here, so stop() ends only a server this JVM started.
 */
package stream.backwhen.vhsvault

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

/** Runs stubs/server.py for the tests (the JVM reaches it through stubs/hosts) and reads its log. */
object Stub {
    private var process: Process? = null

    /**
     * An open port means some server is listening, whether this JVM started it or not.
     */
    private fun answers() = runCatching { Socket("127.0.0.1", 443).close() }.isSuccess

    fun start() {
        if (answers()) return
        process = ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true)
            .redirectOutput(File("target/stub.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        // Polls every 100 ms, about ten seconds in all, before giving up.
        repeat(100) { if (answers()) return; Thread.sleep(100) }
        error("stubs/server.py did not start; see target/stub.log")
    }

    fun stop() {
        // Waits for the process to exit, so the port is free before a replacement binds it.
        process?.apply { destroy(); waitFor() }
        process = null
    }

    /** The VOD requests and telemetry events the stub has received. */
    fun log() = JSONObject(URL("https://vod.example/stub/log").readText())

    /** Answers [routes] (path to JSON) in the stub's place, over its certificate, while [block] runs. */
    fun <T> replacedBy(routes: Map<String, String>, block: () -> T): T {
        // The stub must be down first, or binding the same port fails.
        stop()
        val keys = KeyStore.getInstance("PKCS12").apply { File("stubs/keystore.p12").inputStream().use { load(it, "changeit".toCharArray()) } }
        // Only key managers are passed, so the server presents the stub's own certificate while
        // the trust side stays at its defaults.
        val ssl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
        }
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        // Each path answers 200 with its JSON whatever the method, and a context matches by path
        // prefix.
        routes.forEach { (path, json) ->
            server.createContext(path) { ex -> ex.sendResponseHeaders(200, json.length.toLong()); ex.responseBody.use { it.write(json.toByteArray()) } }
        }
        server.start()
        try {
            return block()
        } finally {
            // Runs even if block throws, so later tests get the usual stub back.
            server.stop(0)
            start()
        }
    }
}
