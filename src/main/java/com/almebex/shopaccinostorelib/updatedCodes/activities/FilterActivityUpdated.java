package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.FilterGroupAdapter;
import com.almebex.shopaccinostorelib.databinding.ActivityFilterBinding;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The product list's filters: the groups on one side, the values of the picked group on the
 * other. The "filterData" extra brings the groups; Apply hands them back, with the values now
 * picked, as the "filterData" result (RESULT_OK), which the list turns into its request. Closing
 * the screen any other way leaves the list's filters as they were.
 */
public class FilterActivityUpdated extends AppCompatActivity {
    private ActivityFilterBinding activityFilterBinding;
    private Context mContext;
    private ArrayList<FilterGroup> filterGroupList = new ArrayList<>();
    private FilterGroupAdapter filterGroupAdapter;
    /**
     * The group whose values are shown.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilterBinding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(activityFilterBinding.getRoot());
        mContext = this;

        EdgeScreenUtil.adjustForEdgeScreens(this, activityFilterBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityFilterBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityFilterBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityFilterBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // The extra is the caller's own copy of the groups, so picks made here touch the caller's
        // list only through the result.
        FilterData filterData = (FilterData) getIntent().getSerializableExtra("filterData");
        if (filterData != null && filterData.getFilterGroupList() != null) {
            filterGroupList = filterData.getFilterGroupList();
        }

        // The group list opens a group's values in the values list when it is tapped, the first
        // one to begin with.
        filterGroupAdapter = new FilterGroupAdapter(mContext, filterGroupList, activityFilterBinding.recyclerViewValues);
        activityFilterBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        activityFilterBinding.recyclerView.setAdapter(filterGroupAdapter);

        activityFilterBinding.btnClearAll.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clearAllFilters();
            }
        });

        activityFilterBinding.btnApply.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                applyFilters();
            }
        });
    }

    /**
     * Unpicks every value of every group; the list changes only once Apply is tapped.
     */
    private void clearAllFilters() {
        for (FilterGroup filterGroup : filterGroupList) {
            for (FilterValue filterValue : filterGroup.getFilterValues()) {
                filterValue.setSelected(false);
            }
            filterGroup.setSelcetedCount("0");
        }
        filterGroupAdapter.notifyDataSetChanged();
        if (activityFilterBinding.recyclerViewValues.getAdapter() != null) {
            activityFilterBinding.recyclerViewValues.getAdapter().notifyDataSetChanged();
        }
    }

    private void applyFilters() {
        Intent data = new Intent();
        data.putExtra("filterData", new FilterData(filterGroupList));
        data.putExtra("isFilterButtonClicked", true);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
