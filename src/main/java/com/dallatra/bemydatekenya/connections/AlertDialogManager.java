/*
 * Two separate helpers share one Context: showAlertDialog builds a dialog on it, and sendRequest
 * uses it only to resolve the base URL before a blocking POST. sendRequest returns a String
 * whether it gets a success body, an error body, an empty reply or an IOException's text, so
 * callers must tell these cases apart by content.
 */
package com.dallatra.bemydatekenya.connections;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dallatra.bemydatekenya.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows simple alerts and sends the JSON requests of the passcode server, whose base URL is the
 * passcode_base_url string resource.
 */
public class AlertDialogManager {

    /**
     * Must be able to host a dialog when showAlertDialog is used.
     */
    private Context context;

    public AlertDialogManager(Context context) {
        this.context = context;
    }

    /**
     * The dialog has a single OK button that only dismisses it, and nothing is reported back to
     * the caller.
     */
    public void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * POSTs the body to the endpoint with the token as a bearer token. Runs on a background thread.
     * Returns the response body, an error body too; a request that gets no answer returns the
     * exception's text.
     */
    public String sendRequest(JSONObject body, String endpoint, String token) {
        HttpURLConnection connection = null;
        try {
            // The endpoint is appended as it stands, so the base URL and endpoint together must
            // form the slash between them.
            URL url = new URL(context.getString(R.string.passcode_base_url) + endpoint);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The connect times out after 15 s and each read after 30 s, and either timeout is an
            // IOException that becomes the returned text.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + token);

            // The body has to be written and closed before getResponseCode, which completes the
            // request.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // Status 400 and above is read from the error stream so an error reply's body is still
            // returned; for example, a 401 with a JSON error body comes back as that JSON text.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // The error stream can be null when an error reply has no body, and that case returns
            // an empty string.
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // The stream is copied in 4 KB chunks until read returns -1, then the whole reply is
            // decoded as UTF-8 at once, so a multi-byte character split across two chunks stays
            // intact.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (IOException e) {
            // A failure returns the exception's toString, its class name and message, rather than
            // null.
            return e.toString();
        } finally {
            // This runs on every path, including the early empty-string return, so the connection
            // is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
