package app.api;

/** TEMPORARY (branch settings only, removed before merging main): compile stand-in. */
public class ApiClient {
    public static String token;
}
