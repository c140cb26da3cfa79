package database;

/** TEMPORARY (branch settings only, removed before merging main): compile stand-in. */
public class DatabaseReference {
    public static final java.util.Map<String, Object> VALUES = new java.util.LinkedHashMap<>();
    private static int n;
    private final String path;
    DatabaseReference(String path) { this.path = path; }
    public DatabaseReference push() { return new DatabaseReference(path + "/k" + (n++)); }
    public String getKey() { return path.substring(path.lastIndexOf('/') + 1); }
    public DatabaseReference child(String c) { return new DatabaseReference(path + "/" + c); }
    public void setValue(Object o) { VALUES.put(path, o); }
}
