/*
 * Checks that an error logged under org.galrarel.server reaches the DSN through the Sentry log
 * handler. Receiver starts before the application, opens an HTTP server on a free loopback port
 * and returns the config that turns the handler on and points its DSN there. Every request body
 * the server receives is queued in RECEIVED for the test to read.
 */
package org.galrarel.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import org.jboss.logging.Logger;
import org.junit.jupiter.api.Test;

@QuarkusTest
@QuarkusTestResource(value = SentryTest.Receiver.class, restrictToAnnotatedClass = true)
class SentryTest {
  /**
   * Static, so the server's handler thread and the test share it. A blocking queue lets the test
   * wait for bodies with a timeout.
   */
  static final BlockingQueue<String> RECEIVED = new LinkedBlockingQueue<>();

  /** A server on loopback that takes what Sentry's client sends to the DSN. */
  public static class Receiver implements QuarkusTestResourceLifecycleManager {
    private HttpServer server;

    @Override
    public Map<String, String> start() {
      try {
        // Port 0 lets the system pick a free port. The real port is read back when the DSN is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      server.createContext("/", exchange -> {
        InputStream body = exchange.getRequestBody();
        // The client may gzip its payload. Bodies are decompressed so the test can search them as
        // text.
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
          body = new GZIPInputStream(body);
        }
        RECEIVED.add(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        // A length of -1 sends the 200 with no response body.
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
      });
      server.start();
      return Map.of("quarkus.log.sentry", "true",
          "quarkus.log.sentry.dsn", "http://key@127.0.0.1:" + server.getAddress().getPort() + "/1");
    }

    @Override
    public void stop() {
      server.stop(0);
    }
  }

  @Test
  void errorLogReachesDsn() throws InterruptedException {
    Logger.getLogger("org.galrarel.server").error("sentry-test-error");
    // Waits up to 20 seconds for the first body, then up to 5 seconds for each later one, skipping
    // bodies that don't hold the message. body is null only if a wait timed out.
    String body = RECEIVED.poll(20, TimeUnit.SECONDS);
    while (body != null && !body.contains("sentry-test-error")) {
      body = RECEIVED.poll(5, TimeUnit.SECONDS);
    }
    assertTrue(body != null, "no event with the error reached the DSN");
  }
}
