/*
 * Sends an HTTPS GET request and returns its status code and UTF-8 body text in an HttpResponse.
 * execute first appends the params to the url as a query string, then opens the connection with
 * 10-second connect and read timeouts and the headers added through addHeader. It reads the whole
 * body in chunks. The stream is closed and the connection disconnected on both the success and the
 * exception paths.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
    /**
     * Raw map filled only by addHeader, and execute casts each key and value back to String.
     */
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    // Appends the URL-encoded params to the url as a query string
    public final String buildQueryUrl(String str, Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        // Entries follow the map's iteration order, values are URL-encoded, keys are appended as
        // given, and a null value yields "key=". For example, {q="a b"} on "base" gives
        // "base?q=a+b" and on "base?x=1" gives "base?x=1&q=a+b".
        if (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            sb.append(next.getKey());
            sb.append("=");
            sb.append(next.getValue() == null ? "" : URLEncoder.encode(next.getValue(), "UTF-8"));
            while (it.hasNext()) {
                Map.Entry<String, String> next2 = it.next();
                sb.append("&");
                sb.append(next2.getKey());
                sb.append("=");
                sb.append(next2.getValue() == null ? "" : URLEncoder.encode(next2.getValue(), "UTF-8"));
            }
        }
        String sb2 = sb.toString();
        // An empty map returns the url unchanged, without a trailing "?".
        if (sb2.isEmpty()) {
            return str;
        }
        if (str.contains("?")) {
            // A url already ending in "&" takes the query as is, so no double "&" appears.
            if (!str.endsWith("&")) {
                sb2 = "&" + sb2;
            }
            return str + sb2;
        }
        return str + "?" + sb2;
    }

    public final HttpResponse execute() throws IOException {
        String str = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String buildQueryUrl = buildQueryUrl(this.url, this.params);
            StringBuilder sb = new StringBuilder("GET Request URL: ");
            sb.append(buildQueryUrl);
            // The full URL is logged only when verbose logging (level 2) is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", sb.toString(), null);
            }
            // The cast requires an https url, because an http url gives a connection that is not
            // an HttpsURLConnection and the cast throws.
            httpsURLConnection = (HttpsURLConnection) new URL(buildQueryUrl).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // HttpURLConnection throws IOException from getInputStream for status 400 and above,
            // so those responses leave through the catch instead of returning.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads 8192 characters at a time until read returns -1, then joins them into one
                // string.
                char[] cArr = new char[8192];
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb2.append(cArr, 0, read);
                }
                str = sb2.toString();
            }
        } catch (Throwable th) {
            // Closes and disconnects whatever was opened, then rethrows, so the caller gets the
            // original exception.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        // The connection is always set here, because reaching this point means openConnection
        // succeeded.
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, str);
    }

    /**
     * Returns this for chaining, and a repeated header name replaces the earlier value in the
     * HashMap.
     */
    public final HttpRequest addHeader(String str, String str2) {
        this.headers.put(str, str2);
        return this;
    }

    /**
     * The map must be non-null, because buildQueryUrl iterates it on every execute.
     */
    public HttpRequest(String str, Map<String, String> map) {
        this.url = str;
        this.params = map;
        this.headers = new HashMap();
    }
}
