/*
 * Checks what the server offers beside the tree API: the bundled web UI, OpenAPI with its UI, the
 * health checks, request metrics and tracing spans. KeptSpans is the span exporter the test
 * supplies. It collects every exported batch, so apiCallMakesSpan can search for the span of its
 * own request.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasKey;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;
import io.quarkus.test.junit.QuarkusTest;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.junit.jupiter.api.Test;

@QuarkusTest
class ObservabilityTest {

  /** The exporter that this test supplies: it keeps the spans it is given. */
  @Singleton
  static class KeptSpans implements SpanExporter {
    /**
     * Spans are added from the exporter's thread while the test streams over the list. A
     * copy-on-write list keeps that iteration free of concurrent modification errors.
     */
    final List<SpanData> spans = new CopyOnWriteArrayList<>();

    @Override
    public CompletableResultCode export(Collection<SpanData> batch) {
      spans.addAll(batch);
      return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode flush() {
      return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode shutdown() {
      return CompletableResultCode.ofSuccess();
    }
  }

  @Inject KeptSpans kept;

  @Test
  void webUiIndexAndScript() {
    // The index page must refer to the script by its file name, and the script must contain the
    // /trees path.
    given().get("/").then().statusCode(200).body(containsString("static/js/main.ed74064a.js"));
    given().get("/static/js/main.ed74064a.js").then().statusCode(200).body(containsString("/trees"));
  }

  @Test
  void openApiListsBothVersionsAndHasItsUi() {
    given().queryParam("format", "json").get("/q/openapi").then().statusCode(200)
        .body("paths", hasKey("/api/v1/trees")).body("paths", hasKey("/api/v2/trees"));
    given().get("/q/swagger-ui/").then().statusCode(200);
  }

  @Test
  void healthEndpoints() {
    // The four health paths, live, ready, started and well, each report status UP. The group path
    // only has to answer 200.
    for (String path : List.of("live", "ready", "started", "well")) {
      given().get("/q/health/" + path).then().statusCode(200).body("status", equalTo("UP"));
    }
    given().get("/q/health/group").then().statusCode(200);
  }

  @Test
  void metricsCountApiCalls() {
    given().get("/api/v1/config").then().statusCode(200);
    // The call on config must appear in the request counter, with its method, outcome, status and
    // URI labels.
    given().get("/q/metrics").then().statusCode(200)
        .body(containsString("http_server_requests_seconds_count{method=\"GET\",outcome=\"SUCCESS\",status=\"200\",uri=\"/api/v1/config\""));
  }

  @Test
  void apiCallMakesSpan() throws InterruptedException {
    given().get("/api/v1/trees").then().statusCode(200);
    AttributeKey<String> route = AttributeKey.stringKey("http.route");
    // Spans are exported in batches some time after the request ends. The loop polls up to 50
    // times at 100 ms, about five seconds, for a span whose http.route is /api/v1/trees. On
    // failure, the assertion message prints every span kept.
    for (int i = 0; i < 50 && kept.spans.stream().noneMatch(s -> "/api/v1/trees".equals(s.getAttributes().get(route))); i++) {
      Thread.sleep(100);
    }
    assertTrue(kept.spans.stream().anyMatch(s -> "/api/v1/trees".equals(s.getAttributes().get(route))), kept.spans.toString());
  }
}
