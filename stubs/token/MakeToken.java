/*
 * Stand-in for a sign-in service, for trying the server with authentication on: prints a bearer
 * token (RS256, valid for an hour) whose subject is the name given. Its key pair is generated on the
 * first run into stubs/token/keys/ (kept out of git): public.key, the base64 X.509 key that
 * quarkus.oidc.public-key takes, and private.key (base64 PKCS#8). JDK only; run from the repository
 * root: java stubs/token/MakeToken.java alice
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class MakeToken {
  public static void main(String[] args) throws Exception {
    Path keys = Path.of("stubs/token/keys");
    Path privateKey = keys.resolve("private.key");
    if (!Files.exists(privateKey)) {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      KeyPair pair = generator.generateKeyPair();
      Files.createDirectories(keys);
      Base64.Encoder base64 = Base64.getEncoder();
      Files.writeString(keys.resolve("public.key"), base64.encodeToString(pair.getPublic().getEncoded()));
      Files.writeString(privateKey, base64.encodeToString(pair.getPrivate().getEncoded()));
    }
    long now = System.currentTimeMillis() / 1000;
    String unsigned = part("{\"alg\":\"RS256\",\"typ\":\"JWT\"}") + "."
        + part("{\"sub\":\"" + args[0] + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}");
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(Files.readString(privateKey)))));
    signature.update(unsigned.getBytes(StandardCharsets.UTF_8));
    System.out.println(unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign()));
  }

  private static String part(String json) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
  }
}
