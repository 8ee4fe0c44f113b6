// Minimal JSON reader/writer for the back-end stand-in (see BackendStandIn.java). Not part of the app.
// Objects -> J (an ordered map), arrays -> ArrayList, integers -> Long, other numbers -> Double.
import java.util.*;

final class Json {
  private final String s; private int i;
  private Json(String s) { this.s = s; }

  static Object parse(String text) {
    if (text == null || text.isBlank()) return null;
    Json p = new Json(text); Object v = p.value(); p.ws();
    if (p.i < p.s.length()) throw p.err("trailing characters");
    return v;
  }

  private RuntimeException err(String m) { return new IllegalArgumentException("JSON: " + m + " at " + i); }
  private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
  private char next() { ws(); if (i >= s.length()) throw err("unexpected end"); return s.charAt(i); }
  private void expect(char c) { if (next() != c) throw err("expected " + c); i++; }

  private Object value() {
    char c = next();
    if (c == '{') {
      J m = new J(); i++;
      if (next() == '}') { i++; return m; }
      while (true) { String k = str(); expect(':'); m.put(k, value()); if (next() == ',') { i++; continue; } expect('}'); return m; }
    }
    if (c == '[') {
      List<Object> l = new ArrayList<>(); i++;
      if (next() == ']') { i++; return l; }
      while (true) { l.add(value()); if (next() == ',') { i++; continue; } expect(']'); return l; }
    }
    if (c == '"') return str();
    for (String w : new String[]{"true", "false", "null"})
      if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
    // Any run of sign, digit, point and exponent characters is read as a number, so text that JSON
    // itself rejects, such as +1 or 01, is accepted here: +1 fails the integer pattern and becomes
    // the Double 1.0, while 01 becomes the Long 1.
    int st = i;
    while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
    String n = s.substring(st, i);
    if (n.isEmpty()) throw err("unexpected '" + c + "'");
    if (n.matches("-?\\d{1,18}")) return Long.parseLong(n);
    return Double.parseDouble(n);
  }

  private String str() {
    expect('"'); StringBuilder b = new StringBuilder();
    while (true) {
      if (i >= s.length()) throw err("unterminated string");
      char c = s.charAt(i++);
      if (c == '"') return b.toString();
      if (c != '\\') { b.append(c); continue; }
      char e = s.charAt(i++);
      switch (e) {
        case 'n': b.append('\n'); break; case 't': b.append('\t'); break; case 'r': b.append('\r'); break;
        case 'b': b.append('\b'); break; case 'f': b.append('\f'); break;
        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
        // Any other escaped character is kept as it stands, so escapes that JSON does not define,
        // such as \x, are accepted rather than rejected.
        default: b.append(e);
      }
    }
  }

  static String write(Object o) { StringBuilder b = new StringBuilder(); write(o, b); return b.toString(); }

  private static void write(Object o, StringBuilder b) {
    if (o == null) b.append("null");
    else if (o instanceof Map) {
      b.append('{'); boolean first = true;
      for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
        if (!first) b.append(','); first = false;
        quote(String.valueOf(e.getKey()), b); b.append(':'); write(e.getValue(), b);
      }
      b.append('}');
    } else if (o instanceof Collection) {
      b.append('['); boolean first = true;
      for (Object x : (Collection<?>) o) { if (!first) b.append(','); first = false; write(x, b); }
      b.append(']');
    } else if (o instanceof Double || o instanceof Float) {
      double d = ((Number) o).doubleValue();
      b.append(Double.isFinite(d) ? (d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d)) : "null");
    } else if (o instanceof Number || o instanceof Boolean) b.append(o);
    else quote(o.toString(), b);
  }

  private static void quote(String v, StringBuilder b) {
    b.append('"');
    for (char c : v.toCharArray()) {
      if (c == '"' || c == '\\') b.append('\\').append(c);
      else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
      else b.append(c);
    }
    b.append('"');
  }

  /** Builds an ordered map from key/value pairs. */
  static J obj(Object... kv) {
    J m = new J();
    for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
    return m;
  }

  /** Member lookup: exact key first, then case-insensitive (the app's casing varies between models). */
  static Object get(Object o, String key) {
    if (!(o instanceof Map)) return null;
    Map<?, ?> m = (Map<?, ?>) o;
    if (m.containsKey(key)) return m.get(key);
    for (Map.Entry<?, ?> e : m.entrySet()) if (key.equalsIgnoreCase(String.valueOf(e.getKey()))) return e.getValue();
    return null;
  }
}

