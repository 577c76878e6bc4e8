// Stand-in for the passcode SMS server Register_Code calls (generate_passcode_bmd, verify_passcode_bmd_ke): "texts" by logging.
package passcodeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PasscodeServer {

    private final int port;
    private final String paymentToken;
    private final SecureRandom random = new SecureRandom();
    // phone number -> last passcode made for it
    private final Map<String, String> passcodes = new ConcurrentHashMap<>();
    private HttpServer server;

    public PasscodeServer(int port, String paymentToken) {
        this.port = port;
        this.paymentToken = paymentToken;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/generate_passcode_bmd", new Endpoint(false));
        server.createContext("/verify_passcode_bmd_ke", new Endpoint(true));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String passcodeFor(String phonenumber) {
        return passcodes.get(phonenumber);
    }

    /** Usage: PasscodeServer port token */
    public static void main(String[] args) throws IOException {
        new PasscodeServer(Integer.parseInt(args[0]), args[1]).start();
        System.out.println("Passcode server listening on http://localhost:" + args[0] + "/");
    }

    private JSONObject generate(JSONObject request) {
        String phonenumber = request.optString("phonenumber");
        if (phonenumber.isEmpty()) {
            return answer("status", "error", "message", "phonenumber is required");
        }
        String passcode = String.format(Locale.US, "%06d", random.nextInt(1000000));
        passcodes.put(phonenumber, passcode);
        System.out.println("Passcode for " + phonenumber + " (" + request.optString("appname") + "): " + passcode);
        return answer("status", "success", "status_code", "100");
    }

    private JSONObject verify(JSONObject request) {
        String phonenumber = request.optString("phonenumber");
        String passcode = passcodes.get(phonenumber);
        if (passcode == null || !passcode.equals(request.optString("passcode"))) {
            return answer("status", "error", "message", "Wrong passcode");
        }
        // The token names the user: the app signs in with it and the user's uid is its text.
        return answer("status", "success", "status_code", "100", "token", phonenumber);
    }

    private static JSONObject answer(String... namesAndValues) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject(fields);
    }

    private class Endpoint implements HttpHandler {

        private final boolean verify;

        Endpoint(boolean verify) {
            this.verify = verify;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            JSONObject reply;
            if (!("Bearer " + paymentToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                reply = answer("status", "error", "message", "Unauthorized");
            } else {
                try {
                    JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                    reply = verify ? verify(request) : generate(request);
                } catch (JSONException e) {
                    status = 400;
                    reply = answer("status", "error", "message", "Bad request: " + e.getMessage());
                }
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
