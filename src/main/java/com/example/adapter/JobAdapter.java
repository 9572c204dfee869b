/*
 * Backs a RecyclerView with the caller's own job list, held by reference, so changes the caller
 * makes show once it notifies the adapter. Each position becomes one of three row kinds: a null
 * entry gives a progress row, a native entry an ad row, and any other entry a job row with text
 * and a click handler. The scroll listener added in the constructor calls the load-more listener
 * at the list's end, then holds off until setLoaded() clears the flag.
 */
package com.example.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.item.ItemJob;
import com.example.util.OnLoadMoreListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.technomentor.jobsinnorway.R;

import java.util.ArrayList;

/**
 * Lists jobs: a null entry is the loading row, a native item an ad row of its own.
 */
public class JobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_NATIVE = 2;

    private final Activity activity;
    private final ArrayList<ItemJob> dataList;
    private OnLoadMoreListener onLoadMoreListener;
    private InterstitialAd interstitialAd;
    /**
     * True from the moment the end is reached until setLoaded(). It is set even when no listener
     * is attached, so a listener added later is not called until setLoaded() runs.
     */
    private boolean isLoading;

    public JobAdapter(Activity activity, ArrayList<ItemJob> dataList, RecyclerView recyclerView) {
        this.activity = activity;
        this.dataList = dataList;
        // The RecyclerView must already have a LinearLayoutManager or a subclass when the adapter
        // is built, because the cast happens here and the listener uses this manager's
        // findLastVisibleItemPosition.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the last row shows, more is asked for, and not again until setLoaded().
                if (!isLoading && getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    // The flag is set before the callback, so scroll events that arrive while more
                    // jobs are fetched don't ask again. For example, with 5 rows a last visible
                    // position of 4 triggers exactly one call.
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder the caller appended. It must be checked first,
        // since isNative() can't be called on null.
        ItemJob item = dataList.get(position);
        if (item == null) {
            return VIEW_TYPE_LOADING;
        }
        return item.isNative() ? VIEW_TYPE_NATIVE : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ITEM) {
            return new ItemRowHolder(inflater.inflate(R.layout.row_job, parent, false));
        }
        // Loading and ad rows get an anonymous holder that binds no data, so their layouts show as
        // inflated.
        int layout = viewType == VIEW_TYPE_LOADING ? R.layout.row_progress : R.layout.row_native_ad;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Returning early keeps the null loading entry from being dereferenced below.
        if (!(viewHolder instanceof ItemRowHolder)) {
            return;
        }
        ItemRowHolder holder = (ItemRowHolder) viewHolder;
        ItemJob job = dataList.get(position);
        holder.jobName.setText(job.getJobName());
        holder.jobCompany.setText(job.getJobCompanyName());
        holder.jobDesignation.setText(job.getJobDesignation());
        holder.jobCity.setText(job.getJobCity());
        holder.jobCategory.setText(job.getJobCategory());
        holder.jobDate.setText(job.getJobDate());
        holder.jobSalary.setText(job.getJobSalary());
        // The listener is set again on every bind because holders are recycled. It reads
        // interstitialAd at click time, so an ad set after the row was bound is still shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        });
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once when the holder is made, so binding a recycled row needs no
         * findViewById calls.
         */
        final TextView jobName, jobCompany, jobDesignation, jobCity, jobCategory, jobDate, jobSalary;

        ItemRowHolder(View view) {
            super(view);
            jobName = view.findViewById(R.id.text_job_name);
            jobCompany = view.findViewById(R.id.text_job_company);
            jobDesignation = view.findViewById(R.id.text_job_designation);
            jobCity = view.findViewById(R.id.text_job_city);
            jobCategory = view.findViewById(R.id.text_job_category);
            jobDate = view.findViewById(R.id.text_job_date);
            jobSalary = view.findViewById(R.id.text_job_salary);
        }
    }
}
