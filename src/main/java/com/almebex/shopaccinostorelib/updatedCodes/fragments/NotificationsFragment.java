/*
 * Shows notifications kept in a local database as a list, marks a row read when its id appears in
 * a JSON array of ids held in the session, and lets the user delete one row by swiping left or all
 * rows through a confirmation dialog. Each load path reads all rows from
 * AppController.notificationDatabaseHelper, merges in the read ids, reverses the array and hands
 * it to the shared NotificationsAdapter, or shows the empty layout when no rows remain. On the
 * first visit the POST_NOTIFICATIONS permission is requested through a launcher registered in the
 * constructor. Later visits load the list directly when the permission is granted, or offer the
 * system settings screen. While the fragment is resumed, a local broadcast on a fixed action
 * reloads the list, and the binding and adapter are static so that the static
 * updateNotificationStatus can redraw the list without an instance.
 */
package com.almebex.shopaccinostorelib.updatedCodes.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.FragmentNotificationsBinding;
import com.almebex.shopaccinostorelib.databinding.UpdateDialogLayoutBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.NotificationsAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.SpriteFactory;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.Style;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.sprite.Sprite;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsFragment extends Fragment {
    /**
     * Static so updateNotificationStatus can reach it. It holds the views of the most recently
     * created instance, and a static call made before the first onCreateView finds null here.
     */
    private static FragmentNotificationsBinding fragmentNotificationsBinding;
    /**
     * Shared by setAdapter, the load paths and onSwiped, which indexes into the array this adapter
     * holds. setAdapter replaces it each time a view is created.
     */
    private static NotificationsAdapter notificationsAdapter;
    private UpdateDialogLayoutBinding updateDialogLayoutBinding;
    /**
     * Confirmation dialog for clearing all notifications. It is built once per view in
     * onViewCreated around the layout inflated into updateDialogLayoutBinding.
     */
    private DialogPlus deleteAllNotificationDialog;
    private Sprite sprite;
    private Style style;

    /**
     * Registered in the constructor because the Activity Result API only accepts registration
     * before the fragment is created. Launching it shows the system permission prompt.
     */
    ActivityResultLauncher<String> notificationPermissionLauncher;
    /**
     * Set only by a denial in the launcher callback and kept for the life of this instance, so
     * refreshNotifications does not show the settings dialog again on a later view creation.
     */
    private boolean hasUserDeniedPermission = false;

    private String lastApiNotificationHitTime = "";
    private int currentItems;
    private final int PAGE_SIZE = 5;
    /**
     * Reset to 1 before each full load. With totalPages left at 1, isLastPage becomes 1 >= 1,
     * which is true.
     */
    private int page = 1;
    private int totalPages = 1;
    private boolean isLastPage = false;
    private boolean isScrolling = false;
    private int totalItems;
    private int scrollOutItems;

    public NotificationsFragment(){
        // Runs once the user answers the prompt. A grant loads the list straight away; a denial is
        // recorded and the settings dialog is offered instead.
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted ->{
                    if(isGranted){
                        page = 1;
                        isLastPage = page >= totalPages;
                        getNotifications(page, PAGE_SIZE);
                    }else {
                        hasUserDeniedPermission = true;
                        showPermissionDialog();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false to MainActivity.showEnquiryButton here and again in onViewCreated and
        // onResume, so each of these lifecycle steps applies the same setting.
        MainActivity.showEnquiryButton(false);
    }

    /**
     * Called once per view creation, and the session flag picks the path. On the first visit the
     * permission is requested and the flag is cleared at once whatever the user answers, so every
     * later visit takes the else branch.
     */
    private void refreshNotifications() {
        boolean isFirstTime = AppController.session.getFirstTimeNotificationVisit();
        if (isFirstTime) {
            requestNotificationPermission();

            // Cleared right after the launch call and before the prompt is answered, so this path
            // is not taken on the next visit even if the prompt was dismissed.
            AppController.session.setFirstTimeNotificationVisit(false);
        } else {
            if (isNotificationPermissionGranted()) {
                page = 1;
                isLastPage = page >= totalPages;
                getNotifications(page, PAGE_SIZE);
            }else {
                // After a denial in this instance the launcher callback has already shown the
                // dialog, so it is not shown again here. The list stays unloaded on this branch
                // either way.
                if(!hasUserDeniedPermission){
                    showPermissionDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showEnquiryButton(false);
        try {
            // Registered on each resume and removed in onPause, so the receiver fires only while
            // the fragment is in the foreground and holds at most one registration.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(notificationUpdateReceiver,
                    new IntentFilter("com.almebex.UPDATE_NOTIFICATION_LIST")
            );
        } catch (Exception e) {
            // A registration failure is rethrown unchecked and propagates out of onResume.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume. requireContext works here because the
        // fragment is still attached while pausing.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(notificationUpdateReceiver);
    }

    /**
     * Any intent carrying the action registered in onResume lands here. Its extras are not read.
     */
    private final BroadcastReceiver notificationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast on this action reloads all stored rows with their read ids, the last
                // stored notification at the top, and shows the list or the empty state.
                getNotifications(page, PAGE_SIZE);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Stored in the static field, so each new view replaces the binding used by the static
        // updateNotificationStatus.
        fragmentNotificationsBinding = FragmentNotificationsBinding.inflate(layoutInflater, viewGroup, false);
        // The three-bounce sprite becomes the spinner's drawable and the spinner starts hidden.
        // getNotifications only ever hides it.
        style = Style.THREE_BOUNCE;
        sprite = SpriteFactory.create(style);
        fragmentNotificationsBinding.progressSpinKit.setIndeterminateDrawable(sprite);
        fragmentNotificationsBinding.progressSpinKit.setVisibility(View.GONE);
        return fragmentNotificationsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.showEnquiryButton(false);
        // Inflated from the activity's inflater with no parent, because it becomes the content of
        // the DialogPlus built below rather than part of this fragment's layout.
        updateDialogLayoutBinding = UpdateDialogLayoutBinding.inflate(requireActivity().getLayoutInflater());

        fragmentNotificationsBinding.emptyLayout.ivEmptyImage.setImageResource(R.drawable.notification_not_found);
        fragmentNotificationsBinding.emptyLayout.tvEmptyTitle.setText("No Notifications");
        // Both the list and the empty layout start hidden and stay that way until a load runs and
        // chooses one of them.
        fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);
        fragmentNotificationsBinding.rvNotifications.setVisibility(View.GONE);

        // The adapter has to exist before refreshNotifications, so the first load takes the branch
        // that swaps data into this adapter.
        setAdapter();
        refreshNotifications();
        Utility.getCartWishlistCount(requireActivity());

        // The dialog wraps the layout inflated above, which is why its texts and buttons are set
        // on updateDialogLayoutBinding below.
        deleteAllNotificationDialog = DialogPlus.newDialog(requireActivity())
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(updateDialogLayoutBinding.getRoot()))
                .setExpanded(false)
                .create();

        updateDialogLayoutBinding.titleText.setText("Notifications");
        updateDialogLayoutBinding.subtitleText.setText("Would you like to clear all notifications?");
        updateDialogLayoutBinding.ivAppIcon.setImageDrawable(StoreConfig.getLoginDrawable());
        updateDialogLayoutBinding.updateButton.setText("Yes");
        updateDialogLayoutBinding.updateLaterButton.setText("No");
        // The reused update-dialog buttons carry the clear-all flow. "No" only dismisses, and
        // "Yes" calls deleteAllNotifications, which dismisses the dialog itself once it finishes.
        updateDialogLayoutBinding.updateLaterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteAllNotificationDialog.dismiss();
            }
        });
        updateDialogLayoutBinding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteAllNotifications(deleteAllNotificationDialog);
            }
        });
        // Showing the dialog is wrapped so that any failure surfaces as an unchecked exception
        // from the click.
        fragmentNotificationsBinding.tvNotificationsClearAll.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                try {
                    deleteAllNotificationDialog.show();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Creates a fresh adapter on each view creation, overwriting the static field. The swipe
     * helper is attached here, so swipe-to-delete works on the list from its first load.
     */
    private void setAdapter() {
        notificationsAdapter = new NotificationsAdapter();
        fragmentNotificationsBinding.rvNotifications.setAdapter(notificationsAdapter);
        getItemTouchHelper().attachToRecyclerView(fragmentNotificationsBinding.rvNotifications);
    }


    /**
     * On API 33 and above, an already granted permission loads the list without a prompt.
     * Otherwise, and on every older version, the request goes through the launcher and its
     * callback decides whether to load.
     */
    private void requestNotificationPermission(){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
                page = 1;
                isLastPage = page >= totalPages;
                getNotifications(page, PAGE_SIZE);
                return;
            }
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }else{
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions count as
     * granted and always take the loading branch in refreshNotifications.
     */
    private boolean isNotificationPermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose; "Yes" opens this app's system
     * notification settings, and neither button loads the list. Returning from settings does not
     * rerun refreshNotifications, which runs only from onViewCreated.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle("Enable Notifications")
                .setMessage("Notifications are disabled. Would you like to enable them in settings?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    openNotificationSettings();
                    dialog.dismiss();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task. EXTRA_APP_PACKAGE carries
     * this app's package so the screen opens on its notification settings.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        startActivity(intent);
    }

    private ItemTouchHelper getItemTouchHelper() {
        // Drag directions 0 and swipe direction LEFT mean rows cannot be dragged and only a
        // leftward swipe removes one.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT) {

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                try {
                    // The adapter's array is in display order, so the swiped adapter position
                    // picks the row that was shown. Its id is read as a string, and the full
                    // reload that follows also redraws the swiped row.
                    JSONArray jsonArray = notificationsAdapter.getNotificationsJSONArray();
                    JSONObject jsonObject = jsonArray.getJSONObject(viewHolder.getAdapterPosition());
                    deleteNotificationAndRefreshList(jsonObject.getString("id"));
                } catch (Exception ex) {
                    // A missing row or a missing id is only printed, and nothing is deleted.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Paints the delete background, icon and label into the space the row uncovers as
                // it moves left. The parent call then moves the row itself by dX.
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(requireContext(), R.color.recycler_view_item_swipe_right_background))
                        .addSwipeLeftActionIcon(R.drawable.ic_delete_white_24dp)
                        .addSwipeLeftLabel(getString(R.string.action_delete))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .create()
                        .decorate();

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Moves are never accepted, which matches the zero drag directions above.
                return false;
            }
        };
        return new ItemTouchHelper(simpleCallback);
    }

    /**
     * Clears the table and the stored read ids, then rereads the table and redraws. A failure at
     * any step is rethrown unchecked out of the "Yes" click.
     */
    private void deleteAllNotifications(DialogPlus deleteDialog) {
        try {
            AppController.notificationDatabaseHelper.deleteAllNotifications();
            JSONArray notificationsJSONArray = new JSONArray();
            // A non-empty read list is overwritten with an empty string. Both a blank value and
            // "[]" count as no read ids in every check below.
            if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                AppController.session.setIsReadNotificationsJsonArray("");
            }
            // Read again after the delete, so the array is normally empty and the empty state is
            // shown. The else branch runs only if rows remain.
            notificationsJSONArray = AppController.notificationDatabaseHelper.getAllNotifications();
            if (notificationsJSONArray.length() == 0) {
                fragmentNotificationsBinding.rvNotifications.setVisibility(View.GONE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                fragmentNotificationsBinding.rvNotifications.setVisibility(View.VISIBLE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                // Mark the notifications whose ids are stored in the session as read
                JSONArray validatedNotificationsJSONArray = new JSONArray();
                // The read ids were either cleared above or already empty, so this test is false
                // after a clear, and any remaining rows keep the isRead value stored with them.
                if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                    JSONArray isReadJSONArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());

                    Set<String> isReadStringSet = new HashSet<>();

                    // Populate the set with data from the JSONArray
                    for (int i = 0; i < isReadJSONArray.length(); i++) {
                        isReadStringSet.add(isReadJSONArray.getString(i));
                    }

                    for (int i = 0; i < notificationsJSONArray.length(); i++) {
                        JSONObject jsonObject = notificationsJSONArray.getJSONObject(i);
                        if (isReadStringSet.contains(jsonObject.getString("id"))) {
                            jsonObject.put("isRead", true);
                        }
                        validatedNotificationsJSONArray.put(jsonObject);
                    }

                    notificationsJSONArray = validatedNotificationsJSONArray;
                }

                if (notificationsJSONArray.length() > 0) {
                    fragmentNotificationsBinding.notificationGroup.setVisibility(View.VISIBLE);
                    fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                    notificationsJSONArray = Utility.reverseJSONArray(notificationsJSONArray);
                    notificationsAdapter.setNotificationsJSONArray(notificationsJSONArray);
                    notificationsAdapter.notifyDataSetChanged();
                } else {
                    fragmentNotificationsBinding.notificationGroup.setVisibility(View.GONE);
                    fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }

            // Dismissed only while it is showing, so a null or already closed dialog is skipped.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes one row by id, removes that id from the stored read ids, then redraws from the table
     * in the same way as the other load paths.
     */
    private void deleteNotificationAndRefreshList(String notificationId) {
        try {
            AppController.notificationDatabaseHelper.deleteNotification(notificationId);
            JSONArray notificationsJSONArray = AppController.notificationDatabaseHelper.getAllNotifications();
            if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                JSONArray notificationIdsJSONArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());
                // Only the first match is removed. For example, stored ["3","7"] with id "7"
                // leaves ["3"], and removing the last id stores "[]", which the later checks treat
                // as empty.
                for (int i = 0; i < notificationIdsJSONArray.length(); i++) {
                    if (notificationIdsJSONArray.getString(i).equals(notificationId)) {
                        notificationIdsJSONArray.remove(i);
                        break;
                    }
                }
                // Written back even when no id matched, in which case the same list is stored
                // again.
                AppController.session.setIsReadNotificationsJsonArray(notificationIdsJSONArray.toString());
            }
            // The list and the empty layout are toggled first. The group toggle below repeats the
            // decision after the read marks have been merged.
            if (notificationsJSONArray.length() == 0) {
                fragmentNotificationsBinding.rvNotifications.setVisibility(View.GONE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                fragmentNotificationsBinding.rvNotifications.setVisibility(View.VISIBLE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                // Mark the notifications whose ids are stored in the session as read
                JSONArray validatedNotificationsJSONArray = new JSONArray();
                if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                    JSONArray isReadJSONArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());

                    Set<String> isReadStringSet = new HashSet<>();

                    // Populate the set with data from the JSONArray
                    for (int i = 0; i < isReadJSONArray.length(); i++) {
                        isReadStringSet.add(isReadJSONArray.getString(i));
                    }

                    // getString coerces a numeric id to text, so an id stored as the number 7
                    // still matches "7" in the set. Every row is copied in order, whether or not
                    // it is read.
                    for (int i = 0; i < notificationsJSONArray.length(); i++) {
                        JSONObject jsonObject = notificationsJSONArray.getJSONObject(i);
                        if (isReadStringSet.contains(jsonObject.getString("id"))) {
                            jsonObject.put("isRead", true);
                        }
                        validatedNotificationsJSONArray.put(jsonObject);
                    }

                    notificationsJSONArray = validatedNotificationsJSONArray;
                }

                if (notificationsJSONArray.length() == 0) {
                    fragmentNotificationsBinding.notificationGroup.setVisibility(View.GONE);
                    fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    fragmentNotificationsBinding.notificationGroup.setVisibility(View.VISIBLE);
                    fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                    // Uses the same order as getNotifications, so positions in onSwiped keep
                    // matching the rows shown on screen.
                    notificationsJSONArray = Utility.reverseJSONArray(notificationsJSONArray);
                    notificationsAdapter.setNotificationsJSONArray(notificationsJSONArray);
                    notificationsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so code holding no fragment reference can redraw the list. It works on the binding
     * and adapter left by the last created view, and before any view exists the resulting null
     * access is rethrown as a RuntimeException.
     */
    public static void updateNotificationStatus(int notificationId) {
        try {
            JSONArray notificationsJSONArray = AppController.notificationDatabaseHelper.getAllNotifications();

            // Only notifications checked against the stored read ids are shown
            JSONArray validatedNotificationsJSONArray = new JSONArray();
            if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                JSONArray isReadJSONArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());

                Set<String> isReadStringSet = new HashSet<>();

                // Populate the set with data from the JSONArray
                for (int i = 0; i < isReadJSONArray.length(); i++) {
                    isReadStringSet.add(isReadJSONArray.getString(i));
                }

                // Each stored row is copied into the new array and marked read when its id is in
                // the set.
                for (int i = 0; i < notificationsJSONArray.length(); i++) {
                    JSONObject jsonObject = notificationsJSONArray.getJSONObject(i);
                    if (isReadStringSet.contains(jsonObject.getString("id"))) {
                        jsonObject.put("isRead", true);
                    }
                    validatedNotificationsJSONArray.put(jsonObject);
                }
            }

            if (validatedNotificationsJSONArray.length() == 0) {
                fragmentNotificationsBinding.notificationGroup.setVisibility(View.GONE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                fragmentNotificationsBinding.notificationGroup.setVisibility(View.VISIBLE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                // Reversed before being handed to the adapter, matching the order the other load
                // paths use.
                validatedNotificationsJSONArray = Utility.reverseJSONArray(validatedNotificationsJSONArray);
                notificationsAdapter.setNotificationsJSONArray(validatedNotificationsJSONArray);
                notificationsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every full load lands here. It reads all rows, applies the stored read ids, and shows either
     * the list or the empty layout, hiding both progress views first so a load never leaves one
     * visible.
     */
    private void getNotifications(int page, int pageSize) {
        try {
            fragmentNotificationsBinding.progressBar.setVisibility(View.GONE);
            JSONArray notificationsJSONArray = AppController.notificationDatabaseHelper.getAllNotifications();
            // The sprite spinner is hidden only when it is currently visible.
            if (fragmentNotificationsBinding.progressSpinKit.getVisibility() == View.VISIBLE) {
                fragmentNotificationsBinding.progressSpinKit.setVisibility(View.GONE);
            }

            // Mark the notifications whose ids are stored in the session as read
            JSONArray validatedNotificationsJSONArray = new JSONArray();
            // A blank value or "[]" means no read ids, so rows pass through unchanged with their
            // stored isRead values.
            if (!AppController.session.getIsReadNotificationsJsonArray().isBlank() && !AppController.session.getIsReadNotificationsJsonArray().equals("[]")) {
                JSONArray isReadJSONArray = Utility.stringToJsonArray(AppController.session.getIsReadNotificationsJsonArray());

                // A set gives one lookup per row instead of scanning the id array for each row.
                // Duplicate ids collapse into a single entry.
                Set<String> isReadStringSet = new HashSet<>();

                // Populate the set with data from the JSONArray
                for (int i = 0; i < isReadJSONArray.length(); i++) {
                    isReadStringSet.add(isReadJSONArray.getString(i));
                }

                for (int i = 0; i < notificationsJSONArray.length(); i++) {
                    JSONObject jsonObject = notificationsJSONArray.getJSONObject(i);
                    if (isReadStringSet.contains(jsonObject.getString("id"))) {
                        jsonObject.put("isRead", true);
                    }
                    validatedNotificationsJSONArray.put(jsonObject);
                }

                notificationsJSONArray = validatedNotificationsJSONArray;
            }

            if (notificationsJSONArray.length() == 0) {
                fragmentNotificationsBinding.notificationGroup.setVisibility(View.GONE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                fragmentNotificationsBinding.notificationGroup.setVisibility(View.VISIBLE);
                fragmentNotificationsBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                // Null only when no adapter has been created yet. This branch also sets a vertical
                // LinearLayoutManager and makes the list visible, which the other branch leaves as
                // it is.
                if (notificationsAdapter == null) {
                    notificationsAdapter = new NotificationsAdapter();
                    notificationsJSONArray = Utility.reverseJSONArray(notificationsJSONArray);
                    notificationsAdapter.setNotificationsJSONArray(notificationsJSONArray);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
                    fragmentNotificationsBinding.rvNotifications.setLayoutManager(linearLayoutManager);
                    fragmentNotificationsBinding.rvNotifications.setVisibility(View.VISIBLE);
                    fragmentNotificationsBinding.rvNotifications.setAdapter(notificationsAdapter);
                } else {
                    // Replacing the whole array and calling notifyDataSetChanged rebinds every
                    // row, so no per-item change events are needed.
                    notificationsJSONArray = Utility.reverseJSONArray(notificationsJSONArray);
                    notificationsAdapter.setNotificationsJSONArray(notificationsJSONArray);
                    notificationsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a row without an "id", is rethrown unchecked to the caller,
            // whether that is the broadcast receiver, the permission callback or
            // refreshNotifications.
            throw new RuntimeException(e);
        }
    }
}
