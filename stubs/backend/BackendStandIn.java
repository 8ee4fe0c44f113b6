// BackendStandIn: a STAND-IN for the app's back end (the company's tracking platform), used only for runs
// and tests on this machine. It is NOT the real platform and holds no real data: every answer is computed
// from the request, stubs/backend/data.json and what earlier requests stored (in memory only).
// Plain Java 17 (com.sun.net.httpserver): HTTPS for the hosts in stubs/backend/hosts, plain HTTP on a second
// port that clients use as http.proxyHost/http.proxyPort. It never forwards: other hosts get 502.
// Start it with stubs/backend/run.sh. GET /_stub/state (any host) shows what requests stored; /_stub/reset forgets it;
// /_stub/zone gives its time zone.
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;

public class BackendStandIn {
  // Err.Code values: 0 ok; WRONG_LOGIN answers getTA for an unknown user or wrong password (UserRepository
  // accepts only 0/110); 201 unknown token; 203 expired token; 119 no data (the app shows an empty list).
  static final int OK = 0, WRONG_LOGIN = 101, NOT_FOUND = 4, EXISTS = 5, NO_TRAVELS = 55, NO_DATA = 119, UNKNOWN_TOKEN = 201, EXPIRED = 203;
  static J D;
  static ZoneId ZONE;
  static final SecureRandom RND = new SecureRandom();
  static final String STORAGE = "firebasestorage.example";
  static final Set<String> KNOWN = new HashSet<>(List.of("127.0.0.1", "203.0.113.10"));
  static final List<J> USERS = new CopyOnWriteArrayList<>();
  static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
  static final Map<String, List<J>> STORE = new ConcurrentHashMap<>();   // records stored by requests, by kind
  static final Map<Long, List<P>> LOCS = new ConcurrentHashMap<>();      // SendLocation fixes per vehicle
  static final Map<Long, Set<String>> FLAGS = new ConcurrentHashMap<>(); // vehicle states (commands change them)
  static final Map<Long, J> PARKING = new ConcurrentHashMap<>();
  static final Map<String, Long> STREAMS = new ConcurrentHashMap<>();    // "vehicle:camera" -> start
  static final Map<String, J> SUBS = new ConcurrentHashMap<>(), CONFIG = new ConcurrentHashMap<>();
  static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();    // host+path -> uploaded form file
  static final Map<String, String[]> LAST_LOGIN = new ConcurrentHashMap<>();
  static final Set<String> CONFIRMED = ConcurrentHashMap.newKeySet();
  static final AtomicLong SEQ = new AtomicLong(1);
  static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaPhfDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

  record Session(J user, String sign, long exp) {}
  record Reply(int status, String type, byte[] body) {}
  record Route(K kind, Function<Req, Object> fn) {}
  static final class P { long id, t; double lat, lng, spd; int hd; String loc, msg; }
  static final class Req { String method, host, path; Map<String, String> q = new HashMap<>(); Object b; byte[] raw; Headers h; }
  static final class Fail extends RuntimeException { final int code; Fail(int c, String d) { super(d); code = c; } }
  enum K { DL, ERR, CD, AU, RAW } // shape: ResponseDataList, Err, {Code,Desc,DynamicJson,...}, Authentication/DataUserExt, other
  static final Map<String, Route> ROUTES = new LinkedHashMap<>();

