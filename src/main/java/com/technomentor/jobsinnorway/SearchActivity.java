/*
 * onCreate reads the two extras, builds a search URL from them and runs it with the getSearch
 * task. The task shows the progress bar first and fetches the body off the main thread. It then
 * parses the body into ItemJob entries and either shows the not-found layout or attaches a
 * JobAdapter over them. No load-more listener is set, so the list holds exactly one response.
 */
package com.technomentor.jobsinnorway;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.JobAdapter;
import com.example.item.ItemJob;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Lists the jobs that match the extras "search" (the query) and "location" (a city).
 */
public class SearchActivity extends AppCompatActivity {

    private ArrayList<ItemJob> mListItem;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_recyclerview);
        mListItem = new ArrayList<>();
        lyt_not_found = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        try {
            // Both extras must be present, because encoding a null extra throws. Each value is
            // form-encoded, so "java dev" goes out as "java+dev". The query is appended directly
            // after SEARCH_URL, and the city is sent as a city parameter.
            new getSearch().execute(Constant.SEARCH_URL + URLEncoder.encode(getIntent().getStringExtra("search"), "UTF-8")
                    + "&city=" + URLEncoder.encode(getIntent().getStringExtra("location"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    private class getSearch extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A failed request gives null, which skips parsing; the empty list then leads to the
            // not-found layout.
            if (response != null && response.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONObject(Constant.ARRAY_NAME).getJSONArray(Constant.SUB_ARRAY_NAME);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemJob objItem = new ItemJob();
                        // Each getString throws when its key is absent. The catch then ends the
                        // loop but keeps the jobs already added, so a bad third object leaves two
                        // jobs listed.
                        objItem.setId(objJson.getString(Constant.JOB_ID));
                        objItem.setJobName(objJson.getString(Constant.JOB_NAME));
                        objItem.setJobCompanyName(objJson.getString(Constant.JOB_COMPANY_NAME));
                        objItem.setJobDate(objJson.getString(Constant.JOB_DATE));
                        objItem.setJobDesignation(objJson.getString(Constant.JOB_DESIGNATION));
                        objItem.setJobCity(objJson.getString(Constant.CITY_NAME));
                        objItem.setJobCategory(objJson.getString(Constant.CATEGORY_NAME));
                        objItem.setJobSalary(objJson.getString(Constant.JOB_SALARY));
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list was made visible above even when empty; with no adapter set, it shows
            // nothing beside the not-found layout.
            if (mListItem.isEmpty()) {
                lyt_not_found.setVisibility(View.VISIBLE);
            } else {
                // The adapter shares mListItem. It gets no load-more listener, so reaching the end
                // only sets its loading flag.
                recyclerView.setAdapter(new JobAdapter(SearchActivity.this, mListItem, recyclerView));
            }
        }
    }
}
