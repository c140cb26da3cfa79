/*
 * Robolectric tests of the feedback and contact forms. Before each test, a database is loaded from
 * a temporary JSON file that holds only an unrelated "other" node. Each test fills the EditTexts,
 * clicks submit, and reads back what landed under "feedback" or "contactUs". Empty or blank
 * required fields each get their own error, and nothing is written. A full form writes one record
 * with a timestamp and finishes the screen after a delay, which the tests advance through the main
 * looper. With no active network, FeedBack shows a toast and neither writes nor finishes.
 */
package com.cyretia.liveline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.cyretia.liveline.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** FeedBack (More item 2) and Contactus (More item 5), writing to the database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * TemporaryFolder gives each test a new folder that is deleted afterwards, so one test's
     * database file never feeds the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void emptyDatabase() throws Exception {
        // The seed holds only "other", so "feedback" and "contactUs" start absent. The last test
        // checks that "other" still has its one child.
        File file = folder.newFile("database.json");
        Files.writeString(file.toPath(), "{\"other\": {\"kept\": true}}");
        // The database is loaded before any screen opens, so every form writes into this seeded
        // data.
        FirebaseDatabase.load(file);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * This runs every task queued on the main looper. records depends on it so the listener has
     * received the current data before the list is returned.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * getError returns null when no error is set, and the blank-field test uses that to show that
     * valid fields stay unmarked.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** The children under a node of the database stand-in, read as the app reads data. */
    private static List<DataSnapshot> records(String node) {
        List<DataSnapshot> out = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(node).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first means a repeated delivery replaces the list instead of
                // duplicating its children.
                out.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    out.add(child);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read becomes a test failure instead of silently leaving the list
                // empty.
                throw new AssertionError(error.getMessage());
            }
        });
        // An absent node yields an empty list, which is what the isEmpty checks rely on.
        idle();
        return out;
    }

    @Test
    public void feedbackRefusesEmptyFieldsThenStoresAFullForm() {
        FeedBack feedBack = open(FeedBack.class);
        // Submitting the untouched form marks first name, last name and message. Email and mobile
        // are filled later but never asserted as required.
        feedBack.submitButton.performClick();
        assertEquals("Please enter your name", error(feedBack, R.id.edtfirstname).toString());
        assertEquals("Please enter your name", error(feedBack, R.id.edtlastname).toString());
        assertEquals("Please enter your message", error(feedBack, R.id.edtdis).toString());
        assertTrue(records("feedback").isEmpty());

        type(feedBack, R.id.edtfirstname, "Asha");
        type(feedBack, R.id.edtlastname, "Rao");
        type(feedBack, R.id.edtemail, "asha@example.org");
        type(feedBack, R.id.edtmono, "9800000000");
        type(feedBack, R.id.edtdis, "Please add a dark theme.");
        feedBack.submitButton.performClick();
        // The toast appears immediately, but the screen is still open at this point. It finishes
        // only after the main looper is advanced by one second.
        assertEquals("Your concern submitted, we will work on this in few days.", ShadowToast.getTextOfLatestToast());

        List<DataSnapshot> stored = records("feedback");
        assertEquals(1, stored.size());
        // Each child's value comes back as a map keyed by field name; FeedBack uses firstName,
        // lastName, description and timestamp.
        Map<?, ?> record = (Map<?, ?>) stored.get(0).getValue();
        assertEquals("Asha", record.get("firstName"));
        assertEquals("Rao", record.get("lastName"));
        assertEquals("Please add a dark theme.", record.get("description"));
        // Only the timestamp's presence is checked, not its format.
        assertFalse(record.get("timestamp").toString().isEmpty());
        assertFalse(feedBack.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(feedBack.isFinishing());
    }

    @Test
    public void contactRefusesEmptyFieldsThenStoresAFullForm() {
        Contactus contact = open(Contactus.class);
        // Contactus requires name, subject and message, and stores them under "name", "subject"
        // and "description".
        contact.submitButton.performClick();
        assertEquals("Please enter your name", error(contact, R.id.edtfirstname).toString());
        assertEquals("Please enter a subject", error(contact, R.id.edtsub).toString());
        assertEquals("Please enter your message", error(contact, R.id.edtdis).toString());
        assertTrue(records("contactUs").isEmpty());

        type(contact, R.id.edtfirstname, "Ravi");
        type(contact, R.id.edtsub, "Scores late");
        type(contact, R.id.edtdis, "The live line lags by a minute.");
        contact.submitButton.performClick();

        List<DataSnapshot> stored = records("contactUs");
        assertEquals(1, stored.size());
        Map<?, ?> record = (Map<?, ?>) stored.get(0).getValue();
        assertEquals("Ravi", record.get("name"));
        assertEquals("Scores late", record.get("subject"));
        assertEquals("The live line lags by a minute.", record.get("description"));
        assertFalse(record.get("timestamp").toString().isEmpty());
        // As with FeedBack, the screen finishes only once a second of delayed tasks has run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void blankFieldsAreEmptyEachOnItsOwnAndOfflineSendsNothing() {
        Contactus contact = open(Contactus.class);
        type(contact, R.id.edtfirstname, "Ravi");
        // A subject of only spaces counts as empty. The other two fields are judged on their own
        // and stay without errors.
        type(contact, R.id.edtsub, "   ");
        type(contact, R.id.edtdis, "Hello");
        contact.submitButton.performClick();
        assertNull(error(contact, R.id.edtfirstname));
        assertEquals("Please enter a subject", error(contact, R.id.edtsub).toString());
        assertNull(error(contact, R.id.edtdis));
        // A single blank field is enough to block the whole submit.
        assertTrue(records("contactUs").isEmpty());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection. The required FeedBack
        // fields are filled below, so the missing connection is the only thing that stops the
        // submit.
        shadowOf(cm).setActiveNetworkInfo(null);
        FeedBack feedBack = open(FeedBack.class);
        type(feedBack, R.id.edtfirstname, "Asha");
        type(feedBack, R.id.edtlastname, "Rao");
        type(feedBack, R.id.edtdis, "Offline");
        feedBack.submitButton.performClick();
        assertEquals("No internet connection available.", ShadowToast.getTextOfLatestToast());
        // Advancing a full second proves that no delayed write or finish was queued.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(records("feedback").isEmpty());
        assertFalse(feedBack.isFinishing());
        // The typed message survives the failed send, so the user does not lose it.
        assertEquals("Offline", ((EditText) feedBack.findViewById(R.id.edtdis)).getText().toString());
        // Nothing else in the database was touched.
        assertEquals(1, records("other").size());
    }
}
