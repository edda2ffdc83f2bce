// Stand-in for the payments and events server: verifications, 3-D Secure and event batches in memory.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class PaymentsServer {
  private static final String DIRECTORY_SERVER_ID = "F000000001";
  private static final String MESSAGE_VERSION = "2.2.0";
  /** Amounts above this need a challenge ("C"); the rest are authenticated at once ("Y"). */
  private static final double CHALLENGE_ABOVE = 1000;
  private static final Set<String> THREE_DS_STATUSES = new HashSet<>(Arrays.asList(
      "PENDING", "AUTHENTICATED", "REJECTED", "COMPLETED", "CANCELED", "FAILED"));

  private final MockWebServer server = new MockWebServer();
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final Map<String, Verification> verifications = new ConcurrentHashMap<>();
  private final List<String> eventBatches = new CopyOnWriteArrayList<>();

  public PaymentsServer() {
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        return answer(request);
      }
    });
  }

  /** Starts on 127.0.0.1 with a free port and returns the base URL, ending in "/". */
  public String start() {
    try {
      server.start(InetAddress.getByName("127.0.0.1"), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return "http://127.0.0.1:" + server.getPort() + "/";
  }

  public void shutdown() {
    try {
      server.shutdown();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The decompressed JSON of each batch posted to /v1/events so far, oldest first. */
  public List<String> eventBatches() {
    return new ArrayList<>(eventBatches);
  }

  private MockResponse answer(RecordedRequest request) {
    HttpUrl url = request.getRequestUrl();
    List<String> path = url == null ? Collections.<String>emptyList() : url.pathSegments();
    String method = request.getMethod();
    try {
      if ("POST".equals(method) && path.equals(Arrays.asList("v1", "events"))) {
        return receiveEvents(body(request));
      }
      if (path.size() >= 3 && path.subList(0, 3).equals(
          Arrays.asList("v2", "analytics", "verifications"))) {
        if (path.size() == 3 && "POST".equals(method)) {
          return create(object(body(request)));
        }
        if (path.size() == 4 && "PUT".equals(method)) {
          return update(path.get(3), object(body(request)));
        }
        if (path.size() == 5 && "PUT".equals(method)
            && path.get(4).equals("three-ds-authentication")) {
          object(body(request));
          return authenticate(path.get(3));
        }
      }
    } catch (IOException | JsonDataException e) {
      return error(400, "INVALID_REQUEST_ERROR", "BAD_REQUEST",
          "The request body could not be read: " + e.getMessage(), null);
    }
    return new MockResponse().setResponseCode(404);
  }

  private MockResponse create(Map<String, Object> request) {
    String clientId = string(request.get("client_id"));
    if (isBlank(clientId)) {
      return error(401, "AUTHENTICATION_ERROR", "NOT_AUTHORIZED",
          "The client_id is missing or blank.", null);
    }
    String paymentSource = string(request.get("payment_source"));
    if (isBlank(paymentSource)) {
      return error(400, "INVALID_REQUEST_ERROR", "MISSING_REQUIRED_PARAMETER",
          "Missing required parameter: payment_source", "payment_source");
    }
    Object amount = map(map(request.get("verification_details")).get("total")).get("amount");
    boolean storedCard = paymentSource.startsWith("ccof:");
    Verification verification = new Verification(newId(),
        amount instanceof Number ? ((Number) amount).doubleValue() : 0,
        storedCard ? null : newId());
    verifications.put(verification.token, verification);
    return ok(verification.toJson());
  }

  private MockResponse update(String token, Map<String, Object> request) {
    Verification verification = verifications.get(token);
    if (verification == null) {
      return unknown(token);
    }
    String reported = null;
    Object updates = request.get("challenge_updates");
    if (updates instanceof List && !((List<?>) updates).isEmpty()) {
      reported = string(map(map(((List<?>) updates).get(0)).get("square_threeds_verification"))
          .get("status"));
    }
    verification.apply(reported);
    return ok(verification.toJson());
  }

  private MockResponse authenticate(String token) {
    Verification verification = verifications.get(token);
    if (verification == null) {
      return unknown(token);
    }
    if (verification.serverTransactionId == null) {
      return error(400, "INVALID_REQUEST_ERROR", "BAD_REQUEST",
          "Verification " + token + " has no 3-D Secure challenge.", null);
    }
    String acsTransactionId = newId();
    String acsReferenceNumber = newId();
    Map<String, Object> signed = new LinkedHashMap<>();
    signed.put("acsTransID", acsTransactionId);
    signed.put("acsRefNumber", acsReferenceNumber);
    signed.put("threeDSServerTransID", verification.serverTransactionId);
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("three_ds_server_trans_id", verification.serverTransactionId);
    // The status here depends on the amount alone ("C" above CHALLENGE_ABOVE, "Y" otherwise),
    // whereas in 3-D Secure 2 the issuer's access control server decides whether to challenge.
    out.put("three_ds_trans_status", verification.amount > CHALLENGE_ABOVE ? "C" : "Y");
    out.put("acs_trans_id", acsTransactionId);
    out.put("acs_ref_number", acsReferenceNumber);
    // This value is only the base64url-encoded JSON of three ids, with no JWS header or signature.
    // In 3-D Secure 2, the ACS signed content is a signed JWS that also carries the ACS URL and
    // the ephemeral public keys.
    out.put("acs_signed_content", Base64.getUrlEncoder().withoutPadding()
        .encodeToString(json.toJson(signed).getBytes(StandardCharsets.UTF_8)));
    return ok(out);
  }

  private MockResponse receiveEvents(String body) throws IOException {
    if (!(json.fromJson(body) instanceof List)) {
      return error(400, "INVALID_REQUEST_ERROR", "BAD_REQUEST",
          "Expected a JSON array of events.", null);
    }
    eventBatches.add(body);
    return ok(new LinkedHashMap<String, Object>());
  }

  private MockResponse unknown(String token) {
    return error(404, "INVALID_REQUEST_ERROR", "NOT_FOUND",
        "No verification found for token " + token + ".", null);
  }

  private MockResponse ok(Object body) {
    return respond(200, body);
  }

  private MockResponse error(int code, String category, String errorCode, String detail,
      String field) {
    Map<String, Object> error = new LinkedHashMap<>();
    error.put("category", category);
    error.put("code", errorCode);
    error.put("detail", detail);
    if (field != null) {
      error.put("field", field);
    }
    return respond(code, Collections.singletonMap("errors", Collections.singletonList(error)));
  }

  private MockResponse respond(int code, Object body) {
    return new MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body));
  }

  /** The request body as text, gunzipped when the request says Content-Encoding: gzip. */
  private static String body(RecordedRequest request) throws IOException {
    Buffer body = request.getBody();
    if ("gzip".equalsIgnoreCase(request.getHeader("Content-Encoding"))) {
      try (BufferedSource source = Okio.buffer(new GzipSource(body))) {
        return source.readUtf8();
      }
    }
    return body.readUtf8();
  }

  private Map<String, Object> object(String body) throws IOException {
    Object value = json.fromJson(body);
    if (!(value instanceof Map)) {
      throw new JsonDataException("Expected a JSON object.");
    }
    return map(value);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(Object value) {
    return value instanceof Map
        ? (Map<String, Object>) value : Collections.<String, Object>emptyMap();
  }

  private static String string(Object value) {
    return value instanceof String ? (String) value : null;
  }

  private static boolean isBlank(String value) {
    return value == null || value.trim().isEmpty();
  }

  private static String newId() {
    return UUID.randomUUID().toString();
  }

  /** One verification; a null serverTransactionId means it has no 3-D Secure challenge. */
  private static final class Verification {
    final String token;
    final double amount;
    final String serverTransactionId;
    private String status;
    private String threeDsStatus = "PENDING";

    Verification(String token, double amount, String serverTransactionId) {
      this.token = token;
      this.amount = amount;
      this.serverTransactionId = serverTransactionId;
      this.status = serverTransactionId == null ? "COMPLETED" : "PENDING";
    }

    /** AUTHENTICATED or COMPLETED completes the verification; anything else cancels it. */
    synchronized void apply(String reported) {
      boolean done = "AUTHENTICATED".equals(reported) || "COMPLETED".equals(reported);
      status = done ? "COMPLETED" : "CANCELED";
      threeDsStatus = THREE_DS_STATUSES.contains(reported) ? reported : status;
    }

    synchronized Map<String, Object> toJson() {
      Map<String, Object> out = new LinkedHashMap<>();
      out.put("token", token);
      out.put("status", status);
      if (serverTransactionId != null) {
        Map<String, Object> threeDs = new LinkedHashMap<>();
        threeDs.put("status", threeDsStatus);
        threeDs.put("three_ds_server_transaction_id", serverTransactionId);
        threeDs.put("directory_server_id", DIRECTORY_SERVER_ID);
        threeDs.put("message_version", MESSAGE_VERSION);
        Map<String, Object> challenge = new LinkedHashMap<>();
        challenge.put("type", "SQUARE_THREEDS");
        challenge.put("status", status);
        challenge.put("square_three_ds_verification", threeDs);
        out.put("challenges", Collections.singletonList(challenge));
      }
      return out;
    }
  }
}
