/*
 * Lists the accounts recently used with the current organization's domain, lets the user swipe one
 * away to delete it, and on a tap asks the server how that account should sign in. onCreate
 * inflates the binding, copies its views into fields, then setupUi checks the organization, styles
 * the screen and loads the list; onResume reloads the list each time the screen returns. A tap
 * stores the account in selectedAccount and sends a lookup request, and the reply handlers read
 * that same field to fill the next screen's extras and update the stored record. An empty list
 * sends the user back to organization selection.
 */
package in.galrelix.rapl.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecentUserAdapter;

import app.api.AccountApi;

import base.BaseActivity;

import app.callback.ApiResultCallback;

import kotlin.collections.CollectionsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.binding.ActivityRecentUserBinding;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.listeners.RecentUserListener;

import app.model.UserMini;
import app.model.Organization;
import app.model.RecentUser;

import navigation.BackCallback;

import network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsStore;

import app.repository.OrgRepository;
import app.repository.RecentUserRepository;

import kotlin.text.StringsKt;

import app.resources.ThemeColors;

import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public final class RecentUserActivity extends BaseActivity implements RecentUserListener {

    /**
     * Used only by loadAccounts, which clears the organization settings through it when no recent
     * account is left for the domain.
     */
    private final OrgRepository session = new OrgRepository();
    private TextView termsAndPrivacyTv;
    private TextView privacyTv;
    private TextView allRightsTv;
    private TextView copyrightTv;
    private TextView userLookUpPoweredBy;
    private TextView domainName;
    private TextView chooseAccount;
    private RecentUserAdapter adapter;
    private ItemTouchHelper swipeTouchHelper;
    /**
     * Set by setSelectedAccount before each lookup and read again by the request builder and by
     * both reply handlers, which run later on the UI thread; a second tap before the reply arrives
     * changes which account the reply updates.
     */
    private RecentUser selectedAccount;
    /**
     * Filled from the repository by loadAccounts and handed to the adapter with setItems;
     * removeAccountAt uses adapter positions as indexes into this list, so the two must stay in
     * the same order.
     */
    private List accounts;
    private TextView recentUserToolbarTitleTv;
    private CoordinatorLayout recentUserParentLayout;
    private ImageView recentUserCompanyImage;
    private ImageView recentUserBackArrow;
    private AppBarLayout recentUserAppBar;
    private ImageView recentUserToolbarLogo;
    private ImageView userOrgLogo;
    private ProgressBar recentUserProgressBar;
    private RecyclerView recentUserRecyclerView;
    private Organization organization;
    private View privacySeparatorView;
    private View termsSeparatorView;
    /**
     * One Paint reused for every swipe frame; its color is set again on each draw, so no earlier
     * state carries over.
     */
    private final Paint paint = new Paint();
    private AccountApi apiClient;
    private ActivityRecentUserBinding binding;

    /**
     * Must run after the binding is inflated and before setupUi, which reads every field set here.
     */
    private void bindViews() {
        recentUserRecyclerView = binding.recentUserListView;
        domainName = binding.domainName;
        chooseAccount = binding.chooseAccountText;
        recentUserProgressBar = binding.recentUserLoader;
        userOrgLogo = binding.userOrgLogo;
        termsAndPrivacyTv = binding.recentUserPoweredByLyt.termsAndPolicyTv;
        copyrightTv = binding.recentUserPoweredByLyt.raplIncTv;
        userLookUpPoweredBy = binding.recentUserPoweredByLyt.poweredByTv;
        recentUserBackArrow = binding.backArrow;
        recentUserAppBar = binding.recentUserAppbar;
        recentUserToolbarLogo = binding.recentUserToolbarLogo;
        recentUserToolbarTitleTv = binding.recentUserToolbarTitleTv;
        recentUserCompanyImage = binding.recentUserCompanyImageview;
        recentUserParentLayout = binding.coordinatorLayout;
        privacyTv = binding.recentUserPoweredByLyt.privacyTv;
        allRightsTv = binding.recentUserPoweredByLyt.allRightsTv;
        privacySeparatorView = binding.recentUserPoweredByLyt.privacySeparator;
        termsSeparatorView = binding.recentUserPoweredByLyt.termsSeparator;
    }

    /**
     * Detaches the adapter before clearing the list so the RecyclerView is not left bound to a
     * list that has just been emptied, then rebuilds the adapter from storage. Runs on every
     * resume and after a server reply with code 1101.
     */
    private void resetAccounts() {
        recentUserRecyclerView.setAdapter(null);
        if (accounts != null) {
            accounts.clear();
        }
        loadAccounts();
    }

    /**
     * Paints a red strip from the row's edge to the swipe offset and a delete icon inside it. The
     * icon is a square one third of the row height, inset by that same amount from the edge and
     * from top and bottom. For a 90 px row, iconSize is 30, so a right swipe draws the icon in the
     * square 30 to 60 px from the left edge and 30 px below the top.
     */
    private void drawSwipeActions(
            Canvas c,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            int actionState) {

        // Drag or idle states draw nothing extra; only a swipe gets the red background.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            View itemView = viewHolder.itemView;
            float iconSize = ((float) itemView.getBottom() - itemView.getTop()) / 3;

            // Red background with a delete icon on the side the row is swiped from
            if (dX > 0) {
                paint.setColor(getResources().getColor(R.color.red));
                c.drawRect(
                        new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom()),
                        paint
                );
                Bitmap delieImg = BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_delete_outline
                );
                RectF rect = new RectF(
                        itemView.getLeft() + iconSize,
                        itemView.getTop() + iconSize,
                        itemView.getLeft() + 2 * iconSize,
                        itemView.getBottom() - iconSize
                );
                c.drawBitmap(delieImg, null, rect, paint);

            } else if (dX < 0) {

                paint.setColor(getResources().getColor(R.color.red));
                RectF swipeArea = new RectF(
                        itemView.getRight() + dX,
                        itemView.getTop() ,
                        itemView.getRight(),
                        itemView.getBottom()
                );
                c.drawRect(swipeArea, paint);
                Bitmap delieImg = BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_delete_outline
                );
                RectF rect = new RectF(
                        itemView.getRight() - 2 * iconSize,
                        itemView.getTop() + iconSize,
                        itemView.getRight() - iconSize,
                        itemView.getBottom() - iconSize
                );

                c.drawBitmap(delieImg, null, rect, paint);
            }
        }
    }

    /**
     * Detaches any earlier helper before attaching a new one, because loadAccounts runs on every
     * resume; without this, several helpers would each react to the same swipe.
     */
    private void attachSwipeToDelete() {

        ItemTouchHelper.SimpleCallback simpleCallback =
                new ItemTouchHelper.SimpleCallback(
                        0,
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                ) {
                    // Returning 0 for the footer row disables both swipe directions for it; every
                    // other row keeps LEFT and RIGHT from the constructor.
                    @Override
                    public int getSwipeDirs(
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder) {
                        // The footer row cannot be swiped away
                        if (viewHolder instanceof RecentUserAdapter.FooterViewHolder) {
                            return 0;
                        }
                        return super.getSwipeDirs(recyclerView, viewHolder);
                    }

                    @Override
                    public boolean onMove(
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            RecyclerView.ViewHolder target
                    ) {
                        // Drag directions are 0 and onMove refuses every move, so rows cannot be
                        // reordered.
                        return false;
                    }

                    @Override
                    public void onSwiped(
                            RecyclerView.ViewHolder viewHolder,
                            int direction
                    ) {
                        removeAccountAt(viewHolder);
                    }

                    @Override
                    public void onChildDraw(
                            Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive
                    ) {
                        // The default drawing runs first, so the red strip and icon are painted on
                        // top of it.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        drawSwipeActions(c, viewHolder, dX, actionState);
                    }
                };

        if (swipeTouchHelper != null) {
            swipeTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recentUserRecyclerView);
        swipeTouchHelper = itemTouchHelper;
    }

    /**
     * Adds an action_page extra to the caller's bundle, so the bundle is changed in place, then
     * opens OtpActivity with all of it.
     */
    private void openOtpScreen(Bundle bundle) {
        bundle.putString("action_page", "principal_activity");
        Intent otpActivity = new Intent(RecentUserActivity.this, OtpActivity.class);
        otpActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        otpActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        otpActivity.putExtras(bundle);
        startActivity(otpActivity);
    }

    /**
     * When no network is available nothing happens; the user gets no screen and no message from
     * here.
     */
    private void startOtpFlow(Bundle bundle) {
        if (AppHelper.isNetworkAvailable(this)) {
            openOtpScreen(bundle);
        }
    }


    /**
     * Deletes the stored record first, using getOrNull so an out-of-range position deletes
     * nothing, then removes the entry from the list and tells the adapter. For three accounts and
     * a swipe at index 1, the record is deleted, the list shrinks to 2, notifyItemRemoved(1) runs
     * and then notifyItemRangeChanged(0, 2) rebinds the rows.
     */
    private void removeAccountAt(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();

        if (accounts != null) {
            RecentUser user = (RecentUser) CollectionsKt.getOrNull(accounts, position);
            if (user != null) {
                user.delete();
            }
        }

        if (accounts != null) {
            RecentUser user = (RecentUser) accounts.remove(position);
        }

        if (adapter != null) {
            adapter.setItems(accounts);
        }
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
        if (adapter != null) {
            // Rebinding every remaining row keeps the positions the rows hold in step with the
            // shortened list.
            adapter.notifyItemRangeChanged(0, accounts != null ? accounts.size() : 0);
        }
        // Once the last account is gone, the user is sent to PrincipalActivity to enter one.
        if (accounts == null || accounts.isEmpty()) {
            startActivity(new Intent(this, PrincipalActivity.class));
        }
    }

    /**
     * Posts all work to the UI thread so the view and toast calls below work whatever thread the
     * callback uses. A body whose code is 1101 deletes the selected account locally and reloads
     * the list. The error toast and hiding the loader happen in every case.
     */
    private void showErrorOnUiThread(Integer statusCode, String responseBody) {
        runOnUiThread(() -> {
            try {
                if (!TextUtils.isEmpty(responseBody)) {
                    JSONObject jsonObject = responseBody != null
                            ? new JSONObject(responseBody)
                            : null;
                    // getInt throws JSONException when "code" is missing or not a number; the
                    // catch below only logs it, so the error is still shown.
                    if (jsonObject != null && jsonObject.getInt("code") == 1101) {
                        if (selectedAccount != null) {
                            selectedAccount.delete();
                        }
                        resetAccounts();
                    }
                }
            } catch (JSONException e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
            ErrorHandler.handleError(new ToastEvent(
                    this,
                    statusCode,
                    null,
                    false,
                    responseBody,
                    null
            ));
            hideProgressBar(recentUserProgressBar);
        });
    }

    /**
     * Parses the lookup reply into a UserMini and copies its fields plus the selected account's
     * values into a bundle. It refreshes the stored record, then opens the password screen or the
     * code screen according to the action. Parse failures are logged and no screen opens, but the
     * loader is still hidden at the end.
     */
    private void postSuccessResponder(JSONObject response) {
        runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            try {
                UserMini accountLookUpResponse =
                        UserMini.fromJson(response);
                if (accountLookUpResponse.isForceChangePassword()) {
                    // A forced password change is recorded in preferences as a first-time login
                    // flag for later screens.
                    PrefsStore.Companion.putBoolean("IS_FIRST_TIME_LOGIN_USER", true);
                }
                bundle.putString("userName", accountLookUpResponse.getFullName());
                bundle.putString("domain", selectedAccount != null ? selectedAccount.getEmail() : null);
                bundle.putString("type", selectedAccount != null ? selectedAccount.getSessionToken() : null);
                bundle.putString("action", accountLookUpResponse.getAction());
                // The type comparison ignores case and is false when no account is selected, so
                // the raw principal is used then.
                if (StringsKt.equals("MOBILE", selectedAccount != null ? selectedAccount.getSessionToken() : null, true)) {

                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    // Parsing with a null region requires the stored number to start with a plus
                    // and country code, or NumberParseException is thrown. For example, "+1 202
                    // 555 0100" becomes "+12025550100".
                    String phone = phoneNumberUtil.format(
                            phoneNumberUtil.parse(selectedAccount != null ? selectedAccount.getRole() : null, null),
                            PhoneNumberUtil.PhoneNumberFormat.E164);

                    bundle.putString("principal", phone);
                } else {
                    bundle.putString("principal", selectedAccount != null ? selectedAccount.getRole() : null);
                }
                // Name, avatar and access time come from the reply and are written back with
                // update(), so the list shows them on the next load.
                if (selectedAccount != null) {
                    selectedAccount.setName(accountLookUpResponse.getFullName());
                }
                if (selectedAccount != null) {
                    selectedAccount.setAvatarUrl(accountLookUpResponse.getAvatar());
                }
                if (selectedAccount != null) {
                    selectedAccount.setLastAccessedAt(new Date());
                }
                if (selectedAccount != null) {
                    selectedAccount.update();
                }
                // Any other action opens neither screen; only the loader is hidden.
                if ("ASK_PASSWORD".equals(accountLookUpResponse.getAction())) {
                    Intent loginIntent = new Intent(this, SignInActivity.class);
                    loginIntent.putExtras(bundle);
                    startActivity(loginIntent);
                } else if ("ASK_CODE".equals(accountLookUpResponse.getAction())) {
                    startOtpFlow(bundle);
                }
            } catch (ModelCastException e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
                bundle.putString("principal", selectedAccount != null ? selectedAccount.getRole() : null);
            } catch (NumberParseException e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
                bundle.putString("principal", selectedAccount != null ? selectedAccount.getRole() : null);
            }
            hideProgressBar(recentUserProgressBar);
        });
    }

    /**
     * Stops early when there is no organization or it has no domain: the activity finishes, a
     * toast is shown and nothing else is set up, so apiClient stays null. Otherwise it creates the
     * API client before loadAccounts and registers the listeners. onResume loads the list again
     * right after this.
     */
    private void setupUi() {
        organization = OrgUtils.getOrgOrLogout(this);
        if (organization == null || organization.getDomain() == null) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }

        apiClient = new AccountApi(this);
        termsAndPrivacyTv.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        privacyTv.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        allRightsTv.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        copyrightTv.setText(String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR)));
        copyrightTv.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        userLookUpPoweredBy.setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
        recentUserToolbarTitleTv.setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
        loadAccounts();

        AppHelper.toggleOrgVisibility(userLookUpPoweredBy, this);
        userLookUpPoweredBy.setOnClickListener((view) -> AppHelper.openUrl(this, "https://company.example"));

        recentUserBackArrow.setOnClickListener((View) -> getOnBackPressedDispatcher().onBackPressed());
        termsAndPrivacyTv.setOnClickListener((view) -> AppHelper.openUrl(this, "https://company.example/terms-conditions"));
        privacyTv.setOnClickListener((view) -> AppHelper.openUrl(this, "https://company.example/privacy-policy"));
        // The offset i is 0 when the bar is fully expanded and minus the total scroll range when
        // it is fully collapsed. With a range of 200, only an offset of -200 gives 200 - 200 = 0
        // and shows the toolbar logo and title; every other offset shows the large header logo and
        // name.
        recentUserAppBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int i) -> {
            int scrollRange = appBarLayout.getTotalScrollRange();
            // Fully collapsed: show the toolbar logo and title instead of the header ones
            if (Math.abs(i) - scrollRange == 0) {
                recentUserToolbarLogo.setVisibility(View.VISIBLE);
                recentUserToolbarTitleTv.setVisibility(View.VISIBLE);
                userOrgLogo.setVisibility(View.GONE);
                domainName.setVisibility(View.GONE);
                AppHelper.loadOrgLogoOrInitials(this, recentUserToolbarLogo, recentUserToolbarTitleTv, true);
            } else {
                recentUserToolbarLogo.setVisibility(View.GONE);
                recentUserToolbarTitleTv.setVisibility(View.GONE);
                userOrgLogo.setVisibility(View.VISIBLE);
                domainName.setVisibility(View.VISIBLE);
                AppHelper.loadOrgLogoOrInitials(this, userOrgLogo, domainName, true);
            }
        });
        AppHelper.loadOrgLogo(this, recentUserCompanyImage);
        applyTheme();
    }

    /**
     * Reads the recent accounts for the organization's domain. When there are some, it builds a
     * fresh adapter, hands it the list, sets the header text and attaches swipe handling. When
     * there are none, it clears the organization settings and restarts organization selection.
     */
    private void loadAccounts() {
        RecentUserRepository recentUserRepository = new RecentUserRepository();
        accounts = recentUserRepository.getRecentUsersByDomain(organization != null ? organization.getDomain() : null);

        if (accounts != null && !accounts.isEmpty()) {
            // The adapter starts empty and gets the real list through setItems just below.
            adapter = new RecentUserAdapter(this, new ArrayList(), this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recentUserRecyclerView.setLayoutManager(layoutManager);
            recentUserRecyclerView.setAdapter(adapter);

            if (adapter != null) {
                adapter.setItems(accounts);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            domainName.setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
            domainName.setText(organization != null ? organization.getName() : null);
            chooseAccount.setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
            attachSwipeToDelete();
        } else {
            session.clearOrgSettings();
            Intent orgIntent = new Intent(this, OrganizationActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return to this
            // screen.
            orgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(orgIntent);
        }
    }

    /**
     * Applies three theme colors: lowlight for backgrounds, highlight for headings and the back
     * arrow, and normal for the footer text and separators.
     */
    private void applyTheme() {
        ThemeColors themeColors = new ThemeColors(this);
        int lowCol = themeColors.getColor("lowlight");
        int highCol = themeColors.getColor("highlight");
        int normalCol = themeColors.getColor("normal");
        recentUserParentLayout.setBackgroundColor(lowCol);
        recentUserAppBar.setBackgroundColor(lowCol);
        recentUserToolbarTitleTv.setTextColor(highCol);
        domainName.setTextColor(highCol);
        chooseAccount.setTextColor(highCol);
        recentUserRecyclerView.setBackgroundColor(lowCol);
        termsAndPrivacyTv.setTextColor(normalCol);
        privacyTv.setTextColor(normalCol);
        allRightsTv.setTextColor(normalCol);
        copyrightTv.setTextColor(normalCol);
        recentUserBackArrow.setImageTintList(ColorStateList.valueOf(highCol));
        privacySeparatorView.setBackgroundColor(normalCol);
        termsSeparatorView.setBackgroundColor(normalCol);
    }

    /**
     * Shows the loader with the screen kept on, then sends a sign-in lookup built from the
     * selected account. If filling the JSON fails, a toast is shown and the request is still sent
     * with whatever fields were set. No request is made when apiClient was never created.
     */
    private void requestAccountLookup() {
        showProgressAndKeepScreenOn(recentUserProgressBar);
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResponse response = (ApiResponse) result;
                handleResponse(response);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    // When the parser returns null, no reply handler runs.
                    JSONObject jsonObject = ResponseParser.parseResponse(response);
                    if (jsonObject != null) {
                        postSuccessResponder(jsonObject);
                    }
                } catch (IOException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                } catch (JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer statusCode, String responseBody) {
                // Server or network failures go through the shared error display, which also hides
                // the loader.
                showErrorOnUiThread(statusCode, responseBody);
            }
        };
        JSONObject signInDto = new JSONObject();
        try {
            signInDto.put("domain", selectedAccount != null ? selectedAccount.getEmail() : null);
            signInDto.put("type", selectedAccount != null ? selectedAccount.getSessionToken() : null);
            signInDto.put("principal", selectedAccount != null ? selectedAccount.getRole() : null);
            signInDto.put("source", "ANDROID");
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            String message = e.getMessage();
            if (message != null) {
                AppHelper.showLongToast(this, message);
            }
        }
        if (apiClient != null) {
            apiClient.lookupSignIn(signInDto, callback);
        }
    }

    /**
     * Listener hook that opens PrincipalActivity on top of this screen without finishing it.
     */
    @Override
    public void openPrincipalActivity() {
        startActivity(new Intent(this, PrincipalActivity.class));
    }

    /**
     * The selection is stored even when offline, but the lookup is sent only when a network is
     * available.
     */
    public void setSelectedAccount(RecentUser item) {
        this.selectedAccount = item;
        if (AppHelper.isNetworkAvailable(this)) {
            requestAccountLookup();
        }
    }

    @Override
    public void showImage(Context context, ImageView sourceImageView, String imageURL, String text) {
        super.showImage(context, sourceImageView, imageURL, text);
    }


    /**
     * Inflation and bindViews must come before setupUi, which reads the view fields, and the back
     * callback is registered after the screen is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecentUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupUi();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Rebuilds the list each time the screen returns, so accounts added, updated or deleted on
     * other screens are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetAccounts();
    }

    /**
     * Listener path for a swipe reported by the adapter; it removes the account the same way the
     * touch helper does.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
        removeAccountAt(viewHolder);
    }

    /**
     * When this screen is the task's root, back opens organization selection instead of leaving
     * the app; otherwise it just finishes.
     */
    private final BackCallback backPressedCallback = new BackCallback(true) {
        @Override
        public void onBackPressed() {
            if (isTaskRoot()) {
                Intent intent = new Intent(RecentUserActivity.this, OrganizationActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
        }
    };
}
