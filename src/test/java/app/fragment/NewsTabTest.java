/*
 * Drives the News tab (NewsFragment) and the Home tab's news strip of MainNewActivity under
 * Robolectric. API stories are served by CricketApiServer from news.json, and database stories are
 * loaded into FirebaseDatabase from database.json. serve() writes both files with the restriction
 * flag, and openNews() opens the tab and sends the connectivity broadcast. titles() reads each
 * laid-out row's title, and tap() opens a story's dialog and returns its visible text. One test
 * calls NewsFragment.formatDate and NewsDateComparator directly under a changed default locale and
 * time zone, then restores both.
 */
package app.fragment;

import static app.fragment.HomeTabTest.online;
import static app.fragment.HomeTabTest.text;
import static app.fragment.HomeTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.News;
import com.cyretia.liveline.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.api.ApiClient;
import com.google.firebase.database.FirebaseDatabase;
import stubs.api.CricketApiServer;

/** The News tab (NewsFragment) on the API stand-in and the database stand-in, as MainNewActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class NewsTabTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        // Stops the API server after every test; each serve() loads the database contents anew.
        CricketApiServer.stop();
    }

    /** Two API stories, two database stories, and the restriction flag as given. */
    void serve(boolean restricted) throws Exception {
        File store = folder.newFolder();
        // API stories dated 9 and 14 December and database stories dated 1 and 11 December
        // interleave, so date order alternates between the sources.
        Files.write(new File(store, "news.json").toPath(), ("{\"7\": {\"title\": \"API older\", \"description\": \"d7\","
                + " \"image\": \"\", \"pub_date\": \"09 Dec, 2026 | 10:00 AM\", \"content\": [\"Para one.\", \"Para two.\"]},"
                + " \"8\": {\"title\": \"API newest\", \"description\": \"d8\", \"image\": \"\","
                + " \"pub_date\": \"14 Dec, 2026 | 10:00 AM\", \"content\": [\"Eight.\"]}}").getBytes(StandardCharsets.UTF_8));
        ApiClient.baseUrl = "http://127.0.0.1:" + CricketApiServer.start(0, store) + "/";
        File db = folder.newFile("database.json");
        // Database stories carry an ISO date in nDt, where API stories carry a pub_date such as
        // "09 Dec, 2026 | 10:00 AM".
        Files.write(db.toPath(), ("{\"news\": {\"-a\": {\"nTit\": \"DB oldest\", \"nDes\": \"Text A\", \"nDt\": \"2026-12-01\","
                + " \"nImgUrl\": \"\"}, \"-b\": {\"nTit\": \"DB middle\", \"nDes\": \"Text B\", \"nDt\": \"2026-12-11\", \"nImgUrl\": \"\"}},"
                + " \"apprestriction\": {\"YOUR_FIREBASE_APP_ID\": [{\"status\": " + restricted + "}]}}")
                .getBytes(StandardCharsets.UTF_8));
        FirebaseDatabase.load(db);
    }

    /** The News tab, online. */
    NewsFragment openNews(boolean restricted) throws Exception {
        serve(restricted);
        MainNewActivity activity = MainTabsTest.openMain();
        activity.newsLayout.performClick();
        ShadowLooper.idleMainLooper();
        online();
        return activity.newsFragment;
    }

    /**
     * Reads laid-out rows only, in display order, each title followed by '|'.
     */
    static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append('|');
        }
        return out.toString();
    }

    static String tap(RecyclerView list, String title) throws InterruptedException {
        // The dialog shown before the tap is kept so the wait ends only on a dialog this tap
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Clicks the row whose text has the title as its first field.
            if (text(row).startsWith(title + "|")) row.performClick();
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc)).getText().length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text under back1 (title, date, body) is read before dismissing, since
        // text() skips views that are not shown.
        String shown = text(dialog.findViewById(R.id.back1));
        dialog.dismiss();
        return shown;
    }

    @Test
    public void showsBothSourcesNewestFirstFollowsTheDatabaseAndOpensTheTappedStory() throws Exception {
        NewsFragment news = openNews(false);
        // Newest first across both sources: API newest (Dec 14), DB middle (Dec 11), API older
        // (Dec 9), DB oldest (Dec 1).
        waitFor(() -> titles(news.newsList).equals("API newest|DB middle|API older|DB oldest|"));
        System.out.println("News shows: " + text(news.requireView()));

        // A story written under news/-c dated Dec 20 must reach the top without reopening the tab.
        FirebaseDatabase.getInstance().getReference("news").child("-c").setValue(new HashMap<>(Map.of(
                "nTit", "DB added", "nDes", "Text C", "nDt", "2026-12-20", "nImgUrl", "")));
        waitFor(() -> titles(news.newsList).startsWith("DB added|API newest|"));

        String dbStory = tap(news.newsList, "DB oldest");
        System.out.println("Database story dialog: " + dbStory);
        // The database date 2026-12-01 is shown as "Dec 01, 2026".
        assertEquals("DB oldest|Dec 01, 2026|Text A|", dbStory);
        // The dismissed dialog follows the story no more
        Dialog dismissed = ShadowDialog.getLatestDialog();
        FirebaseDatabase.getInstance().getReference("news").child("-a").child("nDes").setValue("Text A2");
        waitFor(() -> text(news.newsList).contains("|Text A2|"));
        // The edit to -a reaches the list, but the dismissed dialog keeps the old description.
        assertEquals("Text A", ((TextView) dismissed.findViewById(R.id.txt_desc)).getText().toString());
        String apiStory = tap(news.newsList, "API older");
        System.out.println("API story dialog: " + apiStory);
        // The API story's two content paragraphs are joined with a blank line between them.
        assertEquals("API older|Dec 09, 2026|Para one.\n\nPara two.|", apiStory);

        // A reconnect fetches the API stories again and lists no story twice
        online();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> titles(news.newsList).equals("DB added|API newest|DB middle|API older|DB oldest|"));
        // Exactly five items remain, so the refetched API stories were not added a second time.
        assertEquals(5, news.newsItems.size());
    }

    @Test
    public void homeNewsStripListsEachStoryOnceOpensTheTappedOneAndExploreMoreOpensTheNewsTab() throws Exception {
        serve(false);
        MainNewActivity activity = MainTabsTest.openMain();
        // connected twice while the list loads: it lists each story once
        online();
        online();
        LiveMatchFragment home = activity.homeFragment;
        // Home's strip lists only the two API stories, newest first.
        waitFor(() -> titles(home.newsRecycler).equals("API newest|API older|"));
        // Extra rounds let the fetch from the second broadcast finish, and the strip must still
        // list each story once.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("API newest|API older|", titles(home.newsRecycler));
        assertEquals("API older|Dec 09, 2026|Para one.\n\nPara two.|", tap(home.newsRecycler, "API older"));
        assertEquals("API newest|Dec 14, 2026|Eight.|", tap(home.newsRecycler, "API newest"));

        // Explore more switches to the News tab and hides Home.
        home.requireView().findViewById(R.id.txt_Exploremore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.newsFragment.isVisible());
        assertFalse(home.isVisible());
    }

    @Test
    public void newsDatesReadInAnyLanguageTurnIntoLocalDaysAndSortNewestFirst() {
        // Locale and time zone defaults are JVM-wide, so they are saved here and restored in
        // finally for the tests that follow.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            Locale.setDefault(new Locale("hi", "IN"));
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // Under a Hindi/India default locale the English month "Dec" still parses, and with
            // the zone set to UTC, 09:10 at GMT+05:30 is 03:40 UTC, still 13 December.
            assertEquals("2026-12-13", NewsFragment.formatDate(null, "13 Dec, 2026 | 09:10 AM"));
            // 02:00 on New Year's Day at GMT+05:30 is still the last day of the year in UTC
            assertEquals("2026-12-31", NewsFragment.formatDate(null, "01 Jan, 2027 | 02:00 AM"));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
        ArrayList<News> list = new ArrayList<>();
        for (String day : new String[]{"2026-12-01", "2027-01-02", "2026-12-11"}) {
            News item = new News();
            item.setnDt(day);
            list.add(item);
        }
        // NewsDateComparator orders by nDt, newest first: 2027-01-02 comes before the two December
        // days.
        list.sort(new NewsDateComparator());
        assertEquals(Arrays.asList("2027-01-02", "2026-12-11", "2026-12-01"),
                Arrays.asList(list.get(0).getnDt(), list.get(1).getnDt(), list.get(2).getnDt()));
    }

    @Test
    public void withTheRestrictionFlagSetTheDatabaseStoriesStayHiddenAndTheMessageShows() throws Exception {
        NewsFragment news = openNews(true);
        // Only the two API stories are kept and the restriction message is shown.
        waitFor(() -> news.newsItems.size() == 2 && news.messageText.isShown());
        // Twenty more rounds give the database time to deliver its stories, so their absence is
        // checked after they could have arrived.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        String shown = text(news.requireView());
        System.out.println("Restricted News shows: " + shown);
        assertFalse(shown.contains("DB "));
        assertTrue(shown.contains(news.getString(R.string.home_news_restricted)));
        // Every remaining item is marked as coming from the API.
        for (News item : news.newsItems) assertTrue(item.isFromAPI());
    }
}
