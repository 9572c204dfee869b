/*
 * Shows the newest job listings in a vertically scrolling list, fetched page by page from
 * LATEST_URL and mixed with native-ad rows. onCreateView resets the paging state and starts a
 * getLatest task for page 1. That task's onPostExecute parses the JSON into the shared mListItem
 * and, on the first page, calls displayData to build the adapter and its load-more listener. Each
 * onLoadMore call, while more pages remain, shows a loading row, waits 1.2 s, then requests the
 * next page into the same list and only refreshes the adapter. Search queries are sent to
 * SearchActivity, and a listing interstitial is handed to the adapter when ads are active.
 */
package com.example.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.JobAdapter;
import com.example.db.DatabaseHelper;
import com.example.item.ItemJob;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.technomentor.jobsinnorway.R;
import com.technomentor.jobsinnorway.SearchActivity;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends Fragment {

    /**
     * Built only once per fragment instance, from the values the Constant fields hold at the first
     * onCreateView; later views of the same instance reuse it.
     */
    private ItemSettings settings;
    private Logger logger;

    public RecyclerView recyclerView;
    JobAdapter adapter;
    /**
     * Read from the response's total_records value; loading more stays enabled while page is at
     * most this number.
     */
    int totalPage;
    /**
     * Set after each parsed response; while false, onLoadMore only shows a "No More Jobs" toast
     * and requests nothing.
     */
    boolean isLoadMore = false;
    /**
     * True only until the first scroll-triggered load of each view. It decides between building the adapter and
     * refreshing the existing one.
     */
    boolean isFirst = true;
    /**
     * The page number of the latest request; it is incremented before each load-more request, so
     * the URL carries the new value.
     */
    int page = 1;
    /**
     * displayData hands this list to the adapter, and later pages append to it and call
     * notifyDataSetChanged rather than passing a new list; it briefly holds a null entry while the
     * loading row is shown.
     */
    ArrayList<ItemJob> mListItem;

    private LinearLayout lyt_not_found;
    private ProgressBar progressBar;
    Context context;
    Button btn_save;
    ProgressDialog pDialog;
    /**
     * adcount counts entries since the last native-ad row and is reset only in onCreateView, so
     * the ad spacing carries across pages.
     */
    int Id ,adcount=0;


    private DatabaseHelper databaseHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.row_recyclerview, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_latest));

        mListItem = new ArrayList<>();
        // A new view starts its list over: page 1, into a new adapter, with the ad spacing reset.
        page = 1;
        isFirst = true;
        adcount = 0;

        // loadInterstitialAd reads the ad status from this logger, so it must exist before the
        // first response arrives.
        logger = new Logger(getActivity(), Constant.LOGGERSAVINGKEY, "JOBS_APP");

        if (settings == null) {

            settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId,
                    Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId,
                    Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial, Constant.isHomeInterstitial,
                    Constant.isLatestBtnInterstitial, Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId,
                    Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId, Constant.adMobLatestBtnInterstitialId, Constant.fbSplashInterstitialId,
                    Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
                    Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN, Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT,
                    Constant.isNativeHomeAd, Constant.nativeHomeId);
        }


        lyt_not_found = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));


        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        btn_save = rootView.findViewById(R.id.btn_save);

        databaseHelper = new DatabaseHelper(context);


        // Without a network no request is made and no adapter is set, so the view keeps the
        // visibilities from its layout.
        if (JsonUtils.isNetworkAvailable(getActivity())) {

            // isFirst is true here, so the task shows the full-screen progress bar and then calls
            // displayData.
            new getLatest().execute(Constant.LATEST_URL + "&page=" + page);

        }

        return rootView;
    }

    /**
     * Called once a view, after its first response; later pages only refresh this adapter.
     */
    private void displayData() {

        // loadInterstitialAd runs after the adapter exists because its load callback hands the ad
        // to this adapter.
        adapter = new JobAdapter(getActivity(), mListItem, recyclerView);
        recyclerView.setAdapter(adapter);
        loadInterstitialAd();
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When false, no request is made and page stays unchanged.
                if (isLoadMore) {
                    // The null entry stands for the loading row at the end of the list; it is
                    // removed before any new items are appended.
                    mListItem.add(null);
                    // Posting defers the insert notification until after the current callback,
                    // since RecyclerView rejects adapter notifications while it is scrolling or
                    // computing a layout.
                    recyclerView.post(new Runnable() {
                        public void run() {
                            adapter.notifyItemInserted(mListItem.size() - 1);
                        }
                    });

                    //Load more data for recyclerview
                    new Handler().postDelayed(new Runnable() {
                        // The 1200 ms delay keeps the loading row visible before the request
                        // starts; Handler() posts to the looper of the thread that created it.
                        @Override
                        public void run() {
                            //Remove loading item
                            mListItem.remove(mListItem.size() - 1);
                            // After removal the size equals the removed position: with 10 jobs
                            // plus the null at index 10, the size becomes 10 and position 10 is
                            // reported removed.
                            adapter.notifyItemRemoved(mListItem.size());

                            // Clearing isFirst makes the coming response refresh the existing
                            // adapter and skip the full-screen progress bar.
                            isFirst = false;
                            page = page + 1;
                            new getLatest().execute(Constant.LATEST_URL + "&page=" + page);
                        }
                    }, 1200);

                } else {
                    Toast.makeText(getActivity(), "No More Jobs", Toast.LENGTH_LONG).show();

                }
            }
        });

        // The not-found layout is decided here only for the first page; later it is shown only
        // when a response is null or empty.
        if (adapter.getItemCount() == 0)
            lyt_not_found.setVisibility(View.VISIBLE);
        else
            lyt_not_found.setVisibility(View.GONE);

    }

    /**
     * Showing hides both the list and the not-found layout; hiding restores only the list, leaving
     * the not-found layout to displayData or the empty-response branch.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus collapses the action view and empties the query text.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchMenuItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query goes to SearchActivity as the "search" extra, with the saved_city
                // string resource as "location"; returning false leaves SearchView's default
                // submit handling in place.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("search", query);
                intent.putExtra("location", getString(R.string.saved_city));
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only a submitted query starts a search.
                return false;
            }
        });
    }

    // Load Progress
    public void Loaddialog() {

        // Not cancelable, so it stays up until dismissed through pDialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private class getLatest extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first page uses the full-screen progress bar; later pages show the null
            // loading row instead.
            if (isFirst) {
                showProgress(true);
            }
        }

        @Override
        protected String doInBackground(String... urls) {
            // Runs off the main thread; the returned string, which may be null or empty, is passed
            // to onPostExecute on the main thread.
            return JsonUtils.getJSONString(urls[0]);

        }

        @Override
        protected void onPostExecute(String response) {

            super.onPostExecute(response);
            if (isFirst) {
                showProgress(false);
            }

            // A null or empty response shows the not-found layout; on the first page displayData
            // is then never called, so no adapter is set.
            if (response != null && response.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(response);
                    // Expected shape: a JOBS_APP object holding total_records and a job_info array
                    // of job objects.
                    JSONObject jsonObject = mainJson.getJSONObject(Constant.ARRAY_NAME);

                    totalPage = jsonObject.getInt("total_records");
                    // With total_records 2, responses for pages 1 and 2 keep this true, so page 3
                    // is requested; after it 3 <= 2 is false, and the next onLoadMore shows the
                    // toast.
                    isLoadMore = page <= totalPage;
                    JSONArray jsonArray = jsonObject.getJSONArray(Constant.SUB_ARRAY_NAME);
                    // With NATIVE_MAIN_AD_COUNT 3 and jobs A to G, the list becomes A, B, ad(C),
                    // C, D, ad(E), E, F, ad(G), G, so every third entry is an ad row that copies
                    // the fields of the job after it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);

                        ItemJob objItem = new ItemJob();
                        // Incremented before the comparison, so the first comparison sees 1; a
                        // NATIVE_MAIN_AD_COUNT of 0 or less never matches and no ad rows appear.
                        adcount++;
                        // Every NATIVE_MAIN_AD_COUNT-th slot is a native ad; the same job is then read again as a normal item
                        if (adcount == Constant.NATIVE_MAIN_AD_COUNT) {
                            // A count of 1 restarts at -1, so the job read again is listed as a
                            // job before the next ad.
                            adcount = Constant.NATIVE_MAIN_AD_COUNT == 1 ? -1 : 0;
                            objItem.setNative(true);
                            objItem.setId(objJson.getString(Constant.JOB_ID));
                            objItem.setJobName(objJson.getString(Constant.JOB_NAME));
                            objItem.setJobCompanyName(objJson.getString(Constant.JOB_COMPANY_NAME));
                            objItem.setJobDate(objJson.getString(Constant.JOB_DATE));
                            objItem.setJobDesignation(objJson.getString(Constant.JOB_DESIGNATION));
                            objItem.setJobCity(objJson.getString(Constant.CITY_NAME));
                            objItem.setJobCategory(objJson.getString(Constant.CATEGORY_NAME));
                            objItem.setJobSalary(objJson.getString(Constant.JOB_SALARY));
                            // Stepping i back makes the loop read the same job again as a normal
                            // item; with a count of 1 and a restart at 0, every pass would match
                            // and i would never advance.
                            i = i - 1;
                        } else {
                            objItem.setNative(false);
                            objItem.setId(objJson.getString(Constant.JOB_ID));
                            objItem.setJobName(objJson.getString(Constant.JOB_NAME));
                            objItem.setJobCompanyName(objJson.getString(Constant.JOB_COMPANY_NAME));
                            objItem.setJobDate(objJson.getString(Constant.JOB_DATE));
                            objItem.setJobDesignation(objJson.getString(Constant.JOB_DESIGNATION));
                            objItem.setJobCity(objJson.getString(Constant.CITY_NAME));
                            objItem.setJobCategory(objJson.getString(Constant.CATEGORY_NAME));
                            objItem.setJobSalary(objJson.getString(Constant.JOB_SALARY));
                        }

                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but the items added before it stay and are
                    // still displayed below.
                    e.printStackTrace();
                }

                // The first response builds the adapter; later ones refresh it and call its
                // setLoaded.
                if (isFirst) {
                    displayData();
                } else {
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                }
            } else {
                lyt_not_found.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    InterstitialAd interstitialAd;
    String STATUS;

    private void loadInterstitialAd() {
        // A null status or a null listing setting throws NullPointerException, which the catch
        // below turns into no ad.
        STATUS = logger.RETURNADSTATUS();
        try {
            // An ad is requested only when the logger reports "ACTIVE" and the listing setting is
            // "google"; every other case leaves interstitialAd null.
            if (STATUS.equals("ACTIVE")) {

                if (settings.getIsListingInterstitial().equals("google")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(getActivity(), settings.getAdMobListingInterstitialId(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    super.onAdLoaded(ad);
                                    // The callback arrives asynchronously, so the adapter gets an
                                    // ad only once loading succeeds; nothing retries after a
                                    // failure.
                                    interstitialAd = ad;
                                    adapter.setInterstitialAd(interstitialAd);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    interstitialAd = null;
                                }
                            });


                } else {
                    interstitialAd = null;

                }
            } else {
                interstitialAd = null;
            }
        } catch (NullPointerException e) {
            interstitialAd = null;
        }
    }

}
