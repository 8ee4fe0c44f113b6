// A JSON object for the back-end stand-in (see BackendStandIn.java): an ordered String-keyed map.
import java.util.*;

final class J extends LinkedHashMap<String, Object> {
  J() {}
  J(Map<String, Object> m) { super(m); }
}
