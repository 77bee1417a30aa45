/*
 * Starts the server with authentication and authorization on, then checks that v1 and v2 calls
 * need a valid bearer token while the health path stays open. It also checks that the rules set in
 * AuthOn decide which operations each token's principal may perform. keys() makes one RSA pair for
 * the JVM. AuthOn hands its public half to the OIDC config, and as() signs tokens with the private
 * half, so every token verifies against the running server.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.restassured.specification.RequestSpecification;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(AuthTest.AuthOn.class)
class AuthTest {

  /** Authentication and authorization on; tokens are checked with a key pair made for the run. */
  public static class AuthOn implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // The rule names are only keys; each value is an expression over principal, ref, op and key.
      // The tests below rely on these rules in three ways. Alice may do everything. Bob may view
      // main but not read its log, may create and commit on bob1 and bob2, and may touch keys
      // under bob but not x. A token without a subject may commit on the ref noname.
      return Map.of(
          "galrarel.server.authentication.enabled", "true",
          "galrarel.server.authorization.enabled", "true",
          "quarkus.oidc.public-key", keys()[0],
          "galrarel.server.authorization.rules.alice", "principal=alice",
          "galrarel.server.authorization.rules.bob-main", "principal=bob && ref=main && op=VIEW_REFERENCE",
          "galrarel.server.authorization.rules.bob", "principal=bob && ^bob && op~REFERENCE|COMMIT",
          "galrarel.server.authorization.rules.bob-keys", "principal=bob && ^bob && key~^bob\\.",
          "galrarel.server.authorization.rules.noname", "ref=noname");
    }
  }

  /** The run's key pair, base64 "public private", where the profile's and the test's class loaders both see it. */
  static String[] keys() {
    // Storing the pair in the system properties keeps one pair per JVM. That way AuthOn, loaded by
    // another class loader, and the tests read the same keys. A fresh pair on each call would give
    // tokens that fail the server's signature check.
    return System.getProperties().computeIfAbsent("galrarel.test.keys", name -> {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Holds the public key in X.509 encoding, then one space, then the private key in PKCS#8
        // encoding. Base64 output has no spaces, so split(" ") always yields exactly these two
        // parts.
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()) + " "
            + Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
      } catch (Exception e) {
        // The lambda can't throw the checked NoSuchAlgorithmException, so it is wrapped in an
        // unchecked exception.
        throw new IllegalStateException(e);
      }
    }).toString().split(" ");
  }

  /**
   * Builds a compact JWT by hand from a base64url header, base64url claims and a signature, joined
   * by dots, all without padding. The SHA256withRSA signature covers the first two parts exactly
   * as they are sent.
   */
  static RequestSpecification as(String name) throws Exception {
    Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
    long now = System.currentTimeMillis() / 1000;
    // A null name leaves out the sub claim. The token lives for 300 seconds: as("alice") at second
    // 1000 yields claims {"sub":"alice","iat":1000,"exp":1300}.
    String unsigned = url.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + url.encodeToString(("{" + (name == null ? "" : "\"sub\":\"" + name + "\",") + "\"iat\":" + now + ",\"exp\":" + (now + 300) + "}")
            .getBytes(StandardCharsets.UTF_8));
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initSign(KeyFactory.getInstance("RSA")
        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(keys()[1]))));
    signature.update(unsigned.getBytes(StandardCharsets.UTF_8));
    return given().auth().oauth2(unsigned + "." + url.encodeToString(signature.sign()))
        .contentType("application/json");
  }

  /**
   * The key is pasted as a raw JSON array, such as ["bob","t"], into a commit with one PUT of an
   * Iceberg table.
   */
  static String commit(String key) {
    return "{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"PUT\",\"key\":{\"elements\":"
        + key + "},\"content\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"m\",\"snapshotId\":1}}]}";
  }

  @Test
  void apiNeedsValidTokenOtherPathsStayOpen() throws Exception {
    // A missing token and a malformed token both get 401, on v1 and on v2. The health endpoint
    // needs no token.
    given().get("/api/v1/trees").then().statusCode(401);
    given().auth().oauth2("not.a.token").get("/api/v2/config").then().statusCode(401);
    given().get("/q/health").then().statusCode(200);
    as("alice").get("/api/v1/trees").then().statusCode(200);
  }

  @Test
  void committerAndMissingAuthorAreTheTokensPrincipal() throws Exception {
    as("alice").body("{\"type\":\"BRANCH\",\"name\":\"alice1\"}").post("/api/v1/trees/tree?sourceRefName=main")
        .then().statusCode(200);
    // The commit body has no author or committer. The log shows both filled with alice, the
    // token's subject.
    as("alice").body(commit("[\"t\"]")).post("/api/v1/trees/branch/alice1/commit").then().statusCode(200);
    as("alice").get("/api/v1/trees/tree/alice1/log").then().statusCode(200)
        .body("logEntries[0].commitMeta.committer", equalTo("alice"))
        .body("logEntries[0].commitMeta.author", equalTo("alice"));
  }

  @Test
  void tokenWithoutNameCommitsWithNoCommitter() throws Exception {
    as("alice").body("{\"type\":\"BRANCH\",\"name\":\"noname\"}").post("/api/v1/trees/tree?sourceRefName=main")
        .then().statusCode(200);
    // The token has no sub claim, so the commit goes through on noname but its committer stays
    // null.
    as(null).body(commit("[\"t\"]")).post("/api/v1/trees/branch/noname/commit").then().statusCode(200);
    as("alice").get("/api/v1/trees/tree/noname/log").then().statusCode(200)
        .body("logEntries[0].commitMeta.committer", nullValue());
  }

  @Test
  void refusedBatchNamesOnlyTheRefusedChecks() throws Exception {
    as("bob").body("{\"type\":\"BRANCH\",\"name\":\"bob1\"}").post("/api/v1/trees/tree?sourceRefName=main")
        .then().statusCode(200);
    // The replace turns the single PUT of bob.t into a batch of that PUT plus a DELETE of x. The
    // 403 message names only the refused DELETE check and leaves out the bob.t check that passed.
    // The PUT alone then commits.
    as("bob").body(commit("[\"bob\",\"t\"]").replace("}]}", "},{\"type\":\"DELETE\",\"key\":{\"elements\":[\"x\"]}}]}"))
        .post("/api/v1/trees/branch/bob1/commit").then().statusCode(403)
        .body("message", containsString("DELETE_ENTITY on 'bob1' for 'x'"))
        .body("message", not(containsString("bob.t")));
    as("bob").body(commit("[\"bob\",\"t\"]")).post("/api/v1/trees/branch/bob1/commit").then().statusCode(200);
  }

  @Test
  void checkRefusedOnOneReferenceAllowedOnAnother() throws Exception {
    as("bob").get("/api/v1/trees/tree/main").then().statusCode(200);
    // Viewing main is allowed, but reading its log is a separate operation and is refused with
    // this exact message. The same log call on bob2 passes.
    as("bob").get("/api/v1/trees/tree/main/log").then().statusCode(403)
        .body("message", equalTo("Not allowed: LIST_COMMIT_LOG on 'main'"));
    as("bob").body("{\"type\":\"BRANCH\",\"name\":\"bob2\"}").post("/api/v1/trees/tree?sourceRefName=main")
        .then().statusCode(200);
    as("bob").get("/api/v1/trees/tree/bob2/log").then().statusCode(200);
  }
}
