/*
 * Robolectric tests that launch MainActivity against a local JobsServer reading a tab-separated
 * jobs file. AsyncTask work goes into a paused executor, so each request waits in a queue until
 * respond() runs it and idles the main looper to deliver the result. Tests can therefore check the
 * screen both before and after an answer. The server is static and restarted on one port, and the
 * Constant ad fields that tests change are reset after each test.
 */
package com.technomentor.jobsinnorway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fragment.LatestFragment;
import com.example.util.Constant;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import jobsapi.JobsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Runs the app from its launcher against the stubs/ jobs server and its sample jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static HttpServer server;
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh executor. tearDown
     * shuts it down, so tasks queued in one test never run in the next.
     */
    private final PausedExecutorService backgroundTasks = new PausedExecutorService();

    @Before
    public void setUp() throws IOException {
        startServer(Paths.get("stubs/server/jobs.tsv"));
        // From here on, AsyncTask.execute only queues on backgroundTasks; nothing reaches the
        // server until respond().
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
    }

    @After
    public void tearDown() {
        backgroundTasks.shutdown();
        // Restores the static ad settings some tests change, so one test's values don't leak into
        // the next.
        Constant.NATIVE_MAIN_AD_COUNT = 0;
        Constant.isListingInterstitial = "off";
        Constant.adMobListingInterstitialId = null;
    }

    /** Serves the jobs file on the port of the first start, which Constant's URLs keep. */
    private static void startServer(Path jobsFile) throws IOException {
        // Port 0 makes the first start take any free port. Later starts stop the running server
        // and bind that same number again.
        int port = server == null ? 0 : server.getAddress().getPort();
        if (server != null) {
            server.stop(0);
        }
        server = JobsServer.start(port, jobsFile);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/job-apps-final/");
    }

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // fragment's first request is already queued when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the requests made so far and delivers their responses. */
    private void respond() {
        // runAll performs the queued HTTP calls on the test thread. idle then runs the results
        // posted back to the main looper, so both steps are needed before the screen changes.
        backgroundTasks.runAll();
        idle();
    }

    private static LatestFragment latest(MainActivity activity) {
        return (LatestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text of each row as the adapter binds it: a job's name, "Ad", or null for the loading row. */
    private static List<String> firstTexts(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each position gets a new holder, made and bound, instead of reading on-screen rows,
            // so rows outside the viewport count too. The row's first child is used if it is a
            // ViewGroup, otherwise the row itself; anything that isn't a TextView gives null.
            View row = holder.itemView instanceof ViewGroup ? ((ViewGroup) holder.itemView).getChildAt(0) : holder.itemView;
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : null);
        }
        return texts;
    }

    @Test
    public void listsTheJobsOfPageOneAfterTheProgressBar() {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.menu_latest), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        respond();

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        RecyclerView list = latest(activity).recyclerView;
        // JobsServer pages by five, so page 1 of the seven-job file holds the first five jobs in
        // file order.
        assertEquals(Arrays.asList("Android Developer", "Nurse", "Electrician", "Java Developer", "Teacher"), firstTexts(list));
        // Position 0 is laid out on screen. Its children are checked in order: name, company,
        // designation, city, category, date and salary.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            fields.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Android Developer", "Fjord Apps AS", "Senior Developer", "Oslo", "IT",
                "2026-12-01", "650000 NOK"), fields);
    }

    @Test
    public void showsNotFoundWithoutJobsOrAResponseAndRequestsNothingWithoutANetwork() throws IOException {
        File noJobs = File.createTempFile("jobs", ".tsv");
        noJobs.deleteOnExit();
        // A header line with no job lines gives the server zero jobs, so it answers with an empty
        // list.
        Files.write(noJobs.toPath(), Collections.singletonList("id\tjob_name"));
        startServer(noJobs.toPath());
        MainActivity activity = launch();
        respond();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());

        // With the server stopped the request fails, which also ends in the not-found layout.
        server.stop(0);
        activity = launch();
        respond();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager now reports no active network, which JsonUtils.isNetworkAvailable
        // treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = launch();
        assertFalse(backgroundTasks.hasQueuedTasks());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        MainActivity activity = launch();
        respond();
        RecyclerView list = latest(activity).recyclerView;

        // Bringing the last job into view asks for page 2. The list then ends with the loading
        // row, which the second scroll brings into view.
        list.scrollToPosition(4);
        idle();
        list.scrollToPosition(5);
        idle();
        assertEquals(Arrays.asList("Android Developer", "Nurse", "Electrician", "Java Developer", "Teacher", null),
                firstTexts(list));

        // Advances the main looper clock by 1.2 s, so work posted with a delay up to that runs;
        // respond() then runs any request it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        respond();
        // Page 2 holds jobs six and seven. With seven jobs the server's total_records is (7 + 5 -
        // 1) / 5 = 2 pages, and the loading row is gone.
        assertEquals(Arrays.asList("Android Developer", "Nurse", "Electrician", "Java Developer", "Teacher",
                "Accountant", "Chef"), firstTexts(list));

        // Page 2 of 2 still allows one more request; its empty answer allows none.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        respond();
        // Page 3 starts at min(2 * 5, 7) = 7, so the server answers with an empty list and the
        // count stays at seven.
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        idle();
        // Leaving the end and reaching it again after the empty page shows the toast.
        list.scrollToPosition(6);
        idle();
        assertEquals("No More Jobs", ShadowToast.getTextOfLatestToast());

        // A view made again, as on coming back from the back stack, starts over at page 1.
        LatestFragment fragment = latest(activity);
        // commitNow applies each transaction at once. detach destroys the fragment's view and
        // attach creates a new one, which requests page 1 again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        respond();
        assertEquals(Arrays.asList("Android Developer", "Nurse", "Electrician", "Java Developer", "Teacher"),
                firstTexts(fragment.recyclerView));
    }

    @Test
    public void everyThirdSlotIsANativeAdAndEveryJobIsStillListed() {
        // With a count of 3, every third row is an ad, at rows 2 and 5 counting from 0, so five
        // jobs take seven rows.
        Constant.NATIVE_MAIN_AD_COUNT = 3;
        MainActivity activity = launch();
        respond();

        assertEquals(Arrays.asList("Android Developer", "Nurse", "Ad", "Electrician", "Java Developer", "Ad", "Teacher"),
                firstTexts(latest(activity).recyclerView));

        // With 1, an ad comes before each job, giving ten rows for five jobs.
        Constant.NATIVE_MAIN_AD_COUNT = 1;
        activity = launch();
        respond();
        assertEquals(Arrays.asList("Ad", "Android Developer", "Ad", "Nurse", "Ad", "Electrician", "Ad", "Java Developer",
                "Ad", "Teacher"), firstTexts(latest(activity).recyclerView));
    }

    @Test
    public void loadDialogShowsANonCancelableProgressDialog() {
        MainActivity activity = launch();
        latest(activity).Loaddialog();

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.loading), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void searchOpensSearchActivityThatListsTheMatches() {
        MainActivity activity = launch();
        respond();
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.search);
        item.expandActionView();
        SearchView searchView = (SearchView) item.getActionView();

        // Submitting the query (second argument true) starts the search; it is expected to
        // collapse the item and clear the text.
        searchView.setQuery("developer", true);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("developer", intent.getStringExtra("search"));
        assertEquals(activity.getString(R.string.saved_city), intent.getStringExtra("location"));
        assertFalse(item.isActionViewExpanded());
        assertEquals("", searchView.getQuery().toString());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.progressBar).getVisibility());
        respond();
        // The server matches the term case-insensitively in name, designation and company, and
        // needs the city to match exactly; one job passes both here.
        assertEquals(Collections.singletonList("Android Developer"),
                firstTexts((RecyclerView) search.findViewById(R.id.vertical_courses_list)));

        intent.putExtra("search", "astronaut");
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        respond();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void tappingAJobShowsTheListingInterstitialOnlyWhenItIsOn() {
        MainActivity activity = launch();
        respond();
        latest(activity).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With the listing interstitial off, clicking a job shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Constant.isListingInterstitial = "google";
        Constant.adMobListingInterstitialId = "listing-unit";
        activity = launch();
        // respond() idles the main looper, where InterstitialAd.load posts its callback, so a
        // requested ad has arrived before the click.
        respond();
        latest(activity).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(InterstitialAd.STAND_IN_TEXT, shadowOf(dialog).getMessage().toString());
    }
}
