/*
 * Shows two vertical lists, pages and policies, loaded from the GET_PAGES_POLICIES request, plus a
 * row that opens the system notification settings for this app. Tapping a list item starts
 * PagesPoliciesWebViewActivity with that item's name and link as the "title" and "url" extras.
 * onViewCreated calls setAdapter before getPageData, so the adapters exist before the response
 * callback fills them. The response callback and the item touch listeners share pagesList and
 * policiesList: the callback refills them, and the listeners index into them by adapter position.
 */
package com.almebex.shopaccinostorelib.updatedCodes.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.FragmentMenuBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.PagesAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.PoliciesAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.SpacesItemDecoration;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuFragmentUpdated extends Fragment {

    /**
     * Set in onCreateView. It is read by setAdapter, by the response callback and by the click
     * handler.
     */
    private FragmentMenuBinding fragmentMenuBinding;
    private PagesAdapterUpdated pagesAdapterUpdated;
    private PoliciesAdapterUpdated policiesAdapterUpdated;

    /**
     * Both lists are final, so each response clears and refills them in place instead of replacing
     * them. The touch listeners therefore keep indexing the same instances across reloads.
     */
    private final ArrayList<Masters> pagesList = new ArrayList<>();
    private final ArrayList<Masters> policiesList = new ArrayList<>();
    private Context mContext;

    @Override
    public void onResume() {
        super.onResume();
        // Every lifecycle callback in this fragment hides the enquiry button, so it stays hidden
        // whichever callback runs last.
        MainActivity.showEnquiryButton(false);
        Utility.getCartWishlistCount(requireActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.showEnquiryButton(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for setAdapter, getPageData and openWebView; openWebView also casts it to Activity
        // for the transition animation.
        mContext = requireContext();
        MainActivity.showEnquiryButton(false);
        fragmentMenuBinding = FragmentMenuBinding.inflate(inflater, container, false);
        return fragmentMenuBinding.getRoot();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MainActivity.showEnquiryButton(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MainActivity.showEnquiryButton(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.showEnquiryButton(false);
        // setAdapter must run before getPageData because the response callback calls methods on
        // both adapters; the other order would reach a null adapter.
        setAdapter();
        getPageData();

        fragmentMenuBinding.relativeLayout1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // ACTION_APP_NOTIFICATION_SETTINGS uses EXTRA_APP_PACKAGE to pick the app whose
                // notification settings open.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
                startActivity(intent);
            }
        });
    }

    private void getPageData(){
        JSONObject requestObj = new JSONObject();
        try {
            requestObj = AppConfig.getDefaultJSONObject(mContext);
            // The ProgressDialog goes to NetworkClass along with the request, and the lambda
            // receives the response body as result together with errorMsg.
            NetworkClass.createRequest(
                    new ProgressDialog(requireContext()),
                    requireContext(),
                    AppConfig.GET_PAGES_POLICIES,
                    requestObj,
                    (result, errorMsg) -> {
                        try {
                            MainActivity.showEnquiryButton(false);
                            // A blank body or an empty JSON object "{}" leaves both lists, both
                            // adapters and the view visibility as they were.
                            if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                                pagesList.clear();
                                policiesList.clear();
                                JSONObject jsonObjectData = new JSONObject(result);

                                // getJSONArray throws if "pages" or "policies" is missing. The
                                // catch below rethrows that as a RuntimeException from the
                                // callback.
                                JSONArray jsonArrayPages = jsonObjectData.getJSONArray("pages");
                                JSONArray jsonArrayPolices = jsonObjectData.getJSONArray("policies");

                                // With no pages the list stays cleared and its view is hidden. The
                                // adapter is not given the list again in that case.
                                if (jsonArrayPages.length() > 0) {
                                    for (int i = 0; i < jsonArrayPages.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrayPages.getJSONObject(i);
                                        Masters masters = new Masters();
                                        masters.setName(jsonObject1.getString("page_name"));
                                        masters.setLinkUrl(jsonObject1.getString("page_url"));
                                        pagesList.add(masters);
                                    }
                                    // For example, two page entries give pagesList two Masters,
                                    // each holding page_name and page_url. The view becomes
                                    // visible only when at least one entry exists.
                                    pagesAdapterUpdated.setPagesList(pagesList);
                                    fragmentMenuBinding.pageRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    fragmentMenuBinding.pageRecyclerView.setVisibility(View.GONE);
                                }

                                // Same steps as for pages, but reading the "policy_name" and
                                // "policy_url" keys.
                                if (jsonArrayPolices.length() > 0) {
                                    for (int i = 0; i < jsonArrayPolices.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrayPolices.getJSONObject(i);
                                        Masters masters = new Masters();
                                        masters.setName(jsonObject1.getString("policy_name"));
                                        masters.setLinkUrl(jsonObject1.getString("policy_url"));
                                        policiesList.add(masters);
                                    }
                                    policiesAdapterUpdated.setPolicies(policiesList);
                                    fragmentMenuBinding.policyRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    fragmentMenuBinding.policyRecyclerView.setVisibility(View.GONE);
                                }

                                // Both adapters are notified after both lists are rebuilt,
                                // including when a section was hidden.
                                pagesAdapterUpdated.notifyDataSetChanged();
                                policiesAdapterUpdated.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
            );
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here. They are
            // printed, and no list changes.
            e.printStackTrace();
        }
    }

    /**
     * Both lists get identical setup: a vertical LinearLayoutManager, 20 spacing between items,
     * the default animator and nested scrolling turned off.
     */
    private void setAdapter(){
        pagesAdapterUpdated = new PagesAdapterUpdated();
        // false lets the list's size change as items arrive.
        fragmentMenuBinding.pageRecyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fragmentMenuBinding.pageRecyclerView.setLayoutManager(linearLayoutManager);

        // Create and add the ItemDecoration to the RecyclerView
        fragmentMenuBinding.pageRecyclerView.addItemDecoration(new SpacesItemDecoration(20));

        fragmentMenuBinding.pageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentMenuBinding.pageRecyclerView.setAdapter(pagesAdapterUpdated);
        fragmentMenuBinding.pageRecyclerView.setNestedScrollingEnabled(false);

        policiesAdapterUpdated = new PoliciesAdapterUpdated();
        fragmentMenuBinding.policyRecyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fragmentMenuBinding.policyRecyclerView.setLayoutManager(linearLayoutManager1);

        // Create and add the ItemDecoration to the RecyclerView
        fragmentMenuBinding.policyRecyclerView.addItemDecoration(new SpacesItemDecoration(20));

        fragmentMenuBinding.policyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentMenuBinding.policyRecyclerView.setAdapter(policiesAdapterUpdated);
        fragmentMenuBinding.policyRecyclerView.setNestedScrollingEnabled(false);

        // onClick reads pagesList at click time, so it resolves against whatever the latest
        // response filled in.
        fragmentMenuBinding.pageRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, fragmentMenuBinding.pageRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                openWebView(pagesList.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {
                // Do nothing
            }
        }));

        // Works like the pages listener, but indexes policiesList.
        fragmentMenuBinding.policyRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, fragmentMenuBinding.policyRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                openWebView(policiesList.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {
                // Do nothing
            }
        }));
    }

    /**
     * Passes the item's name as "title" and its link as "url".
     */
    private void openWebView(Masters masters){
        Intent intent = new Intent(mContext, PagesPoliciesWebViewActivity.class);
        intent.putExtra("title", masters.getName());
        intent.putExtra("url", masters.getLinkUrl());
        // The slide animation is applied right after startActivity so it covers this transition.
        startActivity(intent);
        ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
