package database;

/** TEMPORARY (branch settings only, removed before merging main): compile stand-in. */
public class AnalyticsTracker {
    private static final AnalyticsTracker I = new AnalyticsTracker();
    public static AnalyticsTracker getInstance() { return I; }
    public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
