package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class ReadinessTest {

  @Test
  void inMemoryStoreIsReadyWithoutMongo() {
    given().get("/q/health/ready").then().statusCode(200).body("status", equalTo("UP"));
  }
}