  public static void main(String[] a) throws Exception { // data.json hosts keystore.p12 storepass httpsPort httpPort
    D = M(Json.parse(Files.readString(Path.of(a[0]))));
    // The platform's clock reads midday when it starts, so that the data's last hours (track points up to seven hours
    // old) are of today, the day that the app asks for first, whenever the tests run.
    ZONE = ZoneId.of(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour()));
    for (Object u : L(D.get("users"))) USERS.add(new J(M(u)));
    for (String line : Files.readAllLines(Path.of(a[1]))) {
      String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
      for (int i = 1; i < f.length; i++) KNOWN.add(f[i].toLowerCase());
    }
    routes();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(Path.of(a[2]))) { ks.load(in, a[3].toCharArray()); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, a[3].toCharArray());
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(kmf.getKeyManagers(), null, null);
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[4])), 64);
    https.setHttpsConfigurator(new HttpsConfigurator(ctx));
    ExecutorService ex = Executors.newCachedThreadPool();
    for (HttpServer sv : List.of(https, HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[5])), 64))) {
      sv.createContext("/", BackendStandIn::handle); sv.setExecutor(ex); sv.start();
    }
    System.out.println("backend stand-in ready: https 127.0.0.1:" + a[4] + ", http/proxy 127.0.0.1:" + a[5]);
  }

  // ---------------------------------------------------------------- dispatch
  static void handle(HttpExchange x) {
    Req r = new Req(); Reply rep; String note = "";
    try {
      URI u = x.getRequestURI(); // absolute ("http://host/path") when the client uses us as its HTTP proxy
      r.method = x.getRequestMethod(); r.h = x.getRequestHeaders();
      r.host = (u.getHost() != null ? u.getHost() : String.valueOf(r.h.getFirst("Host")).replaceAll(":\\d+$", "")).toLowerCase();
      r.path = u.getPath() == null ? "/" : u.getPath();
      if (u.getRawQuery() != null) for (String kv : u.getRawQuery().split("&")) {
        String[] p = kv.split("=", 2);
        if (!p[0].isEmpty()) r.q.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
      }
      r.raw = x.getRequestBody().readAllBytes();
      String body = new String(r.raw, StandardCharsets.UTF_8);
      r.b = body.isBlank() || r.host.equals(STORAGE) ? new J() : Json.parse(body);
      rep = route(r);
    } catch (Exception e) {
      e.printStackTrace();
      rep = json(e instanceof IllegalArgumentException ? 400 : 500, o("Code", -1, "Desc", "stand-in: " + e));
    }
    try {
      if (rep.type.contains("json")) note = " " + rep.body.length + "B";
      x.getResponseHeaders().set("Content-Type", rep.type);
      boolean head = "HEAD".equals(r.method);
      x.sendResponseHeaders(rep.status, head || rep.body.length == 0 ? -1 : rep.body.length);
      if (!head) x.getResponseBody().write(rep.body);
    } catch (IOException e) { note = " (client gone)"; }
    x.close();
    System.out.println(Instant.now() + " " + r.method + " " + r.host + r.path + " -> " + rep.status + note);
  }

  static Reply route(Req r) {
    if (!KNOWN.contains(r.host)) return text(502, "stand-in: " + r.host + " is not stood in for; nothing is forwarded\n");
    String p = r.path.toLowerCase().replaceAll("/+$", "");
    if (p.endsWith("/_stub/ping")) return text(200, "pong\n");
    if (p.endsWith("/_stub/state")) return json(200, state());
    if (p.endsWith("/_stub/reset")) { reset(); return text(200, "reset\n"); }
    if (p.endsWith("/_stub/zone")) return text(200, ZONE.getId());
    for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
      if (!p.endsWith("/" + e.getKey())) continue;
      try {
        Object o = e.getValue().fn().apply(r);
        return o instanceof Reply rr ? rr : json(200, o);
      } catch (Fail f) {
        String d = f.getMessage(); int c = f.code;
        return switch (e.getValue().kind()) {
          case DL -> json(200, o("Err", err(c, d), "dataList", List.of()));
          case ERR -> json(200, err(c, d));
          case CD -> json(200, cd(c, d, null));
          case AU -> json(200, o("Err", o("Code", c, "Desc", d), "ExpirationDate", null, "Sign", null, "Token", null));
          case RAW -> json(c == UNKNOWN_TOKEN ? 401 : 404, o("Code", c, "Desc", d));
        };
      }
    }
    return staticGet(r, p);
  }

  static void on(String path, K k, Function<Req, Object> fn) { ROUTES.put(path.toLowerCase(), new Route(k, fn)); }

  // ---------------------------------------------------------------- routes: every ApiServices method, plus plain URLs
  static void routes() {
    on("ServiceAA/rest/getTA", K.AU, BackendStandIn::login);
    on("ServiceAA/rest/getDataUser", K.AU, BackendStandIn::dataUser);
    on("ServiceAA/rest/GetActiveDirectoryURL", K.RAW, r -> { // Call<String> through Gson: a JSON string
      long id = l(r.b, "SellerId");
      return L(D.get("adSellers")).stream().anyMatch(x -> num(x) == id) ? "https://login.service.example/adfs/ls/?SellerId=" + id + "&RelayState=" + rnd(8) : "";
    });
    on("ServiceAA/rest/SetAppSpaceConfig", K.DL, r -> {
      J c = CONFIG.computeIfAbsent(s(auth(r), "UserID"), k -> new J());
      if (!s(r.b, "strField").isBlank()) c.put(s(r.b, "strField"), s(r.b, "strDataJSON"));
      return dl(table("CONFIG", cols("Field Value"), c.entrySet().stream().map(e -> o("Field", e.getKey(), "Value", e.getValue())).toList()));
    });
    on("ServiceBL/rest/GetDataMobileConsole", K.DL, BackendStandIn::console);
    on("ServiceBL/rest/GetDataMobileStatus", K.DL, BackendStandIn::status);
    on("ServiceBL/rest/GetDataHSTText", K.DL, BackendStandIn::history);
    on("ServiceBL/rest/SendSharePosition", K.CD, BackendStandIn::share);
    on("ServiceLastLocation/rest/GetLocationByMobileList", K.DL, BackendStandIn::locationCache);
    on("ServiceReport/Rest/GetJourneyByMobileID", K.DL, BackendStandIn::journeys);
    on("ServiceCommand/rest/GetAvailableCommandsApp", K.DL, r -> {
      J v = veh(auth(r), s(r.b, "intMobileId"));
      return dl(table("CMD", cols("cmdID cmdName cmdDiviceID cmdAvailableApp cmsAccesControlID"), commands(v).stream()
          .map(c -> o("cmdID", c.get("cmdID"), "cmdName", c.get("cmdName"), "cmdDiviceID", v.get("DeviceID"), "cmdAvailableApp", 1, "cmsAccesControlID", c.get("acl"))).toList()));
    });
    on("ServiceCommand/REST/SendCommand", K.ERR, BackendStandIn::sendCommand);
    on("ServiceCommand/REST/GetStatusCommand", K.ERR, r -> {
      J v = veh(auth(r), s(r.b, "intMobileId")), c = last("commands", x -> s(x, "VEHID").equals(s(v, "VEHID")));
      return err(OK, c == null ? "Sin comandos enviados" : s(c, "cmdName") + ": " + s(c, "status") + " " + s(c, "date"));
    });
    on("ServiceCommand/rest/GetInfoCamera", K.CD, r -> {
      J v = veh(auth(r), s(r.b, "intMobileID"));
      if (!"1".equals(s(v, "mphCamera"))) throw new Fail(NOT_FOUND, "El vehículo no tiene cámara");
      return cd(OK, "OK", o("Type", "MPH", "URL", "https://rtmp.videohost.example/live/" + s(v, "VEHID") + "/"));
    });
    on("ServiceCommand/rest/InitStreaming", K.ERR, r -> {
      J v = veh(auth(r), s(r.b, "intMobileID"));
      STREAMS.put(s(v, "VEHID") + ":" + l(r.b, "intNumCam"), now());
      return err(OK, "Streaming iniciado en la cámara " + l(r.b, "intNumCam"));
    });
    on("ServiceCommand/rest/GetLastStreaming", K.CD, r -> {
      J v = veh(auth(r), s(r.b, "intMobileID"));
      Long st = STREAMS.get(s(v, "VEHID") + ":" + l(r.b, "intNumCam"));
      // No stream yet: an answer with empty URLs, on which the app asks TaskDynamicInfo and then InitStreaming.
      if (st == null) return cd(OK, "Sin streaming para la cámara " + l(r.b, "intNumCam"), o("URLStreaming", "", "URLStreamingAPP", "", "DateInit", ""));
      String url = "https://rtmp.videohost.example/live/" + s(v, "VEHID") + "/cam" + l(r.b, "intNumCam") + ".m3u8";
      return cd(OK, "OK", o("URLStreaming", url, "URLStreamingAPP", url, "DateInit", fmt(st)));
    });
    on("TaskDynamicInfo", K.CD, r -> { // base URL from GetServer; Key = "Streaming_" + mobile id; "2" = camera streaming (last 5 min)
      String id = s(r.b, "Key").replaceFirst("^Streaming_", "");
      J cams = o("CAM0", "", "CAM1", "", "CAM2", "");
      for (int c = 0; c <= 2; c++) if (now() - STREAMS.getOrDefault(id + ":" + c, 0L) < 300_000) cams.put("CAM" + c, "2");
      return cd(OK, "OK", cams.containsValue("2") ? List.of(cams) : List.of());
    });
    on("ServiceSpaceBO/rest/GetEventUserByEventID", K.DL, BackendStandIn::events);
    on("ServiceSpaceBO/rest/GetURLsEvidences", K.CD, BackendStandIn::evidences);
    on("ServiceSpaceBO/rest/SuggestionsSpace", K.ERR, r -> {
      store("suggestions", o("UserID", s(auth(r), "UserID"), "comment", s(r.b, "strComment")));
      return err(OK, "Sugerencia recibida");
    });
    on("ServiceGeofencing/rest/SaveSafeParking", K.CD, BackendStandIn::saveParking);
    on("ServiceGeofencing/rest/GetSafeParking", K.CD, r -> {
      J sp = PARKING.get(l(veh(auth(r), s(r.b, "intMobileID")), "VEHID"));
      return cd(OK, sp == null ? "Sin safe parking activo" : "OK", sp);
    });
    on("ChatNotification/rest/SubscribeUserDevice", K.ERR, r -> { // OUser is missing from the sources: keys read case-insensitively
      Object u = g(r.b, "oUser");
      SUBS.put(s(u, "userId") + "|" + s(u, "token"), o("userId", s(u, "userId"), "token", s(u, "token"), "userType", s(u, "userType"), "platform", g(r.b, "oPlatform"), "date", fmt(now())));
      return err(OK, "Dispositivo suscrito");
    });
    on("ChatNotification/rest/UnSubscribeUserDevice", K.ERR, r -> {
      Object u = g(r.b, "oUser");
      return err(OK, SUBS.remove(s(u, "userId") + "|" + s(u, "token")) != null ? "Dispositivo eliminado" : "El dispositivo no estaba suscrito");
    });
    on("ChatNotification/rest/SendRawPushNotification", K.ERR, r -> {
      String to = s(g(r.b, "oUser"), "UserId");
      long n = SUBS.values().stream().filter(x -> s(x, "userId").equals(to)).count();
      store("pushes", o("to", to, "devices", n, "notification", g(r.b, "oNotification")));
      return err(OK, "Notificación encolada para " + n + " dispositivo(s)");
    });
    on("APIINS/rest/GetAllPolicies", K.CD, BackendStandIn::policies);
    on("ServiceForms/rest/GetAllFormsByPerson", K.DL, BackendStandIn::forms);
    on("ServiceForms/rest/GetFormGenericAutoComplete", K.DL, BackendStandIn::autoComplete);
    on("ServiceForms_Test/rest/GetOurLocation", K.ERR, r -> {
      auth(r);
      J cp = nearestPoint(n(r.b, "intLatitude"), n(r.b, "intLongitude"), 1.0);
      if (cp == null) throw new Fail(NO_DATA, "N/A");
      return err(OK, s(cp, "cpName"));
    });
    on("ServiceForms/rest/SendDataFormAsync", K.ERR, BackendStandIn::sendForm);
    on("SendLocation", K.ERR, BackendStandIn::sendLocation);
    on("GetMobileLocation", K.RAW, r -> { // http://taxis.example (through the proxy)
      J v = anyVeh(s(g(r.b, "oMobile"), "VEH_ID"));
      P p = lastPos(v);
      return o("ClientId", s(v, "CMP_ID"), "Distance", "0", "HashTableId", "", "Heading", p.hd, "IsAvailable", p.spd == 0, "LastLocationWKT", "POINT(" + p.lng + " " + p.lat + ")",
          "LastUpdate", fmt(p.t), "Latitude", p.lat, "Longitude", p.lng, "MobileId", s(v, "VEHID"), "Plate", s(v, "plate"), "Restriction", "",
          "TaxiVehicleId", s(v, "VEHID"), "TimeUTC", Instant.ofEpochMilli(p.t).toString(), "TotalServices", "0", "VehicleType", s(v, "type"), "VehicleYear", "");
    });
    on("Itinerary/rest/GetTravelByDriverID", K.CD, r -> { // driver 0 (admins/supervisors) = every travel of the user's vehicles
      J u = auth(r);
      long drv = l(r.b, "intDriverID");
      Set<String> mine = vis(u).stream().map(v -> s(v, "VEHID")).collect(Collectors.toSet());
      List<Object> l = Ls(D, "travels").stream().filter(t -> drv == 0 ? mine.contains(s(t, "veh")) : l(t, "driver") == drv).map(BackendStandIn::travel).collect(Collectors.toList());
      if (l.isEmpty()) throw new Fail(NO_TRAVELS, "No tiene viajes asignados");
      return cd(OK, "OK", l);
    });
    on("Itinerary/rest/GetETAByTravelID", K.CD, BackendStandIn::eta);
    on("Itinerary/rest/GetHSEQTravelID", K.CD, BackendStandIn::hseq);
    on("TraQuiloApi/rest/checkIMEI", K.CD, r -> {
      appOrSession(r);
      J v = vehicles().stream().filter(x -> s(x, "imei").equals(s(r.b, "strIMEI"))).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "El IMEI no está registrado"));
      J owner = USERS.stream().filter(u -> vis(u).contains(v)).findFirst().orElse(new J());
      return cd(OK, "OK", o("PersonID", l(owner, "PersonID"), "SellerID", l(v, "seller"), "MobileID", l(v, "VEHID")));
    });
    on("TraQuiloApi/rest/RegisterUser", K.CD, BackendStandIn::register);
    on("TechnicianApi_Test/rest/GetTechnicianDetails", K.CD, BackendStandIn::technician);
    on("TechnicianApi_Test/rest/GetServiceByUser", K.CD, BackendStandIn::services);
    on("TechnicianApi_Test/rest/GetMotives", K.CD, r -> { // with oDeviceUnit: references of that unit, else review motives
      auth(r);
      Object unit = g(r.b, "oDeviceUnit"), refs = unit == null ? D.get("motives") : g(D.get("unitRefs"), s(unit, "UnitID"));
      if (refs == null) throw new Fail(NOT_FOUND, "Unidad desconocida");
      return cd(OK, "OK", refs);
    });
    on("ServiceMaps/rest/GetPoints", K.DL, BackendStandIn::points);
    on("ServiceMaps/rest/GetZones", K.DL, BackendStandIn::zones);
    on("wsalerts.asmx/GetQueue", K.RAW, r -> alertsXml());
    on("Roadspeed", K.RAW, r -> {
      double lat = num(r.q.get("Lat")), lng = num(r.q.get("Lng"));
      J b = Ls(D, "roads").stream().filter(x -> km(lat, lng, n(x, "lat"), n(x, "lng")) < 3).min(Comparator.comparingDouble(x -> km(lat, lng, n(x, "lat"), n(x, "lng")))).orElse(null);
      return b == null ? o("Limit", 0, "Loc", "Sin información de la vía") : o("Limit", l(b, "Limit"), "Loc", s(b, "Loc"));
    });
    on("wsConfig.asmx/GetServer", K.RAW, r -> { // http://203.0.113.10:82; the app keeps the body as a base URL
      String v = s(D.get("servers"), r.q.getOrDefault("strSever", ""));
      if (v.isEmpty()) throw new Fail(NOT_FOUND, "Servidor desconocido");
      return text(200, v);
    });
    on("v2/directions/driving-car", K.RAW, r -> { // openrouteservice shape: a straight line from start to end ("lng,lat")
      double[] a = Arrays.stream(r.q.getOrDefault("start", "0,0").split(",")).mapToDouble(Double::parseDouble).toArray(),
          b = Arrays.stream(r.q.getOrDefault("end", "0,0").split(",")).mapToDouble(Double::parseDouble).toArray();
      // openrouteservice routes along roads and reports their real distances and times; here the
      // distance is the great-circle length and the duration assumes 40 km/h, so 10 km gives 10000
      // m and round(10000 / 11.11) = 900 s, in a single step.
      long m = Math.round(km(a[1], a[0], b[1], b[0]) * 1000), sec = Math.round(m / (40 / 3.6));
      List<Object> c = IntStream.rangeClosed(0, 10).mapToObj(i -> (Object) List.of(r6(a[0] + (b[0] - a[0]) * i / 10), r6(a[1] + (b[1] - a[1]) * i / 10))).toList();
      return o("features", List.of(o("geometry", o("coordinates", c), "properties", o("segments", List.of(o("distance", m, "duration", sec,
          "steps", List.of(o("distance", m, "duration", sec, "name", "-", "instruction", "Siga hasta el destino", "way_points", List.of(0, 10)))))))));
    });
  }

  // ---------------------------------------------------------------- session and users
  static Object login(Req r) {
    J u = USERS.stream().filter(x -> s(x, "login").equalsIgnoreCase(s(r.b, "sLogin"))).findFirst().orElse(null);
    if (u == null || !s(u, "password").equals(s(r.b, "sPassword"))) throw new Fail(WRONG_LOGIN, "Usuario o contraseña incorrectos");
    String token = rnd(24), sign = rnd(16), id = s(u, "UserID");
    long exp = now() + l(D, "tokenMinutes") * 60_000;
    SESSIONS.put(token, new Session(u, sign, exp));
    LAST_LOGIN.put(id, new String[]{LAST_LOGIN.getOrDefault(id, new String[]{"", fmt(now())})[1], fmt(now())});
    return o("Err", o("Code", OK, "Desc", "OK"), "ExpirationDate", "/Date(" + exp + ")/", "Sign", sign, "Token", token);
  }

  static J auth(Req r) {
    Object a = g(r.b, "AuthObj");
    Session se = SESSIONS.get(s(a, "Token"));
    if (se == null || !se.sign().equals(s(a, "Sign"))) throw new Fail(UNKNOWN_TOKEN, "Token desconocido");
    if (now() > se.exp()) throw new Fail(EXPIRED, "Token expirado"); // stays 203 (the app logs in again)
    return se.user();
  }

  /** checkIMEI, RegisterUser and (perhaps) SendLocation carry the app's fixed key instead of a session token. */
  static void appOrSession(Req r) {
    if (g(r.b, "AuthObj") instanceof Map<?, ?> m && m.values().stream().anyMatch(v -> s(D, "appKey").equals(String.valueOf(v)))) return;
    auth(r);
  }

  static Object dataUser(Req r) {
    J u = auth(r);
    long exp = SESSIONS.values().stream().filter(x -> x.user() == u).mapToLong(Session::exp).max().orElse(now());
    return o("Err", o("Code", OK, "Desc", "OK"), "AbbreviationCountry", "CO", "AccessControl", s(u, "AccessControl"), "ConsoleID", l(u, "ConsoleID"),
        "CurrencySymbol", "$", "DateTime1", fmt(now()), "DateTime2", fmt(exp), "DistributorID", l(u, "DistributorID"), "Email", s(u, "Email"), "IsMobile", true,
        "IsDriver", Boolean.TRUE.equals(u.get("IsDriver")), "Lang", 1, "LastLogin", LAST_LOGIN.getOrDefault(s(u, "UserID"), new String[]{""})[0],
        "Latlng", s(u, "Latlng"), "MapTypeId", 1, "MobileContact", s(u, "MobileContact"), "PersonID", l(u, "PersonID"), "Profile", l(u, "Profile"),
        "UDistance", 1, "UFuel", 1, "User", s(u, "login"), "UserID", l(u, "UserID"), "UserIDParent", 0, "UserName", s(u, "UserName"), "ViewAdmin", "0",
        "ZoneTime", ZONE.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600, "UserType", l(u, "UserType"));
  }

  static Object register(Req r) { // the new user can log in with getTA afterwards (in memory only)
    appOrSession(r);
    Object nu = g(r.b, "User");
    String email = s(nu, "Email");
    if (email.isBlank() || s(nu, "Password").isBlank()) throw new Fail(NOT_FOUND, "Correo y contraseña son obligatorios");
    if (USERS.stream().anyMatch(x -> s(x, "login").equalsIgnoreCase(email))) throw new Fail(EXISTS, "El usuario ya existe");
    J v = anyVeh(s(nu, "MobileID"));
    long n = SEQ.getAndIncrement(), person = l(nu, "PersonID") > 0 ? l(nu, "PersonID") : 6000 + n;
    USERS.add(o("login", email, "password", s(nu, "Password"), "UserID", 2000 + n, "PersonID", person, "DistributorID", l(nu, "SellerID"),
        "UserName", (s(nu, "Name") + " " + s(nu, "Lastname")).trim(), "Email", email, "MobileContact", s(nu, "Phone"), "AccessControl", "10",
        "IsDriver", false, "UserType", 2, "ConsoleID", 1, "fleets", List.of(), "vehicles", List.of(l(v, "VEHID"))));
    return cd(OK, "Usuario creado", o("PersonID", person, "SellerID", l(nu, "SellerID"), "MobileID", l(v, "VEHID")));
  }

  // ---------------------------------------------------------------- vehicles
  static List<J> vehicles() { return Ls(D, "vehicles"); }

  static List<J> vis(J u) { // the user's fleets plus single vehicles (registered users)
    Set<Long> f = longs(u.get("fleets")), one = longs(u.get("vehicles"));
    return vehicles().stream().filter(v -> f.contains(l(v, "fleet")) || one.contains(l(v, "VEHID"))).toList();
  }

  static J veh(J u, String idOrPlate) {
    return vis(u).stream().filter(v -> s(v, "VEHID").equals(idOrPlate) || s(v, "plate").equalsIgnoreCase(idOrPlate)).findFirst()
        .orElseThrow(() -> new Fail(NOT_FOUND, "Vehículo " + idOrPlate + " no encontrado o sin permiso"));
  }

  static J anyVeh(String idOrPlate) {
    return vehicles().stream().filter(v -> s(v, "VEHID").equals(idOrPlate) || s(v, "plate").equalsIgnoreCase(idOrPlate)).findFirst()
        .orElseThrow(() -> new Fail(NOT_FOUND, "Vehículo " + idOrPlate + " no encontrado"));
  }

  /** The data file's track (times relative to now) plus the fixes received by SendLocation, oldest first. */
  static List<P> track(J v) {
    long vid = l(v, "VEHID"), now = now(); int k = 0;
    List<P> out = new ArrayList<>();
    for (Object o : L(v.get("track"))) {
      List<Object> a = L(o); P p = new P();
      p.id = vid * 1000 + k++; p.t = now - (long) (num(a.get(0)) * 60_000); p.lat = num(a.get(1)); p.lng = num(a.get(2)); p.spd = num(a.get(3));
      p.hd = (int) num(a.get(4)); p.loc = String.valueOf(a.get(5)); p.msg = a.size() > 6 ? String.valueOf(a.get(6)) : "Reporte de posición";
      out.add(p);
    }
    out.addAll(LOCS.getOrDefault(vid, List.of()));
    out.sort(Comparator.comparingLong(p -> p.t));
    return out;
  }

  static P lastPos(J v) { List<P> t = track(v); return t.get(t.size() - 1); }
  static List<P> between(J v, long from, long to) { return track(v).stream().filter(p -> p.t >= from && p.t <= to).toList(); }

  static Set<String> flags(J v) { // data flags changed by commands, ONLINE/OFFLINE from the age of the last fix, SAFEPARKING
    Set<String> f = new LinkedHashSet<>(FLAGS.computeIfAbsent(l(v, "VEHID"), k -> { Set<String> x = ConcurrentHashMap.newKeySet(); x.addAll(strs(v.get("flags"))); return x; }));
    f.add(now() - lastPos(v).t <= l(D, "onlineMinutes") * 60_000 ? "ONLINE" : "OFFLINE");
    if (PARKING.containsKey(l(v, "VEHID"))) f.add("SAFEPARKING");
    return f;
  }

  static J vrow(J v) {
    P p = lastPos(v);
    J sp = PARKING.get(l(v, "VEHID"));
    return o("VEHID", v.get("VEHID"), "VEH_LCNS", v.get("plate"), "VEH_NAM", v.get("name"), "Fecha", fmt(p.t), "Latitude", p.lat, "Longitude", p.lng,
        "Velocidad", p.spd, "Rumbo", rumbo(p.hd), "Heading", p.hd, "Location", p.loc, "Sensors", sensors(v), "DeviceID", v.get("DeviceID"), "MSG", p.msg,
        "vehImgPath", v.get("img"), "vehPassword", v.get("password"), "vhpSafeParking", sp == null ? "0" : sp.get("SafeParkingId"), "mphCamera", v.get("mphCamera"),
        "FLEETID", v.get("fleet"), "Status", String.join(",", flags(v)));
  }

  static boolean matches(J v, Map<String, String> dp) { // dicParams filters
    String name = dp.getOrDefault("FilterVehNam", ""), sp = dp.getOrDefault("FilterSpeed", ""), st = dp.getOrDefault("FilterStatus", ""), per = dp.getOrDefault("FilterPerip", "");
    if (!(s(v, "name") + " " + s(v, "plate")).toLowerCase().contains(name.toLowerCase())) return false;
    if (sp.contains(",")) { double x = lastPos(v).spd; String[] ab = sp.split(","); if (x < num(ab[0]) || x > num(ab[1])) return false; }
    Set<String> f = flags(v);
    if (!st.isBlank() && Arrays.stream(st.split(",")).map(x -> x.trim().equals("BLUETOOTH") ? "BT" : x.trim()).noneMatch(f::contains)) return false; // any state
    return per.isBlank() || Arrays.stream(per.split(",")).map(String::trim)
        .anyMatch(x -> M(v.get("sensors")).containsKey(x) || x.equals("MPH_CAMERA") && "1".equals(s(v, "mphCamera"))); // any sensor asked for
  }

  /** The vehicle's sensors as the app reads them: a JSON object of sensor codes, as text. */
  static String sensors(J v) { return Json.write(v.get("sensors")); }

  static final String[] VEH_COLS = cols("VEHID VEH_LCNS VEH_NAM Fecha Latitude Longitude Velocidad Rumbo Heading Location Sensors DeviceID MSG"
      + " vehImgPath vehPassword vhpSafeParking mphCamera FLEETID Status");

  /** AddFleetList FLEET / BASIC_FLEET: [fleets, vehicles]; BASIC, DATA (and detail requests with strMobiles): [vehicles]. */
  static Object console(Req r) {
    J u = auth(r);
    Map<String, String> dp = new HashMap<>();
    for (Object o : L(g(r.b, "dicParams"))) dp.put(s(o, "Key"), s(o, "Value"));
    String mode = dp.getOrDefault("AddFleetList", "").toUpperCase(), fleet = s(r.b, "idFleet"), mob = s(r.b, "strMobiles");
    List<String> mobs = List.of(mob.split("\\s*,\\s*"));
    List<J> vs = vis(u).stream().filter(v -> fleet.isBlank() || fleet.equals("0") || fleet.equals(s(v, "fleet")))
        .filter(v -> mob.isBlank() || mobs.contains(s(v, "VEHID"))).filter(v -> matches(v, dp)).toList();
    J vehT = table("VEH", VEH_COLS, vs.stream().map(BackendStandIn::vrow).toList());
    if (!mode.equals("FLEET") && !mode.equals("BASIC_FLEET")) return dl(vehT);
    List<J> fl = new ArrayList<>();
    for (long id : vis(u).stream().map(v -> l(v, "fleet")).distinct().toList()) {
      long n = vs.stream().filter(v -> l(v, "fleet") == id).count();
      String fname = Ls(D, "fleets").stream().filter(f -> l(f, "ID") == id).map(f -> s(f, "Flota")).findFirst().orElse("Flota " + id);
      if (n > 0 || dp.size() <= 1) fl.add(o("Flota", fname, "ID", id, "Total", n));
    }
    return dl(table("FLEET", cols("Flota ID Total"), fl), vehT);
  }

  static Object status(Req r) { // then one "low_high" column per speed range the user shows (SetAppSpaceConfig ucaSpeed, else data.json speedRanges)
    J u = auth(r);
    List<J> vs = vis(u);
    String[] c = cols("VEH FLEET ONLINE OFFLINE IGNON IGNOFF NOGPS BATERY SLEEP EngineShutdown Safe-Parking BT");
    J row = o("VEH", vs.size(), "FLEET", vs.stream().map(v -> l(v, "fleet")).distinct().count());
    List<Set<String>> fs = vs.stream().map(BackendStandIn::flags).toList();
    for (String k : Arrays.copyOfRange(c, 2, c.length)) row.put(k, fs.stream().filter(f -> f.contains(k.equals("Safe-Parking") ? "SAFEPARKING" : k)).count());
    Object cfg = CONFIG.getOrDefault(s(u, "UserID"), new J()).get("ucaSpeed");
    List<String> ranges = cfg == null ? strs(D.get("speedRanges")) : strs(Json.parse(String.valueOf(cfg)));
    List<String> all = new ArrayList<>(List.of(c));
    for (String k : ranges) { // km/h, both ends included
      String[] ab = k.split("_");
      all.add(k);
      row.put(k, vs.stream().filter(v -> lastPos(v).spd >= num(ab[0]) && lastPos(v).spd <= num(ab[1])).count());
    }
    return dl(table("STATUS", all.toArray(new String[0]), List.of(row)));
  }

  static Object history(Req r) {
    J v = veh(auth(r), s(r.b, "intMobileId"));
    List<P> pts = between(v, date(s(r.b, "dStartDate"), false, now() - 86_400_000L), date(s(r.b, "dEndDate"), true, now()));
    if (pts.isEmpty()) throw new Fail(NO_DATA, "No hay datos en el periodo consultado");
    List<J> rows = new ArrayList<>(); double dist = 0;
    for (int i = 0; i < pts.size(); i++) {
      P p = pts.get(i);
      if (i > 0) dist += km(pts.get(i - 1), p);
      rows.add(o("_ID", p.id, "VEHID", v.get("VEHID"), "VEHLCNS", v.get("plate"), "DateGPS", fmt(p.t), "DTGPS", p.t / 1000, "Latitude", p.lat, "Longitude", p.lng,
          "Vel", p.spd, "Course", rumbo(p.hd), "Heading", p.hd, "Location", p.loc, "Sensors", evidenceAt(v, p.t) ? CAM_EVIDENCE : sensors(v), "Zones", zonesAt(p), "MSG", p.msg,
          "MSGID", p.msg.startsWith("Reporte") ? 1 : 2, "Mensage", p.msg, "DeviceID", v.get("DeviceID"), "Altitud", 2600, "Distance", f2(dist), "GPSFix", 1,
          "ImgPath", v.get("img"), "vehDriverID", 0, "vehTag", "", "DateInsert", fmt(p.t + 5000)));
    }
    String[] c = cols("_ID VEHID VEHLCNS DateGPS DTGPS Latitude Longitude Vel Course Heading Location Sensors Zones MSG MSGID Mensage DeviceID"
        + " Altitud Distance GPSFix ImgPath vehDriverID vehTag Value1 Value2 Value3 Value4 Value5 Value6 Value7 DateInsert");
    return dl(table("INFO", cols("VEHID VEHLCNS Total Distance"), List.of(o("VEHID", v.get("VEHID"), "VEHLCNS", v.get("plate"), "Total", rows.size(), "Distance", f2(dist)))),
        table("HST", c, rows));
  }

  static Object locationCache(Req r) { // no AuthObj in this request; header AddLine:true adds the first vehicle's last-24-h line
    List<J> vs = new ArrayList<>();
    for (Object id : L(g(r.b, "MobileList"))) vehicles().stream().filter(v -> l(v, "VEHID") == (long) num(id)).findFirst().ifPresent(vs::add);
    List<J> rows = vs.stream().map(v -> { P p = lastPos(v); return o("CMP_ID", v.get("CMP_ID"), "MobileID", v.get("VEHID"), "Lat", p.lat, "Lng", p.lng, "Loc", p.loc,
        "Speed", p.spd, "HeadingNum", p.hd, "DateGPS", fmt(p.t), "Sensors", sensors(v), "DeviceID", v.get("DeviceID"), "MSG", p.msg,
        "VEH_LCNS", v.get("plate"), "mphCamera", v.get("mphCamera")); }).toList();
    J res = dl(table("LOC", cols("CMP_ID MobileID Lat Lng Loc Speed HeadingNum DateGPS Sensors DeviceID MSG VEH_LCNS mphCamera"), rows));
    if ("true".equalsIgnoreCase(r.h.getFirst("AddLine")) && !vs.isEmpty()) {
      List<P> pts = between(vs.get(0), now() - 86_400_000L, now());
      M(res.get("Err")).put("DynamicJson", o("Distance", String.valueOf(Math.round(length(pts) * 1000)),
          "Geometry", o("type", "LineString", "coordinates", pts.stream().map(p -> List.of(p.lng, p.lat)).toList())));
    }
    return res;
  }

  static Object journeys(Req r) { // journeys are [onMinutesAgo, offMinutesAgo, speedings, brakings, accelerations, fuel]
    J v = veh(auth(r), s(r.b, "sPlate"));
    long from = date(s(r.b, "sStartDate"), false, 0), to = date(s(r.b, "sEndDate"), true, Long.MAX_VALUE);
    List<J> rows = new ArrayList<>(); int k = 0;
    for (Object o : L(v.get("journeys"))) {
      List<Object> j = L(o); k++;
      long on = now() - (long) (num(j.get(0)) * 60_000), off = now() - (long) (num(j.get(1)) * 60_000), sec = (off - on) / 1000;
      List<P> pts = between(v, on, off);
      if (off < from || on > to || pts.size() < 2) continue;
      double d = length(pts), idle = 0;
      for (int i = 1; i < pts.size(); i++) if (pts.get(i - 1).spd == 0) idle += (pts.get(i).t - pts.get(i - 1).t) / 60_000.0;
      P a = pts.get(0), b = pts.get(pts.size() - 1);
      rows.add(o("id", l(v, "VEHID") * 100 + k, "rhwDateOn", fmt(on), "rhwDateOff", fmt(off), "rhwLatOn", a.lat, "rhwLngOn", a.lng, "rhwLatOff", b.lat, "rhwLngOff", b.lng,
          "rhwLocationOn", a.loc, "rhwLocationOff", b.loc, "rhwDistance", f2(d), "rhwMaxSpeed", pts.stream().mapToDouble(p -> p.spd).max().orElse(0),
          "rhwAverageSpeed", Math.round(d / (sec / 3600.0)), "rhwTimeIdle", Math.round(idle), "rhwTimeStr", String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60),
          "rhwExcVel", j.get(2), "rhwBraking", j.get(3), "rhwAcelerated", j.get(4), "rhwFuelConsumption", j.get(5),
          "rhwGeometry", "LINESTRING(" + pts.stream().map(p -> p.lng + " " + p.lat).collect(Collectors.joining(", ")) + ")"));
    }
    if (rows.isEmpty()) throw new Fail(NO_DATA, "Sin recorridos en el periodo");
    return dl(table("JOURNEY", rows.get(0).keySet().toArray(new String[0]), rows));
  }

  // ---------------------------------------------------------------- commands, events, safe parking, sharing
  static List<J> commands(J v) {
    Set<Long> ok = longs(v.get("commands"));
    return Ls(D, "commands").stream().filter(c -> !v.containsKey("commands") || ok.contains(l(c, "cmdID"))).toList();
  }

  static Object sendCommand(Req r) { // effect "+STATE"/"-STATE" changes the vehicle's states (GetDataMobileStatus, filters)
    J u = auth(r), v = veh(u, s(r.b, "intMobileId"));
    J c = commands(v).stream().filter(x -> s(x, "cmdID").equals(s(r.b, "intCmdId"))).findFirst()
        .orElseThrow(() -> new Fail(NOT_FOUND, "Comando " + s(r.b, "intCmdId") + " no disponible para el vehículo"));
    flags(v);
    for (String e : s(c, "effect").split(",")) {
      if (e.startsWith("+")) FLAGS.get(l(v, "VEHID")).add(e.substring(1));
      if (e.startsWith("-")) FLAGS.get(l(v, "VEHID")).remove(e.substring(1));
    }
    store("commands", o("VEHID", v.get("VEHID"), "cmdID", c.get("cmdID"), "cmdName", c.get("cmdName"), "arg", s(r.b, "strArgument"), "UserID", u.get("UserID"), "status", "Enviado"));
    return err(OK, "Comando '" + s(c, "cmdName") + "' enviado a " + s(v, "plate"));
  }

  static List<J> allEvents() {
    List<J> l = new ArrayList<>();
    for (J e : Ls(D, "events")) { J x = new J(e); x.put("t", now() - (long) (n(e, "minutesAgo") * 60_000)); l.add(x); }
    l.addAll(STORE.getOrDefault("events", List.of()));
    return l;
  }

  static Object events(Req r) { // intEventID: only events with a higher emuID (0 = all)
    J u = auth(r);
    List<J> rows = new ArrayList<>();
    for (J e : allEvents()) {
      J v = vis(u).stream().filter(x -> s(x, "VEHID").equals(s(e, "veh"))).findFirst().orElse(null);
      if (v == null || l(e, "emuID") <= l(r.b, "intEventID")) continue;
      long t = l(e, "t");
      P p = track(v).stream().min(Comparator.comparingLong(x -> Math.abs(x.t - t))).orElseThrow();
      rows.add(o("emuID", e.get("emuID"), "emuMobileID", v.get("VEHID"), "emuEventName", e.get("name"), "emuUserID", u.get("UserID"), "emuState", e.getOrDefault("state", "Pendiente"),
          "emuComment", "", "emuDateTime", fmt(t), "emuLocation", p.loc, "emuLat", p.lat, "emuLng", p.lng, "emuEventID", e.get("eventId"), "emuTimeUTC", Instant.ofEpochMilli(t).toString(),
          "emuCatalogEventID", e.get("eventId"), "emuCatalogJudgmentID", 0, "emuSpeed", p.spd, "emuHeading", p.hd, "emuColor", e.get("color"), "VEH_LCNS", v.get("plate"),
          "VEH_NAM", v.get("name"), "emuLocID", e.get("locId"), "emuAuxData", evidenceAt(v, t) ? CAM_EVIDENCE : ""));
    }
    if (rows.isEmpty()) throw new Fail(NO_DATA, "Sin eventos nuevos");
    return dl(table("EVENTS", rows.get(0).keySet().toArray(new String[0]), rows));
  }

  /** The camera's sensors JSON with S0 on: the app shows an evidence button for a point or event that has it. */
  static final String CAM_EVIDENCE = "{\"CAM\":{\"S0\":\"true\",\"S1\":\"false\"}}";

  /** A camera vehicle has evidence at t when one of its events with images or videos lies within 2 min (as GetURLsEvidences finds it). */
  static boolean evidenceAt(J v, long t) {
    return "1".equals(s(v, "mphCamera")) && allEvents().stream().anyMatch(e -> s(e, "veh").equals(s(v, "VEHID")) && Math.abs(l(e, "t") - t) <= 120_000
        && !(strs(e.get("images")).isEmpty() && strs(e.get("videos")).isEmpty()));
  }

  static Object evidences(Req r) { // intLocID: an event's emuLocID, or a history point's DTGPS (epoch s) within 2 min of an event
    J v = veh(auth(r), s(r.b, "intMobileID"));
    String loc = s(r.b, "intLocID");
    J e = allEvents().stream().filter(x -> s(x, "veh").equals(s(v, "VEHID")))
        .filter(x -> s(x, "locId").equals(loc) || (loc.matches("\\d{9,11}") && Math.abs(l(x, "t") / 1000 - Long.parseLong(loc)) <= 120))
        .findFirst().orElseThrow(() -> new Fail(NO_DATA, "Sin evidencias para " + loc));
    String base = "https://gps.example/Evidence/" + s(v, "VEHID") + "/" + s(e, "locId") + "/";
    return cd(OK, "OK", o("URL", o("images", strs(e.get("images")).stream().map(f -> base + f).toList(), "videos", strs(e.get("videos")).stream().map(f -> base + f).toList())));
  }

  static Object saveParking(Req r) { // the app deletes a safe parking by saving 0,0
    J u = auth(r);
    Object sp = g(r.b, "oSafeParking");
    J v = veh(u, s(sp, "VehicleId"));
    double lat = n(sp, "Latitude"), lng = n(sp, "Longitude");
    if (lat == 0 && lng == 0) return cd(OK, PARKING.remove(l(v, "VEHID")) != null ? "Safe parking eliminado" : "El vehículo no tenía safe parking", null);
    J near = nearestPoint(lat, lng, 5);
    PARKING.put(l(v, "VEHID"), o("SafeParkingId", SEQ.getAndIncrement(), "VehicleId", v.get("VEHID"), "PersonId", u.get("PersonID"), "UserId", u.get("UserID"),
        "Longitude", lng, "Latitude", lat, "Radio", 100, "LocationName", near == null ? lastPos(v).loc : near.get("cpName"), "SafeParkingGeometry", "POINT(" + lng + " " + lat + ")",
        "Email", s(sp, "Email"), "CreationDate", fmt(now()), "UserName", u.get("UserName")));
    return cd(OK, "Safe parking activado", null);
  }

  static Object share(Req r) {
    J u = auth(r);
    Object sp = g(r.b, "oSharedPosition");
    List<String> plates = Arrays.stream(s(sp, "IdPlates").split("\\s*[,;]\\s*")).filter(x -> !x.isBlank()).toList();
    if (plates.isEmpty() || s(sp, "Emails").isBlank()) throw new Fail(NOT_FOUND, "Faltan placas o correos");
    List<Object> ids = plates.stream().map(p -> veh(u, p).get("VEHID")).toList();
    String key = rnd(9);
    store("shares", o("key", key, "VEHIDs", ids, "emails", s(sp, "Emails"), "start", s(sp, "StartDate"), "end", s(sp, "EndDate"), "UserID", u.get("UserID")));
    return cd(OK, "Ubicación compartida (" + key + ")", null);
  }

  // ---------------------------------------------------------------- policies, forms, locations, travels, technicians, maps
  static Object policies(Req r) { // status 1 active, 2 ends within 30 days, 0 none/expired
    List<Object> l = new ArrayList<>(); double used = 0, bought = 0; int active = 0, soon = 0;
    for (J v : vis(auth(r))) {
      Object p = v.get("policy"); int st = 0; J data = null; double odo = 0;
      if (p != null) {
        long end = now() + l(p, "endInDays") * 86_400_000L;
        st = end < now() ? 0 : l(p, "endInDays") <= 30 ? 2 : 1;
        data = o("documentId", l(p, "documentId"), "policyNumber", s(p, "policyNumber"), "contractedKilometers", n(p, "contractedKilometers"),
            "startDate", ymd(now() - l(p, "startDaysAgo") * 86_400_000L), "endDate", ymd(end), "odometerStart", l(p, "odometerStart"),
            "kilometersUsed", n(p, "kilometersUsed"), "kilometersAvailable", n(p, "contractedKilometers") - n(p, "kilometersUsed"));
        odo = l(p, "odometerStart") + n(p, "kilometersUsed");
        if (st > 0) { active++; used += n(p, "kilometersUsed"); bought += n(p, "contractedKilometers"); }
        if (st == 2) soon++;
      }
      l.add(o("vehID", l(v, "VEHID"), "vehPlate", v.get("plate"), "vehBrand", v.get("brand"), "vehCustomData", data,
          "vehActualOdometer", odo, "vehDateOdometer", fmt(lastPos(v).t), "status", st));
    }
    return cd(OK, "OK", o("distanceTraveled", used, "distancePolicies", bought, "numActivePolicies", active, "numPoliciesToExpire", soon, "vehPolicies", l));
  }

  static Object forms(Req r) { // forms of everybody (frmPersonID 0) or of the user; then their controls
    J u = auth(r), f = M(M(D.get("forms")).get("parents")), c = M(M(D.get("forms")).get("controls"));
    List<String> fc = strs(f.get("cols")), cc = strs(c.get("cols"));
    List<Object> fr = L(f.get("rows")).stream().filter(x -> Set.of("0", s(u, "PersonID")).contains(cell(L(x).get(fc.indexOf("frmPersonID"))))).toList();
    Set<String> ids = fr.stream().map(x -> cell(L(x).get(0))).collect(Collectors.toSet());
    List<Object> cr = L(c.get("rows")).stream().filter(x -> ids.contains(cell(L(x).get(cc.indexOf("cfgForms"))))).toList();
    return dl(o("Name", "FORMS", "Struct", fc, "Data", cells(fr)), o("Name", "CONTROLS", "Struct", cc, "Data", cells(cr)));
  }

  static Object autoComplete(Req r) {
    J u = auth(r);
    String key = s(r.b, "strKey").toLowerCase(), fn = s(r.b, "strProcessFunction");
    List<J> rows = switch (fn) {
      case "AutoCompleteMobile" -> vis(u).stream().map(v -> o("VEH_ID", v.get("VEHID"), "VEH_LCNS", v.get("plate"))).toList();
      case "AutocompleteLocation" -> Ls(D, "points").stream().map(p -> o("cpName", p.get("cpName"), "cpLat", p.get("cpLat"), "cpLng", p.get("cpLng"))).toList();
      case "AutoCompleteContact", "AutoCompleteDriver", "AutoCompleteMail" -> USERS.stream().filter(x -> !fn.endsWith("Driver") || Boolean.TRUE.equals(x.get("IsDriver")))
          .map(x -> o("Per_ID", x.get("PersonID"), "Name", x.get("UserName"), "Email", x.get("Email"))).toList();
      default -> throw new Fail(NOT_FOUND, "Función de autocompletar desconocida: " + fn);
    };
    rows = rows.stream().filter(x -> x.values().stream().anyMatch(y -> cell(y).toLowerCase().contains(key))).toList();
    return dl(table("AUTOCOMPLETE", rows.isEmpty() ? cols("Name") : rows.get(0).keySet().toArray(new String[0]), rows));
  }

  static Object sendForm(Req r) { // base64 files become GETtable at https://web1.platform.example/DOC/Forms/<form>/... (where the app checks)
    J u = auth(r);
    long form = l(r.b, "iForm");
    if (L(M(M(D.get("forms")).get("parents")).get("rows")).stream().noneMatch(x -> num(L(x).get(0)) == form)) throw new Fail(NOT_FOUND, "El formulario " + form + " no existe");
    List<String> names = new ArrayList<>();
    for (Object gf : L(g(r.b, "GenericFileList"))) {
      String type = s(gf, "Type"), name = s(gf, "FileName");
      names.add(name);
      try {
        byte[] b = Base64.getDecoder().decode(s(gf, "FileUrl").replaceAll("^data:[^,]*,", "").replaceAll("\\s", ""));
        if (b.length > 0) FILES.put("web1.platform.example/DOC/Forms/" + form + "/" + (type.equals("PDF") ? "DOC/" : type.equals("IMAGE") ? "" : "VIDEO/") + name, b);
      } catch (IllegalArgumentException devicePath) { /* only the name is kept */ }
    }
    J rec = new J(M(r.b));
    rec.remove("AuthObj"); rec.put("GenericFileList", names); rec.put("UserID", u.get("UserID"));
    store("forms", rec);
    return err(OK, "Formulario recibido");
  }

  static Object sendLocation(Req r) { // strAlias = vehicle id: the fix joins its track; intEvent 11 (SOS) also makes an event
    appOrSession(r);
    Object o = g(r.b, "objLocReporter");
    long ev = l(o, "intEvent");
    store("locations", new J(M(o)));
    J v = vehicles().stream().filter(x -> s(x, "VEHID").equals(s(o, "strAlias")) || s(x, "VEHID").equals(s(o, "strGpsID"))).findFirst().orElse(null);
    if (v == null) return err(OK, "Ubicación recibida (vehículo " + s(o, "strAlias") + " desconocido)");
    P p = new P();
    p.id = SEQ.getAndIncrement(); p.t = now(); p.lat = n(o, "dbLatitude"); p.lng = n(o, "dbLongitude"); p.spd = n(o, "dbSpeed"); p.hd = (int) l(o, "intCourse");
    J cp = nearestPoint(p.lat, p.lng, 2);
    p.loc = !s(o, "strLocation").isBlank() && !s(o, "strLocation").equalsIgnoreCase("n/a") ? s(o, "strLocation") : cp != null ? "Cerca de " + s(cp, "cpName") : "Reportado desde la app";
    p.msg = ev == 11 ? "SOS" : "Reporte desde la app (evento " + ev + ")";
    LOCS.computeIfAbsent(l(v, "VEHID"), k -> new CopyOnWriteArrayList<>()).add(p);
    if (ev == 11) store("events", o("emuID", 1000 + SEQ.getAndIncrement(), "veh", v.get("VEHID"), "name", "SOS / Pánico", "eventId", 11,
        "t", p.t, "color", "#D50000", "locId", String.valueOf(p.id)));
    return err(OK, ev == 11 ? "SOS recibido" : "Ubicación recibida");
  }

  static J travelRec(long id) {
    return Ls(D, "travels").stream().filter(t -> l(t, "JOWID") == id || l(t, "ItineraryID") == id).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "Viaje " + id + " no encontrado"));
  }

  static long start(J t) { return now() - (long) (n(t, "startHoursAgo") * 3_600_000); }

  /** A travel: points are visited (S=1) once the vehicle's track passed within their radius after the start; NX = next one. */
  static J travel(J t) {
    J v = anyVeh(s(t, "veh")), d = USERS.stream().filter(u -> l(u, "UserID") == l(t, "driver")).findFirst().orElse(new J());
    long start = start(t), end = start + (long) (n(t, "durationHours") * 3_600_000);
    List<P> pts = between(v, start, now());
    List<Object> ids = L(t.get("points")), points = new ArrayList<>();
    J np = o("ETA", "", "N", "");
    for (int i = 0; i < ids.size(); i++) {
      Object id = ids.get(i);
      J cp = Ls(D, "points").stream().filter(x -> num(x.get("cpID")) == num(id)).findFirst().orElseThrow();
      boolean seen = pts.stream().anyMatch(p -> km(p.lat, p.lng, n(cp, "cpLat"), n(cp, "cpLng")) * 1000 <= n(cp, "cpRadio")), nx = !seen && s(np, "N").isEmpty();
      String when = fmt(start + (ids.size() < 2 ? 0 : (end - start) * i / (ids.size() - 1)));
      if (nx) np = o("ETA", when, "N", cp.get("cpName"));
      points.add(o("A", cp.get("cpAddress"), "D", when, "N", cp.get("cpName"), "NX", nx, "S", seen ? 1 : 0, "X", s(cp, "cpLng"), "y", s(cp, "cpLat")));
    }
    boolean ok = CONFIRMED.contains(s(t, "JOWID"));
    List<Object> fuel = L(t.get("fuel")).stream().map(f -> (Object) o("dateEnd", fmt(end), "authorizedQty", l(f, "authorizedQty"), "serviceCenter", s(f, "serviceCenter"))).toList();
    J drv = o("ID", d.get("UserID"), "Name", d.get("UserName"));
    // Appointment dates in SQLite's own form: the app filters them with strftime('%Y-%m-%d', D).
    Function<Integer, J> appt = i -> o("DK", ymd(i == 0 ? start : end), "D", ymdHms(i == 0 ? start : end), "C", t.get(i == 0 ? "Origin" : "Destiny"),
        "S", points.isEmpty() ? 0 : M(points.get(i == 0 ? 0 : points.size() - 1)).get("S"), "P", t.get("Product"));
    return o("Code", t.get("Code"), "Origin", t.get("Origin"), "Destiny", t.get("Destiny"), "ETA", fmt(end), "Status", ok ? "En Transito" : "Asignado", "Fuel", fuel,
        "EDS", fuel.isEmpty() ? "" : s(fuel.get(0), "serviceCenter"), "DIni", fmt(start), "DEnd", fmt(end), "ItineraryID", t.get("ItineraryID"), "JOWID", t.get("JOWID"),
        "Points", points, "Drivers", List.of(o("ID", d.get("UserID"), "Name", d.get("UserName"), "Phone", d.get("MobileContact"), "Point", t.get("Origin"),
            "PointID", ids.isEmpty() ? "" : cell(ids.get(0)), "Sequence", 1, "Identification", d.get("Identification"))),
        "Route", t.get("Route"), "NP", np, "Trailer", t.get("trailer"), "Mobile", o("ID", v.get("VEHID"), "Plate", v.get("plate"), "Type", v.get("type"), "Ope", "Propio"),
        "StatusID", ok ? 2 : 1, "OperationStatus", ok ? "Confirmado" : "Pendiente por confirmar", "OperationStatusID", ok ? 2 : 1, "TypeDestination", 1,
        "Product", t.get("Product"), "Appointments", o("Load", appt.apply(0), "UnLoading", appt.apply(1)), "CurrentDriver", drv,
        "QuerytDriver", o("ID", d.get("UserID"), "Name", d.get("UserName"), "Point", t.get("Origin")));
  }

  static Object eta(Req r) { // bolConfirmTrip confirms the travel (GetTravelByDriverID then shows it); ETA at 40 km/h to the next point
    auth(r);
    J t = travelRec(l(r.b, "intTravelID"));
    if (Boolean.TRUE.equals(g(r.b, "bolConfirmTrip"))) CONFIRMED.add(s(t, "JOWID"));
    P p = lastPos(anyVeh(s(t, "veh")));
    J nx = L(travel(t).get("Points")).stream().map(BackendStandIn::M).filter(x -> Boolean.TRUE.equals(x.get("NX"))).findFirst().orElse(null);
    double km = nx == null ? 0 : km(p.lat, p.lng, n(nx, "y"), n(nx, "X"));
    String when = fmt(now() + (long) (km / 40.0 * 3_600_000));
    return cd(OK, "OK", o("ETA", when, "D", f1(km) + " km", "NP", o("ETA", when, "N", nx == null ? "" : nx.get("N")), "MSG", CONFIRMED.contains(s(t, "JOWID")) ? "Viaje confirmado" : ""));
  }

  static Object hseq(Req r) { // from the travel's vehicle since the start: D km, T driving, TW elapsed, IDLE min, A/B/S from its journeys, TM max speed
    auth(r);
    J t = travelRec(l(r.b, "intTravelID")), v = anyVeh(s(t, "veh"));
    long start = start(t), moving = 0, idle = 0, acc = 0, brk = 0, spd = 0;
    List<P> pts = between(v, start, now());
    for (int i = 1; i < pts.size(); i++) if (pts.get(i - 1).spd > 0) moving += pts.get(i).t - pts.get(i - 1).t; else idle += pts.get(i).t - pts.get(i - 1).t;
    for (Object o : L(v.get("journeys"))) {
      List<Object> j = L(o);
      if (now() - num(j.get(1)) * 60_000 >= start) { spd += (long) num(j.get(2)); brk += (long) num(j.get(3)); acc += (long) num(j.get(4)); }
    }
    return cd(OK, "OK", o("D", f1(length(pts)), "T", hm(moving), "A", "" + acc, "B", "" + brk, "S", "" + spd, "TW", hm(now() - start), "IDLE", idle / 60_000, "SA", spd,
        "TM", "" + Math.round(pts.stream().mapToDouble(p -> p.spd).max().orElse(0))));
  }

  static Object technician(Req r) { // TechnicianDetail of the token's user (every member present)
    J u = auth(r), t = new J();
    for (String k : cols("AcctNo AcctTyp Adviser BloodType BusEst BusPhn City City2 ClienteInterno Comment Contrato Dir Dir2 Email2 Engineers FaxPhn Movil2 OtherFields Skype"
        + " SrvcFrom SrvcTo TagRFID WebSite indCa perExtraData perIdTelegram perLicenseCategory perNumberFUEC perResponsible perValidity prsMigname")) t.put(k, "");
    for (String k : cols("CmpTyp Image Monitoring XRefID branch perConsecutiveFUEC perLicenseNumber perScore")) t.put(k, 0);
    String[] nm = s(u, "UserName").split(" ", 2);
    t.putAll(o("Per_ID", u.get("PersonID"), "Seller_ID", u.get("DistributorID"), "CmpId", u.get("DistributorID"), "CmpNam", "Distribuidor " + s(u, "DistributorID"), "FstNam", nm[0],
        "LstNam", nm.length > 1 ? nm[1] : "", "Email", u.get("Email"), "Movil", u.get("MobileContact"), "perIdentification", u.get("Identification"), "perLastUpdate", fmt(now())));
    return cd(OK, "OK", t);
  }

  static Object services(Req r) { // services whose TechnicalID is iTechnicianID; dates and ElapsedTime from startHoursAgo
    auth(r);
    List<Object> l = new ArrayList<>();
    for (J sv : Ls(D, "services")) {
      if (l(sv, "TechnicalID") != l(r.b, "iTechnicianID")) continue;
      J x = new J(sv);
      x.remove("startHoursAgo");
      long st = now() - (long) (n(sv, "startHoursAgo") * 3_600_000), e = now() - st;
      x.putAll(o("DateStart", "/Date(" + st + ")/", "DateCreated", "/Date(" + (st - 86_400_000L) + ")/", "DeadLine", "/Date(" + (st + 3 * 86_400_000L) + ")/",
          "ElapsedTime", o("Days", e / 86_400_000, "Hours", e / 3_600_000 % 24, "Milliseconds", e % 1000, "Minutes", e / 60_000 % 60, "Seconds", e / 1000 % 60, "Ticks", 0,
              "TotalDays", e / 86_400_000, "TotalHours", e / 3_600_000, "TotalMilliseconds", Math.min(e, Integer.MAX_VALUE), "TotalMinutes", e / 60_000, "TotalSeconds", e / 1000)));
      l.add(x);
    }
    return cd(OK, "OK", l);
  }

  static J nearestPoint(double lat, double lng, double maxKm) {
    return Ls(D, "points").stream().filter(p -> km(lat, lng, n(p, "cpLat"), n(p, "cpLng")) <= maxKm)
        .min(Comparator.comparingDouble(p -> km(lat, lng, n(p, "cpLat"), n(p, "cpLng")))).orElse(null);
  }

  static String zonesAt(P p) {
    return Ls(D, "points").stream().filter(c -> km(p.lat, p.lng, n(c, "cpLat"), n(c, "cpLng")) * 1000 <= n(c, "cpRadio")).map(c -> s(c, "cpName")).collect(Collectors.joining(","));
  }

  static Object points(Req r) { // by name, and inside dblLat1..2 / dblLng1..2 when given
    auth(r);
    double a1 = n(r.b, "dblLat1"), a2 = n(r.b, "dblLat2"), o1 = n(r.b, "dblLng1"), o2 = n(r.b, "dblLng2");
    boolean box = a1 != 0 || a2 != 0 || o1 != 0 || o2 != 0;
    List<J> rows = Ls(D, "points").stream().filter(p -> s(p, "cpName").toLowerCase().contains(s(r.b, "Name").toLowerCase()))
        .filter(p -> !box || (n(p, "cpLat") >= Math.min(a1, a2) && n(p, "cpLat") <= Math.max(a1, a2) && n(p, "cpLng") >= Math.min(o1, o2) && n(p, "cpLng") <= Math.max(o1, o2)))
        .map(p -> { J m = new J(p); m.put("cpPolygonWtk", "POINT(" + s(p, "cpLng") + " " + s(p, "cpLat") + ")"); return m; }).toList();
    return dl(table("POINTS", cols("cpID cpName cpLat cpLng cpType cpRadio cpPolygonWtk cpCustomCode cpAddress cpParent"), rows));
  }

  static Object zones(Req r) {
    auth(r);
    List<J> rows = new ArrayList<>();
    for (J z : Ls(D, "zones")) {
      if (!s(z, "cpName").toLowerCase().contains(s(r.b, "Name").toLowerCase())) continue;
      List<Object> ring = L(z.get("ring")), open = ring.subList(0, Math.max(1, ring.size() - 1)); // the ring repeats its first corner
      rows.add(o("cpID", z.get("cpID"), "cpName", z.get("cpName"), "cpLat", r6(open.stream().mapToDouble(c -> num(L(c).get(1))).average().orElse(0)),
          "cpLng", r6(open.stream().mapToDouble(c -> num(L(c).get(0))).average().orElse(0)), "cpType", z.get("cpType"), "cpMapID", z.get("cpMapID"),
          "cpPolygonWtk", "POLYGON((" + ring.stream().map(c -> L(c).get(0) + " " + L(c).get(1)).collect(Collectors.joining(", ")) + "))"));
    }
    return dl(table("ZONES", cols("cpID cpName cpLat cpLng cpType cpMapID cpPolygonWtk"), rows));
  }

  static Reply alertsXml() { // SimpleXML (ResponseWSAlert / strict ResponseServerStatus); total grows with what requests stored
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArrayOfAnyType>\n");
    for (J a : Ls(D, "alerts")) {
      long total = l(a, "total") + STORE.getOrDefault(s(a, "source"), List.of()).size(), lim = l(a, "lumbral");
      b.append("  <anyType type=\"ServerStatus\"><Name>").append(xml(s(a, "name"))).append("</Name><Server>").append(xml(s(a, "server"))).append("</Server><Total>").append(total)
          .append("</Total><Lumbral>").append(lim).append("</Lumbral><Color>").append(total >= lim ? "#C62828" : total * 10 >= lim * 8 ? "#F9A825" : "#2E7D32").append("</Color></anyType>\n");
    }
    return new Reply(200, "text/xml; charset=utf-8", b.append("</ArrayOfAnyType>\n").toString().getBytes(StandardCharsets.UTF_8));
  }

  /** Plain GET/HEAD URLs: uploaded form files, images, HLS playlists of started streams, city routes, stand-in HTML pages. */
  static Reply staticGet(Req r, String p) {
    if (r.host.equals(STORAGE) && r.method.equals("PUT")) { // Firebase Storage stand-in (stubs/java): the upload is kept at its URL
      FILES.put(r.host + r.path, r.raw);
      return json(200, o("name", r.path.replaceAll(".*/o/", ""), "size", r.raw.length));
    }
    byte[] f = FILES.get(r.host + r.path);
    if (f != null) return new Reply(200, "application/octet-stream", f);
    if (!r.method.equals("GET") && !r.method.equals("HEAD")) return json(404, o("Code", 404, "Desc", "stand-in: no such endpoint " + r.path));
    if (r.host.equals("web1.platform.example") || p.matches(".*\\.(mp4|m3u8)$") && !p.contains("/live/")) return text(404, "not here\n");
    Matcher m = Pattern.compile(".*/live/(\\d+)/cam(\\d+)\\.m3u8").matcher(p);
    if (m.matches()) return now() - STREAMS.getOrDefault(m.group(1) + ":" + m.group(2), 0L) > 300_000 ? text(404, "no stream\n")
        : new Reply(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-ENDLIST\n".getBytes());
    if (p.matches(".*\\.(png|jpe?g|gif)$")) return new Reply(200, "image/png", PNG);
    if (p.endsWith(".svg")) return new Reply(200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\"><circle cx=\"12\" cy=\"12\" r=\"10\"/></svg>".getBytes());
    m = Pattern.compile(".*/ciudadlimpia/(\\w+)\\.json").matcher(p); // getRouter (no base URL in the sources: any host)
    if (m.matches() && g(D.get("cleanRoutes"), m.group(1)) != null) {
      List<Object> pts = L(g(g(D.get("cleanRoutes"), m.group(1)), "pts"));
      return json(200, o("Name", s(g(D.get("cleanRoutes"), m.group(1)), "Name"), "WKT", "LINESTRING(" + pts.stream().map(x -> L(x).get(1) + " " + L(x).get(0)).collect(Collectors.joining(", ")) + ")",
          "Point", pts.stream().map(x -> o("lat", L(x).get(0), "lng", L(x).get(1))).toList()));
    }
    return new Reply(200, "text/html; charset=utf-8", ("<html><body>Back-end stand-in page for " + xml(r.host + r.path) + " (not the real platform).</body></html>").getBytes(StandardCharsets.UTF_8));
  }

  static void reset() { // back to what data.json gives: nothing stored, no session, no config (a test starts on it)
    USERS.clear();
    for (Object u : L(D.get("users"))) USERS.add(new J(M(u)));
    for (Map<?, ?> m : List.of(SESSIONS, STORE, LOCS, FLAGS, PARKING, STREAMS, SUBS, CONFIG, FILES, LAST_LOGIN)) m.clear();
    CONFIRMED.clear();
  }

  static J state() {
    J m = new J();
    m.putAll(STORE);
    m.putAll(o("sessions", SESSIONS.size(), "subscriptions", SUBS.values(), "safeParkings", PARKING.values(), "streams", STREAMS, "config", CONFIG, "files", FILES.keySet(),
        "confirmedTravels", CONFIRMED, "states", FLAGS, "registeredUsers", USERS.stream().filter(u -> l(u, "UserID") >= 2000).map(u -> u.get("login")).toList()));
    return m;
  }

  // ---------------------------------------------------------------- helpers
  static J o(Object... kv) { return Json.obj(kv); }
  static Object g(Object o, String k) { return Json.get(o, k); }
  static J err(int c, String d) { return o("Code", c, "Desc", d, "DynamicJson", null); }
  static J cd(int c, String d, Object dyn) { return o("Code", c, "Desc", d, "DynamicJson", dyn, "EncryptedData", null); }
  static J dl(Object... tables) { return o("Err", err(OK, "OK"), "dataList", List.of(tables)); }
  static String[] cols(String names) { return names.split(" "); }
  static J table(String name, String[] cols, List<J> rows) { // ResponseDataList block: columns by name, every value a string
    return o("Name", name, "Struct", List.of(cols), "Data", rows.stream().map(r -> Arrays.stream(cols).map(c -> cell(r.get(c))).toList()).toList());
  }
  static List<List<String>> cells(List<Object> rows) { return rows.stream().map(r -> L(r).stream().map(BackendStandIn::cell).toList()).toList(); }
  static String cell(Object o) { return o == null ? "" : o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf(d.longValue()) : o.toString(); }
  static void store(String kind, J rec) { rec.put("date", fmt(now())); STORE.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(rec); }
  static J last(String kind, Predicate<J> f) { return STORE.getOrDefault(kind, List.of()).stream().filter(f).reduce((a, b) -> b).orElse(null); }
  @SuppressWarnings("unchecked") static J M(Object o) { return o instanceof J j ? j : o instanceof Map ? new J((Map<String, Object>) o) : new J(); }
  @SuppressWarnings("unchecked") static List<Object> L(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }
  static List<J> Ls(J m, String k) { return L(m.get(k)).stream().map(BackendStandIn::M).toList(); }
  static List<String> strs(Object o) { return L(o).stream().map(String::valueOf).toList(); }
  static Set<Long> longs(Object o) { return L(o).stream().map(x -> (long) num(x)).collect(Collectors.toSet()); }
  static String s(Object m, String k) { return cell(g(m, k)); }
  static double num(Object o) { try { return o instanceof Number x ? x.doubleValue() : Double.parseDouble(String.valueOf(o).trim()); } catch (Exception e) { return 0; } }
  static double n(Object m, String k) { return num(g(m, k)); }
  static long l(Object m, String k) { return (long) n(m, k); }
  static long now() { return System.currentTimeMillis(); }
  static String fmt(long ms) { return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(ZONE).format(Instant.ofEpochMilli(ms)); }
  static String ymdHms(long ms) { return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE).format(Instant.ofEpochMilli(ms)); }
  static String ymd(long ms) { return DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE).format(Instant.ofEpochMilli(ms)); }
  static String f1(double d) { return String.format(Locale.ROOT, "%.1f", d); }
  static String f2(double d) { return String.format(Locale.ROOT, "%.2f", d); }
  static double r6(double v) { return Math.round(v * 1e6) / 1e6; }
  static String hm(long ms) { return String.format("%02d:%02d", ms / 3_600_000, ms / 60_000 % 60); }
  static String rumbo(int h) { return cols("N NE E SE S SO O NO")[(int) Math.round((((h % 360) + 360) % 360) / 45.0) % 8]; }
  static String rnd(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
  static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
  static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  /** "/Date(ms)/", "yyyy-MM-dd[ HH:mm[:ss]]" or with '/'; a date alone means its start (its end for end dates). */
  static long date(String v, boolean end, long def) {
    Matcher m = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/").matcher(v);
    if (m.matches()) return Long.parseLong(m.group(1));
    String t = v.trim().replace('/', '-').replace('T', ' ');
    try {
      if (t.length() == 10) { LocalDate d = LocalDate.parse(t); return (end ? d.plusDays(1) : d).atStartOfDay(ZONE).toInstant().toEpochMilli() - (end ? 1 : 0); }
      return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t.substring(0, 19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZONE).toInstant().toEpochMilli();
    } catch (RuntimeException e) { return def; }
  }

  static double km(P a, P b) { return km(a.lat, a.lng, b.lat, b.lng); }
  static double length(List<P> pts) { double d = 0; for (int i = 1; i < pts.size(); i++) d += km(pts.get(i - 1), pts.get(i)); return d; }
  static double km(double a1, double o1, double a2, double o2) {
    double dA = Math.toRadians(a2 - a1), dO = Math.toRadians(o2 - o1);
    double h = Math.pow(Math.sin(dA / 2), 2) + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.pow(Math.sin(dO / 2), 2);
    return 12742 * Math.asin(Math.sqrt(h));
  }

  static Reply json(int st, Object o) { return new Reply(st, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
  static Reply text(int st, String t) { return new Reply(st, "text/plain; charset=utf-8", t.getBytes(StandardCharsets.UTF_8)); }
}
