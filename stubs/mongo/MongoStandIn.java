// Stands in for a MongoDB server in a manual run of the server on the MONGO store: the in-memory
// mongo-java-server on 127.0.0.1 (its data lasts as long as this process). Not the product's code.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/** Serves the Mongo wire protocol on 127.0.0.1 at the port given (27017 by default) until stopped. */
public class MongoStandIn {
  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
    new MongoServer(new MemoryBackend()).bind("127.0.0.1", port);
    System.out.println("Mongo stand-in listening on 127.0.0.1:" + port);
  }
}
